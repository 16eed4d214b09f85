/*
 * Backs a ZK dialog that edits the description of a TipoTarifaPacote. doAfterCompose takes the
 * record and the caller's listbox from the window arguments and, for a stored record, fills the
 * text box. onClick$btnSalvar copies the text back, inserts or updates through the service and
 * closes the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.TipoTarifaPacote;
import com.lanbemex.ventaboletos.service.TipoTarifaPacoteService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Messagebox;

@Controller("editarTipoTarifaPacoteController")
@Scope("prototype")
public class EditarTipoTarifaPacoteController extends MyGenericForwardComposer {
			
	private static final long serialVersionUID = 1L;
	
	private static Logger log = Logger.getLogger(EditarTipoTarifaPacoteController.class);
	
	@Autowired
	private TipoTarifaPacoteService tipoTarifaPacoteService; 
	
	private TipoTarifaPacote tarifa;
	
	private MyListbox tipoTarifaList;
	private MyTextbox txtDescTarifa;

	
	
	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Called first so that txtDescTarifa is set before it is written.
		super.doAfterCompose(comp);
		
		tarifa = (TipoTarifaPacote) Executions.getCurrent().getArg().get("tarifa");		
		tipoTarifaList = (MyListbox) Executions.getCurrent().getArg().get("tipoTarifaList");
		
		// A new record (null id) leaves the text box as the page defines it.
		if (tarifa.getTipotarifapacoteId() != null) {
			txtDescTarifa.setValue(tarifa.getDesctipotarifa());
		}
	}	

	

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		try {			
			tarifa.setDesctipotarifa(txtDescTarifa.getValue());
			// Only an insert touches the listbox, through addItemNovo; an update leaves the list
			// as it is.
			if (tarifa.getTipotarifapacoteId() == null) {
				tipoTarifaPacoteService.suscribir(tarifa);
				tipoTarifaList.addItemNovo(tarifa);
			} else {
				tipoTarifaPacoteService.actualizacion(tarifa);
			}
			
			closeWindow();
		} catch (WrongValueException ex) {
			throw ex;
		} catch (Exception ex) {
			log.error(ex);
			// Any other failure is logged and shown with the exception text appended, and the
			// window stays open.
			Messagebox.show(Labels.getLabel("MSG.Error").concat(" - ").concat(ex.toString()),
					Labels.getLabel("editarConfiguracionPacoteController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");
		}
	}
	

	
		
}
