/*
 * Base for image classes: getImagen loads a classpath resource through the current thread's
 * context class loader, and subclasses expose the result via getImagenNormal.
 */
package com.lanbemex.ventaboletos.utilerias.gui.imagenes;

import java.awt.Image;
import java.io.Serializable;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * <p> Implementación de la clase padre de imagenes. </p>
 */
public abstract class Imagen
    implements Serializable {

	private static final long serialVersionUID = 1L;

    protected static Image getImagen(String unPath) {
        try {
            URL file = (Thread.currentThread().getContextClassLoader().getResource(unPath));
            Image imagen = ImageIO.read(file);
            return imagen;
        }
        catch (Exception e) {
            System.out.println("Existió un error al intentar " +
                               "cargar la imagen:" + unPath);
            e.printStackTrace();
            return null;
        }
    }

    public abstract Image getImagenNormal();

}
