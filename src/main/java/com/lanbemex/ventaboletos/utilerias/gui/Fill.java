package com.lanbemex.ventaboletos.utilerias.gui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * Paints the background of an area of a component. This base fills the area with the component's
 * background colour; subclasses paint images.
 */
public class Fill {

	public void paintFill(Component c, Graphics g, Rectangle r) {
		g.setColor(c.getBackground());
		g.fillRect(r.x, r.y, r.width, r.height);
	}

	/**
	 * Paints the whole component, inside its border when it has one.
	 */
	public void paintFill(Component c, Graphics g) {
		// A component that is not a JComponent gets zero insets. E.g. a 100x40 component with
		// insets of 2 on every side is filled as 96x36 at (2,2).
		Insets insets = c instanceof JComponent ? ((JComponent) c).getInsets() : new Insets(0, 0, 0, 0);
		paintFill(c, g, new Rectangle(insets.left, insets.top, c.getWidth() - insets.left - insets.right,
				c.getHeight() - insets.top - insets.bottom));
	}

	public void paintFill(Component c, Graphics g, int x, int y, int w, int h) {
		paintFill(c, g, new Rectangle(x, y, w, h));
	}
}
