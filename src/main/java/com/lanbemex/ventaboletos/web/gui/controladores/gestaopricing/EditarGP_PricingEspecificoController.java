/*
 * Drives the modal editor for one specific pricing record (GP_PricingEspecifico) and its four
 * child lists: occupancy bands, categories, agencies and sales channels. doAfterCompose loads
 * lookup data and the record passed by the opening window, reloading a persisted record by id and
 * cloning it as a history baseline. The add and remove handlers then change the listbox models and
 * the record's lists in memory only, queuing already persisted children for deactivation.
 * onClick$btnSalvar copies the listboxes back into the record, validates it, inserts or updates
 * it, flushes the deactivation queues and saves a history comparison, while onClick$btnApagar
 * deletes the whole record at once.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import ch.stfo.zk.component.Colorbox;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CorridaCtrl;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecifico;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoAgencia;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoCanalVendas;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoCategoria;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoOcupacion;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.CorridaCtrlService;
import com.lanbemex.ventaboletos.service.GP_PricingEspecificoAgenciaService;
import com.lanbemex.ventaboletos.service.GP_PricingEspecificoCanalVendasService;
import com.lanbemex.ventaboletos.service.GP_PricingEspecificoCategoriaService;
import com.lanbemex.ventaboletos.service.GP_PricingEspecificoOcupacionService;
import com.lanbemex.ventaboletos.service.GP_PricingEspecificoService;
import com.lanbemex.ventaboletos.service.GP_PricingHistoricoService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.gui.controladores.pricing.PricingController;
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
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope makes the container build a new instance on each lookup, so the per-window
 * fields below (record, clone, queues) are not shared between instances obtained separately.
 */
@Controller("editarGP_PricingEspecificoController")
@Scope("prototype")
public class EditarGP_PricingEspecificoController extends PricingController {

	private static final long serialVersionUID = 1L;
	/**
	 * Used only where an exception is swallowed: the selection warning, the delete button and the
	 * history save.
	 */
	private static Logger log = Logger.getLogger(EditarGP_PricingEspecificoController.class);

	@Autowired
	private GP_PricingEspecificoService pricingEspecificoService;

	/**
	 * Despite its name this service handles TipoPuntoVenta, the sales channel types behind
	 * cmbPtovta; save also uses it to fetch the -1 all-channels entry.
	 */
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

	/**
	 * Used on save to check that the corrida id typed on the record exists and fits the chosen
	 * route, class and brand.
	 */
	@Autowired
	private CorridaCtrlService corridaCtrlService;

	@Autowired
	private GP_PricingEspecificoOcupacionService pricingEspecificoOcupacionService;

	@Autowired
	private GP_PricingEspecificoCategoriaService pricingEspecificoCategoriaService;

	/**
	 * Handles PuntoVenta, the agencies; used only to fetch the -1 all-agencies entry when the user
	 * accepts that default on save.
	 */
	@Autowired
	private PuntoVentaService puntoVenService;

	@Autowired
	private GP_PricingEspecificoAgenciaService pricingEspecificoAgenciaService;

	@Autowired
	private GP_PricingEspecificoCanalVendasService pricingEspecificoCanalVendasService;

	/**
	 * Receives the clone taken at load and the saved record, and stores what changed between them.
	 */
	@Autowired
	private GP_PricingHistoricoService pricingHistoricoService;

	/**
	 * Starts as the object passed by the opening window; for a record with an id it is replaced in
	 * doAfterCompose by a fresh load from the service, and every handler works on that instance.
	 */
	private GP_PricingEspecifico pricingEspecifico;
	/**
	 * Taken right after the reload, only as the before-image for the history; it stays null for a
	 * new record, so the history call then gets null as the original.
	 */
	private GP_PricingEspecifico pricingEspecificoOriginal;

	/**
	 * Result list of the opening window: a saved record is added to it or updated in it, and a
	 * deleted one is removed from it.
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
	 * Lookup lists filled at the start of doAfterCompose; the brands are limited to the logged-in
	 * user's company.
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

	private Radio rdSobreposicaoSim;
	private Radio rdSobreposicaoNao;

	/**
	 * Holds the chosen color; on save it is copied to the record only when its value is non-null.
	 */
	private Colorbox colorChoose;

	/**
	 * The child listboxes; on save their contents, not the record's own lists, decide which
	 * children are written.
	 */
	private MyListbox pricingListEspOcupacion;
	private MyListbox pricingListEspAgencia;
	private MyListbox pricingListEspCategoria;
	private MyListbox pricingListEspCanal;
	private MyComboboxPuntoVenta cmbPuntoVenta;

	// LISTA DE REGISTROS A DESATIVAR
	private List<GP_PricingEspecificoOcupacion> pricingEspecificoADesativar;
	/**
	 * These queues get children that were already persisted when removed in the UI, plus rows
	 * pushed out by the all/specific swaps; they are written as inactive only after the main save,
	 * so closing the window without saving writes none of them.
	 */
	private List<GP_PricingEspecificoAgencia> pricingEspecificoADesativarAgencia;
	private List<GP_PricingEspecificoCategoria> pricingEspecificoADesativarCategoria;
	private List<GP_PricingEspecificoCanalVendas> pricingEspecificoADesativarCanal;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Lookup data is read before the super call; the widget fields are first used after it.
		lsCategoria = getCategoriaService().obtenerTodos();
		lsMarca = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		lsMoneda = monedaService.obtenerTodos();
		lsPtovata = puntoVentaService.obtenerTodos();
		lsclaseServicio = claseServicioService.obtenerTodos();

		//RECUPERANDO PRICING ESPECIFICO
		pricingEspecifico = (GP_PricingEspecifico) Executions.getCurrent().getArg().get("pricingEspecifico");

		// Both values come from the argument map given when the window was opened; a missing key
		// leaves the field null.
		pricingList = (MyListbox) Executions.getCurrent().getArg().get("pricingList");

		// Every opened window starts with empty deactivation queues.
		pricingEspecificoADesativar = new ArrayList<GP_PricingEspecificoOcupacion>();
		pricingEspecificoADesativarAgencia = new ArrayList<GP_PricingEspecificoAgencia>();
		pricingEspecificoADesativarCanal = new ArrayList<GP_PricingEspecificoCanalVendas>();
		pricingEspecificoADesativarCategoria = new ArrayList<GP_PricingEspecificoCategoria>();

		super.doAfterCompose(comp);

		// Each child listbox gets its own renderer, which decides how that child type is drawn as
		// a row.
		pricingListEspOcupacion.setItemRenderer(new RenderPricingEspecificoOcupacion());
		pricingListEspAgencia.setItemRenderer(new RenderPricingAgencia());
		pricingListEspCanal.setItemRenderer(new RenderPricingCanal());
		pricingListEspCategoria.setItemRenderer(new RenderPricingEspecificoCategoria());

		// Only an explicit TRUE selects Sim; a null flag, FALSE or a null record selects Não.
		if( pricingEspecifico != null && pricingEspecifico.getIndSobreposicao()!= null && pricingEspecifico.getIndSobreposicao()) {
			rdSobreposicaoSim.setSelected(Boolean.TRUE);
		}else {
			rdSobreposicaoNao.setSelected(Boolean.TRUE);
		}
		
		Parada origem;
		Parada destino;
		
		// No id means a new record: delete is hidden, since nothing exists to delete, and the
		// inherited incluirCategoriasPadroes adds the default categories.
		if (pricingEspecifico.getPricingespecificoId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
			incluirCategoriasPadroes();
		}else {
			// The same oblique white style is applied when the user later changes the color.
			if (pricingEspecifico.getColor() != null) {
				colorChoose.setStyle(" background: #FFFFFF; font-style: oblique;");
				colorChoose.setValue(pricingEspecifico.getColor());
			}
			//SETANDO OS VALORES CORRETOS DO PONTO DE ORIGEM E DESTINO, PARA SELECIONAR NA COMBO
			origem = pricingEspecifico.getParada();
			// Origin and destination text come from the caller's object before the reload below,
			// so the combos show what the caller sent.
			if(origem!= null) {
				cmbOrigem.setText(origem.getDescparada());
			}
			
			destino = pricingEspecifico.getParada1();
			if(destino!= null) {
				cmbDestino.setText(destino.getDescparada());
			}
			// Reloads by id so the child lists come from the service rather than from the caller's
			// object; everything after this line uses the reloaded instance.
			pricingEspecifico = pricingEspecificoService.obtenerID(pricingEspecifico.getPricingespecificoId());
			
			// Only active occupancy, agency and channel rows are listed, while categories are
			// listed from the full category list.
			pricingListEspOcupacion.setData(pricingEspecifico.getPricingEspecificoOcupacionsListActivos());
			// Double click on a band opens it for editing, the same path as the modify button.
			pricingListEspOcupacion.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener(){
				public void onEvent(Event event) throws Exception {
					GP_PricingEspecificoOcupacion especificoOcupacion; 
					especificoOcupacion = (GP_PricingEspecificoOcupacion) pricingListEspOcupacion.getSelected();
					verPricingEspecificoOcupacion(especificoOcupacion, true);
				}
			});
			pricingListEspAgencia.setData(pricingEspecifico.getPricingEspecificoAgenciaListActivos());
			pricingListEspCanal.setData(pricingEspecifico.getPricingEspecificoCanalListActivos());
			pricingListEspCategoria.setData(pricingEspecifico.getPricingEspecificoCategoriaList());
			// The clone is taken after the child lists are loaded, so the history compares against
			// the state the user first saw.
			pricingEspecificoOriginal = pricingEspecifico.clonar();
		}

		fechaInicio.focus();
	}

	/**
	 * Opens the occupancy editor modally with the record, the band, whether this is an edit and
	 * this listbox, so the child window can change the list the save later reads; a new band is
	 * passed with isEdicao false.
	 */
	public void verPricingEspecificoOcupacion(GP_PricingEspecificoOcupacion especificoOcupacion,
			Boolean isEdicao) {
		Map args = new HashMap();
		args.put("pricingEspecifico", pricingEspecifico);
		args.put("pricingEspecificoOcupacion", especificoOcupacion);
		args.put("isEdicao", isEdicao);
		args.put("pricingListEspOcupacion", pricingListEspOcupacion);

		openWindow("/gui/gestao_pricing/editarGP_PricingEspecificoOcupacion.zul",
				Labels.getLabel("editarPricingController.window.title"), args, MODAL);
	}

	/**
	 * A blank band is handed to the editor; it gets values only in the child window.
	 */
	public void onClick$btnNovoPricingEspOcup(Event ev) throws InterruptedException {
		verPricingEspecificoOcupacion(new GP_PricingEspecificoOcupacion(), false);
	}

	/**
	 * Adds the chosen category as an unsaved child stamped with the logged-in user; with nothing
	 * selected it returns quietly. Duplicates are found with contains, so they depend on the
	 * child's equals; a duplicate only shows a warning. The combo is cleared in both cases.
	 */
	public void onClick$btnNovoPricingCategoria(Event ev) throws InterruptedException {
		if (cmbCategoria.getSelectedItem() == null) {
			return;
		} else {
			GP_PricingEspecificoCategoria pricingCategoria = new GP_PricingEspecificoCategoria(
					(Categoria)cmbCategoria.getSelectedItem().getValue(),
					pricingEspecifico,
					UsuarioLogado.getUsuarioLogado().getUsuarioId());
					
			if (pricingEspecifico.getPricingEspecificoCategoriaList().contains(pricingCategoria)) {
				Messagebox.show(
						Labels.getLabel("editarPricingEspecificoOcupacionController.MSG.noPricingEspecificoCategoriaJaCadastrado"),
						Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}else {
				pricingListEspCategoria.addItemNovo(pricingCategoria);
				pricingEspecifico.getPricingEspecificoCategoriaList().add(pricingCategoria);
			}
			cmbCategoria.setValue("");
		}
	}

	/**
	 * Adds the chosen agency as an unsaved child, with the same duplicate test and combo reset as
	 * categories, then enforces the all-agencies rule below.
	 */
	public void onClick$btnNovoPricingAgencia(Event ev) throws InterruptedException {
		if (cmbPuntoVenta.getSelectedItem() == null) {
			return;
		} else {
			GP_PricingEspecificoAgencia pricingAgencia = new GP_PricingEspecificoAgencia(
					(PuntoVenta)cmbPuntoVenta.getSelectedItem().getValue(),
					pricingEspecifico,
					UsuarioLogado.getUsuarioLogado().getUsuarioId());

			if (pricingEspecifico.getPricingEspecificoAgenciasList().contains(pricingAgencia)) {
				Messagebox.show(
						Labels.getLabel("editarPricingEspecificoOcupacionController.MSG.noPricingEspecificoAgenciaJaCadastrado"),
						Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}else {
				pricingListEspAgencia.addItemNovo(pricingAgencia);
				pricingEspecifico.getPricingEspecificoAgenciasList().add(pricingAgencia);
				
				// -1 = TODAS AS AGENCIAS; NAO PODE COEXISTIR COM AGENCIAS ESPECIFICAS
				if (pricingAgencia.getPuntoVenta().getPuntoventaId() != -1) {
					// A specific agency was added, so the first -1 row is taken out of the listbox
					// and queued; the loop stops at that row.
					for (GP_PricingEspecificoAgencia pea : pricingEspecifico.getPricingEspecificoAgenciasList()) {
						if (pea.getPuntoVenta().getPuntoventaId().equals(new Integer("-1"))) {
							pricingListEspAgencia.removeItem(pea);
							pricingEspecificoADesativarAgencia.add(pea);
							break;
						}
					}
				}else {
					// The all-agencies row was added, so every specific row leaves the listbox and
					// is queued. Example: rows {12, 15} plus a new -1 leave only -1 shown; 12 and
					// 15 stay in the record's list until save rebuilds it from the listbox model.
					for (GP_PricingEspecificoAgencia p : pricingEspecifico.getPricingEspecificoAgenciasList()) {
						if (!p.getPuntoVenta().getPuntoventaId().equals(new Integer("-1"))) {
							pricingListEspAgencia.removeItem(p);
							pricingEspecificoADesativarAgencia.add(p);
						}
					}
				}
			}
			cmbPuntoVenta.setValue("");
		}
	}

	/**
	 * Adds the chosen sales channel type as an unsaved child, with the same duplicate test and
	 * combo reset as agencies.
	 */
	public void onClick$btnNovoPricingCanal(Event ev) throws InterruptedException {
		if (cmbPtovta.getSelectedItem() == null) {
			return;
		} else {
			GP_PricingEspecificoCanalVendas pricingCanal = new GP_PricingEspecificoCanalVendas(
					(TipoPuntoVenta)cmbPtovta.getSelectedItem().getValue(),
					pricingEspecifico,
					UsuarioLogado.getUsuarioLogado().getUsuarioId());
					
			if (pricingEspecifico.getPricingEspecificoCanalVendasList().contains(pricingCanal)) {
				Messagebox.show(
						Labels.getLabel("editarPricingEspecificoOcupacionController.MSG.noPricingEspecificoCanalJaCadastrado"),
						Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			}else {
				pricingListEspCanal.addItemNovo(pricingCanal);
				pricingEspecifico.getPricingEspecificoCanalVendasList().add(pricingCanal);
				// -1 = TODOS OS CANAIS; NAO PODE COEXISTIR COM CANAIS ESPECIFICOS
				if (pricingCanal.getTipoPtovta().getTipoptovtaId() != -1) {
					// Same exclusivity as for agencies, with Short ids: a specific channel pushes
					// out the first -1 row.
					for (GP_PricingEspecificoCanalVendas pecv : pricingEspecifico.getPricingEspecificoCanalVendasList()) {
						if (pecv.getTipoPtovta().getTipoptovtaId().equals(new Short("-1"))) {
							pricingListEspCanal.removeItem(pecv);
							pricingEspecificoADesativarCanal.add(pecv);
							break;
						}
					}
				}else {
					// The all-channels row pushes out every specific channel row, queuing each
					// one.
					for (GP_PricingEspecificoCanalVendas p :pricingEspecifico.getPricingEspecificoCanalVendasList()) {
						if (!p.getTipoPtovta().getTipoptovtaId().equals(new Short("-1"))) {
							pricingListEspCanal.removeItem(p);
							pricingEspecificoADesativarCanal.add(p);
						}
					}
				}
			}
			cmbPtovta.setValue("");
		}
	}

	/**
	 * After confirmation, a persisted band (has an id) is marked inactive, leaves the listbox and
	 * is queued; an unsaved band leaves the listbox and is removed from the record's list by value
	 * matching.
	 */
	public void onClick$btnApagarPricingEspOcup(Event ev) throws InterruptedException {
		if (pricingListEspOcupacion.getSelected() == null) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"),
					Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
		} else {
			int resp = Messagebox.show(Labels.getLabel("editarPricingEspecificoOcupacionController.MSG.borrarPergunta"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);

			if (resp == Messagebox.YES) {
				GP_PricingEspecificoOcupacion especificoOcupacion = (GP_PricingEspecificoOcupacion)pricingListEspOcupacion.getSelected();
				if (especificoOcupacion.getPricingEspecificoOcupacionId() != null) {
					especificoOcupacion.setActivo(false);
					pricingListEspOcupacion.removeItem(especificoOcupacion);
					pricingEspecificoADesativar.add(especificoOcupacion);
				} else {
					pricingListEspOcupacion.removeSelectedItem();
					this.removerPricingOcupacion(especificoOcupacion);
				}
			}
		}
	}

	/**
	 * Unlike the other remove handlers, the row leaves the listbox before the id test, in both
	 * cases; only a persisted row is marked inactive and queued.
	 */
	public void onClick$btnApagarPricingEspCategoria(Event ev) throws InterruptedException {
		if (pricingListEspCategoria.getSelected() == null) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"),
					Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
		} else {
			int resp = Messagebox.show(Labels.getLabel("editarPricingEspecificoCategoriaController.MSG.borrarPergunta"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				GP_PricingEspecificoCategoria pricingCategoria = (GP_PricingEspecificoCategoria)pricingListEspCategoria.getSelected();
				pricingListEspCategoria.removeItem(pricingCategoria);
				if (pricingCategoria.getPricingEspecificoCategoriaId() != null) {
					pricingCategoria.setActivo(false);
					pricingEspecificoADesativarCategoria.add(pricingCategoria);
				}else {
					removerPricingCategoria(pricingCategoria);
				}
			}
		}
	}

	/**
	 * A persisted agency is marked inactive and queued; an unsaved one is removed from the listbox
	 * and from the record's list.
	 */
	public void onClick$btnApagarPricingEspAgencia(Event ev) throws InterruptedException {
		if (pricingListEspAgencia.getSelected() == null) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"),
					Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
		} else {
			int resp = Messagebox.show(Labels.getLabel("editarPricingEspecificoAgenciaController.MSG.borrarPergunta"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);

			if (resp == Messagebox.YES) {
				GP_PricingEspecificoAgencia pricingEspecificoAgencia =  (GP_PricingEspecificoAgencia)pricingListEspAgencia.getSelected();
				if(pricingEspecificoAgencia.getPricingEspecificoAgenciaId() != null) {
					pricingEspecificoAgencia.setActivo(false);
					pricingListEspAgencia.removeItem(pricingEspecificoAgencia);
					pricingEspecificoADesativarAgencia.add(pricingEspecificoAgencia);
				} else {
					pricingListEspAgencia.removeSelectedItem();
					removerPricingAgencia(pricingEspecificoAgencia);
				}
			}
		}
	}

	public void onClick$btnApagarPricingEspCanal(Event ev) throws InterruptedException {
		if (pricingListEspCanal.getSelected() == null) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"),
					Labels.getLabel("editarPricingController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
		} else {
			int resp = Messagebox.show(Labels.getLabel("editarPricingEspecificoCanalVendaController.MSG.borrarPergunta"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);

			if (resp == Messagebox.YES) {
				GP_PricingEspecificoCanalVendas pricingEspecificoCanal = (GP_PricingEspecificoCanalVendas)pricingListEspCanal.getSelected();
				// Before the id test, the entry found by equals in the record's own channel list
				// is also marked inactive, so that twin is flagged alongside the listbox row.
				if (pricingEspecifico.getPricingEspecificoCanalVendasList().indexOf(pricingEspecificoCanal) > -1) {
					pricingEspecifico.getPricingEspecificoCanalVendasList().get(pricingEspecifico.getPricingEspecificoCanalVendasList().indexOf(pricingEspecificoCanal)).setActivo(Boolean.FALSE);
				}
				if(pricingEspecificoCanal.getPricingEspecificoCanalId() != null) {
					pricingEspecificoCanal.setActivo(false);
					pricingListEspCanal.removeItem(pricingEspecificoCanal);
					pricingEspecificoADesativarCanal.add(pricingEspecificoCanal);
				} else {
					pricingListEspCanal.removeSelectedItem();
					removerPricingCanalVendas(pricingEspecificoCanal);
				}
			}
		}
	}

	/**
	 * For an unsaved band the position is found by value: the first entry with equal initial and
	 * final occupancy and, when the band has a tarifa, equal tarifa, or, when it has a descuento,
	 * equal descuento. index starts at 1 and rises after each miss, so a match at position 0
	 * breaks with index 1 and remove(index-1) removes position 0; a match at position 2 removes
	 * position 2.
	 */
	private void removerPricingOcupacion(GP_PricingEspecificoOcupacion especificoOcupacion) {
		int index = 0;
		if (especificoOcupacion.getPricingEspecificoOcupacionId() == null) {
			index = 1;
			for(GP_PricingEspecificoOcupacion pricingEspecificoOcupacion : pricingEspecifico.getPricingEspecificoOcupacionsList()) {
				if ((especificoOcupacion.getTarifa() != null &&
						pricingEspecificoOcupacion.getOcupacionfinal().equals(especificoOcupacion.getOcupacionfinal()) 
						&& pricingEspecificoOcupacion.getOcupacioninicial().equals(especificoOcupacion.getOcupacioninicial()) 
						&& pricingEspecificoOcupacion.getTarifa().equals(especificoOcupacion.getTarifa()))
						|| 
						especificoOcupacion.getDescuento() != null &&
						pricingEspecificoOcupacion.getOcupacionfinal().equals(especificoOcupacion.getOcupacionfinal()) 
						&& pricingEspecificoOcupacion.getOcupacioninicial().equals(especificoOcupacion.getOcupacioninicial()) 
						&& pricingEspecificoOcupacion.getDescuento().equals(especificoOcupacion.getDescuento())) {
					break;
				}
				index++;
			}
			pricingEspecifico.getPricingEspecificoOcupacionsList().remove(index-1);
		} else {
			// A persisted band is removed by equals.
			pricingEspecifico.getPricingEspecificoOcupacionsList().remove(especificoOcupacion);
		}

	}

	/**
	 * The category, agency and channel helpers only remove entries that have no id yet.
	 */
	private void removerPricingCategoria(GP_PricingEspecificoCategoria especificoCategoria) {
		if(especificoCategoria.getPricingEspecificoCategoriaId() == null) {
			// remove(Object) uses the child's equals; an entry that matches nothing leaves the
			// list unchanged without error.
			pricingEspecifico.getPricingEspecificoCategoriaList().remove(especificoCategoria);
		}
	}

	private void removerPricingAgencia(GP_PricingEspecificoAgencia especificoAgencia) {
		if(especificoAgencia.getPricingEspecificoAgenciaId() == null) {
			pricingEspecifico.getPricingEspecificoAgenciasList().remove(especificoAgencia);
		}
	}

	private void removerPricingCanalVendas(GP_PricingEspecificoCanalVendas especificoCanalVendas) {
		if (especificoCanalVendas.getPricingEspecificoCanalId() == null) {
			pricingEspecifico.getPricingEspecificoCanalVendasList().remove(especificoCanalVendas);
		}
	}

	/**
	 * Opens the selected band for editing; with no selection it shows a warning, and an
	 * interruption of that dialog is only logged.
	 */
	public void onClick$btnModificarPricingEspOcup(Event ev) {
		GP_PricingEspecificoOcupacion especificoOcupacion = (GP_PricingEspecificoOcupacion)pricingListEspOcupacion.getSelected();

		if (especificoOcupacion != null) {
			this.verPricingEspecificoOcupacion(especificoOcupacion, true);
		} else {
			try {
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"),
						Labels.getLabel("editarPricingController.windowVigencia.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
			} catch (InterruptedException ex) {
				log.error("", ex);
			}
		}
	}

	/**
	 * After confirmation the whole record is deleted through the service at once, then removed
	 * from the caller's list before the window closes. Any exception is only logged, and the
	 * window stays open.
	 */
	public void onClick$btnApagar(Event e) {
		try {
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPergunta"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);

			if (resp == Messagebox.YES) {
				pricingEspecificoService.borrar(pricingEspecifico);
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarOK"),
						Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				pricingList.removeItem(pricingEspecifico);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		Boolean podeSalvar;

		String nombre = nombrePricing.getValue();
		Date fechaInicial = fechaInicio.getValue();
		Date fechaFinal = fechaFin.getValue();
		String tarifaAberto = tarifaAbierto.getValue();

		// The occupancy listbox data replaces the record's list, so bands added or edited in the
		// child window are saved as the listbox shows them.
		List<GP_PricingEspecificoOcupacion> pricingEspecificoOcupacionList = new ArrayList<GP_PricingEspecificoOcupacion>();
		for (Object o : pricingListEspOcupacion.getData()) {
			GP_PricingEspecificoOcupacion p = (GP_PricingEspecificoOcupacion)o;
			pricingEspecificoOcupacionList.add(p);
		}

		pricingEspecifico.setPricingEspecificoOcupacionsList(pricingEspecificoOcupacionList);

		// The category, channel and agency models are used as lists; the iterator removes inactive
		// entries from the listbox models themselves, and the filtered models then become the
		// record's lists. Queued rows are no longer in these models, so they are written only
		// through the queues.
		List<GP_PricingEspecificoCategoria> pec = (List<GP_PricingEspecificoCategoria>) pricingListEspCategoria.getModel();
		for(Iterator<GP_PricingEspecificoCategoria> itCategoria = pec.iterator(); itCategoria.hasNext();) {
			if(!itCategoria.next().getActivo()){
				itCategoria.remove();
			}
		}

		List<GP_PricingEspecificoCanalVendas> pecv = (List<GP_PricingEspecificoCanalVendas>) pricingListEspCanal.getModel();
		for(Iterator<GP_PricingEspecificoCanalVendas> itCanal = pecv.iterator(); itCanal.hasNext();) {
			if(itCanal.next().getActivo().equals(Boolean.FALSE)){
				itCanal.remove();
			}
		}

		List<GP_PricingEspecificoAgencia> pea = (List<GP_PricingEspecificoAgencia>) pricingListEspAgencia.getModel();
		for(Iterator<GP_PricingEspecificoAgencia> itAgencia = pea.iterator(); itAgencia.hasNext();) {
			if(itAgencia.next().getActivo().equals(Boolean.FALSE)){
				itAgencia.remove();
			}
		}

		pricingEspecifico.setPricingEspecificoCategoriaList(pec);
		pricingEspecifico.setPricingEspecificoAgenciasList(pea);
		pricingEspecifico.setPricingEspecificoCanalVendasList(pecv);

		// Each check below shows its message and returns before anything is written, in this
		// order: categories, class, brand, origin, destination, currency, dates.
		if (pricingEspecifico.getPricingEspecificoCategoriaList().isEmpty()) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.categoria"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}

		if (pricingEspecifico.getClaseServicio() == null) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.claseServicio"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}

		if (pricingEspecifico.getMarca() == null) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.marca"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}

		if(pricingEspecifico.getParada() == null) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.origen"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}
		
		if(pricingEspecifico.getParada1() == null) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.destino"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}

		if(pricingEspecifico.getMoneda() == null) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.moneda"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}

		// Equal start and end pass; only a start after the end fails.
		if (pricingEspecifico.getFechorinicio().after(pricingEspecifico.getFechorfin())) {
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.datasFecha"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return;
		}
		
		// The radios map straight to the flags, with any state other than Sim or Sí checked giving
		// FALSE.
		if(rdExibirVendaSi.isChecked()) {
			pricingEspecifico.setExibeVenda(Boolean.TRUE);
		}else {
			pricingEspecifico.setExibeVenda(Boolean.FALSE);
		}

		if(rdSobreposicaoSim.isChecked()) {
			pricingEspecifico.setIndSobreposicao(Boolean.TRUE);
		}else {
			pricingEspecifico.setIndSobreposicao(Boolean.FALSE);
		}
		if (colorChoose.getValue() != null) {
			pricingEspecifico.setColor(colorChoose.getValue());
		}
		
		// With a corrida id set, the id must exist; then a corrida with that id for this origin,
		// destination, class and brand is searched. If none fits, the user may still go on, and NO
		// cancels the save.
		if(pricingEspecifico.getCorridaId() != null) {
			CorridaCtrl corridaCtrl = corridaCtrlService.obtenerID(pricingEspecifico.getCorridaId());
			if(corridaCtrl==null) {				
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.corridaId", new Object[]{pricingEspecifico.getCorridaId()}),
						Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return;
			}
			CorridaCtrl corridaCtrlFinal = corridaCtrlService.buscar(pricingEspecifico.getCorridaId(), pricingEspecifico.getParada(), 
					pricingEspecifico.getParada1(), pricingEspecifico.getClaseServicio(), pricingEspecifico.getMarca());
			if (corridaCtrlFinal == null) {
				Integer opcao = Messagebox.show(Labels.getLabel("editarPricingController.MSG.corridaIdFinalNaoExiste", new Object[]{pricingEspecifico.getCorridaId()}),
						Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.YES | 
						Messagebox.NO,
						Messagebox.QUESTION);
				
				if(opcao.equals(Messagebox.NO)) {
					return;
				}
			}
		}
		
		// The band checks run after the corrida prompt, so the user may confirm that prompt and
		// still be stopped here.
		if (!validarPricingEspecificoOcupacion()) {
			return;
		}

		// The name is unique unless every match is another record. Example: editing id 5 with a
		// name found only on id 5 passes; a new record has a null id, so any match blocks it.
		List<GP_PricingEspecifico> lsPricing = pricingEspecificoService.buscarPorNome(pricingEspecifico);

		podeSalvar = false;
		if (lsPricing.isEmpty()) {
			podeSalvar = true;
		} else {
			for (GP_PricingEspecifico p : lsPricing) {
				if (p.getPricingespecificoId().equals(pricingEspecifico.getPricingespecificoId()))
					podeSalvar = true;
			}
		}

		if (podeSalvar) {
			// A null agency list becomes an empty one so the emptiness test can run.
			if (pricingEspecifico.getPricingEspecificoAgenciasList() == null) {
				pricingEspecifico.setPricingEspecificoAgenciasList(new ArrayList<GP_PricingEspecificoAgencia>());
			}
			
			// With no agency, the user is asked to add the all-agencies (-1) entry, active and
			// stamped with user and time; refusing shows a message and cancels the save. The list
			// is replaced by a new one that holds only that entry.
			if (pricingEspecifico.getPricingEspecificoAgenciasList().isEmpty()) {
				int resp = Messagebox.show(
						Labels.getLabel("editarPricingEspecificoAgenciaController.MSG.perguntaAdicionarTodosAgencia"),
						Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.YES | Messagebox.NO,
						Messagebox.QUESTION);
				if (resp == Messagebox.YES) {
					GP_PricingEspecificoAgencia pea1 = new GP_PricingEspecificoAgencia();
					pea1.setPricingEspecifico(pricingEspecifico);
					PuntoVenta pv = puntoVenService.obtenerID(-1);
					pea1.setPuntoVenta(pv);
					pea1.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pea1.setFecmodif(new Date());
					pea1.setActivo(Boolean.TRUE);
					pricingEspecifico.setPricingEspecificoAgenciasList(new ArrayList<GP_PricingEspecificoAgencia>());
					pricingEspecifico.getPricingEspecificoAgenciasList().add(pea1);
					if(pricingEspecifico.getPricingEspecificoAgenciasList().contains(pea1) &&
							pricingEspecifico.getPricingEspecificoAgenciasList().size() > 1) {
						pricingEspecifico.getPricingEspecificoAgenciasList().get(
								pricingEspecifico.getPricingEspecificoAgenciasList().indexOf(pea1)).setActivo(Boolean.FALSE);
					}
				}else {
					Messagebox.show(
							Labels.getLabel("editarPricingEspecificoAgenciaController.MSG.agenciaVazio"),
							Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
							Messagebox.EXCLAMATION);
					return;
				}
			}
			
			// A null channel list becomes an empty one before the same test.
			if (pricingEspecifico.getPricingEspecificoCanalVendasList() == null) {
				pricingEspecifico.setPricingEspecificoCanalVendasList(new ArrayList<GP_PricingEspecificoCanalVendas>());
			}
			// With no channel, the user is asked to add the all-channels (-1) type as the only
			// active entry; refusing cancels the save.
			if (pricingEspecifico.getPricingEspecificoCanalVendasList().isEmpty()) {
				int resp = Messagebox.show(
						Labels.getLabel("editarPricingEspecificoCanalVendaController.MSG.perguntaAdicionarTodosCanalVendas"),
						Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.YES | Messagebox.NO,
						Messagebox.QUESTION);
				if (resp == Messagebox.YES) {
					TipoPuntoVenta tpv = puntoVentaService.obtenerID(new Short("-1"));
					GP_PricingEspecificoCanalVendas canalTODOS = new GP_PricingEspecificoCanalVendas();
					canalTODOS.setTipoPtovta(tpv);
					canalTODOS.setActivo(Boolean.TRUE);
					canalTODOS.setPricingEspecifico(pricingEspecifico);
					pricingEspecifico.getPricingEspecificoCanalVendasList().add(canalTODOS);
					if(pricingEspecifico.getPricingEspecificoCanalVendasList().contains(canalTODOS) &&
							pricingEspecifico.getPricingEspecificoCanalVendasList().size() > 1) {
						pricingEspecifico.getPricingEspecificoCanalVendasList().get(
								pricingEspecifico.getPricingEspecificoCanalVendasList().indexOf(canalTODOS)).setActivo(Boolean.FALSE);
					}
				}else {
					Messagebox.show(
							Labels.getLabel("editarPricingEspecificoCanalVendaController.MSG.canalVendasVazio"),
							Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
							Messagebox.EXCLAMATION);
					return;
				}
			}

			// No id means insert and add to the caller's list; otherwise update and refresh the
			// caller's row.
			if (pricingEspecifico.getPricingespecificoId() == null) {
				pricingEspecificoService.suscribir(pricingEspecifico);
				pricingList.addItemNovo(pricingEspecifico);
			} else {
				pricingEspecificoService.actualizacion(pricingEspecifico);
				pricingList.updateItem(pricingEspecifico);
			}

			// The queues are flushed only after the record itself is written, one service update
			// per child; the history comparison runs last.
			desativarPricingEspecificoCategoria();
			desativarPricingEspecificoOcupacionDesativados();
			desativarPricingEspecificoAgenciaDesativados();
			desativarPricingEspecificoCanalDesativados();
			compararAlteracoesESalvarHistorico();

			Messagebox.show(Labels.getLabel("editarPricingController.MSG.suscribirOK"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			closeWindow();
		} else {
			Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
		}
	}

	/**
	 * A history failure is logged and does not undo the save or stop the success message.
	 */
	private void compararAlteracoesESalvarHistorico() {
		try {
			pricingHistoricoService.compararESalvar(this.pricingEspecificoOriginal, this.pricingEspecifico);
		}
		catch(Exception e){
			log.error("Erro ao salvar historico do Pricing Rapido: ", e);
		}
	}

	/**
	 * Each flush sets the child inactive again before its update, since rows queued by the
	 * all/specific swaps were not marked inactive when queued.
	 */
	private void desativarPricingEspecificoCategoria() {
		for(GP_PricingEspecificoCategoria p : this.pricingEspecificoADesativarCategoria) {
			p.setActivo(Boolean.FALSE);
			pricingEspecificoCategoriaService.actualizacion(p);
		}
	}

	private void desativarPricingEspecificoOcupacionDesativados() {
		for(GP_PricingEspecificoOcupacion p : this.pricingEspecificoADesativar) {
			p.setActivo(Boolean.FALSE);
			pricingEspecificoOcupacionService.actualizacion(p);
		}
	}

	private void desativarPricingEspecificoAgenciaDesativados() {
		for(GP_PricingEspecificoAgencia p : this.pricingEspecificoADesativarAgencia) {
			p.setActivo(Boolean.FALSE);
			pricingEspecificoAgenciaService.actualizacion(p);
		}
	}

	private void desativarPricingEspecificoCanalDesativados() {
		for (GP_PricingEspecificoCanalVendas p : pricingEspecificoADesativarCanal) {
			p.setActivo(Boolean.FALSE);
			pricingEspecificoCanalVendasService.actualizacion(p);
		}
	}

	/**
	 * Bands are sorted by initial occupancy; the first must start at 1 and each next one must
	 * start at the previous final plus one. Example: 1–10, 11–25, 26–40 passes; 1–10, 12–25 fails
	 * (10+1 is 11, not 12), and so does the overlap 1–10, 8–20.
	 */
	private boolean validarPricingEspecificoOcupacion() throws InterruptedException {
		if (pricingEspecifico.getPricingEspecificoOcupacionsListActivos() != null
				&& !pricingEspecifico.getPricingEspecificoOcupacionsListActivos().isEmpty()) {
			List<GP_PricingEspecificoOcupacion> sOcupacionInicial = new ArrayList<GP_PricingEspecificoOcupacion>(
					pricingEspecifico.getPricingEspecificoOcupacionsListActivos());
			Collections.sort(sOcupacionInicial, new Comparator<GP_PricingEspecificoOcupacion>() {
				@Override
				public int compare(GP_PricingEspecificoOcupacion o1, GP_PricingEspecificoOcupacion o2) {
					return o1.getOcupacioninicial().compareTo(o2.getOcupacioninicial());
				}
			});
			Iterator<GP_PricingEspecificoOcupacion> iterator = sOcupacionInicial.iterator();
			GP_PricingEspecificoOcupacion pricingEspecificoOcupacion;
			// next() cannot fail here, because the list was checked to be non-empty.
			if ((pricingEspecificoOcupacion = iterator.next()).getOcupacioninicial().intValue() != 1) {
				Messagebox.show(
						Labels.getLabel("editarPricingEspecificoOcupacionController.MSG.pricingEspecificoOcupacionInicial"),
						Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return false;
			}
			
			boolean pricingEspecificoOcupacionNoSubsequente = false;
			
			for(int i = 0; i < sOcupacionInicial.size(); i++) {
				 pricingEspecificoOcupacion = sOcupacionInicial.get(i);
				 GP_PricingEspecificoOcupacion pricingEspecificoOcupacionAnterior = null;
				 if(i > 0) {
					 pricingEspecificoOcupacionAnterior = sOcupacionInicial.get(i-1);
				 }

				// The comparison uses double values, so a fractional bound such as 10.5 works only
				// if the next band starts at exactly 11.5.
				if (pricingEspecificoOcupacionAnterior != null && pricingEspecificoOcupacionAnterior.getOcupacionfinal()
						.add(new BigDecimal(1)).doubleValue() != pricingEspecificoOcupacion.getOcupacioninicial().doubleValue()) {
					pricingEspecificoOcupacionNoSubsequente = true;
					break;
				}
			}
			
			if (pricingEspecificoOcupacionNoSubsequente) {
				Messagebox.show(
						Labels.getLabel("editarPricingEspecificoOcupacionController.MSG.pricingEspecificoOcupacionNoSubsequente"),
						Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return false;
			}
		} else {
			// A record with no active band cannot be saved.
			Messagebox.show(
					Labels.getLabel("editarPricingEspecificoOcupacionController.MSG.noPricingEspecificoOcupacion"),
					Labels.getLabel("busquedaPricingEspecificoController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return false;
		}
		
		return true;
	}

	public GP_PricingEspecificoService getPricingEspecificoService() {
		return this.pricingEspecificoService;
	}

	public void setPricingEspecificoService(GP_PricingEspecificoService pricingEspecificoService) {
		this.pricingEspecificoService = pricingEspecificoService;
	}

	public GP_PricingEspecifico getPricingEspecifico() {
		return this.pricingEspecifico;
	}

	public void setPricingEspecifico(GP_PricingEspecifico pricingEspecifico) {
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
		return cmbCategoria;
	}

	public void setCmbCategoria(Combobox cmbCategoria) {
		this.cmbCategoria = cmbCategoria;
	}

	public Combobox getCmbServicio() {
		return cmbServicio;
	}

	public void setCmbServicio(Combobox cmbServicio) {
		this.cmbServicio = cmbServicio;
	}

	public Combobox getCmbMarca() {
		return cmbMarca;
	}

	public void setCmbMarca(Combobox cmbMarca) {
		this.cmbMarca = cmbMarca;
	}

	public Combobox getCmbOrigem() {
		return cmbOrigem;
	}

	public void setCmbOrigem(Combobox cmbOrigem) {
		this.cmbOrigem = cmbOrigem;
	}

	public Combobox getCmbMoneda() {
		return cmbMoneda;
	}

	public void setCmbMoneda(Combobox cmbMoneda) {
		this.cmbMoneda = cmbMoneda;
	}

	public Combobox getCmbDestino() {
		return cmbDestino;
	}

	public void setCmbDestino(Combobox cmbDestino) {
		this.cmbDestino = cmbDestino;
	}

	public List<TipoPuntoVenta> getLsPtovata() {
		return lsPtovata;
	}

	public void setLsPtovata(List<TipoPuntoVenta> lsPtovata) {
		this.lsPtovata = lsPtovata;
	}

	public List<Categoria> getLsCategoria() {
		return lsCategoria;
	}

	public void setLsCategoria(List<Categoria> lsCategoria) {
		this.lsCategoria = lsCategoria;
	}

	public List<ClaseServicio> getLsclaseServicio() {
		return lsclaseServicio;
	}

	public void setLsclaseServicio(List<ClaseServicio> lsclaseServicio) {
		this.lsclaseServicio = lsclaseServicio;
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

	public TipoPuntoVentaService getPuntoVentaService() {
		return puntoVentaService;
	}

	public void setPuntoVentaService(TipoPuntoVentaService puntoVentaService) {
		this.puntoVentaService = puntoVentaService;
	}

	public ClaseServicioService getClaseServicioService() {
		return claseServicioService;
	}

	public void setClaseServicioService(ClaseServicioService claseServicioService) {
		this.claseServicioService = claseServicioService;
	}

	public MarcaService getMarcaService() {
		return marcaService;
	}

	public void setMarcaService(MarcaService marcaService) {
		this.marcaService = marcaService;
	}

	public ParadaService getParadaService() {
		return paradaService;
	}

	public void setParadaService(ParadaService paradaService) {
		this.paradaService = paradaService;
	}

	public MonedaService getMonedaService() {
		return monedaService;
	}

	public void setMonedaService(MonedaService monedaService) {
		this.monedaService = monedaService;
	}

	public MyListbox getPricingListEspOcupacion() {
		return pricingListEspOcupacion;
	}

	public void setPricingListEspOcupacion(MyListbox pricingListEspOcupacion) {
		this.pricingListEspOcupacion = pricingListEspOcupacion;
	}

	public Textbox getTarifaAbierto() {
		return tarifaAbierto;
	}

	public void setTarifaAbierto(Textbox tarifaAbierto) {
		this.tarifaAbierto = tarifaAbierto;
	}

	public Radio getRdExibirVendaSi() {
		return rdExibirVendaSi;
	}

	public void setRdExibirVendaSi(Radio rdExibirVendaSi) {
		this.rdExibirVendaSi = rdExibirVendaSi;
	}

	public Radio getRdExibirVendaNo() {
		return rdExibirVendaNo;
	}

	public void setRdExibirVendaNo(Radio rdExibirVendaNo) {
		this.rdExibirVendaNo = rdExibirVendaNo;
	}

	public Radio getRdSobreposicaoSim() {
		return rdSobreposicaoSim;
	}

	public void setRdSobreposicaoSim(Radio rdSobreposicaoSim) {
		this.rdSobreposicaoSim = rdSobreposicaoSim;
	}

	public Radio getRdSobreposicaoNao() {
		return rdSobreposicaoNao;
	}

	public void setRdSobreposicaoNao(Radio rdSobreposicaoNao) {
		this.rdSobreposicaoNao = rdSobreposicaoNao;
	}

	public Colorbox getColorChoose() {
		return colorChoose;
	}

	public void setColorChoose(Colorbox colorChoose) {
		this.colorChoose = colorChoose;
	}

	/**
	 * Before opening the copy window the default categories are ensured; the window receives the
	 * record and its category list, including any entries just added.
	 */
	public void onClick$btnCopiar(Event ev) throws InterruptedException {
		incluiCategoriasPadroesAntesCopiar();		
		Map args = new HashMap();
		args.put("pricingEspecifico", pricingEspecifico);
		args.put("pricingCategoriaList", pricingEspecifico.getPricingEspecificoCategoriaList());
		openWindow("/gui/gestao_pricing/copiarGP_PricingEspecifico.zul",	Labels.getLabel("copiarPricingEspecificoController.window.title"), args, MODAL);
	}

	/**
	 * Only with the USA_PADRAO_PRICING_TIPO_PASSAGEM_PET custom setting on: scans the categories
	 * with Categoria equals and adds the normal or PET category from the inherited getters when
	 * missing.
	 */
	private void incluiCategoriasPadroesAntesCopiar() {
		if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.USA_PADRAO_PRICING_TIPO_PASSAGEM_PET.getDescricao())) {
			Categoria categoriaNormal = getCategoriaNormal();
			Categoria categoriaPET = getCategoriaPET();
			Boolean existeNormal = Boolean.FALSE;
			Boolean existePET = Boolean.FALSE;
			for (GP_PricingEspecificoCategoria c : pricingEspecifico.getPricingEspecificoCategoriaList()) {
				if (c.getCategoria().equals(categoriaNormal)) {
					existeNormal = Boolean.TRUE;
				}
				if (c.getCategoria().equals(categoriaPET)) {
					existePET = Boolean.TRUE;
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
	 * The inherited hook is overridden so the default category goes to both the listbox and the
	 * record's list, as an unsaved child stamped with the logged-in user.
	 */
	@Override
	protected void incluirCategoriaNormal(Categoria categoriaNormal) {
		GP_PricingEspecificoCategoria pcNormal = new GP_PricingEspecificoCategoria(categoriaNormal, pricingEspecifico, UsuarioLogado.getUsuarioLogado().getUsuarioId());
		pricingListEspCategoria.addItemNovo(pcNormal);
		pricingEspecifico.getPricingEspecificoCategoriaList().add(pcNormal);
	}	
	
	/**
	 * Same as incluirCategoriaNormal, for the PET category.
	 */
	@Override
	protected void incluirCategoriaPet(Categoria categoriaPET) {
		GP_PricingEspecificoCategoria pcPET = new GP_PricingEspecificoCategoria(categoriaPET, pricingEspecifico, UsuarioLogado.getUsuarioLogado().getUsuarioId());
		pricingListEspCategoria.addItemNovo(pcPET);
		pricingEspecifico.getPricingEspecificoCategoriaList().add(pcPET);
	}

	/**
	 * Applies the same style set at load for a record that has a color, whenever the user picks
	 * one.
	 */
	public void onChange$colorChoose(Event ev) throws InterruptedException {
		colorChoose.setStyle(" background: #FFFFFF; font-style: oblique;");
	}	
}
