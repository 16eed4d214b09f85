/*
 * Base for pricing screens. When the custom setting for the default pet pricing passage type is
 * enabled, it looks up the categories named "NORMAL" and "PET" and passes each one found to a
 * subclass hook. Subclasses decide what including a category means, and a category the service
 * doesn't find is skipped without error.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;

@Controller("pricingController")
@Scope("prototype")
public abstract class PricingController extends MyGenericForwardComposer{

	private static final long serialVersionUID = -63691911293429900L;	
	
	@Autowired
	private CategoriaService categoriaService;
	
	protected void incluirCategoriasPadroes() {
		if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.USA_PADRAO_PRICING_TIPO_PASSAGEM_PET.getDescricao())) {
			Categoria categoriaNormal = getCategoriaNormal();
			Categoria categoriaPET = getCategoriaPET();			
			if(categoriaNormal != null) {
				incluirCategoriaNormal(categoriaNormal);
			}			
			if(categoriaPET != null) {
				incluirCategoriaPet(categoriaPET);
			}
		}
	}	

	protected Categoria getCategoriaPET() {
		return getCategoriaService().buscarUmaCategoria("PET");
	}
	
	protected Categoria getCategoriaNormal() {
		return getCategoriaService().buscarUmaCategoria("NORMAL");
	}
	
	/**
	 * Called at most once per incluirCategoriasPadroes call, and only with a non-null category.
	 */
	protected abstract void incluirCategoriaNormal(Categoria categoriaNormal);

	protected abstract void incluirCategoriaPet(Categoria categoriaPET);
	
	public CategoriaService getCategoriaService() {
		return categoriaService;
	}	
}
