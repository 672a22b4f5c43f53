/*
 * Builds the menu bar with three menus, Sistema, Mapas and Ajuda, whose items all report to the
 * one ActionListener passed to the constructor. The listener tells the items apart by action
 * command: Conectar and Desconectar set their own, and the others fall back to their text.
 * Conectar starts enabled and Desconectar disabled; invertMenuEnable swaps the two, so callers
 * should call it once for each change of connection state.
 */
package navmap;

import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class MenuPrincipal extends JMenuBar {

	private JMenu MenuSistema;
	private JMenuItem MenuSistema_Conectar; // habilitado inicialmente

	private JMenuItem MenuSistema_Desconectar; // desabilitado inicialmente
	private JMenuItem MenuSistema_Sair;
	
	private JMenu MenuMapa;
	private JMenuItem MenuMapa_Salvar; //habilitado inicialmente
	
	private JMenu MenuAjuda;
	private JMenuItem MenuAjuda_Sobre;
	private JMenuItem MenuAjuda_Conteudo;
	
	/**
	 * Método construtor para a Classe MenuPrincipal
	 */
	public MenuPrincipal(ActionListener listener) {
		
		MenuSistema = new JMenu();
		MenuSistema_Conectar = new JMenuItem();
		MenuSistema_Desconectar = new JMenuItem();
		MenuSistema_Sair = new JMenuItem();
		
		MenuMapa = new JMenu();
		MenuMapa_Salvar = new JMenuItem();

		MenuAjuda = new JMenu();
		MenuAjuda_Sobre = new JMenuItem();
		MenuAjuda_Conteudo = new JMenuItem();
		
//		 menu Sistema
		MenuSistema.setMnemonic('S');
		MenuSistema.setText("Sistema");

		// Conectar
		MenuSistema_Conectar.setMnemonic('C');
		MenuSistema_Conectar.setText("Conectar");
		// The command strings are the lowercase words the listener compares against. PainelInfo's
		// buttons use the same strings, so one handler serves both the menu and the buttons.
		MenuSistema_Conectar.setActionCommand("conectar");
		MenuSistema_Conectar.addActionListener(listener);
		
		//Desconectar
		MenuSistema_Desconectar.setMnemonic('D');
		MenuSistema_Desconectar.setText("Desconectar");
		MenuSistema_Desconectar.setActionCommand("desconectar");
		// Starts disabled because there is no connection to close yet; invertMenuEnable relies on
		// exactly one of the pair being enabled.
		MenuSistema_Desconectar.setEnabled(false);
		MenuSistema_Desconectar.addActionListener(listener);
		
		//Sair
		MenuSistema_Sair.setMnemonic('S');
		MenuSistema_Sair.setText("Sair");
		// No action command is set here, so Swing delivers the item's text, Sair, as the command.
		MenuSistema_Sair.addActionListener(listener);
		
		MenuSistema.add(MenuSistema_Conectar);
		MenuSistema.add(MenuSistema_Desconectar);
		MenuSistema.add(MenuSistema_Sair);
		
		// menu Mapas
		MenuMapa.setMnemonic('M');
		MenuMapa.setText("Mapas");

		MenuMapa_Salvar.setMnemonic('S');
		MenuMapa_Salvar.setText("Salvar");
		MenuMapa_Salvar.addActionListener(listener);
		
		MenuMapa.add(MenuMapa_Salvar);
		
		//menu Ajuda
		MenuAjuda.setMnemonic('A');
		MenuAjuda.setText("Ajuda");

		MenuAjuda_Sobre.setMnemonic('S');
		MenuAjuda_Sobre.setText("Sobre");
		MenuAjuda_Sobre.addActionListener(listener);
		
		MenuAjuda_Conteudo.setMnemonic('C');
		MenuAjuda_Conteudo.setText("Conteudo");
		MenuAjuda_Conteudo.addActionListener(listener);
		
		MenuAjuda.add(MenuAjuda_Sobre);
		MenuAjuda.addSeparator();
		MenuAjuda.add(MenuAjuda_Conteudo);
		
		this.add(MenuSistema);
		this.add(MenuMapa);
		this.add(MenuAjuda);
	}
	/**
	 * Método que alterna a habilitação dos itens Conectar e Desconectar
	 *  do menu de acordo com o estado de conexão
	 */
	public void invertMenuEnable() {
		// Decides by Desconectar alone. If it is enabled, the pair flips to Conectar enabled;
		// otherwise Desconectar becomes enabled and Conectar disabled, whatever Conectar's state
		// was.
		if(this.MenuSistema_Desconectar.isEnabled()) {
			this.MenuSistema_Desconectar.setEnabled(false);
			this.MenuSistema_Conectar.setEnabled(true);
		} else {
			this.MenuSistema_Desconectar.setEnabled(true);
			this.MenuSistema_Conectar.setEnabled(false);
		}
	}
}
