package navmap;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PainelInfo extends JPanel {
	private JButton btConectar;
	private JButton btDesconectar;

	private JLabel lbStatus;
	
	private PainelBaterias painelBaterias;
	private PainelPosicao painelPosicao;
	private PainelStatus painelStatus;	
	private ActionListener listener;
	

	/**
	 * Metodo responsavel por iniciar a atualizacao das baterias e da posicao
	 * do NOMAD e marcar seu status como ligado
	 *
	 */
	
	public void Inicializar()
	{
		this.painelBaterias.Inicializar();
		this.painelPosicao.Inicializar();
		this.painelStatus.setStatus(true);
	}
	
	/**
	 * Metodo responsavel por interromper a atualizacao das baterias e da
	 * posicao do NOMAD e marcar seu status como desligado
	 *
	 */
	public void Finalizar()
	{
		this.painelBaterias.Finalizar();
		this.painelPosicao.Finalizar();
		this.painelStatus.setStatus(false);
	}
	/**
	 * Construtor do PainelInfo que abriga os paineis de:
	 * Baterias, Posicao e Status
	 *
	 */
	public PainelInfo(ActionListener list) {
		this.btConectar = new JButton("Conectar");
		this.btDesconectar =  new JButton("Desconectar");
		this.lbStatus = new JLabel("Status do NOMAD:");
		this.listener = list;
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Configura os botoes do PainelInfo
	 *
	 */
	private void jbInit() throws Exception {
		this.painelStatus = new PainelStatus();
		this.painelStatus.setBounds(new Rectangle(2, 156, 194, 132));
		this.painelPosicao = new PainelPosicao();
		this.painelPosicao.setBounds(2, 300, 195, 100);
		this.painelBaterias = new PainelBaterias();
		this.painelBaterias.setBounds(2, 400, 195, 230);
		this.btConectar.setBounds(new Rectangle(42, 24, 111, 27));
		this.btConectar.addActionListener(listener);
		this.btConectar.setActionCommand("conectar");
		this.btDesconectar.setBounds(new Rectangle(41, 66, 110, 27));
		this.btDesconectar.addActionListener(this.listener);
		this.btDesconectar.setActionCommand("desconectar");
		// Starts disabled so that invertEnableButtons keeps exactly one of the two buttons active.
		this.btDesconectar.setEnabled(false);
		this.lbStatus.setFont(new Font("Serif", Font.BOLD, 12));
		this.lbStatus.setForeground(Color.blue);
		this.lbStatus.setBounds(new Rectangle(46, 125, 108, 25));
		// Absolute layout; all child bounds above are fixed pixel positions.
		this.setLayout(null);
		this.setBorder(BorderFactory.createLineBorder(Color.black));
		this.add(this.btDesconectar, null);
		this.add(this.btConectar, null);
		this.add(this.painelPosicao, null);
		this.add(this.painelBaterias, null);
		this.add(this.painelStatus, null);
		this.add(this.lbStatus, null);

	}
	
	/**
	 * Habilita/Desabilita botoes do PainelInfo
	 *
	 */
	public void invertEnableButtons() {
		// The toggle is based on the current button state, so it must be called exactly once per
		// connect or disconnect.
		if (this.btDesconectar.isEnabled()) {
			this.btDesconectar.setEnabled(false);
			this.btConectar.setEnabled(true);
		}
		else {
			this.btDesconectar.setEnabled(true);
			this.btConectar.setEnabled(false);
		}
	}

	}
