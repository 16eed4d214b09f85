/*
 * Collects the contract-balance report's filters from the page and shows the report in a modal
 * window. doAfterCompose loads every company and contract group before calling the superclass, so
 * both lists are filled by the time the page is composed. The button handler reads the text box,
 * both combos, both date boxes and the radio group into a map keyed by report parameter names. It
 * then opens a read connection and passes the map and the connection to
 * RelatorioSaldosDeContratos. Blank optional filters leave their key out of the map.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioSaldosDeContratos;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.GrupoContratoService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.sql.Date;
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
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Radiogroup;

/**
 * Prototype scope makes Spring build a new controller for each lookup, so the widget references
 * and loaded lists are not shared between pages.
 */
@Controller("relatorioSaldosContratosController")
@Scope("prototype")
public class RelatorioSaldosContratosController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 907782676753469699L;
	
	/**
	 * Each report run takes a new connection from this data source and passes it to the report
	 * object.
	 */
	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private GrupoContratoService grupoContratoService;
	
	private Datebox           datInicial;
	private Datebox           datFinal;
	private MyTextbox         txtNumContrato;
	private MyComboboxEmpresa cmbEmpresa;
	private MyComboboxEstandar cmbGrupoContrato;
	private Radiogroup        rdgStatus;
	
	
	/**
	 * Both lists are filled once, in doAfterCompose, and are read through their getters.
	 */
	private List<Empresa>       lsEmpresa;
	private List<GrupoContrato> lsGrupoContrato;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The lists are loaded before super.doAfterCompose so they already hold data while the
		// page is being composed.
		this.lsEmpresa       = empresaService.obtenerTodos();
		this.lsGrupoContrato = this.grupoContratoService.obtenerTodos();
		super.doAfterCompose(comp);
	}
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		
		Map<String, Object> parametros = new HashMap<String, Object>();
		
		// NUM_CONTRATO is always put, even when the text box is empty, unlike the optional filters
		// below.
		parametros.put("NUM_CONTRATO", this.txtNumContrato.getValue());
		
		// With no company selected, EMPRESA_ID is left out of the map rather than put as null.
		Comboitem cbiEmpresa = this.cmbEmpresa.getSelectedItem();
		if( cbiEmpresa != null ) {
			Empresa empresa = (Empresa)cbiEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId() );
		}
		
		Comboitem cbiGrupoContrato = this.cmbGrupoContrato.getSelectedItem();
		if( cbiGrupoContrato != null ) {
			GrupoContrato grupo = (GrupoContrato)cbiGrupoContrato.getValue();
			parametros.put("GRUPOCONTRATO_ID", grupo.getGrupoContratoId() );
		}
		
		if( this.datInicial.getValue() != null ) {
			// The date is rebuilt as java.sql.Date from the same millisecond value, so only the
			// type changes.
			parametros.put("DATA_DE", new Date( this.datInicial.getValue().getTime() ) );
		}
		
		if( this.datFinal.getValue() != null ) {
			parametros.put("DATA_ATE", new Date( this.datFinal.getValue().getTime() ) );
		}
		
		// A radio must be selected and its value must be numeric text such as "1". Otherwise
		// getSelectedItem or Integer.valueOf throws before any report is built.
		parametros.put("STATUS", Integer.valueOf(this.rdgStatus.getSelectedItem().getValue()) );
		
		// The connection goes to the report together with the parameters, and this method keeps no
		// reference to it.
		Relatorio relatorio = new RelatorioSaldosDeContratos(parametros, dataSourceRead.getConnection());
		Map<String, Object> args = new HashMap<String, Object>();
		// The report object reaches the view page under the key "relatorio".
		args.put("relatorio", relatorio);
		this.openWindow("/component/reportView.zul", Labels.getLabel("relatorioSaldosContratosController.window.title"), args, MyGenericForwardComposer.MODAL);
	}

	public DataSource getDataSourceRead() {
		return dataSourceRead;
	}

	public EmpresaService getEmpresaService() {
		return empresaService;
	}

	public GrupoContratoService getGrupoContratoService() {
		return grupoContratoService;
	}

	public Datebox getDatInicial() {
		return datInicial;
	}

	public Datebox getDatFinal() {
		return datFinal;
	}

	public MyTextbox getTxtNumContrato() {
		return txtNumContrato;
	}

	public MyComboboxEmpresa getCmbEmpresa() {
		return cmbEmpresa;
	}

	public MyComboboxEstandar getCmbGrupoContrato() {
		return cmbGrupoContrato;
	}

	public Radiogroup getRdgStatus() {
		return rdgStatus;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public List<GrupoContrato> getLsGrupoContrato() {
		return lsGrupoContrato;
	}

	public void setDataSourceRead(DataSource dataSourceRead) {
		this.dataSourceRead = dataSourceRead;
	}

	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}

	public void setGrupoContratoService(GrupoContratoService grupoContratoService) {
		this.grupoContratoService = grupoContratoService;
	}

	public void setDatInicial(Datebox datInicial) {
		this.datInicial = datInicial;
	}

	public void setDatFinal(Datebox datFinal) {
		this.datFinal = datFinal;
	}

	public void setTxtNumContrato(MyTextbox txtNumContrato) {
		this.txtNumContrato = txtNumContrato;
	}

	public void setCmbEmpresa(MyComboboxEmpresa cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public void setCmbGrupoContrato(MyComboboxEstandar cmbGrupoContrato) {
		this.cmbGrupoContrato = cmbGrupoContrato;
	}

	public void setRdgStatus(Radiogroup rdgStatus) {
		this.rdgStatus = rdgStatus;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public void setLsGrupoContrato(List<GrupoContrato> lsGrupoContrato) {
		this.lsGrupoContrato = lsGrupoContrato;
	}
	
}
