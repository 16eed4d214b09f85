/*
 * Sends trip cards within a date range to payroll. The button handler asks the service to generate
 * the payroll file for the two dates. Only when cards come back are they marked as sent, after
 * which a success message shows and the window closes. A null or empty result shows a no-files
 * message and leaves the window open so the range can be changed.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pagoconductor;

import com.lanbemex.ventaboletos.entidad.TarjetaViaje;
import com.lanbemex.ventaboletos.service.TarjetaViajeService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Datebox;

@Controller("envioTarjetaNominaController")
@Scope("prototype")
public class EnvioNominaController extends MyGenericForwardComposer {

	private Datebox fecInicio;
	private Datebox fecFinal;
	@Autowired
	private TarjetaViajeService tarjetaViajeService;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	}
	public Datebox getFecInicio() {
		return fecInicio;
	}
	public void setFecInicio(Datebox fecInicio) {
		this.fecInicio = fecInicio;
	}
	public Datebox getFecFinal() {
		return fecFinal;
	}
	public void setFecFinal(Datebox fecFinal) {
		this.fecFinal = fecFinal;
	}
	public void onClick$btnEnviar(Event ev) throws InterruptedException{
		// Dates go straight from the boxes, so an empty box passes null to the service.
		List<TarjetaViaje> ls = tarjetaViajeService.generarArchivoNomina(fecInicio.getValue(), fecFinal.getValue());
		if (ls != null && ls.size() > 0){
			// Marking runs after generation, on the same list the generation returned.
			tarjetaViajeService.actulizarTarjetasEnviadas(ls);
			Messagebox.show(Labels.getLabel("envioNominaControllerController.MSG.enviarOK"), 
							Labels.getLabel("busquedaTarjetaViajeController.window.title"), 
							Messagebox.OK, 
							Messagebox.INFORMATION);
			closeWindow();
		}else{
			Messagebox.show(Labels.getLabel("envioNominaControllerController.MSG.noHayArchivosOK"), 
					Labels.getLabel("busquedaTarjetaViajeController.window.title"), 
					Messagebox.OK, 
					Messagebox.INFORMATION);			
		}
	}
}
