/*
 * Drives the NavMap window end to end. Each test launches the program through NavMap.main, finds
 * the main window, and acts on it as a user would: clicking buttons and menu items, typing in
 * fields, and releasing the mouse over the map. It then checks the window state, the dialog texts
 * or the painted pixels. Clicks are queued on the Swing event thread, and checks poll through
 * acha, which retries every 100 ms for up to 10 s, because windows and repaints arrive
 * asynchronously. Components are found by walking the container tree and matching by type or by
 * visible text.
 */
package navmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Cada trabalho do NavMap pela janela que o NavMap monta, com o Nomad simulado pelo substituto da
 * libNavigator (stubs/navigator).
 */
public class NavMapTest {

	/**
	 * Colors are 24-bit RGB, so every pixel read masks off the alpha byte with 0xFFFFFF before
	 * comparing.
	 */
	private static final int VERMELHO = 0xFF0000, BRANCO = 0xFFFFFF, CINZA = 0x808080, AZUL = 0x0000FF;

	/**
	 * Each test gets a fresh directory for the map files it saves or expects to be missing.
	 */
	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	/**
	 * Every helper that searches menus, buttons or panels starts from this window.
	 */
	private TelaPrincipal tela;

	@Before
	public void abre() {
		// The window is found by polling, since it may only become visible later on the event
		// thread.
		NavMap.main(new String[0]);
		tela = janela(TelaPrincipal.class);
	}

	@After
	public void fecha() throws Exception {
		// Disconnect before disposing, and use invokeAndWait so the click has been handled before
		// any window goes away.
		if (tela.isConnected())
			SwingUtilities.invokeAndWait(botao(tela, "Desconectar")::doClick);
		// Disposing every leftover window, dialogs included, keeps janela and dialogo in the next
		// test from matching windows left by this one.
		SwingUtilities.invokeAndWait(() -> {
			for (Window janela : Window.getWindows())
				janela.dispose();
		});
	}

	@Test
	public void inicioMostraOsMenus() {
		JMenuBar barra = tela.getJMenuBar();
		assertEquals(3, barra.getMenuCount());
		assertEquals("Sistema", barra.getMenu(0).getText());
		assertEquals("Mapas", barra.getMenu(1).getText());
		assertEquals("Ajuda", barra.getMenu(2).getText());
	}

	@Test
	public void conectarAbreATelaDeConexao() throws Exception {
		// The same check runs for the toolbar button and the Sistema menu item, disposing the
		// connection window between passes so the second pass finds a newly shown one.
		for (AbstractButton conectar : new AbstractButton[] { botao(tela, "Conectar"), item("Sistema", "Conectar") }) {
			clica(conectar);
			TelaConexao tc = janela(TelaConexao.class);
			// These proposed coordinates are the ones later read back as the robot position
			// "800/3000/0".
			assertEquals(800, tc.getStartPosX());
			assertEquals(3000, tc.getStartPosY());
			SwingUtilities.invokeAndWait(tc::dispose);
		}
	}

	@Test
	public void conectaNaPosicaoInicial() {
		conecta("");
		assertTrue(tela.isConnected());
		assertFalse(botao(tela, "Conectar").isEnabled());
		assertFalse(item("Sistema", "Conectar").isEnabled());
		assertTrue(botao(tela, "Desconectar").isEnabled());
		assertTrue(item("Sistema", "Desconectar").isEnabled());
		// posicao joins the three position fields from left to right, so this is x 800, y 3000 and
		// a third field of 0.
		espera("posicao 800/3000/0", () -> posicao().equals("800/3000/0"));
	}

	@Test
	public void coordenadasInvalidasEMapaInexistenteNaoConectam() throws Exception {
		clica(botao(tela, "Conectar"));
		TelaConexao tc = janela(TelaConexao.class);
		// Fields are found by their current text, so after x becomes 40000 the same field is next
		// found as "40000". The empty field is the map path.
		campo(tc, "800").setText("40000");
		clica(botao(tc, "Conectar"));
		// responde waits for the modal message, presses its button and checks the text.
		assertTrue(responde("Coordenadas invalidas"));
		campo(tc, "40000").setText("800");
		campo(tc, "").setText(new File(pasta.getRoot(), "nao_existe.map").getPath());
		clica(botao(tc, "Conectar"));
		assertTrue(responde("Nao foi possivel conectar-se"));
		assertFalse(tela.isConnected());
		assertTrue(botao(tela, "Conectar").isEnabled());
		assertFalse(botao(tela, "Desconectar").isEnabled());
	}

	@Test
	public void mapaMostraORoboNaCelulaInicial() {
		conecta("");
		// The start position 800/3000 is drawn at cell 8,30, which means 100 position units per
		// cell.
		esperaCor(8, 30, VERMELHO);
		assertEquals(CINZA, cor(pintaMapa(), 150, 150));
	}

	@Test
	public void cliqueNoMapaMoveORobo() throws Exception {
		conecta("");
		move(150, 175);
		// Cell 150,175 maps to 15050/17550, the centre of that cell at 100 units per cell. The
		// third field is not checked.
		espera("posicao 15050/17550", () -> posicao().startsWith("15050/17550/"));
		esperaCor(150, 175, VERMELHO);
		// Cell 79,102 lies about halfway along the move: (8+150)/2 = 79 and (30+175)/2 = 102.
		assertEquals(BRANCO, cor(pintaMapa(), 79, 102));
	}

	@Test
	public void bateriasCaemComODeslocamento() throws Exception {
		conecta("");
		PainelBaterias baterias = componente(tela, PainelBaterias.class);
		// Wait until the bar is painted before taking its width as the full reference.
		espera("barra azul", () -> azul(baterias) > 0);
		int cheia = azul(baterias);
		move(150, 175);
		espera("barra azul menor", () -> {
			int largura = azul(baterias);
			return largura > 0 && largura < cheia;
		});
	}

	@Test
	public void statusMostraLigadoEDesligado() throws Exception {
		PainelStatus status = componente(tela, PainelStatus.class);
		conecta("");
		// getRGB on a TYPE_INT_RGB image returns an opaque value, so the expected colors carry the
		// 0xFF alpha byte.
		espera("imagem ON", () -> pinta(status).getRGB(104, 47) == (0xFF000000 | 0x00C000));
		clica(botao(tela, "Desconectar"));
		espera("imagem OFF", () -> pinta(status).getRGB(104, 47) == (0xFF000000 | 0x909090));
	}

	@Test
	public void desconectarVoltaAoInicio() throws Exception {
		conecta("");
		// invokeAndWait rather than clica, so isConnected is read after the click has been
		// handled.
		SwingUtilities.invokeAndWait(botao(tela, "Desconectar")::doClick);
		assertFalse(tela.isConnected());
		assertTrue(botao(tela, "Conectar").isEnabled());
		assertTrue(item("Sistema", "Conectar").isEnabled());
		assertFalse(botao(tela, "Desconectar").isEnabled());
		assertFalse(item("Sistema", "Desconectar").isEnabled());
	}

	@Test
	public void salvarGravaOMapaQueVoltaAoConectar() throws Exception {
		File arquivo = new File(pasta.getRoot(), "caminho.map");
		conecta("");
		move(150, 175);
		esperaCor(150, 175, VERMELHO);
		salva(arquivo);
		espera("mapa gravado", arquivo::exists);
		SwingUtilities.invokeAndWait(botao(tela, "Desconectar")::doClick);
		// Reconnecting with the saved map is expected to show both the path cell and the robot at
		// its start cell.
		conecta(arquivo.getPath());
		esperaCor(79, 102, BRANCO);
		esperaCor(8, 30, VERMELHO);
	}

	@Test
	public void salvarDesconectadoNaoGrava() throws Exception {
		File arquivo = new File(pasta.getRoot(), "nada.map");
		salva(arquivo);
		assertTrue(responde("Para salvar o mapa"));
		assertFalse(arquivo.exists());
	}

	@Test
	public void sobreAbreAJanela() {
		clica(item("Ajuda", "Sobre"));
		assertEquals("Sobre o NavMap", janela(TelaSobre.class).getTitle());
	}

	@Test
	public void conteudoEscreveNaSaida() throws Exception {
		PrintStream saida = System.out;
		ByteArrayOutputStream texto = new ByteArrayOutputStream();
		// Output is captured only while the click runs, and finally restores System.out even if
		// the click throws.
		System.setOut(new PrintStream(texto, true));
		try {
			SwingUtilities.invokeAndWait(item("Ajuda", "Conteudo")::doClick);
		} finally {
			System.setOut(saida);
		}
		assertTrue(texto.toString().contains("Conteudo"));
	}

	// ---- como um usuario age na janela ----

	/** Conecta na posicao inicial que a tela de conexao propoe. */
	private void conecta(String arquivo) {
		clica(botao(tela, "Conectar"));
		TelaConexao tc = janela(TelaConexao.class);
		// The field that is still empty is the map path; an empty path connects without a map
		// file.
		campo(tc, "").setText(arquivo);
		clica(botao(tc, "Conectar"));
		espera("conectado", tela::isConnected);
	}

	private void salva(File arquivo) {
		clica(item("Mapas", "Salvar"));
		JFileChooser fc = dialogo(JFileChooser.class);
		// The chooser is modal and was opened by a queued click. The selection is therefore posted
		// to the event thread, and nothing here waits for the save.
		SwingUtilities.invokeLater(() -> {
			fc.setSelectedFile(arquivo);
			fc.approveSelection();
		});
	}

	/** Solta o botao esquerdo sobre o pixel da celula. */
	private void move(int celx, int cely) throws Exception {
		PainelMapa mapa = componente(tela, PainelMapa.class);
		Point p = pixel(mapa, celx, cely);
		// A single MOUSE_RELEASED of button 1 is dispatched straight to the panel, with no press
		// before it.
		SwingUtilities.invokeAndWait(() -> mapa.dispatchEvent(new MouseEvent(mapa, MouseEvent.MOUSE_RELEASED,
				System.currentTimeMillis(), 0, p.x, p.y, 1, false, MouseEvent.BUTTON1)));
	}

	/** Responde OK a mensagem de erro e diz se ela tinha o texto. */
	private boolean responde(String texto) throws Exception {
		JOptionPane painel = dialogo(JOptionPane.class);
		SwingUtilities.invokeAndWait(componente(painel, JButton.class)::doClick);
		return painel.getMessage().toString().contains(texto);
	}

	private static void clica(AbstractButton botao) {
		// invokeLater rather than invokeAndWait: a click that opens a modal dialog would block the
		// test thread until the dialog closed, so callers poll for the result instead.
		SwingUtilities.invokeLater(botao::doClick);
	}

	// ---- o que a janela mostra ----

	private String posicao() {
		List<JTextField> campos = componentes(componente(tela, PainelPosicao.class), JTextField.class);
		// Sorting by x follows the on-screen layout, not the container order.
		campos.sort(Comparator.comparingInt(Component::getX));
		return campos.get(0).getText() + "/" + campos.get(1).getText() + "/" + campos.get(2).getText();
	}

	/** Largura em pixels da parte azul da barra da Bateria 1. */
	private static int azul(PainelBaterias baterias) {
		BufferedImage imagem = pinta(baterias);
		int largura = 0;
		// Only row 35 is scanned, and a pixel counts only when it is exactly AZUL.
		for (int x = 0; x < imagem.getWidth(); x++)
			if ((imagem.getRGB(x, 35) & 0xFFFFFF) == AZUL)
				largura++;
		return largura;
	}

	private BufferedImage pintaMapa() {
		return pinta(componente(tela, PainelMapa.class));
	}

	private void esperaCor(int celx, int cely, int cor) {
		espera("cor " + Integer.toHexString(cor) + " na celula " + celx + "," + cely, () -> cor(pintaMapa(), celx, cely) == cor);
	}

	private int cor(BufferedImage mapa, int celx, int cely) {
		Point p = pixel(componente(tela, PainelMapa.class), celx, cely);
		return mapa.getRGB(p.x, p.y) & 0xFFFFFF;
	}

	/** O pixel da celula como o PainelMapa a desenha: 2x2 pixels, o mapa centrado e y para cima. */
	private static Point pixel(PainelMapa mapa, int celx, int cely) {
		// The clamp to 0 covers panels smaller than 600 pixels. For a 800x700 panel the origin is
		// 100,50, so cell 8,30 is pixel 117,591. The +1 selects the second pixel of each 2x2
		// block, and y is flipped by 300 - cely.
		int x = Math.max(mapa.getWidth() / 2 - 300, 0), y = Math.max(mapa.getHeight() / 2 - 300, 0);
		return new Point(x + 2 * celx + 1, y + 2 * (300 - cely) + 1);
	}

	private static BufferedImage pinta(JComponent componente) {
		// Painting runs on the event thread. Failures become AssertionError so that polling
		// lambdas can call this without declaring exceptions.
		BufferedImage imagem = new BufferedImage(componente.getWidth(), componente.getHeight(), BufferedImage.TYPE_INT_RGB);
		try {
			SwingUtilities.invokeAndWait(() -> {
				Graphics g = imagem.getGraphics();
				componente.paint(g);
				g.dispose();
			});
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return imagem;
	}

	// ---- busca de componentes ----

	private JMenuItem item(String menu, String texto) {
		JMenuBar barra = tela.getJMenuBar();
		for (int i = 0; i < barra.getMenuCount(); i++) {
			JMenu m = barra.getMenu(i);
			// The menu-name test sits in the loop condition, so items of other menus are never
			// read. getItem returns null for separators.
			for (int j = 0; m.getText().equals(menu) && j < m.getItemCount(); j++)
				if (m.getItem(j) != null && m.getItem(j).getText().equals(texto))
					return m.getItem(j);
		}
		// Reached when no menu has the name or none of its items has the text.
		throw new AssertionError("sem o item " + menu + " > " + texto);
	}

	private static JButton botao(Container janela, String texto) {
		// Of several matching buttons, the first found depth-first wins.
		return componentes(janela, JButton.class).stream().filter(b -> texto.equals(b.getText())).findFirst()
				.orElseThrow(() -> new AssertionError("sem o botao " + texto));
	}

	private static JTextField campo(Container janela, String texto) {
		return componentes(janela, JTextField.class).stream().filter(c -> texto.equals(c.getText())).findFirst()
				.orElseThrow(() -> new AssertionError("sem o campo com " + texto));
	}

	private static <T extends Component> T componente(Container pai, Class<T> tipo) {
		List<T> achados = componentes(pai, tipo);
		if (achados.isEmpty())
			throw new AssertionError("sem " + tipo.getSimpleName());
		return achados.get(0);
	}

	private static <T extends Component> List<T> componentes(Container pai, Class<T> tipo) {
		List<T> achados = new ArrayList<>();
		// Depth-first, each component is added before its own children.
		for (Component filho : pai.getComponents()) {
			if (tipo.isInstance(filho))
				achados.add(tipo.cast(filho));
			if (filho instanceof Container)
				achados.addAll(componentes((Container) filho, tipo));
		}
		return achados;
	}

	/** Espera a janela desse tipo aparecer na tela. */
	private static <T extends Window> T janela(Class<T> tipo) {
		return acha("a janela " + tipo.getSimpleName(), () -> {
			// Window.getWindows can still list disposed windows, so only showing ones count.
			for (Window janela : Window.getWindows())
				if (tipo.isInstance(janela) && janela.isShowing())
					return tipo.cast(janela);
			return null;
		});
	}

	/** Espera o dialogo modal que mostra um componente desse tipo. */
	private static <T extends Component> T dialogo(Class<T> tipo) {
		return acha("o dialogo com " + tipo.getSimpleName(), () -> {
			for (Window janela : Window.getWindows())
				if (janela instanceof JDialog && janela.isShowing() && !componentes((JDialog) janela, tipo).isEmpty())
					return componentes((JDialog) janela, tipo).get(0);
			return null;
		});
	}

	private static void espera(String oQue, BooleanSupplier condicao) {
		// Maps false to null so acha keeps polling.
		acha(oQue, () -> condicao.getAsBoolean() ? Boolean.TRUE : null);
	}

	/** Repete a busca por ate 10 s, ate ela achar alguma coisa. */
	private static <T> T acha(String oQue, Supplier<T> busca) {
		// The pause sits in the loop update, so it runs only after a failed try, giving about 100
		// tries in 10 s.
		for (long fim = System.currentTimeMillis() + 10000; System.currentTimeMillis() < fim; pausa()) {
			T achado = busca.get();
			if (achado != null)
				return achado;
		}
		throw new AssertionError("nao chegou a " + oQue);
	}

	private static void pausa() {
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			// An interrupted sleep ends the test as a failure instead of being ignored.
			throw new AssertionError(e);
		}
	}
}
