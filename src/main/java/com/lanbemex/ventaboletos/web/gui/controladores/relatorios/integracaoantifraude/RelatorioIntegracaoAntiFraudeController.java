/*
 * Drives a ZK report screen for the anti-fraud integration report. After composition it fills
 * three status listboxes with every constant of their enums, all preselected, and sets renderers
 * on the point-of-sale and company lists. It then wires the execute button to a listener that
 * receives this controller. Point-of-sale and company searches load paged results into a result
 * list. Double-clicking a result copies it into the matching selection list unless it is already
 * there, and double-clicking a selection removes it. The listener and the form validator read the
 * dates, status lists and selection lists back through the public getters.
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

@Controller("relatorioIntegracaoAntiFraudeController")
@Scope("prototype")
public class RelatorioIntegracaoAntiFraudeController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Label key used as the title of every validation message shown by
	 * ValidaFormRelatorioIntegracaoAntiFraude.
	 */
	public static final String TITULO_RELATORIO = "indexController.mniRelatorioIntegracaoAntiFraude.label";

	/**
	 * Not used inside this class; it is exposed through getDataSource for code that receives the
	 * controller, such as the execution listener.
	 */
	@Autowired
	private DataSource dataSource;

	private Datebox dtInicial;
	private Datebox dtFinal;

	/** Controles do PuntoVenta */
	@Autowired
	private transient PagedListWrapper<PuntoVenta> plwPuntoVenta;
	/**
	 * Filter text for the point-of-sale search; its value is wrapped in percent signs so it
	 * matches anywhere in the name.
	 */
	private MyTextbox txtNombrePuntoVenta;
	private Bandbox bbPesquisaPuntoVenta;
	private Paging pagingPuntoVenta;
	private MyListbox puntoVentaList;
	/**
	 * Holds the points of sale the user has chosen; the double-click handlers below add and remove
	 * entries here.
	 */
	private MyListbox puntoVentaSelList;

	/** Controles do Empresa */
	@Autowired
	private transient PagedListWrapper<Empresa> plwEmpresa;
	private Paging pagingEmpresa;
	private MyListbox empresaList;
	/**
	 * Holds the chosen companies, filled and emptied by double-clicks in the same way as
	 * puntoVentaSelList.
	 */
	private MyListbox empresaSelList;
	private Textbox txtNombreEmpresa;

	private List<EStatusKondutoTotalBus> lsStatusKondutoTotalBus;
	private List<EStatusKonduto> lsStatusKonduto;
	private List<EStatusKondutoEnvio> lsStatusKondutoEnvio;

	private MyListbox kondutoList;
	private MyListbox kondutoTotalBusList;
	private MyListbox kondutoEnvioList;

	private Button btnExecutarRelatorio;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		// Each status list shows the descricao property of its enum constants, and selectAll
		// starts with every status chosen, so the validator's status checks pass unless the user
		// deselects a whole list.
		this.kondutoList.setItemRenderer(new RenderPersonalizado<EStatusKonduto>(Arrays.asList("descricao")));
		this.kondutoList.setData(Arrays.asList(EStatusKonduto.values()));
		this.kondutoList.selectAll();
		
		this.kondutoTotalBusList.setItemRenderer(new RenderPersonalizado<EStatusKondutoTotalBus>(Arrays.asList("descricao")));
		this.kondutoTotalBusList.setData(Arrays.asList(EStatusKondutoTotalBus.values()));
		this.kondutoTotalBusList.selectAll();
		
		this.kondutoEnvioList.setItemRenderer(new RenderPersonalizado<EStatusKondutoEnvio>(Arrays.asList("descricao")));
		this.kondutoEnvioList.setData(Arrays.asList(EStatusKondutoEnvio.values()));
		this.kondutoEnvioList.selectAll();
		
		// The point-of-sale result and selection lists use different renderers, while both company
		// lists share one renderer.
		puntoVentaList.setItemRenderer(new RenderRelatorioGenericoPuntoVenta());
		puntoVentaSelList.setItemRenderer(new RenderRelatorioGenericoPuntoVentaSel());
		
		empresaList.setItemRenderer(new RenderRelatorioGenericoEmpresasSel());
		empresaSelList.setItemRenderer(new RenderRelatorioGenericoEmpresasSel());

		// Called last, so the execute listener is attached only after every list has its renderer
		// and data.
		this.configuraEventosExecucaoRelatorio();
	}

	private void configuraEventosExecucaoRelatorio() {
		// The listener gets this controller and, when clicked, can read the form state through the
		// public getters.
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

	/** Puntos De Venta */

	private void executarPesquisaPuntoVenta() {

		// Page size comes from the paging component, so each query returns one page at a time.
		HibernateSearchObject<PuntoVenta> puntoVentaBusqueda = new HibernateSearchObject<PuntoVenta>(PuntoVenta.class,
				pagingPuntoVenta.getPageSize());

		// Case-insensitive substring match: typing cent becomes %cent% and matches any active
		// point of sale whose name contains it, and an empty box gives %% and lists all active
		// ones; the row with id -1 is excluded and results are sorted by name.
		puntoVentaBusqueda.addFilterILike("nombpuntoventa", "%" + txtNombrePuntoVenta.getValue() + "%");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		puntoVentaBusqueda.addFilterNotEqual("puntoventaId", -1);
		puntoVentaBusqueda.addSortAsc("nombpuntoventa");
		puntoVentaBusqueda.addFilterEqual("activo", Boolean.TRUE);

		// init runs the search and loads the page into puntoVentaList bound to pagingPuntoVenta;
		// the empty check below reads what it loaded.
		this.plwPuntoVenta.init(puntoVentaBusqueda, puntoVentaList, pagingPuntoVenta);

		// No match shows an information box; an InterruptedException from Messagebox.show is only
		// printed and the search ends normally.
		if (puntoVentaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioVendasBilheteiroController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public void onClick$btnPesquisaEmpresa(Event ev) {
		executarPesquisaEmpresa();
	}
	
	/**
	 * Removes whichever entry is currently selected in the selection list.
	 */
	public void onDoubleClick$puntoVentaSelList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) this.puntoVentaSelList.getSelected();
		this.puntoVentaSelList.removeItem(puntoVenta);
	}

	public void onDoubleClick$puntoVentaList(Event ev) {
		PuntoVenta puntoVenta = (PuntoVenta) this.puntoVentaList.getSelected();
		// contains stops the same point of sale from being chosen twice; the match depends on how
		// PuntoVenta defines equality.
		if (!puntoVentaSelList.getListData().contains((Object)puntoVenta)){
			this.puntoVentaSelList.addItemNovo(puntoVenta);
		}
	}

	public void onClick$btnLimpar(Event ev) {
		// Clears only the results and the bandbox text; points of sale already chosen stay in
		// puntoVentaSelList.
		puntoVentaList.setData(new ArrayList<>());
		bbPesquisaPuntoVenta.setText("");
	}
	
	/** Empresa */
	
	private void executarPesquisaEmpresa() {

		HibernateSearchObject<Empresa> empresaBusqueda = new HibernateSearchObject<Empresa>(Empresa.class,
				pagingEmpresa.getPageSize());

		// Same substring search as for points of sale, applied to company names, limited to active
		// companies, excluding id -1 and sorted by name.
		empresaBusqueda.addFilterILike("nombempresa", "%" + txtNombreEmpresa.getValue() + "%");
		empresaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		empresaBusqueda.addFilterNotEqual("empresaId", -1);
		empresaBusqueda.addSortAsc("nombempresa");

		this.plwEmpresa.init(empresaBusqueda, empresaList, pagingEmpresa);

		// An empty result shows the no-records message; an interruption of the message box is only
		// printed.
		if (empresaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("relatorioDescontosController.window.title"), Messagebox.OK,Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				ex.printStackTrace();
			}
		}

	}
	
	public void onClick$btnPesquisa(Event ev) {
		executarPesquisaPuntoVenta();
	}

	public void onClick$btnLimparEmpresa(Event ev) {
		// Empties the results and the filter text but keeps chosen companies in empresaSelList.
		empresaList.setData(new ArrayList<>());
		txtNombreEmpresa.setText("");
	}
	
	
	public void onDoubleClick$empresaList(Event ev) {
		Empresa empresa = (Empresa) this.empresaList.getSelected();
		// Skips a company that is already in the selection list, so each one appears there at most
		// once.
		if (!empresaSelList.getListData().contains((Object)empresa)){
			this.empresaSelList.addItemNovo(empresa);
		}
	}
	
	public void onDoubleClick$empresaSelList(Event ev) {
		Empresa empresa = (Empresa) this.empresaSelList.getSelected();
		this.empresaSelList.removeItem(empresa);
	}

	/**
	 * @return the puntoVentaSelList
	 */
	public MyListbox getPuntoVentaSelList() {
		return puntoVentaSelList;
	}

	/**
	 * @param puntoVentaSelList the puntoVentaSelList to set
	 */
	public void setPuntoVentaSelList(MyListbox puntoVentaSelList) {
		this.puntoVentaSelList = puntoVentaSelList;
	}

	/**
	 * @return the empresaList
	 */
	public MyListbox getEmpresaList() {
		return empresaList;
	}

	/**
	 * @param empresaList the empresaList to set
	 */
	public void setEmpresaList(MyListbox empresaList) {
		this.empresaList = empresaList;
	}

	/**
	 * @return the empresaSelList
	 */
	public MyListbox getEmpresaSelList() {
		return empresaSelList;
	}

	/**
	 * @param empresaSelList the empresaSelList to set
	 */
	public void setEmpresaSelList(MyListbox empresaSelList) {
		this.empresaSelList = empresaSelList;
	}

}
