/*
 * Supplies the small button's normal, active and inactive images from one lazily created instance.
 * Each getter loads its image on first use through getImagen and caches it in a static field, so
 * all callers share the same Image objects afterwards.
 */
package com.lanbemex.ventaboletos.utilerias.gui.imagenes;

import java.awt.Image;

/**
 * <p> Implementación para las imagenes de boton. </p>
 */
public class ImagenBotonChico
    extends Imagen implements ImagenBoton {

	private static final long serialVersionUID = 1L;
	/**
	 * The image fields are static and the paths are not final. Changing a path after its image is
	 * cached has no effect until the field is set back to null.
	 */
	protected static Image imagenNormal;
    /**
     * The path has no leading slash, because ClassLoader.getResource does not strip it, like the
     * path in ImagenPlecaVentana.
     */
    protected static String pathImagenNormal ="BOTONES/BOTON/boton_rojo.gif" ;
    protected static Image imagenActivo;
    protected static String pathImagenActivo ="BOTONES/BOTON/boton_rojo_activo.gif";
    protected static Image imagenInactivo;
    protected static String pathImagenInactivo ="BOTONES/BOTON/boton_rojo_inactivo.gif";
    protected static ImagenBotonChico instance=null;

    private ImagenBotonChico(){}

    public static ImagenBotonChico getInstancia(){
        if(instance==null)
            instance=new ImagenBotonChico();
        return instance;
    }
    @Override
	public Image getImagenNormal() {
        try {
            // When loading fails, getImagen returns null, so the field stays null and the next
            // call tries again.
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
