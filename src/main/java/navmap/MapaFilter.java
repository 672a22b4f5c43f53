package navmap;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro dos seletores de arquivo: mostra os diretorios e os mapas (*.map)
 */
public class MapaFilter extends FileFilter {

	public boolean accept(File arquivo) {
		// Directories pass so the chooser can browse; the extension check ignores case.
		return arquivo.isDirectory() || arquivo.getName().toLowerCase().endsWith(".map");
	}

	public String getDescription() {
		return "Mapas (*.map)";
	}
}
