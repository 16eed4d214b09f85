/*
 * Renders a ticket category as a list row: the superclass fills the description and key columns,
 * and a third cell shows the category group's description, or " - " when none can be read.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.vendabilheteidoso;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPersonalizado;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;

public class RenderCategoria extends RenderPersonalizado<Categoria> {

	public RenderCategoria() {
		super(Arrays.asList("desccategoria", "cvecategoria"));
	}

	@Override
	protected void incluirColunasRender(Listitem item, Object objeto) throws IllegalAccessException, InvocationTargetException {
		
		super.incluirColunasRender(item, objeto);

		Listcell lc;

		// A NullPointerException here means the category or its group is null; the row then still
		// gets its third cell, so every row has the same column count.
		try {
			lc = new Listcell(((Categoria)objeto).getGrupoCategoria().getDescGrupo());
		} catch (NullPointerException e) {
			lc = new Listcell(" - ");
		}

		lc.setParent(item);
	}

}
