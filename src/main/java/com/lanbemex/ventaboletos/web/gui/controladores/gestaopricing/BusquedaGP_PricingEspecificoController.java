/*
 * Searches active specific GP pricings by many optional criteria and opens the edit window on a
 * chosen or new one. doAfterCompose first loads the choice lists: the brands of the user's
 * companies and every currency, category, service class and point-of-sale type. Then the
 * superclass composes the page, and finally the list is wired and the first search runs.
 * refreshLista rebuilds the query from the current field values on each run. Each filled field
 * adds one condition, all joined by AND, and an empty field adds none.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecifico;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingEspecifico;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Search screen for the managed specific pricings (menu Gestão de Pricing): the search of
 * BusquedaPricingEspecificoController over GP_PricingEspecifico, opening editarGP_PricingEspecifico.zul.
 */
@Controller("busquedaGP_PricingEspecificoController")
@Scope("prototype")
public class BusquedaGP_PricingEspecificoController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;

	@Autowired
	private MarcaService marcaService;
	@Autowired
	private MonedaService monedaService;
	@Autowired
	private CategoriaService categoriaService;
	@Autowired
	private ClaseServicioService claseServicioService;
	@Autowired
	private ParadaService paradaService;
	@Autowired
	private TipoPuntoVentaService puntoVentaService;

	private List<Marca> lsMarca;
	private List<Moneda> lsMoneda;
	private List<Categoria> lsCategoria;
	private List<ClaseServicio> lsClaseServicio;
	private List<TipoPuntoVenta> lsPtovata;

	private MyListbox pricingList;
	private Paging pagingPricing;

	@Autowired
	private transient PagedListWrapper<GP_PricingEspecifico> plwGP_PricingEspecifico;

	private Combobox cmbMarca;
	private Combobox cmbMoneda;
	private Combobox cmbTipoPassageiro;
	private Combobox cmbTipoServicio;
	private Combobox cmbPtovta;
	private Combobox cmbOrigem;
	private Combobox cmbDestino;

	private Datebox fechaInicio;
	private Datebox fechaFin;

	private Textbox txtNombrePricing;

	private Intbox txtCodigoServico;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Loaded before super.doAfterCompose so the getters already answer these lists while the
		// page is composed; lsMarca also bounds every later search.
		lsMarca = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		lsMoneda = monedaService.obtenerTodos();
		lsCategoria = categoriaService.obtenerTodos();
		lsClaseServicio = claseServicioService.obtenerTodos();
		lsPtovata = puntoVentaService.obtenerTodos();

		super.doAfterCompose(comp);

		// rendereza pricing
		pricingList.setItemRenderer(new RenderPricingEspecifico());
		pricingList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				// A double click with no row selected yields null, which verPricing ignores.
				GP_PricingEspecifico pricingEspecifico = (GP_PricingEspecifico) pricingList.getSelected();
				verPricing(pricingEspecifico);
			}
		});

		txtNombrePricing.focus();
		refreshLista();
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		GP_PricingEspecifico pricingEspecifico = new GP_PricingEspecifico();
		// The new pricing starts with empty, not null, agency, sales-channel and occupancy lists.
		pricingEspecifico.setPricingEspecificoAgenciasList(new ArrayList<>());
		pricingEspecifico.setPricingEspecificoCanalVendasList(new ArrayList<>());
		pricingEspecifico.setPricingEspecificoOcupacionsList(new ArrayList<>());
		verPricing(pricingEspecifico);
	}

	private void refreshLista() {
		HibernateSearchObject<GP_PricingEspecifico> pricingSearch = new HibernateSearchObject<GP_PricingEspecifico>(
				GP_PricingEspecifico.class, pagingPricing.getPageSize());

		// Only active pricings are ever listed; this screen offers no way to search inactive ones.
		pricingSearch.addFilterEqual("activo", Boolean.TRUE);

		// Each combo gives its selected item's value, or null when nothing is selected, and a null
		// leaves that criterion out.
		Marca marca = (Marca) (cmbMarca.getSelectedItem() != null ? cmbMarca.getSelectedItem().getValue() : null);
		Moneda moneda = (Moneda) (cmbMoneda.getSelectedItem() != null ? cmbMoneda.getSelectedItem().getValue() : null);
		Categoria categoria = (Categoria) (cmbTipoPassageiro.getSelectedItem() != null ? cmbTipoPassageiro.getSelectedItem().getValue() : null);
		ClaseServicio claseServicio = (ClaseServicio) (cmbTipoServicio.getSelectedItem() != null ? cmbTipoServicio.getSelectedItem().getValue() : null);
		TipoPuntoVenta tipoPuntoVenta = (TipoPuntoVenta) (cmbPtovta.getSelectedItem() != null ? cmbPtovta.getSelectedItem().getValue() : null);
		Parada parada = (Parada) (cmbOrigem.getSelectedItem() != null ? cmbOrigem.getSelectedItem().getValue(): null);
		Parada parada1 = (Parada) (cmbDestino.getSelectedItem() != null ? cmbDestino.getSelectedItem().getValue(): null);

		if (fechaInicio.getValue() != null) {
			// Start and end bound the pricing's own dates separately, so only pricings whose whole
			// period lies in the range are found. A search from day 10 to day 20 finds one running
			// days 12 to 18 but not one running days 5 to 15; either box alone bounds just one
			// end.
			pricingSearch.addFilterGreaterOrEqual("fechorinicio", fechaInicio.getValue());
		}
		if (fechaFin.getValue() != null) {
			pricingSearch.addFilterLessOrEqual("fechorfin", fechaFin.getValue());
		}
		if (parada != null) {
			// Origin and destination filter the parada and parada1 fields separately, so either
			// may be chosen alone.
			pricingSearch.addFilterEqual("parada", parada);
		}
		
		if (parada1 != null) {
			pricingSearch.addFilterEqual("parada1", parada1);
		}
		
		if (tipoPuntoVenta != null) {
			// Point-of-sale type and passenger category are matched through paths into the
			// pricing's child lists, not through a column of the pricing itself.
			pricingSearch.addFilterEqual("pricingEspecificoCanalVendasList.tipoPtovta", tipoPuntoVenta);
		}
		
		if (marca != null) {
			pricingSearch.addFilterEqual("marca", marca);
		} else {
			// With no brand chosen, the search keeps to the brands of the user's companies loaded
			// in doAfterCompose.
			pricingSearch.addFilterIn("marca", lsMarca);
		}

		if (moneda != null) {
			pricingSearch.addFilterEqual("moneda", moneda);
		}
		if (categoria != null) {
			pricingSearch.addFilterEqual("pricingEspecificoCategoriaList.categoria", categoria);
		}
		if (claseServicio != null) {
			pricingSearch.addFilterEqual("claseServicio", claseServicio);
		}

		String nomePricing = txtNombrePricing.getText().trim();
		// The trimmed text is matched case-insensitively anywhere in the name; a blank box adds
		// nothing.
		if (!nomePricing.isEmpty()) {
			pricingSearch.addFilterILike("nombPricing", "%" + nomePricing + "%");
		}

		// The Intbox answers null when empty, which skips the filter; a number must equal
		// corridaId exactly.
		Integer codServico = txtCodigoServico.getValue();
		if (codServico != null) {
			pricingSearch.addFilterEqual("corridaId", codServico);
		}

		pricingSearch.addSortAsc("nombPricing");

		// init runs the query for the first page and fills pricingList and the paging bar, so the
		// emptiness check below sees the fresh rows.
		plwGP_PricingEspecifico.init(pricingSearch, pricingList, pagingPricing);

		if (pricingList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busqueDaGPPricingEspecifico.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				// nunca vai acontecer
			}
		}

	}

	private void verPricing(GP_PricingEspecifico pricingEspecifico) {
		if (pricingEspecifico == null) {
			return;
		}
		// Only the pricing and the list go to the edit window; no searched state or new-pricing
		// flag is passed.
		Map args = new HashMap();
		args.put("pricingEspecifico", pricingEspecifico);
		args.put("pricingList", pricingList);
		openWindow("/gui/gestao_pricing/editarGP_PricingEspecifico.zul", Labels.getLabel("busqueDaGPPricingEspecifico.window.title"), args,
				MODAL);
	}

	public List<Marca> getLsMarca() {
		return lsMarca;
	}

	public void setLsMarca(List<Marca> lsMarca) {
		this.lsMarca = lsMarca;
	}

	public List<Moneda> getLsMoneda() {
		return lsMoneda;
	}

	public void setLsMoneda(List<Moneda> lsMoneda) {
		this.lsMoneda = lsMoneda;
	}

	public MyListbox getPricingList() {
		return pricingList;
	}

	public void setPricingList(MyListbox pricingList) {
		this.pricingList = pricingList;
	}

	public Paging getPagingPricing() {
		return pagingPricing;
	}

	public void setPagingPricing(Paging pagingPricing) {
		this.pagingPricing = pagingPricing;
	}

	/**
	 * The services are called only in doAfterCompose, so replacing one through a setter affects a
	 * later compose and not the searches.
	 */
	public MarcaService getMarcaService() {
		return marcaService;
	}

	public void setMarcaService(MarcaService marcaService) {
		this.marcaService = marcaService;
	}

	public MonedaService getMonedaService() {
		return monedaService;
	}

	public void setMonedaService(MonedaService monedaService) {
		this.monedaService = monedaService;
	}

	/**
	 * Replacing the wrapper changes the one refreshLista initialises on its next run.
	 */
	public PagedListWrapper<GP_PricingEspecifico> getPlwGP_PricingEspecifico() {
		return plwGP_PricingEspecifico;
	}

	public void setPlwGP_PricingEspecifico(PagedListWrapper<GP_PricingEspecifico> plwGP_PricingEspecifico) {
		this.plwGP_PricingEspecifico = plwGP_PricingEspecifico;
	}

	public List<Categoria> getLsCategoria() {
		return lsCategoria;
	}

	public void setLsCategoria(List<Categoria> lsCategoria) {
		this.lsCategoria = lsCategoria;
	}

	public List<ClaseServicio> getLsClaseServicio() {
		return lsClaseServicio;
	}

	public void setLsClaseServicio(List<ClaseServicio> lsClaseServicio) {
		this.lsClaseServicio = lsClaseServicio;
	}

	public CategoriaService getCategoriaService() {
		return categoriaService;
	}

	public void setCategoriaService(CategoriaService categoriaService) {
		this.categoriaService = categoriaService;
	}

	public ClaseServicioService getClaseServicioService() {
		return claseServicioService;
	}

	public void setClaseServicioService(ClaseServicioService claseServicioService) {
		this.claseServicioService = claseServicioService;
	}

	/**
	 * refreshLista reads these combos on each run, so a combo set here is the one the next search
	 * filters by.
	 */
	public Combobox getCmbMarca() {
		return cmbMarca;
	}

	public void setCmbMarca(Combobox cmbMarca) {
		this.cmbMarca = cmbMarca;
	}

	public Combobox getCmbMoneda() {
		return cmbMoneda;
	}

	public void setCmbMoneda(Combobox cmbMoneda) {
		this.cmbMoneda = cmbMoneda;
	}

	public Combobox getCmbTipoPassageiro() {
		return cmbTipoPassageiro;
	}

	public void setCmbTipoPassageiro(Combobox cmbTipoPassageiro) {
		this.cmbTipoPassageiro = cmbTipoPassageiro;
	}

	public Combobox getCmbTipoServicio() {
		return cmbTipoServicio;
	}

	public void setCmbTipoServicio(Combobox cmbTipoServicio) {
		this.cmbTipoServicio = cmbTipoServicio;
	}

	public ParadaService getParadaService() {
		return paradaService;
	}

	public void setParadaService(ParadaService paradaService) {
		this.paradaService = paradaService;
	}

	public List<TipoPuntoVenta> getLsPtovata() {
		return lsPtovata;
	}

	public void setLsPtovata(List<TipoPuntoVenta> lsPtovata) {
		this.lsPtovata = lsPtovata;
	}

	public TipoPuntoVentaService getPuntoVentaService() {
		return puntoVentaService;
	}

	public void setPuntoVentaService(TipoPuntoVentaService puntoVentaService) {
		this.puntoVentaService = puntoVentaService;
	}

	public Combobox getCmbPtovta() {
		return cmbPtovta;
	}

	public void setCmbPtovta(Combobox cmbPtovta) {
		this.cmbPtovta = cmbPtovta;
	}

	public Combobox getCmbOrigem() {
		return cmbOrigem;
	}

	public void setCmbOrigem(Combobox cmbOrigem) {
		this.cmbOrigem = cmbOrigem;
	}

	public Combobox getCmbDestino() {
		return cmbDestino;
	}

	public void setCmbDestino(Combobox cmbDestino) {
		this.cmbDestino = cmbDestino;
	}

	/**
	 * Both date boxes are read by refreshLista; a null value in either leaves that end of the
	 * period open.
	 */
	public Datebox getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(Datebox fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	public Datebox getFechaFin() {
		return fechaFin;
	}

	public void setFechaFin(Datebox fechaFin) {
		this.fechaFin = fechaFin;
	}

}
