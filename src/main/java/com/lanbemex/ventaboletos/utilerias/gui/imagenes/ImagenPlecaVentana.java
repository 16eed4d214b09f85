/*
 * Provides the window's top banner image through a single shared instance. The image is read from
 * the classpath on the first getImagenNormal call and cached in a static field.
 */
package com.lanbemex.ventaboletos.utilerias.gui.imagenes;

import java.awt.Image;

/**
 * <p> Implementación de la imagen de pleca de ventana.</p>
 */
public class ImagenPlecaVentana
    extends Imagen {

	private static final long serialVersionUID = 1L;
	protected static Image imagenNormal;
    protected static String pathImagenNormal ="ELEMENTOS_GRALES/PLECA_VENTANA/PLECA_SUPERIOR_BAJA.GIF" ;
    protected static ImagenPlecaVentana instance=null;

    private ImagenPlecaVentana(){}

    public static ImagenPlecaVentana getInstancia(){
        if(instance==null)
            instance=new ImagenPlecaVentana();
        return instance;
    }

    @Override
	public Image getImagenNormal() {
        try {
            // If loading fails, the field stays null, so null is returned and the load is retried
            // on the next call.
            if (imagenNormal == null) {
                imagenNormal = getImagen(pathImagenNormal);
            }
            return imagenNormal;
        }
        catch (Exception e){
            return null;
        }
    }
}
