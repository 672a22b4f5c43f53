package navmap;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseListener;
import java.awt.image.MemoryImageSource;

import javax.swing.JPanel;

public class PainelMapa extends JPanel
{
	
	private Image mapa;
	/**
	 * Built when the panel is created, so the connector factory must already be configured.
	 */
	private ImageMapa imageMapa = new ImageMapa();
	private Thread atualiza;
	private volatile boolean continua;

	/**
	 * Metodo que inicia a thread AtualizaMapa, que atualiza
	 * o mapa periodicamente
	 *
	 */
	 public void Inicializar()
	{
		continua=true;
		atualiza = new Thread(new AtualizaMapa());
		atualiza.start();
	}
	/**
	 * Metodo que interrompe a thread AtualizaMapa e aguarda
	 * o seu termino
	 */
	 public void Finalizar()
	{
	  continua=false;
	  try
		{
		  	atualiza.join();
		}
		catch(InterruptedException e)
		{
				e.printStackTrace();
		}
	}
   
	/**
	 * É o construtor da classe PainelMapa responsavel por
	 * mostrar e manipular o Mapa
	 *
	 */    
   public PainelMapa(MouseListener ml) 
  {
    // createImage returns null while the panel is not displayable, so mapa may start out null
    // until the first update.
    mapa = createImage(new MemoryImageSource(300, 300, null,0,300));
    
    this.addMouseListener(ml);
  }

	/**
	 * PaintComponet que desenha o mapa
	 *
	 */
 	public void paintComponent(Graphics g) 
  {
    super.paintComponent(g);
  	int x = (int)this.getSize().getWidth()/2;
  	int y = (int)this.getSize().getHeight()/2;
  	// Centres a 600x600 drawing; for example, a width of 850 gives x = 425-300 = 125, and small
  	// panels clamp to 0.
  	x = x > 300 ? x-300 : 0;
  	y = y > 300 ? y-300 : 0;
    // The 300x300 map is drawn at double size.
    g.drawImage(mapa, x, y, 600,600, this);
  } 
  /**
   * Objeto da Classe Runnable responsavel por fazer a
   * atualização do mapa
   *
   */
    public class AtualizaMapa implements Runnable
	{
		public void run()
		{	
				while(continua)
			{
				try
				{
					
					mapa = imageMapa.getImage();
						repaint();
						Thread.sleep(500);
				}
			
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			
			}
			
	                 }
	               	     }   
		    	    	    
	}
