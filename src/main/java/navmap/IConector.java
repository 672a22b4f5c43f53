/*
 * The calls the panels make on the connector they get from ConectorFactory, implemented both
 * natively and over a socket.
 */
package navmap;

public interface IConector {
	
	public int[] getMap();

	public float[] getBatteryStatus();
	
	public float[] getPosition();
	
	public boolean startNomad(int posx, int posy, String nome_arquivo);

	public boolean finishNomad();

	public boolean moveNomad(int celx, int cely);
	
	public boolean stopNomad();
	
	public boolean saveMap(String nome_arquivo);
}
