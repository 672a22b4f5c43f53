/*
 * Shows a small window where the user picks a map file and types the robot's starting X and Y in
 * millimetres. Every component is placed with fixed bounds on null-layout panels. The Conectar
 * button sends action command "connect_nomad" to the listener passed to the constructor. That
 * listener then reads the entries back through the three getters. Closing the window disposes only
 * this frame.
 */
package navmap;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class TelaConexao extends JFrame {

	/**
	 * Filtered by MapaFilter and started in the working directory; one instance serves every press
	 * of the "..." button.
	 */
	private JFileChooser fc = new JFileChooser();

	private JLabel lbArquivodeMapa = new JLabel();
	private JTextField ctNomeArquivo = new JTextField();
	private JButton btFileChooser = new JButton();
	private JPanel PanelPosicoes = new JPanel();
	private TitledBorder titledBorder1;
	private JLabel lbCoordX = new JLabel();
	private JLabel lbCoordY = new JLabel();
	private JTextField ctCoordX = new JTextField();
	private JTextField ctCoordY = new JTextField();
	private JButton btConectar = new JButton();
	private JPanel jPanel1 = new JPanel();
	private JLabel jLabel1 = new JLabel();
	private JLabel jLabel2 = new JLabel();

	/**
	 * The listener is attached only to Conectar, so the caller must dispatch on its action command
	 * and call the getters while this frame still exists.
	 */
	public TelaConexao(ActionListener listener) {
		MapaFilter mapaFilter = new MapaFilter();
		fc.setFileFilter(mapaFilter);
		fc.setCurrentDirectory(new File("."));

		titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),"Posição Inicial do Robô no mapa");
		PanelPosicoes.setBorder(titledBorder1);
        PanelPosicoes.setToolTipText("Entre com a posicao inicial do centro do robo no mapa");
        PanelPosicoes.setBounds(new Rectangle(13, 51, 294, 81));
        // With a null layout, the bounds of each child are relative to this panel's corner, not to
        // the window.
        PanelPosicoes.setLayout(null);
		lbArquivodeMapa.setText("Arquivo de Mapa");
        lbArquivodeMapa.setBounds(new Rectangle(13, 23, 118, 17));
		ctNomeArquivo.setToolTipText("Deixe em branco para criar um novo mapa");
        ctNomeArquivo.setBounds(new Rectangle(131, 20, 250, 21));
		btFileChooser.setBounds(new Rectangle(385, 21, 22, 19));
        btFileChooser.setText("...");
        btFileChooser.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btFileChooser_actionPerformed(e);
			}
		} );
		lbCoordX.setText("X");
        lbCoordX.setBounds(new Rectangle(16, 26, 16, 17));
		lbCoordY.setText("Y");
        lbCoordY.setBounds(new Rectangle(17, 52, 18, 17));
		// Default start of X=800, Y=3000; the "mm" labels beside the fields give the unit.
		ctCoordX.setText("800");
        ctCoordX.setBounds(new Rectangle(34, 24, 82, 21));
		ctCoordY.setText("3000");
        ctCoordY.setBounds(new Rectangle(34, 50, 82, 21));
		btConectar.setBounds(new Rectangle(356, 102, 102, 27));
        btConectar.setText("Conectar");
        // The receiving listener matches this exact string (ignoring case) to start the
        // connection; renaming it silently breaks the button.
        btConectar.setActionCommand("connect_nomad");
        btConectar.addActionListener(listener);
        jPanel1.setLayout(null);
        jPanel1.setVisible(true);
		jLabel1.setText("mm");
        jLabel1.setBounds(new Rectangle(117, 27, 45, 15));
		jLabel2.setText("mm");
        jLabel2.setBounds(new Rectangle(118, 53, 45, 15));
		getContentPane().add(jPanel1, null);
		 jPanel1.add(PanelPosicoes, null);
		 PanelPosicoes.add(lbCoordY, null);
		 PanelPosicoes.add(jLabel2, null);
		 PanelPosicoes.add(ctCoordY, null);
		 PanelPosicoes.add(lbCoordX, null);
		 PanelPosicoes.add(ctCoordX, null);
		 PanelPosicoes.add(jLabel1, null);
		 jPanel1.add(btFileChooser, null);
		 jPanel1.add(ctNomeArquivo, null);
		 jPanel1.add(lbArquivodeMapa, null);
		 jPanel1.add(btConectar, null);

		// Disposing rather than exiting lets the main window keep running when this dialog is
		// closed.
		addWindowListener(new WindowAdapter()
			{
				@Override
				public void windowClosing( WindowEvent we )
				{
					dispose();
				}
			});

	}

	/**
	 * The path field changes only when the user approves a file; cancelling keeps whatever text
	 * was already there.
	 */
	final void btFileChooser_actionPerformed(ActionEvent e)
	{
		if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			ctNomeArquivo.setText(fc.getSelectedFile().getAbsolutePath());
	}

	/**
	 * Integer.parseInt throws NumberFormatException for empty text, spaces or non-digits, and this
	 * method does not catch it; range checks are the caller's job.
	 */
	public int getStartPosX()
	{
		return Integer.parseInt(ctCoordX.getText());
	}

	public int getStartPosY()
	{
		return Integer.parseInt(ctCoordY.getText());
	}

	/**
	 * Returns the raw field text; the tooltip tells users to leave it blank to create a new map.
	 */
	public String getMapFileName()
	{
		return ctNomeArquivo.getText();
	}

}
