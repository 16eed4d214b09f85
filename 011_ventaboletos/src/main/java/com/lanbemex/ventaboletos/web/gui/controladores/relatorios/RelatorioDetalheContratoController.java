/*
 * ZK composer behind the contract detail report screen. When the execute button is clicked, it
 * puts the contract number into a parameter map. It then builds the report on a new read
 * connection and opens it in a modal report viewer window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.relatorios.impl.RelatorioDetalheContrato;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Radio;

/**
 * Prototype scope gives each lookup its own instance, so the widget fields wired for one screen
 * are not shared with another.
 */
@Controller("relatorioDetalheContratoController")
@Scope("prototype")
public class RelatorioDetalheContratoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private DataSource dataSourceRead;

	private Datebox datInicial;
	private Datebox datFinal;
	private MyTextbox txtNumContrato;	
	private Combobox cbxSaldoContrato;
	
	private Radio rdbCriacao;
	private Radio rdbLegalizacao;

	private Radio rdbFaturado;
	private Radio rdbNaoFaturado;
	private Radio rdbTodos;


	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	}

	/**
	 * ZK routes the onClick event of the component with id btnExecutarRelatorio here. Only
	 * NUMCONTRATO is passed, so the report's date, billing-state and generation filters stay off
	 * and every link that matches the contract number is listed.
	 */
	public void onClick$btnExecutarRelatorio(final Event ev) throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		
		parametros.put("NUMCONTRATO", txtNumContrato.getValue());
		
		Relatorio relatorio = new RelatorioDetalheContrato(parametros, dataSourceRead.getConnection());

		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);

		openWindow("/component/reportView.zul",
				Labels.getLabel("relatorioDetalheContratoController.window.title"), args, MODAL);
	}
	

}
