/*
 * Search screen for cancellation configurations (CancelacionCtrl). After composition it loads the
 * concession bodies, service classes, the brands of the logged user's company and the B-type
 * cancellation motives, then runs a first search. refreshLista reads each combo's selected value,
 * turns every non-null value into an equality filter, and always limits the results to active
 * rows. When no brand is chosen, it restricts the results to the brands loaded for the user's
 * company. The result goes to the paged wrapper, and double-click or the new button opens the
 * modal edit window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.CancelacionCtrl;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.MotivoCancelacion;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.MotivoCancelacionService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionCancelacion;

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
import org.zkoss.zul.Paging;

/**
 * Controlador para el CU de [configconfiguracioncancel]
 * 
 *
 */
@Controller("busquedaConfiguracionCancelacionController")
@Scope("prototype")
public class BusquedaConfiguracionCancelacionController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Injected pager that binds the built search to cancelacionCtrlList and pagingCancelacion;
	 * transient so it is skipped when the composer is serialized.
	 */
	@Autowired
	private transient PagedListWrapper<CancelacionCtrl> plwConfigCancelacion;

	@Autowired
	private PuntoVentaService puntoVentaService;
	@Autowired
	private MarcaService marcaService;
	@Autowired
	private MotivoCancelacionService motivoCancelacionService;
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	@Autowired
	private ClaseServicioService claseServicioService;

	private MyListbox cancelacionCtrlList;
	private Paging pagingCancelacion;

	// Listas para los combos
	private List<Marca> lsMarca;
	private List<MotivoCancelacion> lsMotivoCancelacion;
	private List<OrgaoConcedente> lsOrgaoConcedente;
	private List<ClaseServicio> lsClaseServicio;

	/**
	 * Filter combos. refreshLista reads each one's selected item value and casts it to the
	 * matching entity, using null when nothing is selected.
	 */
	private Combobox cmbMarca;
	private Combobox cmbParadaDestino;
	private Combobox cmbParadaOrigem;
	private Combobox cmbPuntoVenta;
	private Combobox cmbMotivoCancelacion;
	private Combobox cmbOrgaoConcedente;
	private Combobox cmbClaseServicio;

	/**
	 * @return the lsMotivoCancelacion
	 */
	public List<MotivoCancelacion> getLsMotivoCancelacion() {
		return lsMotivoCancelacion;
	}

	/**
	 * @param lsMotivoCancelacion
	 *            the lsMotivoCancelacion to set
	 */
	public void setLsMotivoCancelacion(
			List<MotivoCancelacion> lsMotivoCancelacion) {
		this.lsMotivoCancelacion = lsMotivoCancelacion;
	}

	/**
	 * @return the lsMarca
	 */
	public List<Marca> getLsMarca() {
		return lsMarca;
	}

	/**
	 * @param lsMarca
	 *            the lsMarca to set
	 */
	public void setLsMarca(List<Marca> lsMarca) {
		this.lsMarca = lsMarca;
	}

	/**
	 * @return the lsOrgaoConcedente
	 */
	public List<OrgaoConcedente> getLsOrgaoConcedente() {
		return lsOrgaoConcedente;
	}

	/**
	 * @param lsOrgaoConcedente
	 *            the lsOrgaoConcedente to set
	 */
	public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) {
		this.lsOrgaoConcedente = lsOrgaoConcedente;
	}

	/**
	 * @return the lsClaseServicio
	 */
	public List<ClaseServicio> getLsClaseServicio() {
		return lsClaseServicio;
	}

	/**
	 * @param lsClaseServicio
	 *            the lsClaseServicio to set
	 */
	public void setLsClaseServicio(List<ClaseServicio> lsClaseServicio) {
		this.lsClaseServicio = lsClaseServicio;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// Here the superclass composes first and the lists are filled afterwards, the reverse of
		// the order used in the holiday screen.
		super.doAfterCompose(comp);

		lsOrgaoConcedente = orgaoConcedenteService.obtenerTodos();
		lsClaseServicio = claseServicioService.obtenerTodos();
		// Only the brands of the logged user's company are loaded. refreshLista reuses this list
		// as the allowed set when no brand is picked.
		lsMarca = marcaService.buscarMarcaPorEmpresa(UsuarioLogado
				.getUsuarioLogado().getEmpresa());
		// The list starts with one blank MotivoCancelacion, followed by the B-type motives.
		// refreshLista treats that exact first instance as "no motive filter".
		lsMotivoCancelacion = new ArrayList<>();
		lsMotivoCancelacion.add(new MotivoCancelacion());
		lsMotivoCancelacion.addAll(motivoCancelacionService
				.obtenerTodosTipoMotivoB());

		cancelacionCtrlList.setItemRenderer(new RenderConfiguracionCancelacion());
		// Double-click passes the selected row to verConfigCancelacion, which ignores a null
		// selection.
		cancelacionCtrlList.addEventListener("onDoubleClick",
				new EventListener() {
					
					public void onEvent(Event event) throws Exception {
						CancelacionCtrl cc = (CancelacionCtrl) cancelacionCtrlList
								.getSelected();
						verConfigCancelacion(cc);
					}
				});
		// The first search runs right after the combo lists are loaded, so the screen opens with
		// results for the default filters.
		refreshLista();
	}

	/**
	 * Opens the edit window modally with the record under cancelacionCtrl and this listbox under
	 * cancelacionCtrlList. A null record opens nothing.
	 */
	private void verConfigCancelacion(CancelacionCtrl cc) {
		if (cc == null)
			return;
		Map args = new HashMap();
		args.put("cancelacionCtrl", cc);
		args.put("cancelacionCtrlList", this.cancelacionCtrlList);

		openWindow(
				"/gui/configuraciones_comerciales/editarConfiguracionCancelacion.zul",
				Labels
						.getLabel("editarConfiguracionCancelacionController.window.title"),
				args, MODAL);
	}

	/******************************************************************************/
	/** Métodos **/
	/******************************************************************************/

	/**
	 * Accede al Service para obtener toda la información de los configuraciones
	 * para picar en el Listbox de Configuracion Cancelacion
	 */
	private void refreshLista() {

		// Active rows are always required. The other filters depend on the combos, with page size
		// taken from the paging bar.
		HibernateSearchObject<CancelacionCtrl> configCancelacionBusqueda = new HibernateSearchObject<CancelacionCtrl>(
				CancelacionCtrl.class, pagingCancelacion.getPageSize());

		configCancelacionBusqueda.addFilterEqual("activo", Boolean.TRUE);

		// Each combo resolves to its selected item's value cast to the entity type, or null when
		// no item is selected. The seven reads below follow this pattern.
		Marca marca = (Marca) (cmbMarca.getSelectedItem() != null ? cmbMarca
				.getSelectedItem().getValue() : null);
		Parada paradaDestino = (Parada) (cmbParadaDestino.getSelectedItem() != null ? cmbParadaDestino
				.getSelectedItem().getValue()
				: null);
		Parada paradaOrigem = (Parada) (cmbParadaOrigem.getSelectedItem() != null ? cmbParadaOrigem
				.getSelectedItem().getValue()
				: null);
		PuntoVenta puntoVenta = (PuntoVenta) (cmbPuntoVenta.getSelectedItem() != null ? cmbPuntoVenta
				.getSelectedItem().getValue()
				: null);
		MotivoCancelacion motivoCancelacion = (MotivoCancelacion) (cmbMotivoCancelacion
				.getSelectedItem() != null ? cmbMotivoCancelacion
				.getSelectedItem().getValue() : null);
		OrgaoConcedente orgaoConcedente = (OrgaoConcedente) (cmbOrgaoConcedente
				.getSelectedItem() != null ? cmbOrgaoConcedente
				.getSelectedItem().getValue() : null);
		ClaseServicio claseServicio = (ClaseServicio) (cmbClaseServicio
				.getSelectedItem() != null ? cmbClaseServicio
				.getSelectedItem().getValue() : null);

		if (orgaoConcedente != null)
			configCancelacionBusqueda.addFilterEqual("orgaoConcedente",
					orgaoConcedente);

		if (claseServicio != null)
			configCancelacionBusqueda.addFilterEqual("claseServicio",
					claseServicio);

		// With no brand selected, results are not left open but limited to lsMarca, the brands of
		// the logged user's company. Choosing a brand narrows this to that single brand.
		if (marca != null)
			configCancelacionBusqueda.addFilterEqual("marca", marca);
		else
			configCancelacionBusqueda.addFilterIn("marca", lsMarca);

		// Origin, destination and sale point are each filtered only when selected. Leaving all
		// three empty puts no stop or sale point restriction on the query.
		if (paradaDestino != null)
			configCancelacionBusqueda.addFilterEqual("paradaDestino",
					paradaDestino);
		if (paradaOrigem != null)
			configCancelacionBusqueda
					.addFilterEqual("paradaOrigem", paradaOrigem);
		if (puntoVenta != null)
			configCancelacionBusqueda.addFilterEqual("puntoVenta", puntoVenta);
		// The test is by reference: picking the blank first entry yields that same object, so no
		// motive filter is added. Picking any loaded motive filters by it.
		if (motivoCancelacion != null
				&& motivoCancelacion != lsMotivoCancelacion.get(0))
			configCancelacionBusqueda.addFilterEqual("motivoCancelacion",
					motivoCancelacion);

		// The finished search is handed to the wrapper with the listbox and paging bar, and the
		// listbox data is checked right after.
		plwConfigCancelacion.init(configCancelacionBusqueda, cancelacionCtrlList,
				pagingCancelacion);
		// An empty result shows the no-records message, titled with this screen's label.
		if (cancelacionCtrlList.getData().length == 0) {
			try {

				Messagebox
						.show(
								Labels.getLabel("MSG.ningunRegistro"),
								Labels
										.getLabel("busquedaConfiguracionCancelacionController.window.title"),
								Messagebox.OK,
								org.zkoss.zhtml.Messagebox.INFORMATION);

			} catch (InterruptedException e) {

			}

		}
	}

	/**
	 * On Click para el botón de Pesquisa
	 * 
	 * @param ev
	 */
	public void onClick$btnPesquisa(Event ev) {

		// Search button: rebuilds the query from the current combo selections.
		refreshLista();
	}

	/**
	 * On Click para el botón de Actualizar
	 * 
	 * @param ev
	 */
	public void onClick$btnRefresh(Event ev) {

		// Refresh button: behaves exactly like the search button.
		refreshLista();
	}

	/**
	 * On Click para el botón de Nuevo
	 * 
	 * @param ev
	 */
	public void onClick$btnNovo(Event ev) {

		// A fresh CancelacionCtrl is non-null, so the edit window opens for a new record.
		verConfigCancelacion(new CancelacionCtrl());
	}
}
