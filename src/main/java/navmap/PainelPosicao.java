package navmap;

import java.awt.Color;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public class PainelPosicao extends JPanel 
{
	private JLabel lbPosx = new JLabel();
    private JLabel lbPosy = new JLabel();
    private JLabel lbPosrot = new JLabel();
    private JTextField ctPosx = new JTextField();
    private JTextField ctPosy = new JTextField();
    private JTextField ctPosrot = new JTextField();
    private JLabel lbmmx = new JLabel();
    private JLabel lbmmy = new JLabel();
    private JLabel lbmmrot = new JLabel();
    private float[] posicoes = new float[3];
    private IConector conector;
    private ConectorFactory conectorFactory;
    /**
     * Titles the panel with the robot's position.
     */
    private TitledBorder titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(148, 145, 140)),"Posição do Robô");
    private volatile boolean continua;
	private Thread thread;
    
    
	/**
	 * Metodo que altera o estado de continua para true e cria uma Thread
	 *  que executa o runnable AtualizaPosicoes
	 *
	 */
    public void Inicializar()
    {
	    continua=true;
    	thread=new Thread(new AtualizaPosicoes());
    	thread.start();
		
    }
    
    /**
     * Metodo que interrompe a atualizacao da posicao
     */
    
    public void Finalizar()
    {
    	continua=false;
    }
    
    
    /**
     * Construtor da clase PainelPosicao que constroi e manipula a posicao do NOMAD.
	 *  Ele também obtem da fabrica o conector utilizado para fazer as chamadas
     *
     */
    public PainelPosicao() 
    {
        try 
        {
            jbInit();
            // The connector is fetched after jbInit; if jbInit throws, conector stays null.
            this.conectorFactory = ConectorFactory.getInstance();
            this.conector = conectorFactory.getConector();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        
    }
    
	private void jbInit() throws Exception {
		
		lbPosx.setText("Eixo X");
        lbPosx.setBounds(new Rectangle(18, 18, 45, 15));
        this.setLayout(null);
        lbPosy.setText("Eixo Y");
        lbPosy.setBounds(new Rectangle(76, 18, 45, 15));
        lbPosrot.setText("Rotacao");
        lbPosrot.setBounds(new Rectangle(134, 18, 52, 15));
        ctPosx.setEnabled(false);
        ctPosx.setBounds(new Rectangle(19, 39, 45, 19));
        ctPosy.setEnabled(false);
        ctPosy.setBounds(new Rectangle(76, 39, 45, 19));
        ctPosrot.setEnabled(false);
        ctPosrot.setBounds(new Rectangle(134, 39, 45, 19));
        lbmmx.setText("mm");
        lbmmx.setBounds(new Rectangle(36, 59, 28, 15));
        lbmmy.setBounds(new Rectangle(96, 58, 25, 15));
        lbmmy.setText("mm");
        lbmmrot.setBounds(new Rectangle(147, 59, 32, 15));
        lbmmrot.setText("mrad");
        this.add(ctPosy, null);
        this.add(ctPosrot, null);
        this.add(lbPosx, null);
        this.add(lbPosy, null);
        this.add(lbPosrot, null);
        this.add(lbmmrot, null);
        this.add(lbmmy, null);
        this.add(ctPosx, null);
        this.add(lbmmx, null);	
        
        this.setBorder(titledBorder1);
	}
	/**
	 * Objeto da Classe Runnable responsavel por fazer as 
	 * atualizacoes da posicao do Nomad
	 *
	 */
	public class AtualizaPosicoes implements Runnable
	{
		
		public void run()
		{
			// These zeros are replaced by the first getPosition result.
			posicoes[0] = 0;
			posicoes[1] = 0;
			posicoes[2] = 0;
			
			while(continua)
			{
				try
				{
					
					// The returned array must hold at least 3 entries: x and y in mm, and rotation
					// in mrad.
					posicoes = conector.getPosition();
					// Values are truncated to int for display, and the text fields are updated
					// on the event thread.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							ctPosx.setText(String.valueOf((int)posicoes[0]));
							ctPosy.setText(String.valueOf((int)posicoes[1]));
							ctPosrot.setText(String.valueOf((int)posicoes[2]));
						}
					});
					// Polls every 500 ms.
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
