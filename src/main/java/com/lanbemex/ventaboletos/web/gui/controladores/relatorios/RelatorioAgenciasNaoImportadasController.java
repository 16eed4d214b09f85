/*
 * Runs a report over a date range. The run button formats both Datebox values and adds a localized
 * title. It then builds a RelatorioAgenciasNaoImportadas on a fresh connection from dataSourceRead
 * and shows it in the modal /component/reportView.zul window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAgenciasNaoImportadas;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Datebox;

@Controller("relatorioAgenciasNaoImportadasController")
@Scope("prototype")
public class RelatorioAgenciasNaoImportadasController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
	
	private static Logger log = Logger.getLogger(RelatorioAgenciasNaoImportadasController.class);	

	@Autowired
	private DataSource dataSourceRead;
	
	private Datebox datInicial;
	private Datebox datFinal;
	
	private void executarRelatorio() throws Exception{
		
		Map<String, Object> parametros = new HashMap<String, Object>();
		
		// Dates travel as dd/MM/yyyy strings, and each Datebox must hold a value, since its Date
		// is handed straight to SimpleDateFormat.format.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		parametros.put("fecInicio", sdf.format(datInicial.getValue()));
		parametros.put("fecFinal", sdf.format(datFinal.getValue()));

		// The same label serves as the TITULO parameter and as the viewer window's title in
		// openWindow.
		parametros.put("TITULO", Labels.getLabel("indexController.mniRelatorioAgenciasNaoImportadas.label"));
		
		Relatorio relatorio;
		Map<String,Object> args = new HashMap<String, Object>();
		
		relatorio = new RelatorioAgenciasNaoImportadas(parametros, (dataSourceRead.getConnection()));
		// The report goes into args under "relatorio", the argument map passed to the viewer
		// window.
		args.put("relatorio", relatorio);

		openWindow("/component/reportView.zul", Labels.getLabel("indexController.mniRelatorioAgenciasNaoImportadas.label"), args, MODAL);

	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception{
		executarRelatorio();
	}
}
