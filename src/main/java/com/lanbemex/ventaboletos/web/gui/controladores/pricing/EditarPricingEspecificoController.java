/*
 * Edits one specific pricing record in a modal ZK window and manages its four child collections:
 * occupancy bands, agencies (points of sale), sales channels and categories. doAfterCompose takes
 * the entity and the parent window's listbox from the window arguments and loads lookup lists. For
 * a saved record it reloads the entity through the service and fills the four listboxes. The add
 * and delete handlers keep each listbox in step with the entity's own list. Deleting a row that
 * already has an id only queues it in one of four pending lists. onClick$btnSalvar rebuilds the
 * entity lists from the listboxes, validates, inserts or updates, and only then writes the queued
 * rows as inactive.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CorridaCtrl;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PricingEspecifico;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoAgencia;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoCanalVendas;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoCategoria;
import com.lanbemex.ventaboletos.entidad.PricingEspecificoOcupacion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.CorridaCtrlService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.PricingEspecificoAgenciaService;
import com.lanbemex.ventaboletos.service.PricingEspecificoCanalVendasService;
import com.lanbemex.ventaboletos.service.PricingEspecificoCategoriaService;
import com.lanbemex.ventaboletos.service.PricingEspecificoOcupacionService;
import com.lanbemex.ventaboletos.service.PricingEspecificoService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingAgencia;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingCanal;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingEspecificoCategoria;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPricingEspecificoOcupacion;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each opened window its own controller, so the entity, pending lists and
 * component references below are never shared between windows.
 */
@Controller("editarPricingEspecificoController")
@Scope("prototype")
public class EditarPricingEspecificoController
		extends PricingController {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(EditarPricingController.class);

	@Autowired
	private PricingEspecificoService pricingEspecificoService;
	@Autowired
	private TipoPuntoVentaService puntoVentaService;
	@Autowired
	private ClaseServicioService claseServicioService;
	@Autowired
	private MarcaService marcaService;
	@Autowired
	private ParadaService paradaService;
	@Autowired
	private MonedaService monedaService;
	@Autowired
	private CorridaCtrlService corridaCtrlService;
	@Autowired
	private PricingEspecificoOcupacionService pricingEspecificoOcupacionService;
	@Autowired
	private PricingEspecificoCategoriaService pricingEspecificoCategoriaService;
	@Autowired
	private PuntoVentaService puntoVenService;
	@Autowired
	private PricingEspecificoAgenciaService pricingEspecificoAgenciaService;
	@Autowired
	private PricingEspecificoCanalVendasService pricingEspecificoCanalVendasService;
	/**
	 * The record being edited. It starts as the window argument and, for a saved record, is
	 * replaced in doAfterCompose by a fresh copy from the service. Every handler reads and mutates
	 * this one instance.
	 */
	private PricingEspecifico pricingEspecifico;

	/**
	 * The listbox of the window that opened this one. Save adds or updates the record in it, and
	 * delete removes it.
	 */
	private MyListbox pricingList;
	private Combobox cmbPtovta;
	private Combobox cmbCategoria;
	private Combobox cmbServicio;
	private Combobox cmbMarca;
	private Combobox cmbOrigem;
	private Combobox cmbMoneda;
	private Combobox cmbDestino;
	/**
	 * Lookup lists filled in doAfterCompose and exposed through the getters further down.
	 */
	private List<TipoPuntoVenta> lsPtovata;
	private List<Categoria> lsCategoria;
	private List<ClaseServicio> lsclaseServicio;
	private List<Marca> lsMarca;
	private List<Moneda> lsMoneda;
	private Button btnApagar;
	private Datebox fechaInicio;
	private Datebox fechaFin;
	private Textbox nombrePricing;
	private Textbox tarifaAbierto;
	private Button btnCopiar;

	private Radio rdExibirVendaSi;
	private Radio rdExibirVendaNo;
	private MyListbox pricingListEspOcupacion;

	private MyListbox pricingListEspAgencia;
	private MyListbox pricingListEspCategoria;
	private MyListbox pricingListEspCanal;

	/**
	 * Combobox that supplies the PuntoVenta for a new agency row in onClick$btnNovoPricingAgencia.
	 */
	private MyComboboxPuntoVenta cmbPuntoVenta;

	/**
	 * Saved child rows the user removed in this window. They leave the listboxes at once, but they
	 * are written back as inactive only after the main save succeeds, through the desativar
	 * methods.
	 */
	private List<PricingEspecificoOcupacion> pricingEspecificoADesativar;
	private List<PricingEspecificoAgencia> pricingEspecificoADesativarAgencia;
	private List<PricingEspecificoCategoria> pricingEspecificoADesativarCategoria;
	private List<PricingEspecificoCanalVendas> pricingEspecificoADesativarCanal;
	
	/**
	 * Optional travel and sale date ranges. When filled, each must lie inside
	 * fechaInicio..fechaFin; onChange$fechaInicio and onChange$fechaFin prefill empty ones.
	 */
	private Datebox inicioDataViagem;
	private Datebox fimDataViagem;
	private Datebox inicioDataVenda;
	private Datebox fimDataVenda;

	/**
	 * One checkbox per weekday, loaded from the entity by atualizarDiasSemana and copied back to
	 * it on save.
	 */
	private Checkbox chkDomingo;
	private Checkbox chkSegunda;
	private Checkbox chkTerca;
	private Checkbox chkQuarta;
	private Checkbox chkQuinta;
	private Checkbox chkSexta;
	private Checkbox chkSabado;

	public EditarPricingEspecificoController() {
		super();
	}

	/**
	 * Reads window arguments and lookup data before the super call, then uses the listboxes and
	 * other components only after it, because the fields are not used until super.doAfterCompose
	 * has composed the page. A record without an id is treated as new: delete is hidden and
	 * default categories are added. A record with an id is reloaded and its child rows are shown.
	 */
	@Override
	public void doAfterCompose(Component comp)
			throws Exception {

		this.lsCategoria = getCategoriaService().obtenerTodos();
		// Only brands of the logged user's company are offered.
		this.lsMarca = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		this.lsMoneda = monedaService.obtenerTodos();
		this.lsPtovata = puntoVentaService.obtenerTodos();
		this.lsclaseServicio = claseServicioService.obtenerTodos();

		// Both arguments are required. pricingEspecifico is dereferenced unconditionally below,
		// and pricingList is used on save and delete.
		this.pricingEspecifico = (PricingEspecifico) Executions.getCurrent().getArg().get("pricingEspecifico");
		this.pricingList = (MyListbox) Executions.getCurrent().getArg().get("pricingList");

		// Pending deactivation lists start empty for each window instance.
		this.pricingEspecificoADesativar = new ArrayList<PricingEspecificoOcupacion>();
		this.pricingEspecificoADesativarAgencia = new ArrayList<PricingEspecificoAgencia>();
		this.pricingEspecificoADesativarCanal = new ArrayList<PricingEspecificoCanalVendas>();
		this.pricingEspecificoADesativarCategoria = new ArrayList<PricingEspecificoCategoria>();

		super.doAfterCompose(comp);
		
		pricingListEspOcupacion.setItemRenderer(new RenderPricingEspecificoOcupacion());
		pricingListEspAgencia.setItemRenderer(new RenderPricingAgencia());
		pricingListEspCanal.setItemRenderer(new RenderPricingCanal());
		pricingListEspCategoria.setItemRenderer(new RenderPricingEspecificoCategoria());

		// A null id is the only test used to tell a new record from an existing one, here and on
		// save.
		if (pricingEspecifico.getPricingespecificoId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
			// Inherited from PricingController. In this class it can add default category rows
			// through the incluirCategoria overrides below.
			incluirCategoriasPadroes();
		} else {
			// Origin and destination text is taken from the passed-in object before it is replaced
			// by the reloaded copy on the next statement.
			Parada origem = pricingEspecifico.getParada();
			if (origem != null)
				cmbOrigem.setText(origem.getDescparada());
			Parada destino = pricingEspecifico.getParada1();
			if (destino != null)
				cmbDestino.setText(destino.getDescparada());

			// From here on, every handler works on the service's copy and not on the instance
			// passed in by the caller.
			this.pricingEspecifico = this.pricingEspecificoService
					.obtenerID(pricingEspecifico.getPricingespecificoId());

			// Only active occupancy, agency and channel rows are listed. Categories come from the
			// full list, and their inactive rows are filtered out later at save time.
			pricingListEspOcupacion.setData(pricingEspecifico.getPricingEspecificoOcupacionsListActivos());
			// Double-click edits the selected band, the same as the modify button. The listener is
			// registered only for saved records.
			pricingListEspOcupacion.addEventListener("onDoubleClick", new EventListener() {
				public void onEvent(Event event)
						throws Exception {
					PricingEspecificoOcupacion especificoOcupacion = (PricingEspecificoOcupacion) pricingListEspOcupacion
							.getSelected();
					verPricingEspecificoOcupacion(especificoOcupacion, true);
				}
			});
			pricingListEspAgencia.setData(pricingEspecifico.getPricingEspecificoAgenciaListActivos());
			pricingListEspCanal.setData(pricingEspecifico.getPricingEspecificoCanalListActivos());
			pricingListEspCategoria.setData(pricingEspecifico.getPricingEspecificoCategoriaList());
		}
		// Runs for both new and existing records, so the entity's day flags must already be set on
		// a new record.
		atualizarDiasSemana();
		this.fechaInicio.focus();
	}

	/**
	 * Copies the seven weekday flags from the entity to the checkboxes. Each getter result is
	 * unboxed into setChecked, so a null flag throws here.
	 */
	private void atualizarDiasSemana() {
		chkDomingo.setChecked(pricingEspecifico.getDomingo());
		chkSegunda.setChecked(pricingEspecifico.getSegunda());
		chkTerca.setChecked(pricingEspecifico.getTerca());
		chkQuarta.setChecked(pricingEspecifico.getQuarta());
		chkQuinta.setChecked(pricingEspecifico.getQuinta());
		chkSexta.setChecked(pricingEspecifico.getSexta());
		chkSabado.setChecked(pricingEspecifico.getSabado());
	}

	/**
	 * Opens the occupancy band editor as a modal window. It passes the entity, the band and the
	 * listbox, so the editor can reach the same objects this window uses. isEdicao is false for a
	 * new, empty band and true when an existing row is opened.
	 */
	public void verPricingEspecificoOcupacion(PricingEspecificoOcupacion especificoOcupacion, Boolean isEdicao) {
		Map args = new HashMap();

		args.put("pricingEspecifico", this.pricingEspecifico);
		args.put("pricingEspecificoOcupacion", especificoOcupacion);
		args.put("isEdicao", isEdicao);
		args.put("pricingListEspOcupacion", this.pricingListEspOcupacion);

		openWindow("/gui/pricing/editarPricingEspecificoOcupacion.zul",
				Labels.getLabel("editarPricingController.window.title"), args, MODAL);

	}

	/**
	 * Starts a new band. The band is not added to any list here; nothing in this controller adds
	 * it.
	 */
	public void onClick$btnNovoPricingEspOcup(Event ev)
			throws InterruptedException {

		this.verPricingEspecificoOcupacion(new PricingEspecificoOcupacion(), false);
	}

	/**
	 * Does nothing when no category is selected. Otherwise it builds a row stamped with the logged
	 * user's id and adds it to the listbox and the entity list, unless the entity list already
	 * contains an equal row, in which case a warning is shown. The combobox is cleared in both
	 * outcomes.
	 */
	public void onClick$btnNovoPricingCategoria(Event ev)
			throws InterruptedException {
		if (this.cmbCategoria.getSelectedItem() == null) {
			return;
		}

		PricingEspecificoCategoria pricingCategoria = new PricingEspecificoCategoria(
				(Categoria) this.cmbCategoria.getSelectedItem().getValue(), this.pricingEspecifico,
				UsuarioLogado.getUsuarioLogado().getUsuarioId());

		// The duplicate test relies on PricingEspecificoCategoria.equals through List.contains.
		if (pricingEspecifico.getPricingEspecificoCategoriaList().contains(pricingCategoria)) {
			Messagebox.show(
					Labels.getLabel(
							"editarPricingEspecificoOcupacionController.MSG.noPricingEspecificoCategoriaJaCadastrado"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");
		} else {
			pricingListEspCategoria.addItemNovo(pricingCategoria);
			pricingEspecifico.getPricingEspecificoCategoriaList().add(pricingCategoria);
		}
		this.cmbCategoria.setValue("");
	}
	
	/**
	 * Adds an agency row the same way as a category. It also keeps the -1 agency row and specific
	 * agencies mutually exclusive in the listbox. Example: the list holds [-1] and agency 7 is
	 * added; the -1 row is removed from the listbox and queued for deactivation. Adding -1 to [7,
	 * 9] instead removes and queues both 7 and 9.
	 */
	public void onClick$btnNovoPricingAgencia(Event ev)
			throws InterruptedException {
		if (this.cmbPuntoVenta.getSelectedItem() == null) {
			return;
		}

		PricingEspecificoAgencia pricingAgencia = new PricingEspecificoAgencia(
				(PuntoVenta) this.cmbPuntoVenta.getSelectedItem().getValue(), this.pricingEspecifico,
				UsuarioLogado.getUsuarioLogado().getUsuarioId());

		if (pricingEspecifico.getPricingEspecificoAgenciasList().contains(pricingAgencia)) {
			Messagebox.show(
					Labels.getLabel(
							"editarPricingEspecificoOcupacionController.MSG.noPricingEspecificoAgenciaJaCadastrado"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");
		} else {
			pricingListEspAgencia.addItemNovo(pricingAgencia);
			// The row goes into both the listbox and the entity list. At save the entity list is
			// rebuilt from the listbox model, so rows removed only from the listbox below drop out
			// then.
			pricingEspecifico.getPricingEspecificoAgenciasList().add(pricingAgencia);

			// Uses getPuntoventaId().intValue(), so the selected PuntoVenta must have a non-null
			// id.
			if (pricingAgencia.getPuntoVenta().getPuntoventaId().intValue() != -1) {

				PricingEspecificoAgencia pea;

				// Stops at the first -1 row found, so at most one is removed per add.
				for (Iterator itPea = pricingEspecifico.getPricingEspecificoAgenciasList().iterator(); itPea
						.hasNext();) {
					pea = (PricingEspecificoAgencia) itPea.next();
					if (pea.getPuntoVenta().getPuntoventaId().equals(new Integer("-1"))) {
						pricingListEspAgencia.removeItem(pea);						
						pricingEspecificoADesativarAgencia.add(pea);
						break;
					}
				}
			} else {
				// The new -1 row itself does not match, since its id equals -1, so it stays.
				for (PricingEspecificoAgencia p : pricingEspecifico.getPricingEspecificoAgenciasList()) {
					if (!p.getPuntoVenta().getPuntoventaId().equals(new Integer("-1"))) {
						pricingListEspAgencia.removeItem(p);
						pricingEspecificoADesativarAgencia.add(p);
					}
				}
			}

		}

		this.cmbPuntoVenta.setValue("");
	}

	/**
	 * Same flow as the agency add, for sales channels keyed by TipoPuntoVenta. The -1 channel row
	 * and specific channels exclude each other in the listbox, and displaced rows go to the
	 * channel pending list.
	 */
	public void onClick$btnNovoPricingCanal(Event ev)
			throws InterruptedException {
		if (this.cmbPtovta.getSelectedItem() == null) {
			return;
		}

		PricingEspecificoCanalVendas pricingCanal = new PricingEspecificoCanalVendas(
				(TipoPuntoVenta) this.cmbPtovta.getSelectedItem().getValue(), this.pricingEspecifico,
				UsuarioLogado.getUsuarioLogado().getUsuarioId());

		if (pricingEspecifico.getPricingEspecificoCanalVendasList().contains(pricingCanal)) {
			Messagebox.show(Labels
					.getLabel("editarPricingEspecificoOcupacionController.MSG.noPricingEspecificoCanalJaCadastrado"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");
		} else {
			pricingListEspCanal.addItemNovo(pricingCanal);
			pricingEspecifico.getPricingEspecificoCanalVendasList().add(pricingCanal);

			// Channel ids are Short, so the comparison uses shortValue() and new Short("-1") in
			// place of the Integer used for agencies.
			if (pricingCanal.getTipoPtovta().getTipoptovtaId().shortValue() != -1) {

				PricingEspecificoCanalVendas pecv;

				for (Iterator itPecv = pricingEspecifico.getPricingEspecificoCanalVendasList().iterator(); itPecv
						.hasNext();) {
					pecv = (PricingEspecificoCanalVendas) itPecv.next();
					if (pecv.getTipoPtovta().getTipoptovtaId().equals(new Short("-1"))) {
						pricingListEspCanal.removeItem(pecv);						
						pricingEspecificoADesativarCanal.add(pecv);
						break;
					}
				}
			} else {
				for (PricingEspecificoCanalVendas p : pricingEspecifico.getPricingEspecificoCanalVendasList()) {
					if (!p.getTipoPtovta().getTipoptovtaId().equals(new Short("-1"))) {
						pricingListEspCanal.removeItem(p);
						pricingEspecificoADesativarCanal.add(p);
					}
				}
			}
		}

		this.cmbPtovta.setValue("");
	}

	/**
	 * Asks for confirmation first. A saved band (id present) is marked inactive, taken out of the
	 * listbox and queued for deactivation after save. A band never saved is dropped from the
	 * listbox and from the entity list, because it has nothing to write back.
	 */
	public void onClick$btnApagarPricingEspOcup(Event ev)
			throws InterruptedException {
		if (pricingListEspOcupacion.getSelected() == null) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"),
					Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			return;
		} else {
			int resp = Messagebox.show(Labels.getLabel("editarPricingEspecificoOcupacionController.MSG.borrarPergunta"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.YES | Messagebox.NO,
					"z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				PricingEspecificoOcupacion especificoOcupacion = (PricingEspecificoOcupacion) pricingListEspOcupacion
						.getSelected();

				// Saved bands stay in the entity's list at this point; at save that list is
				// replaced by the listbox contents.
				if (especificoOcupacion.getPricingEspecificoOcupacionId() != null) {
					especificoOcupacion.setActivo(false);
					pricingListEspOcupacion.removeItem(especificoOcupacion);
					pricingEspecificoADesativar.add(especificoOcupacion);
				} else {
					pricingListEspOcupacion.removeSelectedItem();
					removerPricingOcupacion(especificoOcupacion);
				}

			}

		}
	}

	/**
	 * Unlike the other delete handlers, the category row leaves the listbox before the
	 * saved/unsaved check, so both branches share that step.
	 */
	public void onClick$btnApagarPricingEspCategoria(Event ev)
			throws InterruptedException {
		if (pricingListEspCategoria.getSelected() == null) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"),
					Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			return;
		} else {
			int resp = Messagebox.show(
					Labels.getLabel("editarPricingEspecificoCategoriaController.MSG.borrarPergunta"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.YES | Messagebox.NO,
					"z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				PricingEspecificoCategoria pricingCategoria = (PricingEspecificoCategoria) pricingListEspCategoria
						.getSelected();
				pricingListEspCategoria.removeItem(pricingCategoria);
				if (pricingCategoria.getPricingEspecificoCategoriaId() != null) {
					// Marking the row inactive also matters for the filter in onClick$btnSalvar,
					// which drops inactive category rows from the listbox model.
					pricingCategoria.setActivo(false);
					pricingEspecificoADesativarCategoria.add(pricingCategoria);
				} else {
					removerPricingCategoria(pricingCategoria);
				}
			}
		}
	}

	/**
	 * Same confirmation and saved/unsaved split as the band delete, applied to agency rows.
	 */
	public void onClick$btnApagarPricingEspAgencia(Event ev)
			throws InterruptedException {
		if (pricingListEspAgencia.getSelected() == null) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"),
					Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			return;
		} else {
			int resp = Messagebox.show(Labels.getLabel("editarPricingEspecificoAgenciaController.MSG.borrarPergunta"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.YES | Messagebox.NO,
					"z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				PricingEspecificoAgencia pricingEspecificoAgencia = (PricingEspecificoAgencia) pricingListEspAgencia
						.getSelected();
				if (pricingEspecificoAgencia.getPricingEspecificoAgenciaId() != null) {
					pricingEspecificoAgencia.setActivo(false);
					this.pricingListEspAgencia.removeItem(pricingEspecificoAgencia);
					pricingEspecificoADesativarAgencia.add(pricingEspecificoAgencia);
				} else {
					pricingListEspAgencia.removeSelectedItem();
					removerPricingAgencia(pricingEspecificoAgencia);
				}
			}
		}
	}

	/**
	 * Also marks inactive the entry of the entity's channel list that equals the selected row,
	 * found by indexOf and so by equals. That entry can be a different object from the listbox
	 * row. After that it follows the same saved/unsaved split as the other delete handlers.
	 */
	public void onClick$btnApagarPricingEspCanal(Event ev)
			throws InterruptedException {
		if (pricingListEspCanal.getSelected() == null) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"),
					Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			return;
		} else {
			int resp = Messagebox.show(Labels.getLabel("editarPricingEspecificoCanalVendaController.MSG.borrarPergunta"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.YES | Messagebox.NO,
					"z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				PricingEspecificoCanalVendas pricingEspecificoCanal = (PricingEspecificoCanalVendas) pricingListEspCanal
						.getSelected();

				if (pricingEspecifico.getPricingEspecificoCanalVendasList().indexOf(pricingEspecificoCanal) > -1) {
					pricingEspecifico.getPricingEspecificoCanalVendasList()
							.get(pricingEspecifico.getPricingEspecificoCanalVendasList()
									.indexOf(pricingEspecificoCanal))
							.setActivo(Boolean.FALSE);
				}
				if (pricingEspecificoCanal.getPricingEspecificoCanalId() != null) {
					pricingEspecificoCanal.setActivo(false);
					this.pricingListEspCanal.removeItem(pricingEspecificoCanal);
					pricingEspecificoADesativarCanal.add(pricingEspecificoCanal);
				} else {
					pricingListEspCanal.removeSelectedItem();
					removerPricingCanalVendas(pricingEspecificoCanal);
				}
			}
		}
	}

	/**
	 * Removes an unsaved band from the entity list by position, matching on the occupancy range
	 * plus either tariff or discount rather than on equals. Counting starts at 1, so the match is
	 * removed at index-1. Example: the list is [A, B, C] and B matches; the loop breaks with index
	 * 2, and remove(1) drops B. A saved band is removed by equals.
	 */
	private void removerPricingOcupacion(PricingEspecificoOcupacion especificoOcupacion) {
		if (especificoOcupacion.getPricingEspecificoOcupacionId() == null) {
			int index = 1;

			for (PricingEspecificoOcupacion pricingEspecificoOcupacion : pricingEspecifico
					.getPricingEspecificoOcupacionsList()) {

				//se preço
				if ((especificoOcupacion.getTarifa() != null
						&& pricingEspecificoOcupacion.getOcupacionfinal().equals(especificoOcupacion.getOcupacionfinal())
						&& pricingEspecificoOcupacion.getOcupacioninicial()
								.equals(especificoOcupacion.getOcupacioninicial())
						&& pricingEspecificoOcupacion.getTarifa().equals(especificoOcupacion.getTarifa())) ||
				// se desconto
						(especificoOcupacion.getDescuento() != null
								&& pricingEspecificoOcupacion.getOcupacionfinal()
										.equals(especificoOcupacion.getOcupacionfinal())
						&& pricingEspecificoOcupacion.getOcupacioninicial()
								.equals(especificoOcupacion.getOcupacioninicial())
						&& pricingEspecificoOcupacion.getDescuento().equals(especificoOcupacion.getDescuento()))) {
					break;
				}
				index++;

			}

			pricingEspecifico.getPricingEspecificoOcupacionsList().remove((index-1));

		} else {
			pricingEspecifico.getPricingEspecificoOcupacionsList().remove(especificoOcupacion);
		}
	}
	/**
	 * The next three helpers act only on rows without an id; saved rows are left in place for the
	 * deactivation queue.
	 */
	private void removerPricingCategoria(PricingEspecificoCategoria especificoCategoria) {
		if (especificoCategoria.getPricingEspecificoCategoriaId() == null) {
			pricingEspecifico.getPricingEspecificoCategoriaList().remove(especificoCategoria);
		}
	}
	private void removerPricingAgencia(PricingEspecificoAgencia especificoAgencia) {
		if (especificoAgencia.getPricingEspecificoAgenciaId() == null) {
			pricingEspecifico.getPricingEspecificoAgenciasList().remove(especificoAgencia);
		}
	}
	private void removerPricingCanalVendas(PricingEspecificoCanalVendas especificoCanalVendas) {
		if (especificoCanalVendas.getPricingEspecificoCanalId() == null) {
			pricingEspecifico.getPricingEspecificoCanalVendasList().remove(especificoCanalVendas);
		}
	}

	/**
	 * Opens the band editor in edit mode for the selected row. Messagebox.show can throw
	 * InterruptedException, which this handler does not declare, so it is caught and logged.
	 */
	public void onClick$btnModificarPricingEspOcup(Event ev) {	
		PricingEspecificoOcupacion especificoOcupacion = (PricingEspecificoOcupacion) pricingListEspOcupacion
				.getSelected();

		if (especificoOcupacion != null) {
			verPricingEspecificoOcupacion(especificoOcupacion, true);
		} else {
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"),
						Labels.getLabel("editarPricingController.windowVigencia.title"), Messagebox.OK,
						"z-msgbox z-msgbox-exclamation");
			} catch (InterruptedException ex) {
				log.error("", ex);
			}
		}		
	}
	
	/**
	 * Deletes the whole record through the service after confirmation, removes it from the parent
	 * listbox and closes the window. Any exception, including one from the service, is only logged
	 * and leaves the window open.
	 */
	public void onClick$btnApagar(Event e) {
		try {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPergunta"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.YES | Messagebox.NO,
					"z-msgbox z-msgbox-question");
			if (resp == Messagebox.YES) {
				this.pricingEspecificoService.borrar(pricingEspecifico);
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarOK"),
						Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				pricingList.removeItem(pricingEspecifico);
				this.closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	/**
	 * Save flow. It rebuilds the entity's child lists from the listboxes, runs the checks in order
	 * and stops at the first failure with a message. It then ensures at least one agency and one
	 * channel, inserts or updates, and writes the pending deactivations. Every early return leaves
	 * the window open with the edits kept.
	 */
	public void onClick$btnSalvar(Event ev)
			throws InterruptedException {
		// reading the values triggers the field constraints
		this.nombrePricing.getValue();
		this.fechaInicio.getValue();
		this.fechaFin.getValue();
		this.tarifaAbierto.getValue();
		this.inicioDataViagem.getValue();
		this.fimDataViagem.getValue();
		this.inicioDataVenda.getValue();
		this.fimDataVenda.getValue();
		
		// The occupancy list is rebuilt from the listbox data, so removed bands drop out and bands
		// added to the listbox by the editor window are included.
		List<PricingEspecificoOcupacion> pricingEspecificoOcupacionList = new ArrayList<PricingEspecificoOcupacion>();

		for (Object o : this.pricingListEspOcupacion.getData()) {
			PricingEspecificoOcupacion p = (PricingEspecificoOcupacion) o;
			pricingEspecificoOcupacionList.add(p);
		}

		pricingEspecifico.setPricingEspecificoOcupacionsList(pricingEspecificoOcupacionList);
		
		// getModel() is cast to a List and edited in place, so removing inactive rows here also
		// removes them from what the listbox shows.
		List<PricingEspecificoCategoria> pec = (List<PricingEspecificoCategoria>) pricingListEspCategoria.getModel();

		List<PricingEspecificoCategoria> pecInativos = new ArrayList<PricingEspecificoCategoria>();
		for (PricingEspecificoCategoria pricingEspecificoCategoria : pec) {
			if (!pricingEspecificoCategoria.getActivo())
				pecInativos.add(pricingEspecificoCategoria);
		}
		pec.removeAll(pecInativos);

		// Copies into a new list, so the entity's list is no longer the listbox model object. The
		// channel and agency blocks below follow the same remove-inactive-then-copy pattern.
		List<PricingEspecificoCategoria> pecAuxiliar = new ArrayList<PricingEspecificoCategoria>();
		for (PricingEspecificoCategoria pricingEspecificoCategoria : pec) {
			pecAuxiliar.add(pricingEspecificoCategoria);
		}
		
		List<PricingEspecificoCanalVendas> pecv = (List<PricingEspecificoCanalVendas>) pricingListEspCanal.getModel();
		List<PricingEspecificoCanalVendas> pecvAuxiliar = new ArrayList<PricingEspecificoCanalVendas>();
		for (PricingEspecificoCanalVendas pricingEspecificoCanalVendas : pecv) {
			// getActivo().equals throws if a channel row has a null flag. Rows built in this class
			// get their flag from a constructor or from setActivo.
			if (pricingEspecificoCanalVendas.getActivo().equals(Boolean.FALSE))
				pecvAuxiliar.add(pricingEspecificoCanalVendas);
		}
		pecv.removeAll(pecvAuxiliar);

		List<PricingEspecificoCanalVendas> pecvAuxiliar2 = new ArrayList<PricingEspecificoCanalVendas>();
		for (PricingEspecificoCanalVendas pricingEspecificoCanalVendas : pecv) {
			pecvAuxiliar2.add(pricingEspecificoCanalVendas);
		}

		List<PricingEspecificoAgencia> pea = (List<PricingEspecificoAgencia>) pricingListEspAgencia.getModel();
		List<PricingEspecificoAgencia> peaAuxiliar = new ArrayList<PricingEspecificoAgencia>();
		for (PricingEspecificoAgencia pricingEspecificoAgencia : pea) {
			if (pricingEspecificoAgencia.getActivo().equals(Boolean.FALSE))
				peaAuxiliar.add(pricingEspecificoAgencia);			
		}
		pea.removeAll(peaAuxiliar);
		
		List<PricingEspecificoAgencia> peaAuxiliar2 = new ArrayList<PricingEspecificoAgencia>();
		for (PricingEspecificoAgencia pricingEspecificoAgencia : pea) {
			peaAuxiliar2.add(pricingEspecificoAgencia);			
		}
				
		// After this, the entity's category, agency and channel lists hold only the active rows
		// still shown in the window.
		pricingEspecifico.setPricingEspecificoCategoriaList(pecAuxiliar);
		pricingEspecifico.setPricingEspecificoAgenciasList(peaAuxiliar2);
		pricingEspecifico.setPricingEspecificoCanalVendasList(pecvAuxiliar2);
		
		// At least one category row is required. The checks below require class of service, brand,
		// origin, destination, currency and both validity dates, all of which must already be set
		// on the entity.
		if (pricingEspecifico.getPricingEspecificoCategoriaList().isEmpty()) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.categoria"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");
			return;
		}

		if (pricingEspecifico.getClaseServicio() == null) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.claseServicio"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");
			return;
		}
		if (pricingEspecifico.getMarca() == null) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.marca"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");
			return;
		}

		if (pricingEspecifico.getParada() == null) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.origen"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");
			return;
		}
		if (pricingEspecifico.getParada1() == null) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.destino"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");
			return;
		}
		if (pricingEspecifico.getMoneda() == null) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.moneda"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");
			return;
		}
		if (pricingEspecifico.getFechorinicio() == null || pricingEspecifico.getFechorfin() == null) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.datasFechaNaoInformadas"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");
			return;
		}
						
		// The validity start may equal the end; only a start after the end is refused.
		if (DateUtil.isMaior(pricingEspecifico.getFechorinicio(), pricingEspecifico.getFechorfin())) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.datasFecha"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");
			return;
		}
		
		// The sale range passes when both ends are empty or when start is not after end. Example:
		// sale start on day 10 and end on day 5 fails here.
		if (!((pricingEspecifico.getDataInicioVenda() == null && pricingEspecifico.getDataFimVenda() == null) || !DateUtil.isMaior(pricingEspecifico.getDataInicioVenda(), pricingEspecifico.getDataFimVenda()))) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.datasVendaErradaFaixa"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");
			return;
		}
		// A filled sale range must lie inside the validity range, with equal ends allowed.
		// Example: validity from day 1 to day 30 with sales from day 1 to day 30 passes; sales to
		// day 31 fails.
		if (!((pricingEspecifico.getDataInicioVenda() == null && pricingEspecifico.getDataFimVenda() == null) || (DateUtil.isIgualORMaior(pricingEspecifico.getDataInicioVenda(),pricingEspecifico.getFechorinicio()) && DateUtil.isIgualORMenor(pricingEspecifico.getDataFimVenda(),pricingEspecifico.getFechorfin())) )) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.datasVendaErrada"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");
			return;
		}
	
		// The same two checks are applied to the travel range.
		if (!((pricingEspecifico.getDataInicioViagem() == null && pricingEspecifico.getDataFimViagem() == null) || !DateUtil.isMaior(pricingEspecifico.getDataInicioViagem(), pricingEspecifico.getDataFimViagem()))) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.datasViagemErradaFaixa"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");
			return;
		}
		if (!((pricingEspecifico.getDataInicioViagem() == null && pricingEspecifico.getDataFimViagem() == null) || (DateUtil.isIgualORMaior(pricingEspecifico.getDataInicioViagem(),pricingEspecifico.getFechorinicio()) && DateUtil.isIgualORMenor(pricingEspecifico.getDataFimViagem(),pricingEspecifico.getFechorfin())) )) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.datasViagemErrada"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");
			return;
		}
		
		// exibeVenda is true only when the "yes" radio is checked; any other state stores false.
		if (this.rdExibirVendaSi.isChecked()) {
			pricingEspecifico.setExibeVenda(Boolean.TRUE);
		} else {
			pricingEspecifico.setExibeVenda(Boolean.FALSE);
		}  
		pricingEspecifico.setDomingo(this.chkDomingo.isChecked());
		pricingEspecifico.setSegunda(this.chkSegunda.isChecked());
		pricingEspecifico.setTerca(this.chkTerca.isChecked());
		pricingEspecifico.setQuarta(this.chkQuarta.isChecked());
		pricingEspecifico.setQuinta(this.chkQuinta.isChecked());
		pricingEspecifico.setSexta(this.chkSexta.isChecked());
		pricingEspecifico.setSabado(this.chkSabado.isChecked());

		// A corrida id is optional. When present, it must exist. If no run matches it together
		// with origin, destination, class and brand, the user is asked, and a dialog result of 32
		// stops the save while any other result lets it continue.
		if (pricingEspecifico.getCorridaId() != null) {
			CorridaCtrl corridaCtrl = corridaCtrlService.obtenerID(pricingEspecifico.getCorridaId());
			if (corridaCtrl == null) {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.corridaId", new Object[] {
						pricingEspecifico.getCorridaId() }),
						Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-exclamation");
				return;
			}
			CorridaCtrl corridaCtrlFinal = corridaCtrlService.buscar(pricingEspecifico.getCorridaId(), 
					pricingEspecifico.getParada(), pricingEspecifico.getParada1(), 
					pricingEspecifico.getClaseServicio(), pricingEspecifico.getMarca());
			if (corridaCtrlFinal == null) {
				Integer opcao = Messagebox.show(
				Labels.getLabel("editarPricingController.MSG.corridaIdFinalNaoExiste", new Object[] {
						pricingEspecifico.getCorridaId() }),
						Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.YES | Messagebox.NO,
						"z-msgbox z-msgbox-question"
				);
				
				if (opcao.equals(32)) {
					return;
				}
			}
		} 

		// Runs after the occupancy list was replaced from the listbox, so it checks exactly the
		// bands now shown.
		if (!validarPricingEspecificoOcupacion()) {
			return;
		}

		// The name must be unique. Save goes on when no record with this name exists or when one
		// of the records found has this record's id. Example: editing record 5 and finding [5]
		// saves, while finding [8] shows the already-exists message. A new record has a null id,
		// so any match blocks it.
		List<PricingEspecifico> lsPricing = this.pricingEspecificoService.buscarPorNome(pricingEspecifico);
		boolean podeSalvar = false;
		if (lsPricing.isEmpty()) {
			podeSalvar = true;
		} else {
			for (PricingEspecifico p : lsPricing) {
				if (p.getPricingespecificoId().equals(this.pricingEspecifico.getPricingespecificoId())) {
					podeSalvar = true;
				}
			}
		}

		if (podeSalvar) {
			if (pricingEspecifico.getPricingEspecificoAgenciasList() == null) {
				pricingEspecifico.setPricingEspecificoAgenciasList(new ArrayList<PricingEspecificoAgencia>());
			}
			// An empty agency list is not saved as is. The user either accepts a single row for
			// PuntoVenta -1, created active with user and timestamp, or gets a message and the
			// save stops.
			if (pricingEspecifico.getPricingEspecificoAgenciasList().isEmpty()){
				int resp = Messagebox.show(
						Labels.getLabel("editarPricingEspecificoAgenciaController.MSG.perguntaAdicionarTodosAgencia"),
						Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.YES | Messagebox.NO,
						"z-msgbox z-msgbox-question");
				if (resp == Messagebox.YES) {
					PricingEspecificoAgencia pea1 = new PricingEspecificoAgencia();
					pea1.setPricingEspecifico(this.pricingEspecifico);

					PuntoVenta pv = this.puntoVenService.obtenerID(-1);
					pea1.setPuntoVenta(pv);
					pea1.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pea1.setFecmodif(new Date());
					pea1.setActivo(Boolean.TRUE);

					// The agency list is replaced by a new list that holds only the -1 row.
					pricingEspecifico.setPricingEspecificoAgenciasList(new ArrayList<PricingEspecificoAgencia>());
					pricingEspecifico.getPricingEspecificoAgenciasList().add(pea1);

					if (pricingEspecifico.getPricingEspecificoAgenciasList().contains(pea1)
							&& pricingEspecifico.getPricingEspecificoAgenciasList().size() > 1) {
						pricingEspecifico.getPricingEspecificoAgenciasList()
								.get(pricingEspecifico.getPricingEspecificoAgenciasList().indexOf(pea1))
								.setActivo(Boolean.FALSE);
					}
				} else {
					Messagebox.show(Labels.getLabel("editarPricingEspecificoAgenciaController.MSG.agenciaVazio"),
							Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
							"z-msgbox z-msgbox-exclamation");
					return;
				}
			}
			if (pricingEspecifico.getPricingEspecificoCanalVendasList() == null) {
				pricingEspecifico.setPricingEspecificoCanalVendasList(new ArrayList<PricingEspecificoCanalVendas>());
			}
			// Same rule for sales channels: with none present, the user either accepts a single
			// TipoPuntoVenta -1 row or the save stops with a message.
			if (pricingEspecifico.getPricingEspecificoCanalVendasList().isEmpty()){
				int resp = Messagebox.show(Labels
						.getLabel("editarPricingEspecificoCanalVendaController.MSG.perguntaAdicionarTodosCanalVendas"),
						Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.YES | Messagebox.NO,
						"z-msgbox z-msgbox-question");
				if (resp == Messagebox.YES) {
					TipoPuntoVenta tpv = this.puntoVentaService.obtenerID(new Short("-1"));
					
					PricingEspecificoCanalVendas canalTODOS = new PricingEspecificoCanalVendas();
					canalTODOS.setTipoPtovta(tpv);
					canalTODOS.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					canalTODOS.setActivo(Boolean.TRUE);
					canalTODOS.setPricingEspecifico(pricingEspecifico);	
					
					pricingEspecifico.getPricingEspecificoCanalVendasList().add(canalTODOS);
					if (pricingEspecifico.getPricingEspecificoCanalVendasList().contains(canalTODOS)
							&& pricingEspecifico.getPricingEspecificoCanalVendasList().size() > 1) {
						pricingEspecifico.getPricingEspecificoCanalVendasList()
								.get(pricingEspecifico.getPricingEspecificoCanalVendasList().indexOf(canalTODOS))
								.setActivo(Boolean.FALSE);
					}
					
				} else {
					Messagebox.show(Labels.getLabel("editarPricingEspecificoCanalVendaController.MSG.canalVendasVazio"),
							Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
							"z-msgbox z-msgbox-exclamation");
					return;
				}
			}
			
			
			// Inserting also adds the record to the parent listbox; updating refreshes its
			// existing row there.
			if (pricingEspecifico.getPricingespecificoId() == null) { //INSERINDO
				this.pricingEspecificoService.suscribir(this.pricingEspecifico);
				pricingList.addItemNovo(this.pricingEspecifico);
			} else { //ATUALIZANDO
				this.pricingEspecificoService.actualizacion(this.pricingEspecifico);
				pricingList.updateItem(this.pricingEspecifico); 
			}			
			
			// Deactivations run only after the insert or update returned without throwing, so
			// queued rows are not written when the save fails.
			this.desativarPricingEspecificoCategoria();
			this.desativarPricingEspecificoOcupacionDesativados();
			this.desativarPricingEspecificoAgenciaDesativados();
			this.desativarPricingEspecificoCanalDesativados();
			
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.suscribirOK"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-information");
			this.closeWindow();
		} else {
			Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
		}
		
	}

	/**
	 * Each of these four methods marks every queued row inactive and writes it one by one through
	 * its own child service.
	 */
	private void desativarPricingEspecificoCategoria() {
		for(PricingEspecificoCategoria p : pricingEspecificoADesativarCategoria){
			p.setActivo(Boolean.FALSE);
			pricingEspecificoCategoriaService.actualizacion(p);
		}		
		
	}

	private void desativarPricingEspecificoOcupacionDesativados() {
		for(PricingEspecificoOcupacion p : pricingEspecificoADesativar){
			p.setActivo(Boolean.FALSE);
			pricingEspecificoOcupacionService.actualizacion(p);
		}		
	}
	private void desativarPricingEspecificoAgenciaDesativados() {
		for(PricingEspecificoAgencia p : pricingEspecificoADesativarAgencia){
			p.setActivo(Boolean.FALSE);
			pricingEspecificoAgenciaService.actualizacion(p);
		}		
	}
	private void desativarPricingEspecificoCanalDesativados() {
		for(PricingEspecificoCanalVendas p : pricingEspecificoADesativarCanal){
			p.setActivo(Boolean.FALSE);
			pricingEspecificoCanalVendasService.actualizacion(p);
		}		
	}

	/**
	 * Validates the active occupancy bands. There must be at least one band, the lowest initial
	 * occupancy must be 1, and after sorting by initial occupancy each band must start exactly one
	 * above the previous band's final occupancy. Example: 1-50 and 51-100 pass; 1-50 and 52-100
	 * fail on the second band; a lone band starting at 2 fails the first test.
	 */
	private boolean validarPricingEspecificoOcupacion()
			throws InterruptedException {
		if ((pricingEspecifico.getPricingEspecificoOcupacionsListActivos() != null
				&& !pricingEspecifico.getPricingEspecificoOcupacionsListActivos().isEmpty())) {
			List<PricingEspecificoOcupacion> sOcupacionInicial = new ArrayList<PricingEspecificoOcupacion>(
					pricingEspecifico.getPricingEspecificoOcupacionsListActivos());
			// Sorting a copy leaves the entity's own list order untouched.
			Collections.sort(sOcupacionInicial, new Comparator<PricingEspecificoOcupacion>() {
				public int compare(PricingEspecificoOcupacion o1, PricingEspecificoOcupacion o2) {
					return o1.getOcupacioninicial().compareTo(o2.getOcupacioninicial());
				}
			});
			if (sOcupacionInicial.iterator().next().getOcupacioninicial()
					.intValue() != 1) {
				Messagebox.show(
						Labels.getLabel(
								"editarPricingEspecificoOcupacionController.MSG.pricingEspecificoOcupacionInicial"),
						Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-exclamation");

				return false;
			} else {
				boolean pricingEspecificoOcupacionNoSubsequente = false;

				PricingEspecificoOcupacion pricingEspecificoOcupacion;
				PricingEspecificoOcupacion pricingEspecificoOcupacionAnterior;

				for (int i = 0; i < sOcupacionInicial.size(); i++) {
					pricingEspecificoOcupacion = sOcupacionInicial.get(i);

					pricingEspecificoOcupacionAnterior = null;

					if (i > 0) {
						pricingEspecificoOcupacionAnterior = sOcupacionInicial.get(i - 1);
					}

					// The comparison is done on double values, so the scale of the BigDecimal
					// values does not matter: 50.00 + 1 matches 51.
					if ((pricingEspecificoOcupacionAnterior != null)
							&& (pricingEspecificoOcupacionAnterior.getOcupacionfinal().add(new BigDecimal(1))
									.doubleValue() != pricingEspecificoOcupacion.getOcupacioninicial().doubleValue())) {
						pricingEspecificoOcupacionNoSubsequente = true;
						break;
					}
				}

				if (pricingEspecificoOcupacionNoSubsequente) {
					Messagebox.show(Labels.getLabel(
							"editarPricingEspecificoOcupacionController.MSG.pricingEspecificoOcupacionNoSubsequente"),
							Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
							"z-msgbox z-msgbox-exclamation");

					return false;
				}

				return true;
			}
		}
		// Reached only when there are no active bands or the active list is null.
		Messagebox.show(
				Labels.getLabel("editarPricingEspecificoOcupacionController.MSG.noPricingEspecificoOcupacion"),
				Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
				"z-msgbox z-msgbox-exclamation");

		return false;
	}

	/**
	 * Plain accessors for the services, entity, components and lookup lists, with no side effects.
	 */
	public PricingEspecificoService getPricingEspecificoService() {
		return this.pricingEspecificoService;
	}

	public void setPricingEspecificoService(PricingEspecificoService pricingEspecificoService) {
		this.pricingEspecificoService = pricingEspecificoService;
	}

	public PricingEspecifico getPricingEspecifico() {
		return this.pricingEspecifico;
	}

	public void setPricingEspecifico(PricingEspecifico pricingEspecifico) {
		this.pricingEspecifico = pricingEspecifico;
	}

	public MyListbox getPricingList() {
		return this.pricingList;
	}

	public void setPricingList(MyListbox pricingList) {
		this.pricingList = pricingList;
	}

	public Combobox getCmbPtovta() {
		return this.cmbPtovta;
	}

	public void setCmbPtovta(Combobox cmbPtovta) {
		this.cmbPtovta = cmbPtovta;
	}

	public Combobox getCmbCategoria() {
		return this.cmbCategoria;
	}

	public void setCmbCategoria(Combobox cmbCategoria) {
		this.cmbCategoria = cmbCategoria;
	}

	public Combobox getCmbServicio() {
		return this.cmbServicio;
	}

	public void setCmbServicio(Combobox cmbServicio) {
		this.cmbServicio = cmbServicio;
	}

	public Combobox getCmbMarca() {
		return this.cmbMarca;
	}

	public void setCmbMarca(Combobox cmbMarca) {
		this.cmbMarca = cmbMarca;
	}

	public Combobox getCmbOrigem() {
		return this.cmbOrigem;
	}

	public void setCmbOrigem(Combobox cmbOrigem) {
		this.cmbOrigem = cmbOrigem;
	}

	public Combobox getCmbMoneda() {
		return this.cmbMoneda;
	}

	public void setCmbMoneda(Combobox cmbMoneda) {
		this.cmbMoneda = cmbMoneda;
	}

	public Combobox getCmbDestino() {
		return this.cmbDestino;
	}

	public void setCmbDestino(Combobox cmbDestino) {
		this.cmbDestino = cmbDestino;
	}

	public List<TipoPuntoVenta> getLsPtovata() {
		return this.lsPtovata;
	}

	public void setLsPtovata(List<TipoPuntoVenta> lsPtovata) {
		this.lsPtovata = lsPtovata;
	}

	public List<Categoria> getLsCategoria() {
		return this.lsCategoria;
	}

	public void setLsCategoria(List<Categoria> lsCategoria) {
		this.lsCategoria = lsCategoria;
	}

	public List<ClaseServicio> getLsclaseServicio() {
		return this.lsclaseServicio;
	}

	public void setLsclaseServicio(List<ClaseServicio> lsclaseServicio) {
		this.lsclaseServicio = lsclaseServicio;
	}

	public List<Marca> getLsMarca() {
		return this.lsMarca;
	}

	public void setLsMarca(List<Marca> lsMarca) {
		this.lsMarca = lsMarca;
	}

	public List<Moneda> getLsMoneda() {
		return this.lsMoneda;
	}

	public void setLsMoneda(List<Moneda> lsMoneda) {
		this.lsMoneda = lsMoneda;
	}

	public TipoPuntoVentaService getPuntoVentaService() {
		return this.puntoVentaService;
	}

	public void setPuntoVentaService(TipoPuntoVentaService puntoVentaService) {
		this.puntoVentaService = puntoVentaService;
	}

	public ClaseServicioService getClaseServicioService() {
		return this.claseServicioService;
	}

	public void setClaseServicioService(ClaseServicioService claseServicioService) {
		this.claseServicioService = claseServicioService;
	}

	public MarcaService getMarcaService() {
		return this.marcaService;
	}

	public void setMarcaService(MarcaService marcaService) {
		this.marcaService = marcaService;
	}

	public ParadaService getParadaService() {
		return this.paradaService;
	}

	public void setParadaService(ParadaService paradaService) {
		this.paradaService = paradaService;
	}

	public MonedaService getMonedaService() {
		return this.monedaService;
	}

	public void setMonedaService(MonedaService monedaService) {
		this.monedaService = monedaService;
	}

	public MyListbox getPricingListEspOcupacion() {
		return this.pricingListEspOcupacion;
	}

	public void setPricingListEspOcupacion(MyListbox pricingListEspOcupacion) {
		this.pricingListEspOcupacion = pricingListEspOcupacion;
	}

	public Textbox getTarifaAbierto() {
		return this.tarifaAbierto;
	}

	public void setTarifaAbierto(Textbox tarifaAbierto) {
		this.tarifaAbierto = tarifaAbierto;
	}

	public Radio getRdExibirVendaSi() {
		return this.rdExibirVendaSi;
	}

	public void setRdExibirVendaSi(Radio rdExibirVendaSi) {
		this.rdExibirVendaSi = rdExibirVendaSi;
	}

	public Radio getRdExibirVendaNo() {
		return this.rdExibirVendaNo;
	}

	public void setRdExibirVendaNo(Radio rdExibirVendaNo) {
		this.rdExibirVendaNo = rdExibirVendaNo;
	}

	/**
	 * Makes sure the default categories are present before opening the copy window. The entity and
	 * its category list are passed along, so the copy works from the same objects, including any
	 * rows just added.
	 */
	public void onClick$btnCopiar(Event ev)
			throws InterruptedException {
		incluiCategoriasPadroesAntesCopiar();
		
		Map args = new HashMap();
		
		args.put("pricingEspecifico", this.pricingEspecifico);
		args.put("pricingCategoriaList", this.pricingEspecifico.getPricingEspecificoCategoriaList());
		
		openWindow("/gui/pricing/copiarPricingEspecifico.zul", Labels.getLabel("copiarPricingEspecificoController.window.title"), args,
				MODAL);
	}

	/**
	 * Runs only when the custom setting USA_PADRAO_PRICING_TIPO_PASSAGEM_PET is enabled. It adds
	 * each of the two categories from getCategoriaNormal and getCategoriaPET that no current row
	 * holds, comparing with Categoria.equals. Inactive rows count as present, because the full
	 * category list is scanned.
	 */
	private void incluiCategoriasPadroesAntesCopiar() {
		if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.USA_PADRAO_PRICING_TIPO_PASSAGEM_PET.getDescricao())) { 
			Categoria categoriaNormal = getCategoriaNormal();
			Categoria categoriaPET = getCategoriaPET();
			
			Boolean existeNormal = false;
			Boolean existePET = false;
			
			for (PricingEspecificoCategoria c : this.pricingEspecifico.getPricingEspecificoCategoriaList()) {
				if (c.getCategoria().equals(categoriaNormal)) { 
					existeNormal  = true;
				}
				if (c.getCategoria().equals(categoriaPET)) { 
					existePET  = true;
				}
			}
			
			if (!existeNormal) {
				incluirCategoriaNormal(categoriaNormal);
			}
			if (!existePET) {
				incluirCategoriaPet(categoriaPET);
			}
		}
	}

	/**
	 * Both overrides add a category row to the listbox and to the entity list in the same way the
	 * add-category button does. They skip the duplicate check, so callers must check first, as
	 * incluiCategoriasPadroesAntesCopiar does.
	 */
	@Override
	protected void incluirCategoriaNormal(Categoria categoriaNormal) {
		PricingEspecificoCategoria pcNormal = new PricingEspecificoCategoria(categoriaNormal, this.pricingEspecifico, UsuarioLogado.getUsuarioLogado().getUsuarioId());
		pricingListEspCategoria.addItemNovo(pcNormal); 
		pricingEspecifico.getPricingEspecificoCategoriaList().add(pcNormal);
	}

	@Override
	protected void incluirCategoriaPet(Categoria categoriaPET) {
		PricingEspecificoCategoria pcPET = new PricingEspecificoCategoria(categoriaPET, this.pricingEspecifico, UsuarioLogado.getUsuarioLogado().getUsuarioId());
		pricingListEspCategoria.addItemNovo(pcPET);
		pricingEspecifico.getPricingEspecificoCategoriaList().add(pcPET);
	}
	
	
	/**
	 * Prefills the travel and sale start dates from the validity start, but only where they are
	 * still empty, so values the user entered are kept. Both the datebox and the entity are set,
	 * since the save checks read the entity.
	 */
	public void onChange$fechaInicio(Event ev)
			throws Exception {
		if (this.inicioDataViagem != null && this.inicioDataViagem.getValue() == null) {
			this.inicioDataViagem.setValue(fechaInicio.getValue());
			pricingEspecifico.setDataInicioViagem(fechaInicio.getValue());
		}
		
		if (this.inicioDataVenda != null && this.inicioDataVenda.getValue() == null) {
			this.inicioDataVenda.setValue(fechaInicio.getValue());
			pricingEspecifico.setDataInicioVenda(fechaInicio.getValue());
		}
	}
	
	/**
	 * Mirrors onChange$fechaInicio for the end dates: empty travel and sale end dates take the
	 * validity end date.
	 */
	public void onChange$fechaFin(Event ev)
			throws Exception {		
		if (this.fimDataViagem != null && this.fimDataViagem.getValue() == null) {
			this.fimDataViagem.setValue(fechaFin.getValue());
			pricingEspecifico.setDataFimViagem(fechaFin.getValue());
		}
		
		if (this.fimDataVenda != null && this.fimDataVenda.getValue() == null) {
			this.fimDataVenda.setValue(fechaFin.getValue());
			pricingEspecifico.setDataFimVenda(fechaFin.getValue());
		}
	}

}
