/*
 * Drives the boarding-tax report screen. It searches active points of sale into a paged list, lets
 * the user double-click them into a selection list, and turns the selection, dates, company and
 * stops into report parameters plus a readable filter text. Running the report borrows a read
 * connection, picks the analytic or synthetic report from the radio group, shows it in a modal
 * viewer and then closes the connection. Each of origin and destination has a name combo and a
 * code combo, which the onSelect handlers keep on the same Parada.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioW2ITaxaEmbarqueAnalitico;
import com.lanbemex.ventaboletos.relatorios.impl.RelatorioW2ITaxaEmbarqueSintetico;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParadaCve;
import com.lanbemex.ventaboletos.web.utilerias.MyDatebox;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioTaxasLinhaPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioTaxasLinhaPuntoVentaSelecionados;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radiogroup;

@Controller(value = "relatorioW2ITaxaEmbarqueController")
@Scope(value = "prototype")

public class RelatorioW2ITaxaEmbarqueController extends MyGenericForwardComposer{
	
	private static final long serialVersionUID = 1L;

	/**
	 * Fills puntoVentaList one page at a time, driven by pagingPuntoVenta, from the search built
	 * in executarPesquisa.
	 */
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	
	/**
	 * Source of the connection each report run borrows; it is closed once the viewer window call
	 * returns.
	 */
	@Autowired
	private DataSource dataSourceRead;

	@Autowired
	private EmpresaService empresaService;
	
	private List<Empresa> lsEmpresa;
	
	private MyComboboxParada cmbParadaOrigem;
	private MyComboboxParadaCve cmbParadaOrigemCve;
	private MyComboboxParada cmbParadaDestino;
	private MyComboboxParadaCve cmbParadaDestinoCve;
	private MyDatebox datInicial;
	private MyDatebox datFinal;
	private MyTextbox txtNombrePuntoVenta;

	private Radiogroup rdGroupTipoRelatorio;

	private MyComboboxEstandar cmbEmpresa;

	private Bandbox bbPesquisaPuntoVenta;
	private MyListbox puntoVentaList;
	private MyListbox puntoVentaSelList;
	private Paging pagingPuntoVenta;


	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Loaded before the superclass composes the page, so the list is already available through
		// getLsEmpresa while composition runs.
		lsEmpresa = empresaService.obtenerTodos();
		super.doAfterCompose(comp);
	
		// The code combos show each stop by its cveparada but keep the whole Parada as value,
		// which the onSelect handlers cast back to sync the name combos.
		cmbParadaOrigemCve.setItemRenderer(new ComboitemRenderer(){

			@Override
			public void render(Comboitem cmbtm, Object item)
					throws Exception {
				Parada parada = (Parada) item;
				cmbtm.setLabel(parada.getCveparada());
				cmbtm.setValue(parada);
			}});
		
		cmbParadaDestinoCve.setItemRenderer(new ComboitemRenderer(){

			@Override
			public void render(Comboitem cmbtm, Object item)
					throws Exception {
				Parada parada = (Parada) item;
				cmbtm.setLabel(parada.getCveparada());
				cmbtm.setValue(parada);
			}});
		
		puntoVentaList.setItemRenderer(new RenderRelatorioTaxasLinhaPuntoVenta());
		puntoVentaSelList.setItemRenderer(new RenderRelatorioTaxasLinhaPuntoVentaSelecionados());
		
		
	}
	
    /**
     * Builds a case-insensitive contains search on the name (typed text cen becomes %cen%),
     * limited to active points of sale and sorted by name, with the page size taken from the
     * paging component.
     */
    private void executarPesquisa(){
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject(
				PuntoVenta.class,
				pagingPuntoVenta.getPageSize());

		puntoVentaBusqueda.addFilterILike("nombpuntoventa",
				"%" + txtNombrePuntoVenta.getValue() + "%");

		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);

		puntoVentaBusqueda.addSortAsc("nombpuntoventa");

		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);

		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
		// An empty result shows an information message instead of leaving the list silently blank.
		if (puntoVentaList.getData().length  == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioW2IController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

	public void onClick$btnPesquisa(Event ev) {
		executarPesquisa();
	}

	public void onDoubleClick$puntoVentaSelList(Event ev) {
		// Removes the double-clicked point of sale from the selection, which is the set the report
		// filters on.
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaSelList.getSelected();
		puntoVentaSelList.removeItem(puntoVenta);
	}

	public void onDoubleClick$puntoVentaList(Event ev) {
		// Copies the double-clicked search result into the selection list; the search list keeps
		// the row.
		PuntoVenta puntoVenta = (PuntoVenta) puntoVentaList.getSelected();
		puntoVentaSelList.addItemNovo(puntoVenta);
	}

	public void onClick$btnLimpar(Event ev) {
		// Empties only the search results and the bandbox text; the selection list, and so the
		// report filter, stays as it is.
		puntoVentaList.setData(new ArrayList<PuntoVenta>());
		bbPesquisaPuntoVenta.setText("");
	}
	public void onClick$btnExecutarRelatorio(Event ev) throws Exception{
		executarRelatorio();
	}

	@SuppressWarnings("unchecked")
	private void executarRelatorio() throws Exception{
		
		Map<String, Object> parametros = new HashMap<String, Object>();
		StringBuilder filtro = new StringBuilder();
		filtro.append("Agência: ");
		String puntoVentaIds = "";
		String puntoVentas = "";
		List<PuntoVenta> lsPuntoVentaSelecionados = new ArrayList<PuntoVenta>(
				puntoVentaSelList.getListData());
		// No selection means every point of sale: -1 goes to NUMPUNTOVENTA and Todas to the filter
		// text.
		if (lsPuntoVentaSelecionados.isEmpty()) {
			puntoVentas = "Todas";
			puntoVentaIds = "-1";
		} else {
			// Joins names and IDs with trailing commas, then trims the last one: IDs 5 and 9 build
			// "5,9," and become "5,9". This branch always has at least one item, so there is
			// always a comma to cut.
			for (int i = 0; i < lsPuntoVentaSelecionados.size(); i++) {
				PuntoVenta puntoVenta = lsPuntoVentaSelecionados.get(i);
				puntoVentas += puntoVenta.getNombpuntoventa() + ",";
				puntoVentaIds += puntoVenta.getPuntoventaId() + ",";
			}
			puntoVentaIds = puntoVentaIds.substring(0, puntoVentaIds.length() - 1);
			puntoVentas = puntoVentas.substring(0, puntoVentas.length() - 1);
		}
		filtro.append(puntoVentas).append(";");
		
		// Both dates go through the same helper, with true for the start date and false for the
		// end date.
		parametros.put("DATA_INICIAL",
                DateUtil.ajustarParaInicioFimDoDia(datInicial.getValue(), true));
                parametros.put("DATA_FINAL",
                DateUtil.ajustarParaInicioFimDoDia(datFinal.getValue(), false));
		parametros.put("NOME_RELATORIO", Labels.getLabel("indexController.mniRelatorioTxEmbW2I.label"));
		parametros.put("USUARIO", UsuarioLogado.getUsuarioLogado().getUsuarioId().toString());
		
		parametros.put("NUMPUNTOVENTA", puntoVentaIds);
		
		filtro.append(" Empresa: ");
		// With no company chosen, EMPRESA_ID and EMPRESA are left out of the map instead of
		// getting a sentinel, unlike NUMPUNTOVENTA.
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if(itemEmpresa != null){
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			parametros.put("EMPRESA_ID", empresa.getEmpresaId());
			parametros.put("EMPRESA", empresa.getNombempresa());
			
			filtro.append(empresa.getNombempresa() + ";");
		}else{
			filtro.append("Todas;");
		}
		
		filtro.append(" Origem: ");
		// Origin and destination likewise put only their ID; the filter text shows the stop code,
		// not its name.
		Comboitem cbiOrigem = cmbParadaOrigem.getSelectedItem();
		if(cbiOrigem != null){
			Parada origem = (Parada) cbiOrigem.getValue();
			parametros.put("ORIGEN_ID", origem.getParadaId());
			
			
			filtro.append(origem.getCveparada() + ";");
		}else{
			filtro.append("Todas;");
		}
		
		filtro.append(" Destino: ");
		Comboitem cbiDestino = cmbParadaDestino.getSelectedItem();
		if(cbiDestino != null){
			Parada destino = (Parada) cbiDestino.getValue();
			parametros.put("DESTINO_ID", destino.getParadaId());
			
			filtro.append(destino.getCveparada() + ";");
		}else{
			filtro.append("Todos;");
		}
		
		// Taken before the try so the finally block can close it. The report objects receive this
		// connection, and it is closed as soon as openWindow returns.
		Connection connection = dataSourceRead.getConnection();

		try {
			
			parametros.put("FILTROS", filtro.toString());
			Relatorio relatorio = null;
			
			// The radio value is parsed as a number: 1 builds the analytic report and any other
			// number builds the synthetic one.
			if(Integer.parseInt(rdGroupTipoRelatorio.getSelectedItem().getValue()) == 1){
				relatorio = new RelatorioW2ITaxaEmbarqueAnalitico(parametros, connection);
			}else{
				relatorio = new RelatorioW2ITaxaEmbarqueSintetico(parametros, connection);
			}

			Map args = new HashMap();
			args.put("relatorio", relatorio);
			
			// The viewer page gets the built report under the key relatorio and opens as a modal
			// window.
			openWindow("/component/reportView.zul", Labels.getLabel("indexController.mniRelatorioTxEmbW2I.label"), args, MODAL);
			
		} finally {
			if (connection != null && !connection.isClosed()) {
				connection.close();
			}
		}
	}

	/**
	 * Picking a stop by code selects the same Parada in the name combo; the null check skips the
	 * sync when the selection is cleared.
	 */
	public void onSelect$cmbParadaOrigemCve(Event ev){
		if (cmbParadaOrigemCve.getSelectedItem() != null)
			cmbParadaOrigem.setComboItemByParada((Parada) cmbParadaOrigemCve.getSelectedItem().getValue());
	}

	/**
	 * Mirror of the handler above: a choice by name moves the code combo to the same Parada, and
	 * the destination pair below works the same way.
	 */
	public void onSelect$cmbParadaOrigem(Event ev){
		if (cmbParadaOrigem.getSelectedItem() != null)
			cmbParadaOrigemCve.setComboItemByParada((Parada) cmbParadaOrigem.getSelectedItem().getValue());
	}

	public void onSelect$cmbParadaDestinoCve(Event ev){
		if (cmbParadaDestinoCve.getSelectedItem() != null)
			cmbParadaDestino.setComboItemByParada((Parada) cmbParadaDestinoCve.getSelectedItem().getValue());
	}

	public void onSelect$cmbParadaDestino(Event ev){
		if (cmbParadaDestino.getSelectedItem() != null)
			cmbParadaDestinoCve.setComboItemByParada((Parada) cmbParadaDestino.getSelectedItem().getValue());
	}
	
	
	// GETTERS AND SETTERS
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public Radiogroup getRdGroupTipoRelatorio() {
		return rdGroupTipoRelatorio;
	}

	public void setRdGroupTipoRelatorio(Radiogroup rdGroupTipoRelatorio) {
		this.rdGroupTipoRelatorio = rdGroupTipoRelatorio;
	}
	
	
}
