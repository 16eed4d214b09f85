/*
 * Builds a sold-segments report for a date range, optionally limited to chosen sale points and a
 * company name, and opens it in a modal report window. A bandbox search pages active sale points
 * into puntoVentaList. Double-clicking a point moves it into puntoVentaSelList, and
 * double-clicking it there removes it. executarRelatorio widens the dates to whole days, turns the
 * chosen points into an id list or a "-1" all-points marker, adds the company name and its LIKE
 * pattern, and hands the parameters with a read connection to RelatorioTrechoVendido.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioTrechoVendido;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPuntoVentaSimple;
import com.trg.search.Filter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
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
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("relatorioTrechoVendidoController")
@Scope("prototype")
public class RelatorioTrechoVendidoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static final String TODOS = "TODAS";
	private static final String TODOS_VALUE = new Integer(-1).toString();
	private static Logger log = LogManager.getLogger(RelatorioTrechoVendidoController.class);
	
	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private EmpresaService empresaService;
	
	/**
	 * Rebuilt from puntoVentaSelList on every report run; cleared by limparPesquisaAgencia.
	 */
	private ArrayList<PuntoVenta> lsNumPuntoVenta = new ArrayList<PuntoVenta>();
	
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	private MyListbox puntoVentaList;
	private Paging pagingPuntoVenta; 
	private Bandbox bbPesquisaPuntoVenta;
	private Textbox txtPalavraPesquisa;

	private Datebox datInicial;
	
	private Datebox datFinal;
	
	private MyListbox puntoVentaSelList;
	
	private Combobox cmbEmpresa;
	
	private List<Empresa> lsEmpresa;
	
	private void executarRelatorio() throws Exception{
		Map<String, Object> parametros = new HashMap<String, Object>();
		
		// Both dateboxes must hold a value, or getValue() returns null and getTime() throws.
		Timestamp dataInicio = new java.sql.Timestamp(this.datInicial.getValue().getTime());
		java.sql.Timestamp dataFinal = new java.sql.Timestamp(this.datFinal.getValue().getTime());
		
		// Initial date starts at 00:00:00, final date ends at 23:59:59
		GregorianCalendar auxDataInicio = (GregorianCalendar)GregorianCalendar.getInstance();
		
		// Example: a start picked with a 14:30 time becomes 00:00:00 on the same day, and the end
		// below becomes 23:59:59 on its day, so both end days are included.
		auxDataInicio.setTimeInMillis(dataInicio.getTime());
		int year = auxDataInicio.get(Calendar.YEAR);
		int month = auxDataInicio.get(Calendar.MONTH);
		int date = auxDataInicio.get(Calendar.DATE);
		int hourOfDay = 00;
		int minute = 00;
		int second = 00;
	
		auxDataInicio.set(year, month, date, hourOfDay, minute, second);
		dataInicio = new Timestamp(auxDataInicio.getTimeInMillis());
		
		GregorianCalendar auxDataFinal = (GregorianCalendar)GregorianCalendar.getInstance();
		
		auxDataFinal.setTimeInMillis(dataFinal.getTime());
		year = auxDataFinal.get(Calendar.YEAR);
		month = auxDataFinal.get(Calendar.MONTH);
		date = auxDataFinal.get(Calendar.DATE);
		hourOfDay = 23;
		minute = 59;
		second = 59;
	
		auxDataFinal.set(year, month, date, hourOfDay, minute, second);
		dataFinal = new Timestamp(auxDataFinal.getTimeInMillis());
		
		parametros.put("DATA_INICIO", dataInicio);
		parametros.put("DATA_FINAL", dataFinal );
		
		lsNumPuntoVenta = new ArrayList<PuntoVenta>(puntoVentaSelList.getListData());
		// Example: selected points with ids 3 and 7 give "3, 7". That same string goes into both
		// PUNTOVENTA_ID and PUNTOVENTA.
		if(lsNumPuntoVenta.size()>0){
			String puntoVentaExpression = null;
			for (PuntoVenta p : lsNumPuntoVenta) {
				if(lsNumPuntoVenta.indexOf(p)==0){
					puntoVentaExpression = p.getPuntoventaId().toString();	
				} else {
					puntoVentaExpression = puntoVentaExpression + ", "+ p.getPuntoventaId().toString();	
				}
			}
			parametros.put("PUNTOVENTA_ID", puntoVentaExpression);
			parametros.put("PUNTOVENTA", puntoVentaExpression);
		} else {
			parametros.put("PUNTOVENTA_ID", TODOS_VALUE);
			parametros.put("PUNTOVENTA", TODOS);
		}
		
		String empresa ="";
		try {
			// If no company is selected, getSelectedItem() returns null, and the resulting
			// NullPointerException is caught below, leaving the name empty.
			Empresa e = ((Empresa)cmbEmpresa.getSelectedItem().getValue());
			if(!e.equals(null)) {
				empresa = e.getNombempresa();				
			}
			
		} catch (NullPointerException e) {
			empresa = "";
		}catch (Exception e1) {
			log.error(e1.getMessage());
		} 
		parametros.put("NOMBEMPRESA", empresa);
		// Wraps the name for a LIKE search; an empty name gives "%%", which matches every company.
		String empresaSearch = "%".concat(empresa).concat("%");
		parametros.put("NOMBEMPRESA_SEARCH", empresaSearch);
		
		
		Date now = new Date();
		parametros.put("NOW", now);
			
		// The report receives its own connection from the read data source.
		Relatorio relatorio = new RelatorioTrechoVendido(parametros, dataSourceRead.getConnection());
		
		Map<String, Object> args = new HashMap<String,Object>();
	    args.put("relatorio", relatorio);
	    
	    openWindow("/component/reportView.zul", Labels.getLabel("relatorioTrechoVendidoController.window.title"), args, MODAL);
	}
	
	public void onDoubleClick$puntoVentaList(Event ev){
		PuntoVenta puntoVentaSel = (PuntoVenta) puntoVentaList.getSelected();
		puntoVentaSelList.addItemNovo(puntoVentaSel);
	}

	public void onDoubleClick$puntoVentaSelList(Event ev){
		PuntoVenta puntoVentaSel = (PuntoVenta) puntoVentaSelList.getSelected();
		puntoVentaSelList.removeItem(puntoVentaSel);
	}

	public void onSelect$puntoVentaList(Event ev){		 
		
	}
	
	public void onClick$btnLimpar(Event ev){
		limparPesquisaAgencia();
	}
	
	public void onClick$btnPesquisa(Event ev){
		executarPesquisa();
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception{
		executarRelatorio();
	}

	/**
	 * Clears the result selection, the id list and the bandbox text. Points already in
	 * puntoVentaSelList stay and are read again by the next report run.
	 */
	private void limparPesquisaAgencia() {
		puntoVentaList.clearSelection();
		lsNumPuntoVenta.clear();
		bbPesquisaPuntoVenta.setValue("");
	}
	

	private void executarPesquisa(){
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, pagingPuntoVenta.getPageSize());
		// The trimmed, upper-cased search text is matched as a substring against either the sale
		// point name or its number. Results are sorted by name and limited to active points.
		puntoVentaBusqueda.addFilterOr(Filter.like("nombpuntoventa", "%" + txtPalavraPesquisa.getText().trim().toUpperCase().concat("%")), Filter.like("numPuntoVenta", "%" + txtPalavraPesquisa.getText().trim().toUpperCase().concat("%")));
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", true);
		
		// init runs the query and fills the first page of puntoVentaList before the emptiness
		// check.
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
		
		if(puntoVentaList.getData().length == 0)
		{
			
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioReceitaDiariaAgenciaController.window.title"), Messagebox.OK , Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The superclass wires the page components first, so the listboxes exist when their
		// renderers are set.
		super.doAfterCompose(comp);
		lsEmpresa = empresaService.obtenerTodos();
		puntoVentaList.setItemRenderer(new RenderPuntoVentaSimple());
		puntoVentaSelList.setItemRenderer(new RenderPuntoVentaSimple());
	}
	
	/**
	 * These accessors read and write dataSourceRead under the name dataSource.
	 */
	public DataSource getDataSource() {
		return dataSourceRead;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSourceRead = dataSource;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}
}
