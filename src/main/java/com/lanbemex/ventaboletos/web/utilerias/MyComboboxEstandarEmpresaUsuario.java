/*
 * Standard read-only combobox whose model is the logged-in user's company collection, set once at
 * construction; when UsuarioLogado returns no user, the model stays unset.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import org.zkoss.zkplus.databind.BindingListModelList;

public class MyComboboxEstandarEmpresaUsuario extends MyComboboxEstandar {

	private static final long serialVersionUID = 1L;
	
	public MyComboboxEstandarEmpresaUsuario() {
		super();
				
		Usuario usuario = UsuarioLogado.getUsuarioLogado();
		if(usuario != null){
			this.setModel(new BindingListModelList(usuario.getEmpresa(), true));				
		}
	}

}
