/*
 * Shows one of two images depending on a boolean status; setStatus stores the flag and repaints.
 * Both images are loaded once, from paths relative to the working directory. main opens a bare 200
 * by 200 window that holds only this panel, so it can be viewed alone.
 */
package navmap;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class PainelStatus extends JPanel
{
	private static final Image NomadON = Toolkit.getDefaultToolkit().getImage("images/xr4000_on.gif");
	private static final Image NomadOFF = Toolkit.getDefaultToolkit().getImage("images/xr4000_off.gif");
    public void setStatus(boolean valor)
    {
    	status = valor;
    	repaint();
    }
    private boolean status = false;
    
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        
        // Toolkit images load asynchronously. Passing the panel as the observer makes it repaint
        // once the image arrives, and the image is scaled to 68 by 94 at x 70.
        if (status)
        	g.drawImage(NomadON, 70, 0, 68, 94, this);
        else
        	g.drawImage(NomadOFF,70,0,68,94,this);
    }
    public static void main(String[] args)
    {
        JFrame frame = new JFrame();
        PainelStatus ps = new PainelStatus();
        ps.setBounds(0,0,200,100);
        frame.getContentPane().setLayout(null);
        frame.getContentPane().add(ps,null);
        
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  		frame.setSize(200,200);
  		frame.show();
    }
}
