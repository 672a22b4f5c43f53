/*
 * Implements IConector through native methods bound to the Navigator library, which the
 * constructor loads. The native methods can only be called once that load has succeeded.
 */
package navmap;

public class ConectorJNI implements IConector {

	public ConectorJNI() {
		try {
			System.out.println("Carregando a libNavigator");
			System.loadLibrary("Navigator");
			System.out.println("libNavigator loaded");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public native int[] getMap();

	public native float[] getBatteryStatus();
	
	public native float[] getPosition();
	
	public native boolean startNomad(int posx, int posy, String nome_arquivo);

	public native boolean finishNomad();

	public native boolean moveNomad(int celx, int cely);
	
	public native boolean stopNomad();
	
	public native boolean saveMap(String nome_arquivo);

}
