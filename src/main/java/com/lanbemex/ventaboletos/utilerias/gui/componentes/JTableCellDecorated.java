/*
 * Wraps one borderless text field in an image-backed panel dressed as a table cell. The field is
 * the only card of a CardLayout, and its enabled, editable and focus state selects one of three
 * image borders and background colours. Borders are built from classpath images with the ajuste
 * value, and focus events on the field switch between the focus look and the state look.
 */
package com.lanbemex.ventaboletos.utilerias.gui.componentes;

import com.lanbemex.ventaboletos.configuracion.Log;
import com.lanbemex.ventaboletos.utilerias.gui.BorderFill;
import com.lanbemex.ventaboletos.utilerias.gui.JImagePanel;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class JTableCellDecorated extends JImagePanel { 

	private static final long serialVersionUID = 1L;
	private JTextField txtDato = null;
	protected Border borderEnabled = null;
	protected Border borderDisabled = null;
	protected Border borderFocus = null;
	protected Color colorEnabled = Color.WHITE;
	protected Color colorDisabled = new Color(242,239,232);
	protected Color colorFocus = new Color(250,187,187);
	/**
	 * Given to every BorderFill made by generaBorder; setAjuste rebuilds the borders after
	 * changing it.
	 */
	protected int ajuste = 1;
	
	// Estos constructores no inicializan el campo de texto.
	public JTableCellDecorated(LayoutManager layout, boolean isDoubleBuffered) {
	}

	public JTableCellDecorated(LayoutManager layout) {
	}

	public JTableCellDecorated(boolean isDoubleBuffered) {
	}

	/**
	 * This is the default constructor
	 */
	public JTableCellDecorated() {
		super();

		initialize();
		// If an image cannot be loaded, the exception is logged and any border not yet built stays
		// null.
		try{
			inicializaTexto(); 
		}catch( Exception err ){Log.logMensaje(err);}
		
	}

	public JTableCellDecorated( int ajuste ) {
		super();
		this.ajuste = ajuste;
		initialize();
		try{
			inicializaTexto();
		}catch( Exception err ){Log.logMensaje(err);}
	}
	
	private void initialize() {
	}
	
	/**
	 * Clips the rectangle to the parent's area inside its insets and applies it only if width and
	 * height stay positive; e.g. parent width 100, insets 5, x -10, w 50 gives x1 5 and w1 min(35,
	 * 105) = 35.
	 */
	private void setClippedBounds(int x, int y,
			int w, int h) {
		Container c = this;
		Container p = c.getParent();
		Insets insets = p.getInsets();
		int x1 = Math.max(x, insets.left);
		int y1 = Math.max(y, insets.top);
		int w1 = Math.min(w - (x1 - x),
				p.getWidth() - insets.right - x);
		int h1 = Math.min(h - (y1 - y),
				p.getHeight() - insets.bottom - y);
		if (w1 > 0 && h1 > 0) {
			c.setVisible(true);
			c.setBounds(x1, y1, w1, h1);
		}
	}

	/**
	 * Keeps the current size; the right and bottom limits are applied before the left and top
	 * ones, so a panel larger than its parent aligns to the left and top insets.
	 */
	private void setClippedOrigin(int x, int y) {
		Container p = getParent();
		Insets insets = p.getInsets();
		int x1 = Math.min(x, p.getWidth() -
		(getWidth() + insets.right));
		x1 = Math.max(x1, insets.left);
		int y1 = Math.min(y, p.getHeight() -
		(getHeight() + insets.bottom));
		y1 = Math.max(y1, insets.top);
		setBounds(x1, y1, getWidth(), getHeight());
	}
	
	/**
	 * Ignored so the CardLayout, installed through super.setLayout, cannot be replaced from
	 * outside.
	 */
	public void setLayout (LayoutManager unL){
		//Nada
	}

	protected void inicializaTexto() throws Exception
	{
		this.setImageBackground( "/ELEMENTOS_GRALES/TEXT_FIELD/activo/background_blanco.gif" );
		super.inicializa();
		super.setLayout( new CardLayout() );
		this.add( getTxtDato(), getTxtDato().getName() );
		
		
		// Each border uses the side image for left and right, the centre image for the bottom and
		// the same white background image on top.
		borderEnabled = generaBorder("/ELEMENTOS_GRALES/tableCell/activo/lado.gif" ,
				"/ELEMENTOS_GRALES/tableCell/activo/centro.gif",
				"/ELEMENTOS_GRALES/tableCell/activo/background_blanco.gif",
				"/ELEMENTOS_GRALES/tableCell/activo/lado.gif" );
		borderDisabled = generaBorder("/ELEMENTOS_GRALES/tableCell/inactivo/lado.gif" ,
				"/ELEMENTOS_GRALES/tableCell/inactivo/centro.gif",
				"/ELEMENTOS_GRALES/tableCell/activo/background_blanco.gif",
				"/ELEMENTOS_GRALES/tableCell/inactivo/lado.gif" );
		borderFocus = generaBorder("/ELEMENTOS_GRALES/tableCell/foco/lado.gif"  ,
				"/ELEMENTOS_GRALES/tableCell/foco/centro.gif",
				"/ELEMENTOS_GRALES/tableCell/activo/background_blanco.gif",
				"/ELEMENTOS_GRALES/tableCell/foco/lado.gif" );
		this.setEnabled(true);
		this.setOpaque(false);
	}
	
	protected Border generaBorder(String izq, String bottom, String top, String der) throws Exception
	{
		// Paths are absolute on the classpath; a missing resource yields a null URL, ImageIO.read
		// then throws IllegalArgumentException, and it propagates to the caller.
		URL iLeft = JTableCellDecorated.class.getResource( izq );
		URL ibottom = JTableCellDecorated.class.getResource( bottom );
		URL itop = JTableCellDecorated.class.getResource( top );
		URL iRight = JTableCellDecorated.class.getResource( der );
		BorderFill border = new BorderFill(ImageIO.read(iLeft), 
				ImageIO.read(ibottom), 
				ImageIO.read(itop),
				ImageIO.read(iRight),3,100,20);
		border.setAjuste(ajuste);
		return border;
	} 
	
	public void setEnabled(boolean unE)
	{	
		getTxtDato().setEnabled(unE);
		seleccionaColor(unE);
	}
	
	
	/**
	 * Like setEnabled, the look follows only this argument, so whichever is called last decides
	 * the colours; setEditable(false) then setEnabled(true) shows the enabled look on a read-only
	 * field.
	 */
	public void setEditable(boolean unE)
	{
		getTxtDato().setEditable(unE);
		seleccionaColor(unE);
	}
	
	public void setColorEspecial(Color miColor)
	{
		getTxtDato().setBackground(miColor);
	}
	
	public void setForegroundEspecial(Color miColor)
	{
		getTxtDato().setForeground(miColor);
	}
	
	protected void seleccionaColor(boolean unB)
	{
		Color miC = unB ? colorEnabled : colorDisabled;
		getTxtDato().setBackground(miC);
		Border miB = unB ? borderEnabled : borderDisabled;
		this.setBorder(miB);
	}

	public void setColorFocus()
	{
		if( this.getTxtDato().isEditable() && this.getTxtDato().isEnabled() )
		{
			this.getTxtDato().setBackground(colorFocus);
			this.setBorder(borderFocus);
		}
	}

	public void setColorDisable()
	{
		if( this.getTxtDato().isEditable() && this.getTxtDato().isEnabled())
		{
			this.getTxtDato().setBackground(colorDisabled);
			this.setBorder(borderDisabled);
		}			
	}


	/**
	 * An enabled but read-only field gets the disabled look, since both flags must be true for the
	 * enabled one.
	 */
	public void regresaColorFocus()
	{
		if( getTxtDato().isEditable() && getTxtDato().isEnabled() )
			seleccionaColor(true);
		else
			seleccionaColor(false);
	}
	
	public boolean isEnabled(){
		return this.getTxtDato().isEnabled();
	}

	public boolean isEditable(){
		return this.getTxtDato().isEditable();
	}

	
	
	/**
	 * Created on first use so every accessor finds the field; the listener switches to the focus
	 * look on gain and restores the state look on loss.
	 */
	public JTextField getTxtDato() {
		if (txtDato == null) {
			txtDato = new JTextField();			
			txtDato.setName("dato");
			txtDato.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			txtDato.addFocusListener(new FocusAdapter() { 
				public void focusLost(FocusEvent e) {    
					regresaColorFocus();
				}
				public void focusGained(FocusEvent e) { 
					setColorFocus();
				}
			});
			
		}
		return txtDato;
	}
	
	public void setText(String unT)
	{
		this.getTxtDato().setText(unT);
	}
	
	public String getText()
	{
		return this.getTxtDato().getText();
	}

	/**
	 * @return the ajuste
	 */
	public int getAjuste() {
		return ajuste;
	}

	/**
	 * @param nuevoAjuste the ajuste to set
	 */
	public void setAjuste(int nuevoAjuste) {
		try{
			// The value is stored first so inicializaTexto rebuilds all three borders with it.
			this.ajuste = nuevoAjuste;
			this.inicializaTexto();
		}catch( Exception err ){Log.logMensaje(err);}
		
	}
	
	public void setFont( Font newFont )
	{
		getTxtDato().setFont( newFont );
	}
	
}
