/*
 * Wraps one TCP socket, opened in the constructor to a fixed host and port, with buffered streams
 * for sending text lines and reading raw bytes. send, recv and close are synchronized on the
 * instance, so concurrent callers do not interleave their writes or reads. close must come last,
 * because every other method uses the streams it shuts.
 */
package navmap;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;

public class ClienteSocket
{
	BufferedInputStream in;
	BufferedOutputStream out;
	Socket socket;
	byte inbyte[] = new byte[256];
	byte outbyte[] = new byte[256];
	
	public ClienteSocket() throws IOException, UnknownHostException
	{
		String host = "robo-server.example";
		int port = 7077;
		socket = new Socket(host, port);
		out = new BufferedOutputStream(socket.getOutputStream());
		in = new BufferedInputStream(socket.getInputStream());
	}

	public synchronized void send(String output) throws IOException
	{
		// Each message ends with a newline, is encoded with the platform default charset and is
		// flushed at once.
		output += "\n";
		outbyte = output.getBytes();
		out.write(outbyte, 0, outbyte.length);
		out.flush();
	}

	public synchronized byte[] recv() throws IOException
	{
		// The same 256-byte array is filled and returned on every call, so a caller holding an
		// earlier result sees it overwritten.
		in.read(inbyte);
		return inbyte;
	}

	public InputStream getInputStream() 
	{
		return in;
	}

	public OutputStream getOutputStream() 
	{
		return out;
	}

	public Socket getSocket() 
	{
		return socket;
	}
	public synchronized void close() throws IOException 
	{
		in.close();
		out.close();
		socket.close();
	}
	
	public String toString()
	{
		return "Socket: "+ socket.toString() +"\n"+"Input: " + in.toString() + "\n" + "Output: " +
				out.toString();
	}
}
