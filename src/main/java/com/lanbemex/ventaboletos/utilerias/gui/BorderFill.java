/*
 * Swing border painted from four images: left and right strips run the full height, while top and
 * bottom strips fill the width between them. paintBorder switches to SrcOver compositing, hands
 * the border's rectangle to paintFill, then restores the previous composite. getBorderInsets
 * reserves room matching the side image widths and the bottom image height plus ajuste, and leaves
 * no room at the top.
 */
package com.lanbemex.ventaboletos.utilerias.gui;

import com.lanbemex.ventaboletos.configuracion.Log;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.border.Border;

public class BorderFill extends Fill implements Border
{
	ImageFill left = null;

	ImageFill rigth = null;
	
	ImageFill top = null;

	ImageFill bottom = null;

	int topDown = 0;

	int width = 0;

	int height = 0;


	public BorderFill(BufferedImage LlImage, BufferedImage LbImage, BufferedImage topImage, 
			BufferedImage RImage, int LdouTopDown, int dL, int dH)
	{
		topDown = LdouTopDown;
		width = dL;
		height = dH;
		left = new ImageFill(LlImage);
		rigth = new ImageFill(RImage);
		BufferedImage bottom = LbImage;
		this.top = new ImageFill(topImage);
		this.bottom = new ImageFill(bottom);
	}

	
	/**
	 * Extra pixels added to the bottom strip's height and to the bottom inset. Field initializers
	 * run before the constructor body, so the default of 1 is already set when the border is first
	 * used.
	 */
	int ajuste = 1;
	
	public void paintFill(Component c, Graphics g, Rectangle r)
	{
		
		// Example: r = (0,0,200,50), side images 5 wide, bottom image 4 high, ajuste 1. The top
		// strip starts at x 5, is 190 wide and 3 high; the bottom strip starts at y 45 and is 5
		// high.
		top.paintFill(c, g, r.x + left.getWidth(), r.y, (int)(r.getWidth()) - rigth.getWidth() - left.getWidth(), 3);
		bottom.paintFill(c, g, r.x + left.getWidth(), r.y
				+ (int)(r.getHeight()) - bottom.getHeight() - ajuste,
				(int)(r.getWidth()) - rigth.getWidth() - left.getWidth(),
				bottom.getHeight() + ajuste);
		
		left.paintFill(c, g, r.x, r.y, left.getWidth(),
				(int)(r.getHeight()));
		// The x position comes from r's width alone; with r at x 0 and width 200, a 5-wide right
		// image starts at 195.
		rigth.paintFill(c, g, (int)(r.getWidth()) - rigth.getWidth(), r.y,
				rigth.getWidth(), (int)(r.getHeight()));
	}

	public Insets getBorderInsets(Component c)
	{
		// With the numbers above, the insets are top 0, left 5, bottom 5, right 5.
		return new Insets(0, left.getWidth(), bottom
				.getHeight()
				+ ajuste, rigth.getWidth());
	}

	public boolean isBorderOpaque()
	{
		return true;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
	{
		try
		{
			Graphics2D g2d = (Graphics2D) g;
			Composite oldComposite = g2d.getComposite();
			g2d.setComposite(AlphaComposite.SrcOver);
			paintFill(c, g, new Rectangle( x, y, w ,h));
			g2d.setComposite(oldComposite);
		}catch(RuntimeException e)
		{
			Log.logMensaje(e);
		}
	}

	public int getAjuste()
	{
		return ajuste;
	}
	
	public void setAjuste(int i)
	{
		ajuste = i;
	}
}
