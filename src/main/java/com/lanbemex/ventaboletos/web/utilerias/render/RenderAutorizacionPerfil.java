/*
 * Renders an authorization-profile link as four cells: link id, authorization name, profile
 * description and authorization description. It then stores the entity on the row under "data". A
 * missing authorization or profile yields empty-text cells, so the row keeps four columns in every
 * case.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Autorizacion;
import com.lanbemex.ventaboletos.entidad.AutorizacionPerfil;
import com.lanbemex.ventaboletos.entidad.Perfil;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * 
 * Adiciona um item na listbox a partir de uma instância de uma autorização de perfil
 *
 */
public class RenderAutorizacionPerfil implements ListitemRenderer {

	 public void render(Listitem lstm, Object o) throws Exception {
		 
	     AutorizacionPerfil autorizacionPerfil = (AutorizacionPerfil)o;
	     Listcell lc =  new Listcell();
	     
	     lc = new Listcell(autorizacionPerfil.getAutorizacionperfilId().toString());
	     lc.setParent(lstm);

	     Autorizacion autorizacion = autorizacionPerfil.getAutorizacion();
	     // The null check result is reused for the fourth column, so both authorization columns go
	     // blank together when there is no authorization.
	     if (autorizacion != null) {
	    	 lc = new Listcell(autorizacion.getNombautorizacion());
	     } else {
	    	 lc = new Listcell("");
	     }
	     lc.setParent(lstm);
	     
	     Perfil perfil = autorizacionPerfil.getPerfil();
	     if (perfil != null) {
	    	 lc = new Listcell(perfil.getDescperfil());
	     } else {
	    	 lc = new Listcell("");
	     }
	     lc.setParent(lstm);
	     
	     if(autorizacion != null){
	    	 lc = new Listcell(autorizacion.getDescautorizacion());	    	 
	     }else{
	    	 lc = new Listcell("");	    	 
	     }
	     lc.setParent(lstm);
	     
	     lstm.setAttribute("data", autorizacionPerfil);
	 }
}
