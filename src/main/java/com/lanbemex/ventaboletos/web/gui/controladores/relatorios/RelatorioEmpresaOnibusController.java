/*
 * Builds and shows the bus-per-company report. On a button click it collects the date range and
 * the optional company and bus choices into a parameter map. The state of the checkbox picks the
 * summary report class or the detailed one, and the result opens in a modal report viewer.
 * doAfterCompose loads the company and bus lists before the view is composed, and the getters
 * expose them to the view.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Autobus;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioEmpresaOnibus;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioEmpresaOnibusResumo;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.AutobusService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Datebox;

@Controller("relatorioEmpresaOnibusController")
@Scope("prototype")
public class RelatorioEmpresaOnibusController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(RelatorioEmpresaOnibusController.class);
	
	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private AutobusService autobusService;
	
	private Datebox datInicial;
	
	private Datebox datFinal;
	
	private MyComboboxEstandar cmbEmpresa;
	
	private MyComboboxEstandar cmbAutobus;
	
	private Checkbox chkResumo;
	
	private List<Empresa> lsEmpresas;
	
	private List<Autobus> lsAutobus;
	
	/**
	 * Gathers the parameters and builds the report object. The report object receives a fresh
	 * connection from the read data source.
	 */
	private void executarRelatorio() throws Exception {
		Map<String, Object> parametros = new HashMap<String, Object>();
		
		// An empty combo gives null. The matching "empresa" or "autobus" key is then left out of
		// the map instead of being put with a null value, so the map holds only the filters that
		// were chosen.
		Empresa empresa = cmbEmpresa.getSelectedItem() != null ? (Empresa)cmbEmpresa.getSelectedItem().getValue() : null;
		Autobus autobus = cmbAutobus.getSelectedItem() != null ? (Autobus)cmbAutobus.getSelectedItem().getValue() : null;
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		
		// Both dates go to the report as dd/MM/yyyy strings, not as Date objects.
		parametros.put("fecInicio", sdf.format(datInicial.getValue()));
		parametros.put("fecFinal", sdf.format(datFinal.getValue()));
		
		if(empresa != null) {
			parametros.put("empresa", empresa.getEmpresaId());
		}
		
		if(autobus != null) {
			parametros.put("autobus", autobus.getAutobusId());
		}
		
		Relatorio relatorio;
		
		// The checkbox decides both the report class and the label key used for the TITULO
		// parameter. The other parameters are the same for both report types.
		if(chkResumo.isChecked()) {
			parametros.put("TITULO", Labels.getLabel("relatorioEmpresaOnibusResumoController.window.title"));
			relatorio = new RelatorioEmpresaOnibusResumo(parametros, dataSourceRead.getConnection());
		} else {
			parametros.put("TITULO", Labels.getLabel("relatorioEmpresaOnibusController.window.title"));
			relatorio = new RelatorioEmpresaOnibus(parametros, dataSourceRead.getConnection());
		}
		
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);
	    
		// The viewer window's title always comes from the detailed report's label, even when the
		// summary is chosen. Only TITULO inside the report changes.
		openWindow("/component/reportView.zul",
			Labels.getLabel("relatorioEmpresaOnibusController.window.title"),
				args, MODAL);
	}
	
	/**
	 * Under ZK's forward-composer naming convention, this handles the click on the component with
	 * id btnExecutarRelatorio.
	 */
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}
	
	/******************************************** override methods ********************************************/
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Both lists are filled before super.doAfterCompose runs, so the getters already return
		// them while the view is being composed.
		lsEmpresas = empresaService.obtenerTodos();
		lsAutobus = autobusService.obtenerTodos();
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

	public List<Autobus> getLsAutobus() {
		return lsAutobus;
	}

	public void setLsAutobus(List<Autobus> lsAutobus) {
		this.lsAutobus = lsAutobus;
	}
}
