/*
 * Holds the background image that ApplicationProperties.singletonImage selects and stores on the
 * app bean.
 */
package com.lanbemex.ventaboletos.utilerias;

import com.lanbemex.ventaboletos.entidad.Imagem;

public class Application {

	private Imagem image;

	public Imagem getImage() {
		return image;
	}

	public void setImage(Imagem image) {
		this.image = image;
	}
}
