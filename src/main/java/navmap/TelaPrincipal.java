/*
 * Main window of the application. It picks a robot connector from ConectorFactory by the given
 * type, then lays out an info panel on the left and a scrollable map panel in the centre. One
 * EventoAcao instance receives menu, button and window-close events and dispatches them by action
 * command to the private methods. Connecting takes two steps: "conectar" opens a TelaConexao held
 * in tc, and its "connect_nomad" button then reads tc. The connected flag is shared state that
 * gates saving, disconnecting and mouse-driven moves.
 */
package navmap;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Objeto principal da aplicacao
 */
public class TelaPrincipal extends JFrame
{

	private PainelInfo painelInfo;
    private PainelMapa painelMapa;
    private MenuPrincipal menuPrincipal;
    private TelaConexao tc;
    /**
     * This single instance handles the menu, the info panel's buttons, the connection dialog's
     * button and this frame's close event.
     */
    private EventoAcao listener = new EventoAcao(this);
    private EventoMouse mouseListener = new EventoMouse();
    private JFileChooser fc = new JFileChooser();
    private TelaSobre telaSobre;
	private IConector conector;
	private ConectorFactory conectorFactory;
	/**
	 * Set only from the result of startNomad and cleared in Desconectar.
	 */
	private boolean connected = false;

	public TelaPrincipal(int tipo)
	{
        // Any tipo other than WEB selects the JNI connector.
        if (tipo==ConectorFactory.WEB)
		{
			this.conectorFactory = ConectorFactory.getInstance(ConectorFactory.WEB);
			this.conector = conectorFactory.getConector();
        }
        else
		{
			this.conectorFactory = ConectorFactory.getInstance(ConectorFactory.JNI);
			this.conector = conectorFactory.getConector();
        }
		// An exception from building the UI is only printed, so the frame is still constructed,
		// possibly without some of its components.
		try
		{
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
        }
	}

	private void jbInit() throws Exception
	{
        menuPrincipal = new MenuPrincipal(listener); //cria o menu (Sera mostrado na barra superior)
        MapaFilter mapaFilter = new MapaFilter();
        fc.setFileFilter(mapaFilter);
        fc.setCurrentDirectory(new File("."));
        painelInfo = new PainelInfo(listener); //Cria o painel de informacoes da conexao
        // The frame has not been sized yet, so the height here is 0; the West region of
        // BorderLayout stretches the panel vertically anyway, so only the 210 width matters.
        Dimension piDim = new Dimension(210, getHeight());
        painelInfo.setPreferredSize(piDim);
        painelMapa = new PainelMapa(mouseListener); //cria o painel que mostra o mapa
        painelMapa.setPreferredSize(new Dimension(600, 600));
        JScrollPane scrMapa = new JScrollPane(); //adiciona o painel numa rolagem
        scrMapa.getViewport().add(painelMapa, null);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(painelInfo, "West"); //coloca o painel de informacoes a esquerda
        getContentPane().add(scrMapa, "Center"); //coloca o painel de mapa ao centro
        setJMenuBar(menuPrincipal); //cria o menu de opcoes
        setTitle("NavMap - Navegação por Mapeamento");
		addWindowListener(listener);
	}



	//mostra o dialogo de conexao ao Nomad
	private void Conectar()
	{
		tc = new TelaConexao(listener); // habilita o dialogo de conexao
		// Centres the 505x190 dialog: 252 and 95 are about half its size. On a 1024x768 screen
		// this gives x=512-252=260 and y=384-95=289.
		int x = Toolkit.getDefaultToolkit().getScreenSize().width/2 - 252;
		int y = Toolkit.getDefaultToolkit().getScreenSize().height/2 - 95;
		tc.setBounds(x,y,505,190);
		tc.show();
	}
	//se conecta ao Nomad
	private void Connect_Nomad()
	{
		int x = tc.getStartPosX();
		int y = tc.getStartPosY();
		// The non-short-circuit | evaluates all four tests; both values must lie in 0..30000
		// inclusive, so 800,3000 passes and -1 or 30001 is rejected.
		if (x<0  |  x>30000 | y<0  |  y>30000)
		{
			JOptionPane.showMessageDialog(this, "Coordenadas invalidas ! Por favor digite novamente", "Erro", JOptionPane.ERROR_MESSAGE);
			// The dialog stays open and is brought back to the front so the user can correct the
			// values.
			tc.toFront();
		}
		else
		{
			connected = conector.startNomad(tc.getStartPosX(), tc.getStartPosY(), tc.getMapFileName());

			// The dialog is disposed whether or not the connection succeeded.
			tc.dispose();
			if (connected)
			{
				// Both invert calls toggle state, so they must stay paired with the matching calls
				// in the "desconectar" handler.
				painelInfo.invertEnableButtons();
				painelInfo.Inicializar();
				painelMapa.Inicializar();
				menuPrincipal.invertMenuEnable();
			}
			else
			{
				JOptionPane.showMessageDialog(this, "Nao foi possivel conectar-se com o Nomad", "Erro", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

   public boolean isConnected()
   {
      return this.connected;
   }


	/**
	 * desconecta do Nomad.
	 */
	private void Desconectar()
	{
		// Does nothing when not connected, so Sair can call it unconditionally.
		if (connected)
		{
			painelMapa.Finalizar();
			painelInfo.Finalizar();
			conector.finishNomad();
			connected = false;
		}
	}

	private void Sair()
	{
		Desconectar(); //antes de finalizar, ele desconecta do Nomad
		System.exit(0);
	}

	private void Salvar()
	{
		// The save dialog appears before the connection check, so an unconnected user picks a file
		// first and only then sees the error.
		int returnVal = fc.showSaveDialog(TelaPrincipal.this);
		if (returnVal == JFileChooser.APPROVE_OPTION)
		{
			if (connected)
			{
				conector.saveMap(fc.getSelectedFile().getAbsolutePath());
			}
			else
			{
				JOptionPane.showMessageDialog(this, "Para salvar o mapa, voce precisa estar conectado com o robo", "Erro", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private void Sobre()
	{
        telaSobre = new TelaSobre();
		telaSobre.setSize(300, 300);
		telaSobre.setLocation(250, 200);
		telaSobre.show();
	}

	private void Conteudo()
	{
		System.out.println("Conteudo");
	}


	/**
	 * A static nested class that reaches the frame's private methods through the tela reference.
	 * Each command is tested by its own if with a case-insensitive match.
	 */
	static class EventoAcao extends WindowAdapter implements ActionListener
	{

		final private TelaPrincipal tela;

		EventoAcao(TelaPrincipal tela)
		{
			this.tela = tela;
		}

      //Evento das acoes no Menu e dos botoes
		@Override
		public void actionPerformed(ActionEvent event)
		{
			if (event.getActionCommand().equalsIgnoreCase("conectar"))
				tela.Conectar();
			if (event.getActionCommand().equalsIgnoreCase("desconectar"))
			{
				// These toggles run before Desconectar and do not depend on connected.
				tela.painelInfo.invertEnableButtons();
				tela.menuPrincipal.invertMenuEnable();
				tela.Desconectar();
			}
			if (event.getActionCommand().equalsIgnoreCase("sair"))
				tela.Sair();
			if (event.getActionCommand().equalsIgnoreCase("salvar"))
				tela.Salvar();
			if (event.getActionCommand().equalsIgnoreCase("sobre"))
				tela.Sobre();
			if (event.getActionCommand().equalsIgnoreCase("conteudo"))
				tela.Conteudo();
			if (event.getActionCommand().equalsIgnoreCase("connect_nomad"))
				tela.Connect_Nomad();
		}



		@Override
		public void windowClosing( WindowEvent we )
		{
			// Closing the main window goes through Sair, so the robot is disconnected before the
			// JVM exits.
			tela.Sair();
		}


	}

	/**
	 * An inner, non-static class, so it can read connected, painelMapa and conector of the
	 * enclosing frame.
	 */
	class EventoMouse implements MouseListener
	{
		@Override
		public void mouseExited(MouseEvent e)
		{
		}

		@Override
		public void mouseEntered(MouseEvent e)
		{
		}

		@Override
		public void mouseReleased(MouseEvent e)
		{
			if (!connected) return;
			if(SwingUtilities.isLeftMouseButton(e))
			{
				// Centres a 600-pixel map area: half of the panel size beyond 300 becomes an
				// offset. Pixels are then halved, and y is flipped from 300. For an 800x600 panel
				// the offsets are 100 and 0, so a click at (500,200) gives x=400/2=200 and
				// y=300-200/2=200.
				int x = (int)TelaPrincipal.this.painelMapa.getSize().getWidth()/2;
				int y = (int)TelaPrincipal.this.painelMapa.getSize().getHeight()/2;
				x = (x>300 ? (x-300) : 0);
				y = (y>300 ? (y-300) : 0);
				x = e.getX()-x;
				y = e.getY()-y;
				x = x/2;
				y = 300-(y/2);
				conector.moveNomad(x,y);
			}
			else
			{
				// Other mouse buttons only log the raw pixel position.
				System.out.println( new StringBuffer("mouseRight in position (X,Y)").append(e.getX()).append(",").append(e.getY()) );
			}
		}

		@Override
		public void mousePressed(MouseEvent e)
		{
		}

		@Override
		public void mouseClicked(MouseEvent e)
		{
		}
	}
}
