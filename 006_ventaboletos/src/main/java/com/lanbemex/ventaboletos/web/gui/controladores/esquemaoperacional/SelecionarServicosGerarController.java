/*
 * Lists active run schemes that match the form's filters, lets the user tick rows across pages,
 * and generates trips for a date range from them. doAfterCompose must run first, because it
 * creates the selection set and loads the company, brand, class and route lists that the combos
 * and refreshLista rely on. refreshLista builds a paged Hibernate search and empties the
 * selection, and the select and after-render handlers keep that set in step with the listbox as
 * pages change. onClick$btnGerar takes the ticked rows or, in brand mode, the schemes the scheme
 * service returns for the brand's company. It hands them with the generation dates to
 * CorridaService, and to FiscalService when the PAF constant is active.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.FiscalService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionCorrida;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.mesg.Messages;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Timebox;
import org.zkoss.zul.mesg.MZul;

@Controller("selecionarServicosGerarController")
@Scope("prototype")
public class SelecionarServicosGerarController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = LoggerFactory.getLogger(SelecionarServicosGerarController.class);

	/**
	 * Runs the built search and fills esquemaCorridaList and pagingEsquemaCorrida with one page of
	 * results; it is transient, so it is left out when the composer is serialized.
	 */
	@Autowired
	private transient PagedListWrapper<EsquemaCorrida> plwEsquemaCorrida;

	@Autowired
	private MarcaService marcaService;
	
	@Autowired
	private FiscalService fiscalService;
	
	@Autowired
	private ClaseServicioService claseService;
	
	@Autowired
	private RutaService rutaService;
	
	@Autowired
	private ConstanteService constanteService;
	
	@Autowired
	private EsquemaCorridaService esquemaCorridaService;
	
	@Autowired
	private CorridaService corridaService;

	private MyListbox esquemaCorridaList;
	private Paging pagingEsquemaCorrida;
	private Datebox fecInicio;
	private Datebox fecFinal;
	private Datebox fecGeracaoInicial;
	private Datebox fecGeracaoFinal;
	private Combobox cmbClase;
	private Combobox cmbMarca;
	private Combobox cmbRuta;
	private Combobox cmbEmpresaCorrida;
	private Checkbox chkGerarPorMarca;
	
	/**
	 * Companies of the logged-in user. When no company is picked in cmbEmpresaCorrida,
	 * refreshLista limits the search to these.
	 */
	private List<Empresa> lsEmpresa;
	private List<Marca> lsMarca;
	private List<ClaseServicio> lsClase;
	private List<Ruta> lsRuta;
	
	private Intbox txtID;
	private Intbox txtNumCorrida;
	private Timebox hora;
	
	/**
	 * Schemes ticked by the user, kept across page changes. It is created in doAfterCompose,
	 * emptied by every refreshLista and read by onClick$btnGerar; membership depends on
	 * EsquemaCorrida's equals and hashCode.
	 */
	private Set<EsquemaCorrida> selected;

	public Set<EsquemaCorrida> getSelected() {
		return selected;
	}

	public void setSelected(Set<EsquemaCorrida> selected) {
		this.selected = selected;
	}

	public List<ClaseServicio> getLsClase() {
		return lsClase;
	}

	public void setLsClase(List<ClaseServicio> lsClase) {
		this.lsClase = lsClase;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<Marca> getLsMarca() {
		return lsMarca;
	}

	public void setLsMarca(List<Marca> lsMarca) {
		this.lsMarca = lsMarca;
	}

	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}

	public void refreshLista() {

		// The page size comes from the paging component, so the search fetches one page at a time.
		HibernateSearchObject<EsquemaCorrida> busquedaCorrita = new HibernateSearchObject<EsquemaCorrida>(EsquemaCorrida.class,
				pagingEsquemaCorrida.getPageSize());

		// Inactive schemes are never listed.
		busquedaCorrita.addFilterEqual("activo", Boolean.TRUE);

		// Unlike the combos below, the ID and run-number values are passed to the filter even when
		// their boxes are empty.
		Integer id = txtID.getValue();
		busquedaCorrita.addFilterEqual("esquemacorridaId", id);

		Integer numCorrida = txtNumCorrida.getValue();
		busquedaCorrita.addFilterEqual("numCorrida", numCorrida);

		Date dtHora = hora.getValue();
		if (dtHora != null) {
			// horasalida is compared as a java.sql.Time built from the timebox's millisecond
			// value.
			java.sql.Time time = new java.sql.Time(dtHora.getTime());
			busquedaCorrita.addFilterEqual("horasalida", time);
		}

		Comboitem cbiClase = cmbClase.getSelectedItem();
		ClaseServicio claseServicio = null;
		if (cbiClase != null) {
			claseServicio = (ClaseServicio) cbiClase.getValue();
			busquedaCorrita.addFilterEqual("claseServicio", claseServicio);
		}

		Comboitem cbiMarca = cmbMarca.getSelectedItem();
		Marca marca = null;
		if (cbiMarca != null) {
			marca = (Marca) cbiMarca.getValue();
			busquedaCorrita.addFilterEqual("marca", marca);
		}

		Comboitem cbiRuta = cmbRuta.getSelectedItem();
		Ruta ruta = null;
		if (cbiRuta != null) {
			ruta = (Ruta) cbiRuta.getValue();
			busquedaCorrita.addFilterEqual("ruta", ruta);
		}

		Comboitem cbiEmpresa = cmbEmpresaCorrida.getSelectedItem();
		Empresa empresa = null;
		if (cbiEmpresa != null) {
			empresa = (Empresa) cbiEmpresa.getValue();
			busquedaCorrita.addFilterEqual("empresa", empresa);
		} else {
			// With no company chosen, the search is limited to the user's companies instead of
			// being left open.
			busquedaCorrita.addFilterIn("empresa", lsEmpresa);
		}

		// The start date is moved to midnight of its day before comparing, so 14:20:35 becomes
		// 00:00:00 of the same day; milliseconds are not reset.
		if (fecInicio.getValue() != null) {
			Date ini = fecInicio.getValue();
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(ini);
			gc.set(Calendar.HOUR_OF_DAY, 0);
			gc.set(Calendar.MINUTE, 0);
			gc.set(Calendar.SECOND, 0);
			busquedaCorrita.addFilterGreaterOrEqual("esquemaOperacional.fecniciovigencia", gc.getTime());
		}

		// The end date is also moved to midnight, so fecfinvigencia must fall on or before the
		// start of that day.
		if (fecFinal.getValue() != null) {
			Date fin = fecFinal.getValue();
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(fin);
			gc.set(Calendar.HOUR_OF_DAY, 0);
			gc.set(Calendar.MINUTE, 0);
			gc.set(Calendar.SECOND, 0);
			busquedaCorrita.addFilterLessOrEqual("esquemaOperacional.fecfinvigencia", gc.getTime());
		}

		// Newest scheme IDs come first.
		busquedaCorrita.addSortDesc("esquemacorridaId");
		plwEsquemaCorrida.init(busquedaCorrita, esquemaCorridaList, pagingEsquemaCorrida);

		// The check runs after init has loaded the first page.
		if (esquemaCorridaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("selecionarServicosGerarController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
		// A new search drops every earlier tick, so a generation never mixes rows from different
		// searches.
		selected.clear();
	}

	// ==========================================================
	// Events
	// ==========================================================

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		selected = new HashSet<EsquemaCorrida>();

		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsMarca = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		lsClase = claseService.obtenerTodos();
		lsRuta = rutaService.obtenerTodos();

		esquemaCorridaList.setItemRenderer(new RenderConfiguracionCorrida());
	}

	/**
	 * The search button and the refresh button both rerun the same search.
	 */
	public void onClick$btnPesquisa(Event ev) {
		this.refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	/**
	 * Turning brand mode on empties the grid and every filter except brand. Turning it off changes
	 * nothing.
	 */
	public void onCheck$chkGerarPorMarca(Event ev) {
		
		if(chkGerarPorMarca.isChecked()) {
			limparGrid();
			limparFiltrosExcetoMarca();
		}
	}

	public void onClick$btnGerar(Event ev) throws InterruptedException {
		
		// Outside brand mode at least one ticked row is required; in brand mode the ticks are not
		// needed.
		if (selected.isEmpty() && !chkGerarPorMarca.isChecked()) {
			Messagebox.show(Labels.getLabel("selecionarServicosGerarController.MSG.selecioneservicos"),
					Labels.getLabel("selecionarServicosGerarController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			return;
		}

		List<EsquemaCorrida> lsEsquemaCorrida = null;

		if (chkGerarPorMarca.isChecked() && cmbMarca.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("selecionarServicosGerarController.MSG.marcaNaoSelecionada"),
					Labels.getLabel("selecionarServicosGerarController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		} else if (chkGerarPorMarca.isChecked() && cmbMarca.getSelectedItem() != null) {
			// Filters and grid are cleared again, so the list reflects only the brand's company.
			// Any ticked rows are then ignored unless the service returns null.
			limparFiltrosExcetoMarca();
			limparGrid();
			Comboitem cbiMarca = cmbMarca.getSelectedItem();
			Marca marca = null;
			if (cbiMarca != null) {
				marca = (Marca) cbiMarca.getValue();
				lsEsquemaCorrida = esquemaCorridaService.buscarPorEmpresaCorrida(marca.getEmpresa());
			}
		}
		
		// This path is taken outside brand mode, or when the brand lookup returned null. The set
		// is copied into a list in HashSet iteration order, not grid order.
		if (lsEsquemaCorrida == null) {
			lsEsquemaCorrida = new ArrayList<EsquemaCorrida>();
			for (Object o : selected) {
				EsquemaCorrida esquemaCorrida = (EsquemaCorrida) o;
				lsEsquemaCorrida.add(esquemaCorrida);
			}
		}

		Date dataGeracaoInicial = fecGeracaoInicial.getValue();
		Date dataGeracaoFinal = fecGeracaoFinal.getValue();

		// Empty generation date boxes are reported on the box before any trip is generated.
		if (dataGeracaoInicial == null) {
			throw new WrongValueException(fecGeracaoInicial, Messages.get(MZul.EMPTY_NOT_ALLOWED));
		}
		if (dataGeracaoFinal == null) {
			throw new WrongValueException(fecGeracaoFinal, Messages.get(MZul.EMPTY_NOT_ALLOWED));
		}
		// An equal start and end date is accepted; only a start after the end is rejected.
		if (dataGeracaoInicial.after(dataGeracaoFinal)) {
			Messagebox.show(Labels.getLabel("selecionarServicosGerarController.MSG.dataInicialMaiorFinal"),
					Labels.getLabel("selecionarServicosGerarController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}

		try {
			// On success the returned count is shown in the message and the grid is emptied.
			Long cantCorridasGeneradas = corridaService.generarCorridasSelecionadas(lsEsquemaCorrida, dataGeracaoInicial, dataGeracaoFinal);
			esquemaCorridaList.setData(new ArrayList<EsquemaCorrida>());
			Messagebox.show(Labels.getLabel("selecionarServicosGerarController.MSG.operacaoFinalizar",
					new Object[] {cantCorridasGeneradas}),
					Labels.getLabel("selecionarServicosGerarController.window.title"), Messagebox.OK, Messagebox.INFORMATION);

			// The fiscal records are produced only after trip generation succeeded; an
			// SQLException from either call is logged and shown, and the count message may already
			// have been shown.
			if (constanteService.pafActivo()) {
				log.info("qtdP2=" + fiscalService.gerarRegistroP2_F2(lsEsquemaCorrida, dataGeracaoInicial, dataGeracaoFinal));
			}
		} catch (BusinessException e) {
			Messagebox.show(e.getLocalizedMessage(), Labels.getLabel("selecionarServicosGerarController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
		} catch (SQLException e) {
			log.error("erro gerar registros paf", e);
			Messagebox.show(e.getLocalizedMessage(), Labels.getLabel("selecionarServicosGerarController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * The brand combo and the generation dates are kept; every other search filter is emptied.
	 */
	private void limparFiltrosExcetoMarca() {
		txtID.setValue(null);
		txtNumCorrida.setValue(null);
		cmbRuta.setSelectedItem(null);
		hora.setValue(null);
		cmbClase.setSelectedItem(null);
		cmbEmpresaCorrida.setSelectedItem(null);
		fecInicio.setValue(null);
		fecFinal.setValue(null);
	}

	/**
	 * Empties the grid and resets the pager's total size.
	 */
	private void limparGrid() {
		esquemaCorridaList.setData(new ArrayList<EsquemaCorrida>());
		pagingEsquemaCorrida.setTotalSize(1);
	}

	// Seleciona Itens no Grid
	public void onSelect$esquemaCorridaList() {
		int pos = 0;
		for (Object o : esquemaCorridaList.getData()) {
			EsquemaCorrida e = (EsquemaCorrida) o;
			if (esquemaCorridaList.getItemAtIndex(pos).isSelected()) {
				if (!selected.contains(e))
					selected.add(e);
			} else {
				selected.remove(e);
			}
			pos++;
		}
	}

	/**
	 * After a page is drawn, rows already in the set are ticked again, so moving back to a page
	 * shows the earlier choice.
	 */
	public void onAfterRender$esquemaCorridaList() {
		if (esquemaCorridaList.getData() != null) {
			int pos = 0;
			for (Object o : esquemaCorridaList.getData()) {
				EsquemaCorrida e = (EsquemaCorrida) o;
				if (selected.contains(e))
					esquemaCorridaList.addItemToSelection(esquemaCorridaList.getItemAtIndex(pos));
				pos++;
			}
		}
	}

	public Checkbox getChkGerarPorMarca() {
		return chkGerarPorMarca;
	}

	public void setChkGerarPorMarca(Checkbox chkGerarPorMarca) {
		this.chkGerarPorMarca = chkGerarPorMarca;
	}

	
}
