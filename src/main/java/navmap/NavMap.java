/*
 * Entry point: passes ConectorFactory.JNI to the main window, sizes it to 850 by 700 pixels and
 * shows it.
 */
package navmap;

import java.awt.Dimension;

public class NavMap {
	
	private TelaPrincipal telaPrincipal;
	
	
	/**
	 * Método construtor da classe NavMap
	 *
	 */
	public NavMap() {
		telaPrincipal = new TelaPrincipal(ConectorFactory.JNI);
        telaPrincipal.setSize(new Dimension(850,700));
        telaPrincipal.setVisible(true);		
	}

	
	public static void main(String[] args) {
		new NavMap();
	}

}
