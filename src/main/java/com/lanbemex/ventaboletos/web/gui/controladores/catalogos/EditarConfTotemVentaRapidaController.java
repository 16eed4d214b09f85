/*
 * Lets the user pick an origin stop and build a list of origin–destination pairs for quick sale on
 * the totem, then saves those pairs. On opening, it loads the pairs already stored for the
 * passed-in origin and locks the origin combo when an origin is given. It also fills a second list
 * with the destinations reachable from that origin. Each destination row has an add button whose
 * listener appends a new pair, and the remove button drops the selected pair. Save may first
 * delete the origin's stored pairs, then stores each listed pair not already in the database, asks
 * the parent search controller to reload, and closes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.ConfTotemVentaRapida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.ConfTotemVentaRapidaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfTotemVentaRapidaOrigemDestino;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderParadaConfTotem;

import java.util.HashMap;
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

/**
 * 
 * Classe Controladora para edição das origens e destinos da venda rapida
 */
@SuppressWarnings("unchecked")
@Controller("editarConfTotemVentaRapidaController")
@Scope("prototype")
public class EditarConfTotemVentaRapidaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private static Logger log = Logger.getLogger(EditarConfTotemVentaRapidaController.class);

	/**
	 * The chosen origin drives the destination list; it is locked when the dialog opens for an
	 * existing origin.
	 */
	private MyComboboxParada cmbParadaOrigem;

	// Lista com destinos disponiveis para a origem
	private MyListbox localidadesDestinoList;

	@Autowired
	private ParadaService paradaService;

	@Autowired
	private ConfTotemVentaRapidaService confTotemVentaRapidaService;

	// lista com os destinos com permissao
	private MyListbox localidadesOrigemDestinoList;

	/**
	 * Holds the origin being configured, passed in as "confTotemVentaRapidaOrigemDestino"; a null
	 * origin means a new configuration.
	 */
	private ConfTotemVentaRapida confTotemVentaRapida;

	private Button btnApagar;

	/**
	 * Parent controller, called after a successful save so its origin/destination list reflects
	 * the changes.
	 */
	private BusquedaConfTotemController busquedaConfTotemController;

	@SuppressWarnings("rawtypes")
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		localidadesOrigemDestinoList.setItemRenderer(new RenderConfTotemVentaRapidaOrigemDestino());

		confTotemVentaRapida = (ConfTotemVentaRapida) Executions.getCurrent().getArg()
				.get("confTotemVentaRapidaOrigemDestino");

		// The pair list starts with whatever the service returns for this origin; save later
		// writes the pairs back from this list.
		localidadesOrigemDestinoList
				.setData(confTotemVentaRapidaService.buscarOrigem(confTotemVentaRapida.getOrigen()));

		busquedaConfTotemController = (BusquedaConfTotemController) Executions.getCurrent().getArg()
				.get("busquedaConfTotemController");

		// An existing origin is shown and selected in the combo, then locked so the pairs being
		// edited cannot move to another origin.
		if (confTotemVentaRapida.getOrigen() != null) {
			cmbParadaOrigem.setValue(confTotemVentaRapida.getOrigen().getDescparada());
			cmbParadaOrigem.setComboItemByParada(confTotemVentaRapida.getOrigen());

			cmbParadaOrigem.setDisabled(Boolean.TRUE);
		}

		if (confTotemVentaRapida == null)
			btnApagar.setVisible(Boolean.FALSE);

		refreshLista();

	}

	/**
	 * Reloads the destination list, logging any failure instead of throwing it. It then adds an
	 * onSelect listener so that choosing a different origin reloads the destinations again.
	 */
	private void refreshLista() {
		try {
			executarPesquisaLocalidadesDestino();
		} catch (Exception e) {
			log.error(e);
		}

		cmbParadaOrigem.addEventListener("onSelect", new EventListener() {
			public void onEvent(Event event) throws Exception {
				if (cmbParadaOrigem.getSelectedItem() != null)
					executarPesquisaLocalidadesDestino();
			}
		});
	}

	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$buttonSalvar(Event ev) throws InterruptedException {

		// valido se a lista contem objetos, senao mostro a mensagem de nenhum
		// registro
		if (localidadesOrigemDestinoList.getListData().isEmpty() && confTotemVentaRapida.getOrigen() == null) {
			Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("customController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
			return;
		}

		// The origin's stored pairs are deleted before the try block, so the deletion has already
		// happened if any later save fails.
		if (cmbParadaOrigem.getSelectedObject() != null) {
			confTotemVentaRapidaService.apagarPorOrigem(confTotemVentaRapida.getOrigen());
		}

		try {
			// Listed pairs are grouped by origin id. Example: pairs (A,B), (A,C) and (D,E) give
			// the keys {A, D}, and each pair is then visited under its own origin.
			Map<Integer, Parada> origens = new HashMap<Integer, Parada>();

			List<ConfTotemVentaRapida> list = localidadesOrigemDestinoList.getListData();

			for (ConfTotemVentaRapida confTotemVentaRapidaOrigemDestino : list) {
				origens.put(confTotemVentaRapidaOrigemDestino.getOrigen().getParadaId(),
						confTotemVentaRapidaOrigemDestino.getOrigen());
			}

			for (Map.Entry<Integer, Parada> entry : origens.entrySet()) {
				for (ConfTotemVentaRapida confTotemVentaRapidaOrigemDestino : list) {
					if (entry.getKey().equals(confTotemVentaRapidaOrigemDestino.getOrigen().getParadaId())) {

						ConfTotemVentaRapida entidad = confTotemVentaRapidaService.buscarOrigemDestino(
								confTotemVentaRapidaOrigemDestino.getOrigen(), confTotemVentaRapidaOrigemDestino.getDestino());

						// Only pairs the service cannot find are inserted, so a pair that still
						// exists is not saved twice.
						if (entidad == null) {
							entidad = new ConfTotemVentaRapida();
							entidad.setOrigen(confTotemVentaRapidaOrigemDestino.getOrigen());
							entidad.setDestino(confTotemVentaRapidaOrigemDestino.getDestino());

							confTotemVentaRapidaService.suscribir(entidad);
						}
					}
				}
			}
		} catch (Exception ex) {
			log.error("", ex);
			Messagebox.show(ex.getLocalizedMessage(), Labels.getLabel("busquedaConfTotemController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
			return;
		}

		// atualizo parada list do controller de trechos
		busquedaConfTotemController.buscarOrigenDestinosVentaRapida();

		try {
			Messagebox.show(Labels.getLabel("busquedaConfTotemController.MSG.suscribirOK"),
					Labels.getLabel("busquedaConfTotemController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		} catch (InterruptedException ex) {
			log.error(ex);
		}
		closeWindow();
	}

	public void apagarHistorico() {
	}

	/**
	 * Loads the destinations for the current origin into the destination list and installs a
	 * renderer whose add buttons append pairs to the pair list.
	 */
	private void executarPesquisaLocalidadesDestino() throws InterruptedException {
		// Returns early while the combo has no model yet, for example before any origin search.
		if (cmbParadaOrigem.getModel() == null) {
			return;
		}

		// Origin is taken from the selected item. Before the combo renders its items (an existing
		// origin on opening, set as the model's only element) none is selected yet, so the first
		// model element is used.
		final Parada origem = cmbParadaOrigem.getSelectedObject() != null ? cmbParadaOrigem.getSelectedObject()
				: (Parada) cmbParadaOrigem.getModel().getElementAt(0);
		if (origem == null) {
			return;
		}

		List<Parada> lsParadas = paradaService.buscarDestinosPorOrigem(origem.getParadaId());

		// When the service returns null, the destination list keeps its previous data.
		if (lsParadas != null)
			localidadesDestinoList.setData(paradaService.buscarDestinosPorOrigem(origem.getParadaId()));

		try {
			localidadesDestinoList.setItemRenderer(new RenderParadaConfTotem(new EventListener() {
				@SuppressWarnings("rawtypes")
				public void onEvent(Event event) throws Exception {
					Parada destino = (Parada) event.getTarget().getAttribute("data");
					// Only clicks from the add-permission button are handled; the destination
					// comes from the row's "data" attribute.
					if (event.getTarget().getAttribute("tipo").equals("btnAdicionarPermissao")) {

						if (!localidadesOrigemDestinoList.getListData().isEmpty()) {
							for (Object objectParada : localidadesOrigemDestinoList.getListData()) {
								// A pair already in the list (by equals) is ignored. Otherwise the
								// loop adds at most one new pair and then returns.
								if (localidadesOrigemDestinoList.getListData().contains(new ConfTotemVentaRapida(origem, destino)))
									return;
								if (!((ConfTotemVentaRapida) objectParada).getDestino().equals(destino)
										|| !((ConfTotemVentaRapida) objectParada).getOrigen().equals(origem)) {
									ConfTotemVentaRapida vo = new ConfTotemVentaRapida();
									vo.setOrigen(origem);
									vo.setDestino(destino);
									localidadesOrigemDestinoList.addItemNovo(vo);
									return;
								}
							}
						} else {
							// An empty pair list takes the first pair directly, without any
							// comparison.
							ConfTotemVentaRapida vo = new ConfTotemVentaRapida();
							vo.setOrigen(origem);
							vo.setDestino(destino);
							localidadesOrigemDestinoList.addItemNovo(vo);
						}
					}
				}
			}));
		} catch (Exception e) {
			log.error("", e);
		}
	}

	// removo trechos que não deveriam existir (destinos que tinha)
	public void onClick$btnRemoverOrigemDestino(Event ev) throws InterruptedException {
		try {
			// Removes the selected pair from the list only. The database changes when save runs; a
			// failure here is just logged.
			localidadesOrigemDestinoList.removeItem(localidadesOrigemDestinoList.getSelected());
		} catch (Exception ex) {
			log.error("", ex);
		}
	}
}
