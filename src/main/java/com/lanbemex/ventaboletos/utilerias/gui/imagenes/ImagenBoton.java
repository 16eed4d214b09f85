package com.lanbemex.ventaboletos.utilerias.gui.imagenes;

import java.awt.Image;

/**
 * <p>Proporciona las imagenes de un boton en sus distintos estados.</p>
 */
public interface ImagenBoton {

    /**
     * Image for the normal, unpressed state.
     */
    Image getImagenNormal();

    Image getImagenActivo();

    Image getImagenInactivo();

}
