/*
 * Builds a report filtered by a date range, company, currency and a user-picked set of PuntoVenta
 * records. Composition first loads the companies with a leading "TODAS" entry, then the superclass
 * wires the widgets, and both listboxes get renderers. The search button fills puntoVentaList page
 * by page through plwPuntoVenta. Double-clicks move entries into or out of puntoVentaSelList.
 * Running the report turns these choices into a parameter map, picks one of four report classes by
 * the checked layout radio, and opens it in a modal viewer.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAgenciaFechamentoAntigo;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAgenciaFechamentoDiario;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAgenciaFechamentoNovo;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioAgenciaFechamentoResumo;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxMoeda;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiro;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiroSelecionados;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;

@Controller("relatorioAgenciaFechamentoController")
@Scope("prototype")
public class RelatorioAgenciaFechamentoController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
	
	private static Logger log = Logger.getLogger(RelatorioAgenciaFechamentoController.class);	

	@Autowired
	private DataSource dataSourceRead;
	
	@Autowired
	private EmpresaService empresaService;
	
	private Datebox datInicial;
	private Datebox datFinal;
	
	private MyComboboxEstandar cmbEmpresa;
	private MyComboboxMoeda cmbMoeda;

	//Puntoventa
	private Bandbox bbPesquisaPuntoVenta;
	/**
	 * Paging helper injected by Spring; executarPesquisa re-initialises it with every new search
	 * so puntoVentaList and pagingPuntoVenta stay in step.
	 */
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	private MyTextbox txtNombrePuntoVenta;
	/**
	 * puntoVentaList holds search results while puntoVentaSelList holds the chosen points of sale;
	 * only the latter feeds the report parameters.
	 */
	private MyListbox puntoVentaList;	
	private MyListbox puntoVentaSelList;
	private Paging pagingPuntoVenta;

	/**
	 * executarRelatorio tests Novo, Antigo and Diario in that order and falls back to the Resumo
	 * layout when none of them is checked.
	 */
	private Radio radLayoutNovo;
	private Radio radLayoutAntigo;
	private Radio radLayoutDiario;
	private Radio radLayoutResumo;
	
	private List<Empresa> lsEmpresas;
	
	private void executarRelatorio() throws Exception{
		
		Map<String, Object> parametros = new HashMap<String, Object>();
		
		Empresa empresa = null;
		if(cmbEmpresa.getSelectedItem() != null)
		    empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();
		
		// Dates reach the report as dd/MM/yyyy strings rather than Date objects.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		parametros.put("fecInicio", sdf.format(datInicial.getValue()));
		parametros.put("fecFinal", sdf.format(datFinal.getValue()));
		
		// The leading TODAS entry built in doAfterCompose is a real Empresa, so choosing it still
		// enters this branch.
		if(empresa != null) {
			parametros.put("empresa", empresa.getEmpresaId());
			parametros.put("empresaNome", empresa.getNombempresa());
		}

		parametros.put("TITULO", Labels.getLabel("indexController.mniRelatorioAgenciaFechamento.label"));
		
		Comboitem itemMoeda = cmbMoeda.getSelectedItem();
		if(itemMoeda != null) {
			Moneda moeda = (Moneda) itemMoeda.getValue();
			parametros.put("MOEDA_ID", moeda.getMonedaId());
			parametros.put("MOEDA_SIMBOLO", moeda.getSimbolo());
		}

		String puntoVentaIds = "";
		String puntoVentas = "";
		
		// Copied into a new list so the loop reads a snapshot of the selected listbox data.
		List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList<PuntoVenta>(puntoVentaSelList.getListData());
		// With no selection, NUMPUNTOVENTA is omitted from the map.
		if(lsPuntoVentaSelecionados.isEmpty())
			puntoVentas = "Todas";
		else{
			// Each id is followed by a comma and the last comma is cut afterwards: ids 12 and 40
			// build "12,40," and become "12,40".
			for(int i = 0; i < lsPuntoVentaSelecionados.size(); i++){
				PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
				puntoVentas = puntoVentas + puntoVenta.getNombpuntoventa() + ",";
				puntoVentaIds = puntoVentaIds + puntoVenta.getPuntoventaId() + ",";
			}
			puntoVentaIds = puntoVentaIds.substring(0,puntoVentaIds.length() - 1);
			puntoVentas = puntoVentas.substring(0,puntoVentas.length() - 1);
			parametros.put("NUMPUNTOVENTA", puntoVentaIds);
		}
		
		Relatorio relatorio;
		Map<String,Object> args = new HashMap<String, Object>();
		
		//Aplica layout do relatorio
		if(radLayoutNovo.isChecked()){
			relatorio = new RelatorioAgenciaFechamentoNovo(parametros, (dataSourceRead.getConnection()));
			args.put("relatorio", relatorio);
		} else if (radLayoutAntigo.isChecked()){
			relatorio = new RelatorioAgenciaFechamentoAntigo(parametros, (dataSourceRead.getConnection()));
			args.put("relatorio", relatorio);
		}else if(radLayoutDiario.isChecked()){
			relatorio = new RelatorioAgenciaFechamentoDiario(parametros, (dataSourceRead.getConnection()));
			args.put("relatorio", relatorio);
		}else{
			relatorio = new RelatorioAgenciaFechamentoResumo(parametros, (dataSourceRead.getConnection()));
			args.put("relatorio", relatorio);
		}

		openWindow("/component/reportView.zul", Labels.getLabel("indexController.mniRelatorioAgenciaFechamento.label"), args, MODAL);

	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception{
		executarRelatorio();
	
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// obtenerTodos must return a modifiable list, since an Empresa(-1, "TODAS") is inserted at
		// index 0 before the page binds to lsEmpresas.
		lsEmpresas = empresaService.obtenerTodos();
		lsEmpresas.add(0, new Empresa(-1, "TODAS"));
		super.doAfterCompose(comp);
        // Renderers are set after super.doAfterCompose because the listboxes are only wired by
        // then.
        puntoVentaList.setItemRenderer(new RenderRelatorioVendasBilheteiro());
        puntoVentaSelList.setItemRenderer(new RenderRelatorioVendasBilheteiroSelecionados());
	}

	
	/**
	 * Searches active points of sale whose name contains the typed text, ignoring case, sorted by
	 * name, one page of pagingPuntoVenta's size at a time. An empty text box yields "%%" and
	 * matches every name.
	 */
	private void executarPesquisa(){
	   	HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, pagingPuntoVenta.getPageSize());
    	puntoVentaBusqueda.addFilterILike("nombpuntoventa","%"+ txtNombrePuntoVenta.getValue() +"%");
    	puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
    	puntoVentaBusqueda.addSortAsc("nombpuntoventa");
    	puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);

		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
    	
    	// Checks the page just loaded; when the search found nothing an information box says so,
    	// and an interrupted dialog is only logged.
    	if(puntoVentaList.getData().length == 0){
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioVendasBilheteiroController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				log.error(ex);
			}
    	}
		
	}

	public void onClick$btnPesquisa(Event ev){
		executarPesquisa();
	}
	
    /**
     * Removes the double-clicked entry from the selection, so it no longer contributes to
     * NUMPUNTOVENTA.
     */
    public void onDoubleClick$puntoVentaSelList(Event ev){
    	PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();
    	puntoVentaSelList.removeItem(puntoVenta);
    }

    /**
     * Adds the double-clicked search result to the selection through addItemNovo; the search list
     * keeps its own entry.
     */
    public void onDoubleClick$puntoVentaList(Event ev){
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();
		puntoVentaSelList.addItemNovo(puntoVenta);
    }

    /**
     * Clears only the search results and the bandbox text; the selected list is left as is, so
     * earlier choices still reach the report.
     */
    public void onClick$btnLimpar(Event ev){
    	puntoVentaList.setData(new ArrayList<PuntoVenta>());
    	bbPesquisaPuntoVenta.setText("");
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

	public Radio getRadLayoutNovo() {
		return radLayoutNovo;
	}

	public void setRadLayoutNovo(Radio radLayoutNovo) {
		this.radLayoutNovo = radLayoutNovo;
	}

	public Radio getRadLayoutAntigo() {
		return radLayoutAntigo;
	}

	public void setRadLayoutAntigo(Radio radLayoutAntigo) {
		this.radLayoutAntigo = radLayoutAntigo;
	}

	public Radio getRadLayoutDiario() {
		return radLayoutDiario;
	}

	public void setRadLayoutDiario(Radio radLayoutDiario) {
		this.radLayoutDiario = radLayoutDiario;
	}

	public MyComboboxMoeda getCmbMoeda() {
		return cmbMoeda;
	}

	public void setCmbMoeda(MyComboboxMoeda cmbMoeda) {
		this.cmbMoeda = cmbMoeda;
	}

	public Radio getRadLayoutResumo() {
		return radLayoutResumo;
	}

	public void setRadLayoutResumo(Radio radLayoutResumo) {
		this.radLayoutResumo = radLayoutResumo;
	}
}
