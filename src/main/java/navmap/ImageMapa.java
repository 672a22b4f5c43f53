/*
 * Builds a 300 by 300 image with a row stride of 300 from the int array that the shared
 * connector's getMap returns, so the array must hold at least 90000 entries.
 */
package navmap;

import java.awt.Image;
import java.awt.image.MemoryImageSource;

import javax.swing.JPanel;

public class ImageMapa extends JPanel{
	 
	 
	  private ConectorFactory conectorFactory = ConectorFactory.getInstance();
	  /**
	   * Read once at construction, so the factory must already hold a connector at that point.
	   */
	  private IConector conector = conectorFactory.getConector();
	  


	  public ImageMapa() {
	  

	  }

	  //Image getImage
	  public Image getImage() 
	  {
	    int[] pix = conector.getMap();
	   
	    return createImage(new MemoryImageSource(300, 300, pix,0,300));
	  }
}
