/*
 * Backs a ZK report form for the physical form check report. Before the page is composed it loads
 * every company and every sale type, so the page can bind to them through the getters. When the
 * execute button is clicked, it checks that a company is chosen and that at least one date is set.
 * It then fills a parameter map from the form and opens a modal report viewer. The viewer gets a
 * RelatorioConferenciaFormularioFisico built on a connection from dataSourceRead.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Articulo;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioConferenciaFormularioFisico;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.ArticuloService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;
import org.zkoss.zul.Datebox;

@Controller("relatorioConferenciaFormularioFisicoController")
@Scope("prototype")
public class RelatorioConferenciaFormularioFisicoController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;

	private static Logger log = LogManager.getLogger(RelatorioConferenciaFormularioFisicoController.class);

	/**
	 * These component fields are filled during super.doAfterCompose, so they are null before that
	 * call; doAfterCompose only touches cmbTipoVenda after it.
	 */
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxPuntoVenta cmbPuntoVenta;
	private MyComboboxEstandar cmbTipoVenda;
	private Datebox datInicial;
	private Datebox datFinal;

	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private ArticuloService articuloService;
	
	/**
	 * Loaded once in doAfterCompose and exposed through the getters below for the page's
	 * comboboxes.
	 */
	private List<Empresa> lsEmpresas;
	private List<Articulo> lsTiposVenda;
	
	@Autowired
	private DataSource dataSourceRead;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
    	// Both lists are loaded before super.doAfterCompose so they already hold data when the
    	// page reads them while it is being composed.
    	lsEmpresas = empresaService.obtenerTodos();
    	lsTiposVenda = articuloService.obtenerTodos();
		
		super.doAfterCompose(comp);
		
		// The label shows the description, and the value keeps the whole Articulo, so
		// executarRelatorio can cast getValue() back to Articulo to read its id.
		cmbTipoVenda.setItemRenderer(new ComboitemRenderer() {
			@Override
			public void render(Comboitem cmbtm, Object o) throws Exception {
				Articulo tipo = (Articulo) o;
				cmbtm.setLabel(tipo.getDescarticulo());
				cmbtm.setValue(tipo);
			}
		});
		
	}
	
    public void onClick$btnExecutarRelatorio(Event ev) throws Exception{
    	// Company is the only selection required here; point of sale and sale type may stay empty
    	// and become null parameters.
    	if(cmbEmpresa.getSelectedItem() == null) {
            Messagebox.show(Labels.getLabel("relatorioConferenciaFormularioFisicoController.msg.erro.empresa"), 
            		Labels.getLabel("relatorioConferenciaFormularioFisicoController.window.title"), 
            		Messagebox.OK, Messagebox.INFORMATION);
                return;
    	}
    	executarRelatorio();
    }
    
	private void executarRelatorio() throws Exception{
		// The connection is opened before the date check; the early return below closes it, and on
		// the normal path it is handed to the report object.
		Connection con = dataSourceRead.getConnection();
		
		Integer puntoVentaId = null;
		// A selected index of -1 means nothing is chosen, so puntoVentaId stays null.
		if(this.cmbPuntoVenta.getSelectedIndex() != -1) {
			puntoVentaId = ((PuntoVenta) this.cmbPuntoVenta.getSelectedItem().getValue()).getPuntoventaId();
		}
		// The caller has already checked for a null company selection, so getSelectedItem() is not
		// null here.
		Integer empresaId = ((Empresa) this.cmbEmpresa.getSelectedItem().getValue()).getEmpresaId();

		// The form is rejected only when both dates are empty; with one date set, the other goes
		// into the map as null.
		if(datInicial.getValue() == null && datFinal.getValue() == null){
    		Messagebox.show(Labels.getLabel("relatorioCheckinController.MSG.erroPeriodo"),
    				Labels.getLabel("indexController.mniRelatorioConferenciaFormularioFisico.label"), 
    				Messagebox.OK, Messagebox.INFORMATION);
    		con.close();
    		return;
    	}
		
		Map<String, Object> parametros = new HashMap<String, Object>();
		
		// AGENCIA and PUNTOVENTA_ID use the same -1 test, so both are null together or both come
		// from the same PuntoVenta.
		parametros.put("AGENCIA", (cmbPuntoVenta.getSelectedIndex() != -1) ? ((PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue()).getNombpuntoventa() : null);
		parametros.put("EMPRESA", ((Empresa) this.cmbEmpresa.getSelectedItem().getValue()).getNombempresa());
		parametros.put("PUNTOVENTA_ID", (cmbPuntoVenta.getSelectedIndex() != -1) ? ((PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue()).getPuntoventaId() : null);
		// TIPOVENTA_ID is the Articulo id placed in the item value by the renderer, or null when
		// no sale type is chosen.
		parametros.put("TIPOVENTA_ID", (cmbTipoVenda.getSelectedIndex() != -1) ? ((Articulo) cmbTipoVenda.getSelectedItem().getValue()).getArticuloId() : null);
		parametros.put("DATA_INICIAL", datInicial.getValue());
		parametros.put("DATA_FINAL", datFinal.getValue());
		parametros.put("EMPRESA_ID", ((Empresa) this.cmbEmpresa.getSelectedItem().getValue()).getEmpresaId());
		// The report name reuses the label that also titles the viewer window.
		parametros.put("NOME_RELATORIO", Labels.getLabel("indexController.mniRelatorioConferenciaFormularioFisico.label"));	
		
		// The report receives the open connection; this method does not close it on this path.
		Relatorio relatorio = new RelatorioConferenciaFormularioFisico(parametros, con);
		
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("relatorio", relatorio);
		
		// The viewer reads the report from args under the key "relatorio".
		openWindow("/component/reportView.zul", Labels.getLabel("indexController.mniRelatorioConferenciaFormularioFisico.label"), args, MODAL);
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

	public Datebox getDatInicial() {
		return datInicial;
	}

	public void setDatInicial(Datebox datInicial) {
		this.datInicial = datInicial;
	}

	public Datebox getDatFinal() {
		return datFinal;
	}

	public void setDatFinal(Datebox datFinal) {
		this.datFinal = datFinal;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public List<Articulo> getLsTiposVenda() {
		return lsTiposVenda;
	}

	public void setLsTiposVenda(List<Articulo> lsTiposVenda) {
		this.lsTiposVenda = lsTiposVenda;
	}
}
