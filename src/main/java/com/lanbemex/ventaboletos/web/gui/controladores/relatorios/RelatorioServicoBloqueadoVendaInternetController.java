/*
 * Runs a report of services blocked for internet sales, shown in a modal window. After the page is
 * composed, every company is loaded into lsEmpresa, which a getter exposes. On the execute button
 * click, the chosen date range, company and a title go into a parameter map. The report is built
 * from that map and a connection from the read data source, then opened in a shared report view
 * page.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioServicoBloqueadoVendaInternet;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Datebox;

/**
 * Prototype scope gives each composed page its own controller, so the combo, date boxes and
 * company list are not shared between windows.
 */
@Controller("relatorioServicoBloqueadoVendaInternetController")
@Scope("prototype")
public class RelatorioServicoBloqueadoVendaInternetController extends MyGenericForwardComposer{
	
	private static final long serialVersionUID = 1L;

	@Autowired
	private EmpresaService empresaService;
	
	private List<Empresa> lsEmpresa;
	
	private MyComboboxEstandar cmbEmpresa;
	private Datebox datInicial;
	private Datebox datFinal;

	@Autowired
	private DataSource dataSourceRead;
	
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// Runs once per compose, so companies added later appear only when the page is opened
		// again.
		lsEmpresa = empresaService.obtenerTodos();
	}
	
	private void executarRelatorio() throws Exception {
		
		Map<String, Object> parametros = new HashMap<String, Object>();
		
		// Both dates are converted before the company check, so a missing date fails here even if
		// no company is selected.
		Timestamp dataInicio = new Timestamp( DateUtil.inicioFecha(datInicial.getValue()).getTime());
		Timestamp dataFinal = new Timestamp( DateUtil.fimFecha(datFinal.getValue()).getTime());
		
		parametros.put("DATA_INICIAL",  dataInicio);
		parametros.put("DATA_FINAL",  dataFinal);		
		// Nothing is run if no company is selected in the combo, because
		// getSelectedItem() is then null; the selected item's value must be an Empresa.
		if (cmbEmpresa.getSelectedItem() == null) {
			return;
		}
		Empresa empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();
		parametros.put("EMPRESA",  empresa);
		parametros.put("NOME_EMPRESA", empresa.getNombempresa());
		parametros.put("TITULO", Labels.getLabel("relatorioServicoBloqueadoVendaInternetController.window.title"));
	
		
		// Each run takes a new connection from dataSourceRead and hands it to the report.
		Relatorio relatorio = new RelatorioServicoBloqueadoVendaInternet(parametros, dataSourceRead.getConnection());
		Map args = new HashMap();
		// The view page receives the report under the key "relatorio".
		args.put("relatorio", relatorio);
		
		openWindow("/component/reportView.zul", Labels.getLabel("relatorioServicoBloqueadoVendaInternetController.window.title"), args, MODAL);
		
	}

	
	/**
	 * The onClick$ name follows the ZK composer convention, binding this handler to clicks on the
	 * component with id btnExecutarRelatorio.
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}
}
