package navmap;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class Bateria extends JPanel 
{
	
	/**
	 * Scaled reading: Atualiza stores the raw value divided by 100, so a reading of 1200 becomes
	 * 12.
	 */
	private float valor;
	
	public Bateria() 
	{
	    
	  setBorder(BorderFactory.createLoweredBevelBorder());
	  
	  }
	  
	  public void Atualiza(float tensao)
	  {
	  	valor=tensao/100;
	  }

	  public void paintComponent(Graphics g) 
	  {
	    super.paintComponent(g);
	    
	   if (valor > 0)
	   {
	    g.setColor(Color.red);
	    // pinta em vermelho o trecho inicial da barra
	    g.fillRect(0, 5, 105, 10);
	    // pinta em azul o restante conforme o valor lido
	    g.setColor(Color.blue);
	    // Blue width is (valor-95)*4.5-105; with valor 12 that gives a negative width, so fillRect
	    // draws nothing.
	    g.fillRect(105, 5, (int)((valor-95)*4.5)-105,10);
	   }

	  } 
}
