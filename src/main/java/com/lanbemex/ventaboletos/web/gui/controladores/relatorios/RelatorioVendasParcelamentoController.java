/*
 * Builds the installment sales report for a date range, an installment-count range, an optional
 * company and an optional set of sale points, and opens it in a modal viewer. Sale points are
 * chosen with two lists. btnPesquisa fills puntoVentaList with a paged, name-filtered search of
 * active points, a double click copies a row into puntoVentaSelList, and a double click there
 * removes it. executarRelatorio then reads puntoVentaSelList with the date, installment and
 * company fields to build the parameter map. It passes that map, with a fresh read connection, to
 * RelatorioVendasParcelamento.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioVendasParcelamento;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiro;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioVendasBilheteiroSelecionados;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;

@Controller("relatorioVendasParcelamentoController")
@Scope("prototype")
public class RelatorioVendasParcelamentoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(RelatorioVendasParcelamentoController.class);

	@Autowired
	private DataSource dataSourceRead;
	@Autowired
	private EmpresaService empresaService;

	private Datebox datInicial;
	private Datebox datFinal;
	/**
	 * Lower and upper installment bounds, whose Integer values go into the map unchanged.
	 */
	private Intbox parInicial;
	private Intbox parFinal;
	
    private MyComboboxEstandar cmbEmpresa;
    
	//objetos para selecao dos pontos de venda
	private Bandbox bbPesquisaPuntoVenta;
	@Autowired
    private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	private MyTextbox txtNombrePuntoVenta;
	private MyListbox puntoVentaList;
	private MyListbox puntoVentaSelList;
	private Paging pagingPuntoVenta;

	
	/**
	 * Companies for the combo, loaded in doAfterCompose before the page is wired.
	 */
	private List<Empresa> lsEmpresas;
	
	

	@SuppressWarnings("unchecked")
	private void executarRelatorio() throws Exception {
		try {
			
			Map<String, Object> parametros = new HashMap<String, Object>();
			

			//EMPRESA
			Empresa empresa = (cmbEmpresa.getSelectedItem() != null) ? (Empresa) cmbEmpresa.getSelectedItem().getValue() : null;
			
			
			// Two-digit day, two-digit month and four-digit year separated by slashes; a null date
			// makes format throw before any report is created.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			parametros.put("fecInicio", sdf.format(datInicial.getValue()));
			parametros.put("fecFinal", sdf.format(datFinal.getValue()));

			parametros.put("parInicial", parInicial.getValue());
			parametros.put("parFinal", parFinal.getValue());
			
			
			if(empresa != null){
				parametros.put("empresa", empresa.getEmpresaId());
				parametros.put("empresaNome", empresa.getNombempresa());
			}
			
			
			parametros.put("TITULO", Labels.getLabel("indexController.mniRelatorioVendasParcelamento.label"));

			String puntoVentaIds = "";
			String puntoVentas = "";
			// Arrays.asList wraps the data array and the new ArrayList copies it, so the loop
			// reads a snapshot of the current selection.
			List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList(Arrays.asList(puntoVentaSelList.getData()));
			
			// When no point is selected, NUMPUNTOVENTA is left out of the map entirely.
			if (lsPuntoVentaSelecionados.isEmpty()) {
				puntoVentas = "Todas";
			} else {
				for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {
					PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
					puntoVentas += puntoVenta.getNombpuntoventa() + ",";
					puntoVentaIds += puntoVenta.getPuntoventaId() + ",";
				}
				// Drops the trailing comma the loop leaves, so ids 3 and 7 build "3,7," and end as
				// "3,7".
				puntoVentaIds = puntoVentaIds.substring(0, puntoVentaIds.length() - 1);
				puntoVentas = puntoVentas.substring(0, puntoVentas.length() - 1);

				parametros.put("NUMPUNTOVENTA", puntoVentaIds);
			}
			
			Relatorio relatorio = new RelatorioVendasParcelamento(parametros, dataSourceRead.getConnection());
			Map<String, Object> args = new HashMap<String, Object>();
			args.put("relatorio", relatorio);
			openWindow("/component/reportView.zul", Labels.getLabel("indexController.mniRelatorioVendasParcelamento.label"), args, MODAL);

		} catch (Exception e) {
			// The error is logged and rethrown, so the click handler still sees the failure.
			log.error(e);
			throw e;
		}
	}

	public void onClick$btnExecutarRelatorio(Event ev) throws Exception {
		executarRelatorio();
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Loaded before super.doAfterCompose, while the renderers are set only after it, once the
		// listbox fields are in place.
		lsEmpresas = empresaService.obtenerTodos();
		
		super.doAfterCompose(comp);
		puntoVentaList.setItemRenderer(new RenderRelatorioVendasBilheteiro());
		puntoVentaSelList.setItemRenderer(new RenderRelatorioVendasBilheteiroSelecionados());
	}
	
	private void executarPesquisa() {
		// Page size comes from the paging control, so each fetched page matches what
		// pagingPuntoVenta shows.
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, pagingPuntoVenta.getPageSize());
		// The typed name is wrapped in % on both sides for a case-insensitive contains match,
		// combined with the active filter and sorted by name.
		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%"+ txtNombrePuntoVenta.getValue()+"%");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
		// An empty first page shows an informational message instead of an empty list with no
		// feedback.
		if(puntoVentaList.getData().length == 0){
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioVendasBilheteiroController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
	
	public void onClick$btnPesquisa(Event ev){
		executarPesquisa();
	}
	
	
	public void onDoubleClick$puntoVentaSelList(Event ev){
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();
		puntoVentaSelList.removeItem(puntoVenta);
	}
	
	public void onDoubleClick$puntoVentaList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();
		// Only this handler and onDoubleClick$puntoVentaSelList change the selected list that
		// executarRelatorio reads.
		puntoVentaSelList.addItemNovo(puntoVenta);
	}

	public void onClick$btnLimpar(Event ev) {
		// Empties the search results and the bandbox text but keeps the selected points.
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
}
