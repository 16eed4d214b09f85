/*
 * Builds parameters for the company-trip report and opens it in a modal viewer, picking the old or
 * the new layout class from a radio button. Composition loads all companies before the superclass
 * call. A run formats both dates as day/month/year strings and adds the company id only when one
 * is chosen. It then hands the map and a new read connection to the chosen report class.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioEmpresaCorrida;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioEmpresaCorridaNovoLayout;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.text.SimpleDateFormat;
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
import org.zkoss.zul.api.Radio;

@Controller("relatorioEmpresaCorridaController")
@Scope("prototype")
public class RelatorioEmpresaCorridaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private EmpresaService empresaService;
	
	private Datebox datInicial;
	private Datebox datFinal;
	private MyComboboxEstandar cmbEmpresa;
	private Radio radioAntigoLayout;
	
	
	/**
	 * Filled in doAfterCompose from every company the service returns, and exposed through
	 * getLsEmpresas.
	 */
	private List<Empresa> lsEmpresas;
	
	private void executarRelatorio() throws Exception {
		
	
		Map<String, Object> parametros = obtemParametros();
		
		Relatorio relatorio = getRelatorio(parametros);
		
		Map<String, Object> args = new HashMap<String, Object>();
		
		args.put("relatorio", relatorio);

		openWindow("/component/reportView.zul",
				Labels.getLabel("relatorioEmpresaCorridaController.window.title"), args,
				MODAL);

	}
	
	private Map<String, Object> obtemParametros() {
		
		Map<String, Object> parametros = new HashMap<String, Object>();
		
		Empresa empresa = cmbEmpresa.getSelectedItem() != null ?
				(Empresa) cmbEmpresa.getSelectedItem().getValue() : null;
		
		// Dates go into the map as text in dd/MM/yyyy form rather than as Date objects, under the
		// keys fecInicio and fecFinal.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		
		parametros.put("fecInicio", sdf.format(datInicial.getValue()));
		parametros.put("fecFinal", sdf.format(datFinal.getValue()));
		
		// Without a chosen company the empresa key is absent from the map, not set to null.
		if(empresa != null) 
			parametros.put("empresa", empresa.getEmpresaId());
		
		parametros.put("TITULO", Labels.getLabel("relatorioEmpresaCorridaController.window.title"));
		
		return parametros;
	}
	
	private Relatorio getRelatorio(final Map<String, Object> parametros) throws Exception {
		
		// A checked old-layout radio gives RelatorioEmpresaCorrida; otherwise the new-layout class
		// is used. Each call opens a new connection, passes it to the report and does not close it
		// here.
		if (radioAntigoLayout.isChecked()) {
			return new RelatorioEmpresaCorrida(parametros, dataSourceRead.getConnection());
		} else {
			return new RelatorioEmpresaCorridaNovoLayout(parametros, dataSourceRead.getConnection());
		}
	}


	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		
		executarRelatorio();
		
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The company list is loaded before super.doAfterCompose, so it is already set when the
		// superclass runs.
		lsEmpresas = empresaService.obtenerTodos();
		
		super.doAfterCompose(comp);
	}

	public MyComboboxEstandar getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}
	
	
}
