/*
 * Holds one IConector shared by the whole program. The first getInstance(int) call creates it: a
 * ConectorWEB for WEB and a ConectorJNI for any other value. Later calls keep that connector
 * whatever type they pass.
 */
package navmap;

public class ConectorFactory {

	public static final int WEB = 0;
	public static final int JNI = 1;
	private static IConector conector;
	private static final ConectorFactory INSTANCE = new ConectorFactory();
	
	private ConectorFactory() {
		
	}
	
	public static ConectorFactory getInstance(int tipoConector) {
		if (conector == null) {
			if (tipoConector == WEB)
				conector = new ConectorWEB();
			else
				conector = new ConectorJNI();
		}
		return INSTANCE;
	}
	
	/**
	 * Returns the factory; its connector is null if getInstance(int) was never called.
	 */
	public static ConectorFactory getInstance() {
		return INSTANCE;
	}
	
	public IConector getConector() {
		return conector;
	}
	
}
