/*
 * Fills a menu bar's whole area with a yellow and pink linear gradient in place of the basic UI's
 * background painting.
 */
package com.lanbemex.ventaboletos.utilerias.gui.componentes;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.geom.Point2D;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicMenuBarUI;

/**
 * Controla el degradado de color de un objeto MenuBar.
 */
public class CustomMenuUI extends BasicMenuBarUI {
	/**
	 * The gradient spans only from (0,0) to (5,5) and REFLECT mirrors it beyond that, so narrow
	 * diagonal bands repeat across the bar.
	 */
	Paint paint =
	    new LinearGradientPaint(new Point2D.Double(), new Point2D.Double(5, 5),
		new float[] {0.2f, .9f}, new Color[] {Color.YELLOW, Color.PINK},
		MultipleGradientPaint.CycleMethod.REFLECT);
	public void paint(Graphics g, JComponent menu) {
	    int menuWidth = menu.getWidth();
	    int menuHeight = menu.getHeight();
	    Graphics2D g2 = (Graphics2D) g;
	    g2.setPaint(paint);
	    g2.fillRect(0, 0, menuWidth, menuHeight);
	}
}
