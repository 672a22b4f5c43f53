/*
 * Implements IConector over a ClienteSocket opened in the constructor; if opening fails, the stack
 * trace is printed and the socket field stays null. Only getMap uses the socket: it sends the text
 * command and returns a 90000-entry array, one entry per pixel of the 300 by 300 map that
 * ImageMapa builds. The other methods return new zero-filled arrays or false without any I/O.
 */
package navmap;

import java.io.IOException;
import java.net.UnknownHostException;

public class ConectorWEB implements IConector {

	private ClienteSocket clienteSocket;
	
	public ConectorWEB() {
		try {
			clienteSocket = new ClienteSocket();
		} catch (UnknownHostException uhe)  {
			uhe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	@Override
	public int[] getMap() {
		int[] result = new int[90000];
		try {
			clienteSocket.send("getMap");
		} catch (IOException e) {	
		}
		return result;
	}

	@Override
	public float[] getBatteryStatus() {
		float[] bateria = new float[4];
		return bateria;
	}

	@Override
	public float[] getPosition() {
		float[] posicao = new float[3];
		return posicao;
	}
	
	@Override
	public boolean saveMap(String nome_arquivo) {
		return false;
	}

	@Override
	public boolean startNomad(int posx, int posy, String nome_arquivo) {
		return false;
	}

	@Override
	public boolean finishNomad() {
		return false;
	}

	@Override
	public boolean moveNomad(int celx, int cely) {
		return false;
	}

	@Override
	public boolean stopNomad() {
		return false;
	}

}
