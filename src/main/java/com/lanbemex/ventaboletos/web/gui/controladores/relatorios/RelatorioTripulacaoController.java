/*
 * Drives the crew report page: companies and employees are loaded before the page is composed, and
 * the employee combobox is refilled whenever the company combobox loses focus. Blur handlers store
 * the chosen company and employee in fields. The run button reads those fields, the selected
 * employee type and both dates into one parameter map. It then builds the report from that map and
 * opens it in a modal report viewer.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empleado;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioTripulacao;
import com.lanbemex.ventaboletos.service.EmpleadoService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.TipoEmpleadoService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.api.Datebox;

@Controller("relatorioTripulacaoController")
@Scope("prototype")
public class RelatorioTripulacaoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	//Controles
	private Datebox datInicial, datFinal;
	/**
	 * Components are bound to these fields by their ids, and events reach the onEvent$id handlers
	 * below.
	 */
	private Combobox cmbEmpresa, cmbEmpleado, cmbTipoEmpleado;
	
	//Objetos
	private Empresa empresa;
	/**
	 * Set only by the blur handlers, so the report uses whatever was chosen when each combobox
	 * last lost focus.
	 */
	private Empleado empleado;
	
	//Listas
	private List<Empresa> lsEmpresa; 
	private List<Empleado> lsEmpleado; 
	private List<String> lsTipoEmpleado;
	
	@Autowired
	private DataSource dataSourceRead;
	
	//Services
	@Autowired
	EmpresaService empresaService;
	@Autowired
	EmpleadoService empleadoService;
	@Autowired
	TipoEmpleadoService tipoEmpleadoService;

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public List<Empleado> getLsEmpleado() {
		return lsEmpleado;
	}

	public List<String> getLsTipoEmpleado() {
		return lsTipoEmpleado;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresa = empresaService.obtenerTodos();
		lsEmpleado = empleadoService.obtenerTodos();
		// The two entries are translated label texts, and the chosen text itself is passed as
		// tipoEmpleado, so that value depends on the locale.
		lsTipoEmpleado = Arrays.asList(
				new String[]{Labels.getLabel("relatorioTripulacao.conductor"),
							Labels.getLabel("relatorioTripulacao.guardia")});
		
		// The lists are filled first so they are already set when the superclass composes the
		// page.
		super.doAfterCompose(comp);
	}

	public void onBlur$cmbEmpresa(Event ev) throws Exception {
		empresa = cmbEmpresa.getSelectedItem() != null
				? (Empresa) cmbEmpresa.getSelectedItem().getValue() : null;
		
		if(empresa != null) {
			// A chosen company narrows the employee list; with no selection every employee is
			// offered again.
			lsEmpleado = empleadoService.pesquisaEmpresa(empresa);	
		} else {
			lsEmpleado = empleadoService.obtenerTodos();
		}
		
		BindingListModelList l = new BindingListModelList(lsEmpleado, true);
		cmbEmpleado.setModel(l);
		// The old employee choice is cleared because it may not belong to the new company, and the
		// cached empleado field is cleared with it.
		cmbEmpleado.setSelectedItem(null);
		empleado = null;
	}

	public void onBlur$cmbEmpleado(Event ev) throws Exception {
		empleado = cmbEmpleado.getSelectedItem() != null
				? (Empleado) cmbEmpleado.getSelectedItem().getValue() : null;
	}
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}

	/**
	 * With no company or employee chosen, their entries are null and their display names are empty
	 * strings, so the report is run unfiltered on them.
	 */
	public void executarRelatorio() throws Exception {
		HashMap<String, Object> parametros = new HashMap<String, Object>();
		
		// Tipo empleado
		String tipoEmpleado = null;
		if (cmbTipoEmpleado.getSelectedItem() != null) {
			tipoEmpleado = (String) cmbTipoEmpleado.getSelectedItem().getValue();
		}
		
		// Parametros de Relatorio
		parametros.put("empresa", empresa);
		parametros.put("empleado", empleado);
		parametros.put("tipoEmpleado", tipoEmpleado);
		parametros.put("fecInicio", datInicial.getValue());
		parametros.put("fecFinal", datFinal.getValue());
		parametros.put("nomeEmpresa", empresa != null ? empresa.getNombempresa() : "");
		parametros.put("nomeEmpleado", empleado != null ? empleado.getNombEmpleado() : "");
		// The report receives the same map it is then stored in, and each run takes a new
		// connection from dataSourceRead.
		parametros.put("relatorio", new RelatorioTripulacao(parametros, dataSourceRead.getConnection()));	
		parametros.put("titulo", Labels.getLabel("relatorioTripulacao.label"));

		openWindow("/component/reportView.zul", Labels.getLabel(
				"relatorioTripulacao.label"), parametros, MODAL);
	}
}
