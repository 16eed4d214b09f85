/*
 * Builds the segunda via report for an optional company, point of sale and date range, and shows
 * it in a modal window. doAfterCompose loads all companies before the page is composed. The button
 * handler delegates to executarRelatorio, which fills the parameter map and picks one of three
 * report classes by which radio is checked. It then builds that report on a new read connection
 * and opens the report view.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioSegundaVia;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioSegundaViaBoleto;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioSegundaViaSeguroOpcional;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.Date;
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
import org.zkoss.zul.Radio;

/**
 * @categoria Controller RelatorioSegundaViaController
 */

@Controller("relatorioSegundaViaController")
@Scope("prototype")
public class RelatorioSegundaViaController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	
	//DATASOURCE
	@Autowired
	private DataSource dataSourceRead;	
	
	//LISTAS
	private List<PuntoVenta> lsPuntoVenta;
	/**
	 * Filled once in doAfterCompose. lsPuntoVenta is set only through its setter.
	 */
	private List<Empresa>		lsEmpresa;
	
	//DEPENDENCIAS	
	@Autowired								
	private EmpresaService		empresaService;
	@Autowired								
	private PuntoVentaService	puntoVentaService;	
	
	//TELA
	private Datebox							txtDataInicial;
	private Datebox							txtDataFinal;
	private MyComboboxEstandar				cmbEmpresa;	
	private MyComboboxPuntoVenta			cmbPuntoVenta;
	private Radio							rdTipoCaja;
	private Radio							rdTipoBoleto;
	private Radio							rdTipoSeguroOpcional;
	
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}
	
	private void executarRelatorio() throws Exception {
	
		Map<String, Object> parametros = new HashMap<>();
		// Both combo selections become null when nothing is chosen.
		Empresa empresa = (Empresa) (cmbEmpresa.getSelectedItem() != null ? cmbEmpresa.getSelectedItem().getValue() : null);
		PuntoVenta puntoVenta = (PuntoVenta) (cmbPuntoVenta.getSelectedItem() != null ? cmbPuntoVenta.getSelectedItem().getValue() : null);
		Date dataInicial = txtDataInicial.getValue(), dataFinal = txtDataFinal.getValue();
		
		// Each filter is put as an id plus a display name. When nothing is selected the id key is
		// present with a null value and the name is "Todas".
		parametros.put("empresaId", empresa == null ? null : empresa.getEmpresaId());
		parametros.put("empresa", empresa == null ? "Todas" : empresa.getNombempresa());
		parametros.put("puntoVentaId", puntoVenta == null? null : puntoVenta.getPuntoventaId());
		parametros.put("puntoVenta", puntoVenta == null ? "Todas" : puntoVenta.getNombpuntoventa());		
		// The dates are passed as java.util.Date and may be null when the boxes are empty.
		parametros.put("dataInicial", dataInicial);
		parametros.put("dataFinal", dataFinal);
		
		// NOME_RELATORIO is the same fixed text for all three report types.
		parametros.put("NOME_RELATORIO", "RelatorioSegundaVia");		
		Relatorio relatorio = null;
		// The first checked radio wins, in the order caja, boleto, seguro opcional. A connection
		// is opened only in the chosen branch. If none is checked, relatorio stays null and null
		// is what reaches the view.
		if(rdTipoCaja.isChecked()) {
			relatorio = new RelatorioSegundaVia(parametros, dataSourceRead.getConnection());	
		}else if(rdTipoBoleto.isChecked()){
			relatorio = new RelatorioSegundaViaBoleto(parametros, dataSourceRead.getConnection());
		}else if(rdTipoSeguroOpcional.isChecked()){
			relatorio = new RelatorioSegundaViaSeguroOpcional(parametros, dataSourceRead.getConnection());
		}
		
		Map args = new HashMap();
		args.put("relatorio", relatorio);
		
		// The report object reaches the view page under the key "relatorio".
		this.openWindow("/component/reportView.zul", Labels.getLabel("relatorioSegundaViaController.window.title"), args, MODAL);
	}   
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The companies are loaded before super.doAfterCompose so the list is ready while the page
		// is composed.
		lsEmpresa = empresaService.obtenerTodos();
		super.doAfterCompose(comp);
	}
	
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
	}

	public PuntoVentaService getPuntoVentaService() {
		return puntoVentaService;
	}

	public void setPuntoVentaService(PuntoVentaService puntoVentaService) {
		this.puntoVentaService = puntoVentaService;
	}

	public Datebox getTxtDataInicial() {
		return txtDataInicial;
	}

	public void setTxtDataInicial(Datebox txtDataInicial) {
		this.txtDataInicial = txtDataInicial;
	}

	public Datebox getTxtDataFinal() {
		return txtDataFinal;
	}

	public void setTxtDataFinal(Datebox txtDataFinal) {
		this.txtDataFinal = txtDataFinal;
	}

	public MyComboboxEstandar getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(MyComboboxEstandar cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public MyComboboxPuntoVenta getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}

	public void setCmbPuntoVenta(MyComboboxPuntoVenta cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}

}
