/*
 * Base for logo images: getImagenLogo returns a smoothly scaled 95×45 copy of the given image, or
 * null if scaling throws, for example when the argument is null.
 */
package com.lanbemex.ventaboletos.utilerias.gui.imagenes;

import java.awt.Image;
import java.io.Serializable;

/**
 * <p>Implementación de la clase padre de imagenes de logo. </p>
 */
public abstract class ImagenLogo
    implements Serializable {

	private static final long serialVersionUID = 1L;

    protected static Image getImagenLogo(Image unPath) {
        try {
        	Image imagen = unPath;
			imagen=imagen.getScaledInstance(95,45,java.awt.Image.SCALE_SMOOTH);
			return imagen;
		} catch (Exception e) {
			return null;
		}
	}

    public abstract Image getImagenNormalLogo();

}
