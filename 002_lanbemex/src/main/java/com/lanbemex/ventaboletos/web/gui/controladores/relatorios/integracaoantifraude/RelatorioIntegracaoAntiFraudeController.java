/*
 * Drives the anti-fraud integration report form: a date range, three status lists, and
 * search-and-pick panels for points of sale and companies. Each panel has a results list filled by
 * a paged search, and double-clicking moves a row into its selected list or removes it from there.
 * The onEvent$componentId method names follow ZK's forward-composer naming, so each one handles
 * that event of the component with that id. Clicking btnExecutarRelatorio hands this controller to
 * EventListenerExecutarRelatorioIntegracaoAntiFraude, which reads every filter back through the
 * getters.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.integracaoantifraude;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.TypeEventListener;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPersonalizado;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioGenericoEmpresasSel;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioGenericoPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRelatorioGenericoPuntoVentaSel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Bandbox;
import org.zkoss.zul.Button;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each page its own instance, so the component fields and the selections in
 * them are not shared between open pages.
 */
@Controller("relatorioIntegracaoAntiFraudeController")
@Scope("prototype")
public class RelatorioIntegracaoAntiFraudeController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Label key, not display text; the listener resolves it through Labels to fill the report's
	 * NOME_RELATORIO parameter.
	 */
	public static final String TITULO_RELATORIO = "indexController.mniRelatorioIntegracaoAntiFraude.label";
	
	/**
	 * The listener opens a new JDBC connection from this source each time the report runs.
	 */
	@Autowired
	private DataSource dataSource;
	
	/**
	 * Read by the listener both as raw dates and as the formatted period text.
	 */
	private Datebox dtInicial;
	private Datebox dtFinal;
	
	/**
	 * Runs the paged point-of-sale query built in executarPesquisaPuntoVenta and loads the results
	 * into puntoVentaList under pagingPuntoVenta.
	 */
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	private MyTextbox txtNombrePuntoVenta;
	private Bandbox bbPesquisaPuntoVenta;
	private Paging pagingPuntoVenta;
	private MyListbox puntoVentaList;
	/**
	 * Holds the chosen points of sale. Its ids become the puntoventaId report filter, and an empty
	 * list makes the report show "Todas".
	 */
	private MyListbox puntoVentaSelList;
	
	@Autowired
	private transient PagedListWrapper<Empresa> plwEmpresa;
	private Paging pagingEmpresa;
	private MyListbox empresaList;
	/**
	 * Holds the chosen companies, which become the empresaId filter; an empty list means all
	 * companies.
	 */
	private MyListbox empresaSelList;
	private Textbox txtNombreEmpresa;

	private List<EStatusKondutoTotalBus> lsStatusKondutoTotalBus;
	private List<EStatusKonduto> lsStatusKonduto;
	private List<EStatusKondutoEnvio> lsStatusKondutoEnvio;
	
	/**
	 * Multi-select status lists; whatever is selected at run time becomes the quoted code lists
	 * sent to the report.
	 */
	private MyListbox kondutoList;
	private MyListbox kondutoTotalBusList;
	private MyListbox kondutoEnvioList;
	
	private Button btnExecutarRelatorio;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Must run first: in ZK's forward composer the base call binds the components to these
		// fields, so the listboxes below would be null without it.
		super.doAfterCompose(comp);

		// Rows are rendered from each constant's descricao. All constants are then selected, so by
		// default no status is excluded unless the user deselects some.
		kondutoList.setItemRenderer(new RenderPersonalizado<EStatusKonduto>(Arrays.asList("descricao")));
		kondutoList.setData(Arrays.asList(EStatusKonduto.values()));
		kondutoList.selectAll();
		
		kondutoTotalBusList.setItemRenderer(new RenderPersonalizado<EStatusKondutoTotalBus>(Arrays.asList("descricao")));
		kondutoTotalBusList.setData(Arrays.asList(EStatusKondutoTotalBus.values()));
		kondutoTotalBusList.selectAll();
		
		kondutoEnvioList.setItemRenderer(new RenderPersonalizado<EStatusKondutoEnvio>(Arrays.asList("descricao")));
		kondutoEnvioList.setData(Arrays.asList(EStatusKondutoEnvio.values()));
		kondutoEnvioList.selectAll();
		
		// The result and selected lists use different renderers, but both hold PuntoVenta rows.
		puntoVentaList.setItemRenderer(new RenderRelatorioGenericoPuntoVenta());	
		puntoVentaSelList.setItemRenderer(new RenderRelatorioGenericoPuntoVentaSel());
		
		empresaList.setItemRenderer(new RenderRelatorioGenericoEmpresasSel());		
		empresaSelList.setItemRenderer(new RenderRelatorioGenericoEmpresasSel());
		
		// Registered last, after all lists are populated and rendered.
		configuraEventosExecucaoRelatorio();
	}
	
	private void configuraEventosExecucaoRelatorio() {
		// The listener keeps a reference to this controller and reads dates, selections and the
		// data source through the getters when clicked.
		btnExecutarRelatorio.addEventListener(TypeEventListener.ON_CLICK.getEvent(), new EventListenerExecutarRelatorioIntegracaoAntiFraude(this));
	}
	
	public Datebox getDtInicial() {
		return dtInicial;
	}

	public Datebox getDtFinal() {
		return dtFinal;
	}

	public MyListbox getKondutoList() {
		return kondutoList;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public List<EStatusKonduto> getLsStatusKonduto() {
		return lsStatusKonduto;
	}

	public List<EStatusKondutoTotalBus> getLsStatusKondutoTotalBus() {
		return lsStatusKondutoTotalBus;
	}

	public List<EStatusKondutoEnvio> getLsStatusKondutoEnvio() {
		return lsStatusKondutoEnvio;
	}

	public MyListbox getKondutoTotalBusList() {
		return kondutoTotalBusList;
	}
	
	public MyListbox getKondutoEnvioList() {
		return kondutoEnvioList;
	}
	
	/*-----------------------------------------------------------
	 *                   PESQUISA PUNTOVENTA
	 *-----------------------------------------------------------*/
	private void executarPesquisaPuntoVenta(){
		// Page size comes from the paging component, so each query fetches one page at a time.
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class, pagingPuntoVenta.getPageSize()); 
		
		// Case-insensitive contains-match. Typing "cen" gives "%cen%"; an empty box gives "%%",
		// which matches every name.
		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%"+txtNombrePuntoVenta.getValue()+"%");
		puntoVentaBusqueda.addFilterEqual("activo", true);
		// Row id -1 is always left out of the results.
		puntoVentaBusqueda.addFilterNotEqual("puntoventaId", -1);
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", true);
		
		// Runs the query, fills puntoVentaList with the first page and ties pagingPuntoVenta to
		// later page changes.
		plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);
		
		// With no rows found, only an information box is shown. The InterruptedException that
		// Messagebox.show declares is caught and printed.
		if (puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioVendasBilheteiroController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}	
	public void onClick$btnPesquisaEmpresa (Event ev) {
		executarPesquisaEmpresa();
	}
	/**
	 * Double-clicking a chosen point of sale removes it from the selection.
	 */
	public void onDoubleClick$puntoVentaSelList(Event ev){
		PuntoVenta puntoVenta = (PuntoVenta)puntoVentaSelList.getSelected();
		puntoVentaSelList.removeItem(puntoVenta);
	}
	public void onDoubleClick$puntoVentaList(Event ev){
		PuntoVenta puntoVenta = (PuntoVenta)puntoVentaList.getSelected();
		// The contains check keeps the selected list free of duplicates when the same row is
		// double-clicked again.
		if(!puntoVentaSelList.getListData().contains(puntoVenta))
			puntoVentaSelList.addItemNovo(puntoVenta);
	}
	/**
	 * Clears only the search results and the bandbox text; the selected points of sale stay.
	 */
	public void onClick$btnLimpar (Event ev) {
		
		puntoVentaList.setData(new ArrayList<PuntoVenta>());
		
		
		bbPesquisaPuntoVenta.setText("");
	}
	
	/*-----------------------------------------------------------
	 *                       PESQUISA EMPRESA
	 *-----------------------------------------------------------*/
	private void executarPesquisaEmpresa(){
		// Same query shape as the point-of-sale search: name contains-match, active only, id -1
		// left out, sorted by name.
		HibernateSearchObject<Empresa> empresaBusqueda = new HibernateSearchObject<Empresa>(Empresa.class, pagingEmpresa.getPageSize()); 
		
		empresaBusqueda.addFilterILike("nombempresa", "%"+txtNombreEmpresa.getValue()+"%");
		empresaBusqueda.addFilterEqual("activo", true);
		empresaBusqueda.addFilterNotEqual("empresaId", -1);
		empresaBusqueda.addSortAsc("nombempresa");
		
		plwEmpresa.init(empresaBusqueda, empresaList, pagingEmpresa);
		
		if (empresaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("relatorioDescontosController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}	
	public void onClick$btnPesquisa (Event ev) {
		executarPesquisaPuntoVenta();
	}
	/**
	 * Clears the company results and the search text; the chosen companies are kept.
	 */
	public void onClick$btnLimparEmpresa (Event ev) {
		
		empresaList.setData(new ArrayList<Empresa>());
		txtNombreEmpresa.setText("");
	}
	public void onDoubleClick$empresaList(Event ev){
		Empresa empresa = (Empresa)empresaList.getSelected();
		// Adds the company only if it is not already selected, so repeated double-clicks add it
		// once.
		if(!empresaSelList.getListData().contains(empresa))
			empresaSelList.addItemNovo(empresa);
	}
	public void onDoubleClick$empresaSelList(Event ev){
		Empresa empresa = (Empresa)empresaSelList.getSelected();
		// Double-clicking a chosen company removes it from the selection.
		empresaSelList.removeItem(empresa);
	}

	/**
	 * Read by the listener to build the puntoventaId and puntoventa parameters.
	 */
	public MyListbox getPuntoVentaSelList() {
		return puntoVentaSelList;
	}
	public void setPuntoVentaSelList(MyListbox _puntoVentaSelList) {
		puntoVentaSelList = _puntoVentaSelList;
	}
	public MyListbox getEmpresaList() {
		return empresaList;
	}
	public void setEmpresaList(MyListbox _empresaList) {
		empresaList = _empresaList;
	}
	public MyListbox getEmpresaSelList() {
		return empresaSelList;
	}
	public void setEmpresaSelList(MyListbox _empresaSelList) {
		empresaSelList = _empresaSelList;
	}
}
