package com.lanbemex.ventaboletos.utilerias.gui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * Paints an image stretched over the area, for window backgrounds and the strips of BorderFill.
 */
public class ImageFill extends Fill {

	private final BufferedImage image;

	public ImageFill(BufferedImage image) {
		this.image = image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	@Override
	public void paintFill(Component c, Graphics g, Rectangle r) {
		// Empty or negative areas draw nothing. Otherwise the image is stretched to r, so its
		// aspect ratio is not kept.
		if (r.width > 0 && r.height > 0) {
			g.drawImage(image, r.x, r.y, r.width, r.height, c);
		}
	}
}
