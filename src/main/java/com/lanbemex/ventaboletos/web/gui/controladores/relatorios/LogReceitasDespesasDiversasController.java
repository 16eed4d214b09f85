/*
 * Shows records from logDespesasReceitasDivService in logList. Once the page is composed it
 * installs a RenderLogDespesaReceitaDiv renderer and loads every record. The search button then
 * replaces the listbox data with the records for the period between the two date boxes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.service.LogDespesasReceitasDivService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderLogDespesaReceitaDiv;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Datebox;

@Controller("logReceitasDespesasDiversasController")
@Scope("prototype")
public class LogReceitasDespesasDiversasController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;

	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private LogDespesasReceitasDivService logDespesasReceitasDivService;

	private MyListbox logList;
	
	private Datebox datInicial;
	private Datebox datFinal;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Runs first because the superclass wires logList and the date boxes from the page; until
		// then those fields are null and the next lines could not use them.
		super.doAfterCompose(comp);
		
		logList.setItemRenderer(new RenderLogDespesaReceitaDiv());
		logList.setData(logDespesasReceitasDivService.obtenerTodos());
	}
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException{
		// The Datebox values are passed exactly as read, so an empty box sends null to
		// obterPorPeriodo.
		logList.setData(logDespesasReceitasDivService.obterPorPeriodo(datInicial.getValue(), datFinal.getValue()));
	}

	public MyListbox getLogList() {
		return logList;
	}

	public void setLogList(MyListbox logList) {
		this.logList = logList;
	}
}
