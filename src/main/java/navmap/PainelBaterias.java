package navmap;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class PainelBaterias extends JPanel
{
 private Bateria bat1;
 private Bateria bat2;
 private Bateria bat3;
 private Bateria bat4;
 private float[] valorbateria = new float[4];
 private Thread thread;
 private JLabel lbBat1 = new JLabel();
  private JLabel lbBat2 = new JLabel();
  private JLabel lbBat3 = new JLabel();
  private JLabel lbBat4 = new JLabel();
  private JLabel lb0V = new JLabel();
  private JLabel lb13V = new JLabel();
  private TitledBorder titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"");
  /**
   * Volatile, so the worker thread sees the change made by Finalizar.
   */
  private volatile boolean continua;
  private IConector conector;
  private ConectorFactory conectorFactory;
  
  /**
   * Metodo que altera o valor da variavel continua para true e
   * inicia a thread que atualiza as baterias
   *
   */
  public void Inicializar()
  {
  	continua=true;
  	thread=new Thread(new AtualizaBaterias());
  	thread.start();
  }
  /**
   * Metodo que altera o valor da variavel continua para que 
   * a atualizacao das baterias seja interrompida
   *
   */
  public void Finalizar()
  {
  	continua=false;
  }
  /**
   * Construtor da classe PainelBaterias, responsavel por manipular e
   * mostrar os valores da bateria
   *
   */
 public PainelBaterias() 
 {

    bat1 = new Bateria();
    bat1.setBounds(new Rectangle(10, 25, 180, 20));
    bat2 = new Bateria();
    bat2.setBounds(new Rectangle(10, 75, 180, 20));
    bat3 = new Bateria();
    bat3.setBounds(new Rectangle(10, 125, 180, 20));
    bat4 = new Bateria();
    bat4.setBounds(new Rectangle(10, 175, 180, 20));
    lbBat1.setText("Bateria 1");
    lbBat2.setText("Bateria 2");
    lbBat3.setText("Bateria 3");
    lbBat4.setText("Bateria 4");
    lbBat1.setBounds(new Rectangle(10, 5, 173, 16));
    lbBat2.setBounds(new Rectangle(10, 55, 173, 16));
    lbBat3.setBounds(new Rectangle(10, 105, 173, 16));
    lbBat4.setBounds(new Rectangle(10, 155, 173, 16));

    this.setLayout(null);
    lb0V.setText("0 V");
    lb0V.setBounds(new Rectangle(5, 198, 20, 13));
    lb13V.setBounds(new Rectangle(165, 198, 30, 13));
    lb13V.setText("13 V");
    this.add(lbBat1, null);  
    this.add(bat1,null);
    this.add(lbBat2, null);  
    this.add(bat2,null);
    this.add(lbBat3, null);  
    this.add(bat3,null);
    this.add(lbBat4, null);  
    this.add(bat4,null);
    this.add(lb13V, null);
    this.add(lb0V, null);
    this.setBorder(titledBorder1);
    // The connector is read from the factory here, so it must be chosen before this panel is
    // built.
    this.conectorFactory = ConectorFactory.getInstance();
    this.conector = conectorFactory.getConector();
     
  }
 		/**
 		 * Runnable responsavel por atualizar as baterias
 		 *
 		 */
 
		public class AtualizaBaterias implements Runnable
		{
			public void run()
			{	
					while(continua)
				{
					try
					{
						// The returned array must have at least 4 entries, or the index raises an
						// exception that ends the thread.
						valorbateria = conector.getBatteryStatus();
						bat1.Atualiza(valorbateria[0]);
						bat2.Atualiza(valorbateria[1]);
						bat3.Atualiza(valorbateria[2]);
						bat4.Atualiza(valorbateria[3]);
				   		// Repaint is called from the worker thread, which Swing allows for this
				   		// call.
				   		repaint();
					Thread.sleep(5000);
					}
					catch(InterruptedException e)
							{
								e.printStackTrace();
							}
				}
					}
 
}		    
}
