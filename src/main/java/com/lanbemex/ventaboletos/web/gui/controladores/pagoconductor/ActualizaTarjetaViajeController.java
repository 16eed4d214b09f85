/*
 * Rebuilds travel cards in one step: the button handler asks CorridaTramoService for the segments
 * returned by obtenerTramoTarjetaEmitida and passes that whole list to
 * TarjetaViajeService.grabarTarjetaViaje, then shows a success box. There is no other state, and
 * doAfterCompose only calls the base class.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pagoconductor;

import com.lanbemex.ventaboletos.entidad.CorridaTramo;
import com.lanbemex.ventaboletos.service.CorridaTramoService;
import com.lanbemex.ventaboletos.service.TarjetaViajeService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;

@Controller("actualizaTarjetaViajeController")
@Scope("prototype")
public class ActualizaTarjetaViajeController extends MyGenericForwardComposer {

	@Autowired
	private CorridaTramoService corridaTramoService;

	@Autowired
	private TarjetaViajeService tarjetaViajeService;

	private static Logger log = Logger.getLogger(ActualizaTarjetaViajeController.class);

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		super.doAfterCompose(comp);

	}

	/**
	 * The catch below covers only InterruptedException, which Messagebox.show can throw; any
	 * unchecked exception from the two service calls leaves the handler uncaught and skips the
	 * success box.
	 */
	public void onClick$btnActualiazar(Event ev) throws InterruptedException{
		try{

			// The success message is shown only after grabarTarjetaViaje returns, so it always
			// follows the save.
			List<CorridaTramo> lsCorridaTramo = corridaTramoService.obtenerTramoTarjetaEmitida();
			tarjetaViajeService.grabarTarjetaViaje(lsCorridaTramo);

			Messagebox.show(Labels.getLabel("editarTarjetaController.MSG.suscribirOK"), Labels
					.getLabel("importaTarjetaController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-information");
		}catch (InterruptedException ex){
			log.error("actualizaTarjetaViajeController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels
					.getLabel("importaTarjetaController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-error");
		}
	}
}
