package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.eventos;

import com.lanbemex.ventaboletos.relatorios.utilitarios.PagedListGenerico;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.util.List;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zkplus.spring.SpringUtil;

/**
 * Realiza a pesquisa de um listBox baseado em T
 * Após a construção da classe, a pesquisa pode ser realizada por clique
 *
 * @param <T> Objeto do spring utilizado para pesquisa a partir do service dele
 * @param <U> Os dados que serão devolvidos pelo método buscaRegistros() serão inseridos na listBox
 */

public abstract class EventListenerBtnPesquisar<T, U> implements EventListener {

	/**
	 * The service is looked up by bean name when the listener is built and cast unchecked to T, so
	 * a wrong name or type only fails at run time.
	 */
	private T service;
	private MyTextbox textoDePesquisa;
	private MyListbox listBox;
	private String tituloRelatorio;
	private Boolean possuiOpcaoTodos;
	@SuppressWarnings("unchecked")
	public EventListenerBtnPesquisar(String beanService, MyListbox listBox, MyTextbox textoDePesquisa, String tituloRelatorio){
		this.service = (T) SpringUtil.getBean(beanService);
		this.textoDePesquisa = textoDePesquisa;
		this.listBox = listBox;
		this.tituloRelatorio = tituloRelatorio;
		this.possuiOpcaoTodos = false;
	}
	@Override
	public void onEvent(Event event) throws Exception {
		// Fills the list with the search results, then lets PagedListGenerico check whether the
		// list came back empty.
		listBox.setData(obtemRegistrosPesquisa(service, textoDePesquisa.getText()));
		PagedListGenerico.validarPagedListSemRegistro(listBox, tituloRelatorio);
	}

	protected List<U> obtemRegistrosPesquisa(T service, String valorAPesquisar){
		List<U> retorno = buscaRegistros(service, valorAPesquisar);
		if(possuiOpcaoTodos && "TODOS".contains(valorAPesquisar.toUpperCase())){
			retorno.add(incluiTodos(-1, "TODOS"));	
		}
		return retorno;
	}
	protected abstract U incluiTodos(int id, String descricao);
	/**
	 * 
	 * @param service bean do spring usado na pesquisa
	 * @param valorAPesquisar texto a ser pesquisa em algum parâmetro do service
	 * @return Lista que será inserida na listBox
	 */
	protected abstract List<U> buscaRegistros(T service, String valorAPesquisar); 
	public T getService() {
		return service;
	}
	public MyTextbox getTextoDePesquisa() {
		return textoDePesquisa;
	}
	public MyListbox getListBox() {
		return listBox;
	}
	public String getTituloRelatorio() {
		return tituloRelatorio;
	}
	public Boolean possuiOpcaoTodos() {
		return possuiOpcaoTodos;
	}
	/**
	 * Returns this, so it can be chained right after the constructor.
	 */
	public EventListenerBtnPesquisar<T, U> comIncluiOpcaoTodos(Boolean possuiOpcaoTodos) {
		this.possuiOpcaoTodos = possuiOpcaoTodos;
		return this;
	}
	
}
