/*
 * Runs a run-section search opened from the travel card editor, which passes the card being edited
 * and its own controller. A search builds a paged query through busquedaTrechos for the chosen day
 * and an optional run number. That query is loaded into the list through the injected paged
 * wrapper. A double click on a row copies the run number, the origin and destination stop codes
 * and the original departure time into both the card and the editor's fields, then closes this
 * window. The editor is therefore changed directly, not through a returned value.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pagoconductor;

import com.lanbemex.ventaboletos.entidad.CorridaTramo;
import com.lanbemex.ventaboletos.entidad.TarjetaViaje;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCorridaTarjetaViaje;

import java.util.Date;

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
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;

/**
 * Run search of the travel card window (its "Serviço" button): lists the run sections of a day,
 * optionally of one run, and the section picked with a double click fills the card's run, departure,
 * origin and destination.
 */
@Controller("busquedaCorridaTarjetaViajeController")
@Scope("prototype")
public class BusquedaCorridaTarjetaViajeController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	@Autowired
	private transient PagedListWrapper<CorridaTramo> plwCorridaTramo;
	private MyListbox corridaTramoList;
	private Paging pagingCorridaTramo;
	private Datebox fecCorrida;
	private Intbox txtNumCorrida;
	/**
	 * Card received from the opening window, which is changed in place when a section is chosen.
	 */
	private TarjetaViaje tarjetaViaje;
	/**
	 * Editor controller of the opening window. Its getters give the text and date fields this
	 * window fills in.
	 */
	private EditarTarjetaViajeController editarTarjetaViajeController;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The card and the editor are read from the opening arguments before the parent composes
		// the window.
		tarjetaViaje = (TarjetaViaje) Executions.getCurrent().getArg().get("tarjetaViaje");
		editarTarjetaViajeController = (EditarTarjetaViajeController) Executions.getCurrent().getArg().get("editarTarjetaViajeController");
		super.doAfterCompose(comp);
		// The renderer and listener are attached after super.doAfterCompose, once the list
		// component has been wired into the field.
		corridaTramoList.setItemRenderer(new RenderCorridaTarjetaViaje());
		corridaTramoList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				// getSelected can be null when the double click lands on no row; selecionar
				// returns early in that case.
				selecionar((CorridaTramo) corridaTramoList.getSelected());
			}
		});
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void refreshLista() throws InterruptedException {
		// reading the value runs the date's "no empty" constraint
		fecCorrida.getValue();
		// An empty run number box gives null, so every run of the day is listed. The page size
		// comes from the paging bar.
		plwCorridaTramo.init(busquedaTrechos(fecCorrida.getValue(), txtNumCorrida.getValue(), pagingCorridaTramo.getPageSize()), corridaTramoList, pagingCorridaTramo);
		// Zero rows in the loaded data shows a no-records message.
		if (corridaTramoList.getData().length == 0) {
			Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("editarPricingController.windowCorrida.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}

	/** The active sections of the runs of the day (of one run when numCorrida is given), by run and sequence. */
	static HibernateSearchObject<CorridaTramo> busquedaTrechos(Date dia, Integer numCorrida, int tamanhoPagina) {
		HibernateSearchObject<CorridaTramo> busqueda = new HibernateSearchObject<CorridaTramo>(CorridaTramo.class, tamanhoPagina);
		// Both bounds come from the same day through DateUtil, and both filters are inclusive. Any
		// run date from the day's start bound to its end bound matches.
		busqueda.addFilterGreaterOrEqual("corrida.id.feccorrida", DateUtil.inicioFecha(dia));
		busqueda.addFilterLessOrEqual("corrida.id.feccorrida", DateUtil.fimFecha(dia));
		if (numCorrida != null) {
			busqueda.addFilterEqual("corrida.id.corridaId", numCorrida);
		}
		// Only sections whose activo equals the integer 1 are kept.
		busqueda.addFilterEqual("activo", 1);
		// Sorting by run id and then numsecuencia groups each run's sections together in sequence
		// order.
		busqueda.addSortAsc("corrida.id.corridaId");
		busqueda.addSortAsc("numsecuencia");
		return busqueda;
	}

	private void selecionar(CorridaTramo corridaTramo) {
		// Guards the double click on an empty selection, which would otherwise reach the getters
		// below.
		if (corridaTramo == null) {
			return;
		}
		Integer numCorrida = corridaTramo.getCorrida().getId().getCorridaId();
		// A section without an origin or destination stop yields null codes instead of failing,
		// and the null is written to the card and the field.
		String origen = corridaTramo.getOrigem() != null ? corridaTramo.getOrigem().getCveparada() : null;
		String destino = corridaTramo.getDestino() != null ? corridaTramo.getDestino().getCveparada() : null;
		// the card is changed and also the window's fields, which its save reads for a new card
		tarjetaViaje.setNumCorrida(numCorrida);
		tarjetaViaje.setOrigen(origen);
		tarjetaViaje.setDestino(destino);
		// The departure copied is the section's original departure time, used both on the card and
		// in the editor's date field.
		tarjetaViaje.setFecHorSalida(corridaTramo.getFechorSalidaOriginal());
		editarTarjetaViajeController.getTxtCorrida().setValue(numCorrida);
		editarTarjetaViajeController.getTxtOrigen().setValue(origen);
		editarTarjetaViajeController.getTxtDestino().setValue(destino);
		editarTarjetaViajeController.getFecTarjeta().setValue(corridaTramo.getFechorSalidaOriginal());
		// The window closes only after both the card and the editor fields hold the new values.
		closeWindow();
	}

	public MyListbox getCorridaTramoList() {
		return corridaTramoList;
	}

	public void setCorridaTramoList(MyListbox corridaTramoList) {
		this.corridaTramoList = corridaTramoList;
	}
}
