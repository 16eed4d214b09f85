package com.lanbemex.ventaboletos.utilerias.gui;

import com.lanbemex.ventaboletos.configuracion.Log;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * <p>Clase JImagePanel extiende JPanel y dibuja una imagen de fondo
 * compartida entre todas las instancias.</p>
 */
public class JImagePanel extends JPanel {
	private static final long serialVersionUID = 1L;
	protected String imageBackground = "/ELEMENTOS_GRALES/PLAST_FONDO/centros.gif";

	public JImagePanel(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
		inicializa();
	}

	public JImagePanel(LayoutManager layout) {
		super(layout);
		inicializa();
	}

	
	public JImagePanel(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
		inicializa();
	}

	public JImagePanel() {
		inicializa();
	}
	
	private boolean showImage = true;

	/**
	 * This is static, so it is loaded once for all instances from the first instance's
	 * imageBackground path. Later calls to setImageBackground do not change the drawn fill.
	 */
	private static ImageFill imageFill = null;
	
	/**
	 * Empty border with zero insets, so the look and feel adds no frame or padding around the
	 * fill.
	 */
	protected Border border = new Border() {
		public void paintBorder(Component c, Graphics g, int x, int y,int w, int h) {
		}

		public Insets getBorderInsets(Component c) {
			return new Insets(0, 0, 0, 0);
		}

		public boolean isBorderOpaque() {
			return false;
		}
	};
	
	public void inicializa(){
		setBorder(border);
		// Only the first construction loads the image. If reading fails, imageFill stays null and
		// the next construction tries again.
		if (imageFill == null) {
			URL file = this.getClass().getResource(imageBackground);
			try {
				BufferedImage image = ImageIO.read(file);
				imageFill = new ImageFill(image);
			} catch (IOException e) {
				Log.logMensaje(e);
			}
		}
		// A non-opaque panel leaves the background unfilled in super.paintComponent, so the image
		// fill is not covered.
		setOpaque(false);
	}

	/**
	 * <p>Ativa el dibuxado de image de background atraves de imageFill.</p>
	 * 
	 * @param showImage False para deshativar el dibuxado de image de background. Se activa con true 
	 */
	public void setShowImage(boolean showImage) {
		this.showImage = showImage;
		try {
			repaint();
        } catch (Exception e) {
			Log.logMensaje(e);
        }
	}
	
	public boolean getShowImage(){
	    return showImage;
	}

	/**
	 * <p>
	 * Dibuja el componente y su fondo.
	 * </p>
	 * 
	 * @param g
	 *            gráficos de renderización
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		if(getShowImage()){
			// The fill draws on a copy of the Graphics, so any state it changes does not carry
			// over to children. The copy is disposed afterwards.
			Graphics gFill = g.create();
			try {			
				// If the image never loaded, imageFill is null. The exception is logged and the
				// panel paints without a background.
				imageFill.paintFill(this,gFill);
			} catch (Exception e) {
				Log.logMensaje("Excepcion en el paintComponent - JImagePanel");
			}
			gFill.dispose();
		}
	}
	
	public Dimension getPreferredSize(){
		return super.getPreferredSize();
	}
	
	/**
	 * Returning false tells Swing that children may overlap, so repaints go through this panel and
	 * the background is redrawn beneath them.
	 */
	public boolean isOptimizedDrawingEnabled(){
		return false;
	}

	
	public String getImageBackground() {
		return imageBackground;
	}

	
	public void setImageBackground(String imageBackground) {
		this.imageBackground = imageBackground;
	}

}
