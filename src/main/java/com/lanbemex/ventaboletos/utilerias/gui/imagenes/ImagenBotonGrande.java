/*
 * Uses the same lazy pattern as the small button, for the medium button: one instance from
 * getInstancia, with three images loaded on first request and then kept in static fields shared by
 * all callers.
 */
package com.lanbemex.ventaboletos.utilerias.gui.imagenes;

import java.awt.Image;

/**
 * <p> Implementación para las imagenes de boton. </p>
 */
public class ImagenBotonGrande
    extends Imagen implements ImagenBoton {

	private static final long serialVersionUID = 1L;
	protected static Image imagenNormal;
    /**
     * The path has no leading slash, since ClassLoader.getResource does not strip one, like the path
     * in ImagenPlecaVentana.
     */
    protected static String pathImagenNormal ="BOTONES/BOTON/boton_medio_rojo.gif" ;
    protected static Image imagenActivo;
    protected static String pathImagenActivo ="BOTONES/BOTON/boton_medio_activo.gif";
    protected static Image imagenInactivo;
    protected static String pathImagenInactivo ="BOTONES/BOTON/boton_medio_inactivo.gif";
    protected static ImagenBotonGrande instance=null;

    private ImagenBotonGrande(){}

    /**
     * The instance is created on the first call and reused afterwards. The constructor is private,
     * so getInstancia is the only way to obtain it.
     */
    public static ImagenBotonGrande getInstancia(){
        if(instance==null)
            instance=new ImagenBotonGrande();
        return instance;
    }
    @Override
	public Image getImagenNormal() {
        try {
            // A null from getImagen leaves the cache empty, so each later call retries the load;
            // the active and inactive images behave the same way.
            if (imagenNormal == null) {
                imagenNormal = getImagen(pathImagenNormal);
            }
            return imagenNormal;
        }
        catch (Exception e){
            return null;
        }
    }

    @Override
	public Image getImagenActivo() {
        try {
            if (imagenActivo == null) {
                imagenActivo = getImagen(pathImagenActivo);
            }
            return imagenActivo;
        }
        catch (Exception e){
            return null;
        }
    }

    @Override
	public Image getImagenInactivo() {
        try {
            if (imagenInactivo == null) {
                imagenInactivo = getImagen(pathImagenInactivo);
            }
            return imagenInactivo;
        }
        catch (Exception e) {
            return null;
        }
    }

}
