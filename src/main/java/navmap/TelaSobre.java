/*
 * Shows a fixed "about" window: a titled null-layout panel holding an HTML label with project
 * credits and an OK button. The OK button and the window's close event both dispose only this
 * frame, so the application keeps running.
 */
package navmap;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class TelaSobre extends JFrame
{
    private JLabel lbSobre = new JLabel();
    private JPanel PanelSobre = new JPanel();
    private TitledBorder titledBorder1;
    private JButton jButton1 = new JButton();

	public TelaSobre()
	{
		// An exception from building the UI is only printed, and the frame is still created.
		try
		{
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
        }
	}

	private void jbInit() throws Exception {
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(148, 145, 140)),
                "NavMap - Navegacao por mapeamento");
        PanelSobre.setBorder(titledBorder1);
        // A null layout means the label and button bounds below are absolute pixel positions
        // inside this panel.
        PanelSobre.setLayout(null);
		// Swing renders the HTML, so the BR and LI tags become line breaks and a bulleted list.
		lbSobre.setText("<HTML> Projeto final de Graduacao <BR>Copyright(c) NavMap 2002-2003 <BR>Programadores:<BR><UL><LI> Ana Lima Teixeira<LI> Bruno Costa Viana</UL><HTML>");
        lbSobre.setVerticalAlignment(SwingConstants.TOP);
        lbSobre.setVerticalTextPosition(SwingConstants.TOP);
        lbSobre.setBounds(new Rectangle(17, 40, 352, 137));
        jButton1.setText("OK");
        jButton1.setBounds(new Rectangle(105, 227, 84, 21));
        jButton1.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					dispose();
				}
			});
        getContentPane().add(PanelSobre, null);
        PanelSobre.add(lbSobre, null);
        PanelSobre.add(jButton1, null);
        setTitle("Sobre o NavMap");

		// Uses dispose instead of exiting, matching the OK button.
		addWindowListener(new WindowAdapter()
			{
				@Override
				public void windowClosing( WindowEvent we )
				{
					dispose();
				}
			});
	}
}
