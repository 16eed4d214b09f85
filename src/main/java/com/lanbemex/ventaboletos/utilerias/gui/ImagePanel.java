/*
 * Paints one image at offset (xImagen, yImagen). When the source Imagen is an ImagenBoton, it also
 * swaps among that object's normal, active and inactive images. The constructor and setImagen
 * start from the normal image and attach a mouse listener that shows the active image on enter and
 * the normal one on exit. setEnabled picks the normal or inactive image. Each state setter ends
 * with a repaint and logs any exception from it.
 */
package com.lanbemex.ventaboletos.utilerias.gui;

import com.lanbemex.ventaboletos.configuracion.Log;
import com.lanbemex.ventaboletos.utilerias.gui.imagenes.Imagen;
import com.lanbemex.ventaboletos.utilerias.gui.imagenes.ImagenBoton;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

public class ImagePanel extends JPanel {


	private static final long serialVersionUID = 1L;
	
	/**
	 * Image that paintComponent draws; while it is null, only the panel background is painted.
	 */
	protected Image imagenPanel = null;
	protected Imagen unaImagen = null;
	
	/**
	 * Top-left corner of the drawn image inside the panel, 0,0 unless a subclass changes it.
	 */
	protected int xImagen = 0;
	protected int yImagen = 0;
	
	public ImagePanel(Imagen unaImagen) {
		this.unaImagen = unaImagen;
		
		imagenPanel = unaImagen == null ? null : unaImagen.getImagenNormal();
		agregarListener();
	}

	
	//Seta la imagen del Panel en estado activo
	public void setImagenActivo() {
		// Hover swaps apply only while enabled, so a disabled panel keeps its inactive image when
		// the mouse enters.
		if(unaImagen != null) {
			if(this.isEnabled()) {
				this.imagenPanel = ((ImagenBoton)unaImagen).getImagenActivo();
				
			}
		}
		try {
			repaint();
		} catch (Exception e) {
			Log.logMensaje(e);
        }

	}

	public void setImagenInactivo() {
		if (unaImagen instanceof ImagenBoton) {
			if (!this.isEnabled()) {
				this.imagenPanel = ((ImagenBoton) unaImagen).getImagenInactivo();
			}
		}
		try {
			repaint();
		} catch (Exception e) {
			Log.logMensaje(e);
		}
	}

	public void setImagenNormal() {
		if(unaImagen instanceof ImagenBoton) { 
			if(this.isEnabled()) {
				this.imagenPanel = ((ImagenBoton)unaImagen).getImagenNormal();
				
			}
		}
		try {
			repaint();
        } catch (Exception e) {
			Log.logMensaje(e);
        }
	}
	
	public void setImagen(Imagen unaImagen) {
		this.unaImagen = unaImagen;
		imagenPanel = unaImagen == null ? null : unaImagen.getImagenNormal();
		agregarListener();
		
        try {
			repaint();
        } catch (Exception e) {
			Log.logMensaje(e);
        }
	}

	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		if (imagenPanel != null) {
			g.drawImage(imagenPanel, xImagen, yImagen, this);
		}
	}
	
	private void agregarListener() {
		// Only a non-null image coming from an ImagenBoton gets hover handling; a plain Imagen is
		// drawn unchanged.
		if(imagenPanel != null) {
			if(unaImagen instanceof ImagenBoton) {
				this.addMouseListener(new MouseAdapter() {
					
					@Override
					public void mouseExited(MouseEvent e) {
						setImagenNormal();
						
					}
					@Override
					public void mouseEntered(MouseEvent e) {
						setImagenActivo();
						
					}
					
				});
			}
			
		}
	}
	
	public void setEnabled(boolean enabled) {
		// super.setEnabled runs first because both setters test isEnabled(). In the opposite
		// order, enabling would skip the normal image and disabling would skip the inactive one.
		super.setEnabled(enabled);
		if(enabled)
			setImagenNormal();
		else
			setImagenInactivo();
	}

}
