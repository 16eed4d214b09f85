/*
 * Searches ticket categories (passage types) by text for the elderly ticket report. Unlike the
 * route search, it has no precondition and relies on the inherited event handling. incluiTodos
 * builds a Categoria carrying only a key and description, used for the "all" option entry.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.vendabilheteidoso;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.web.gui.controladores.relatorios.eventos.EventListenerBtnPesquisar;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.util.List;

public class EventListenerBtnPesquisarTipoPassagem extends EventListenerBtnPesquisar<CategoriaService, Categoria> {
	
	public EventListenerBtnPesquisarTipoPassagem(String beanService, MyListbox listBox, MyTextbox textoDePesquisa, String tituloRelatorio) {
		super(beanService, listBox, textoDePesquisa, tituloRelatorio);
	}

	@Override
	protected Categoria incluiTodos(int valorPk, String valorDescricao) {
		// Only the id and description are set; no other Categoria fields are filled for this
		// entry.
		Categoria categoria = new Categoria(valorPk);
		
		categoria.setDesccategoria(valorDescricao);
		
		return categoria;
	}

	@Override
	protected List<Categoria> buscaRegistros(CategoriaService service, String valorAPesquisar) {
		return service.buscarCategoriaPesquisada(valorAPesquisar);
	}

}
