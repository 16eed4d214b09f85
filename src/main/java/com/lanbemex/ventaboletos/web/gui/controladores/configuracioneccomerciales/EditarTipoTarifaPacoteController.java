/*
 * Edits the description of a package fare type in a popup window. On compose, the fare type and
 * the listbox it came from are read from the arguments the opener passed, and an existing record's
 * description is copied into the textbox. Saving writes the textbox back into the entity. It then
 * inserts a record that has no id and adds it to that listbox, or updates a record that has one.
 * Finally it closes the window.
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

	//ESTADO
	private TipoTarifaPacote tarifa;
	//CAMPOS
	private MyListbox tipoTarifaList;
	private MyTextbox txtDescTarifa;
	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		// Both arguments are required: without "tarifa" the id check below throws, and without
		// "tipoTarifaList" saving a new record throws.
		tarifa = (TipoTarifaPacote) Executions.getCurrent().getArg().get("tarifa");
		tipoTarifaList = (MyListbox) Executions.getCurrent().getArg().get("tipoTarifaList");

		// A null id marks a new fare type, so the textbox is left at its initial value.
		if(tarifa.getTipotarifapacoteId() != null){
			txtDescTarifa.setValue(tarifa.getDesctipotarifa());
		}
	}
		
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		
		/**Botao que salva o tipo de tarifa.
		 * 
		 * @param ev
		 * @throws InterruptedException
		 */
		
		try{		
			// The text is copied before the branch, so both the insert and the update persist the
			// edited description.
			tarifa.setDesctipotarifa(txtDescTarifa.getValue());
			//SE NOVO ENTAO SUSCRIBIR SENAO ENTAO ACTUALIZAR
			if (tarifa.getTipotarifapacoteId() == null) {
				tipoTarifaPacoteService.suscribir(tarifa);
				// Only new records are pushed into the caller's listbox; the update branch leaves
				// the listbox untouched.
				tipoTarifaList.addItemNovo(tarifa);
			} else{
				tipoTarifaPacoteService.actualizacion(tarifa);
			}
			closeWindow();			
		} catch (WrongValueException ex) {
			// Rethrown unchanged so ZK reports it against the offending field instead of in the
			// generic error box below.
			throw ex;
		} catch (Exception ex) {
			// Any other failure is logged and shown with its text, and the window stays open so
			// the user can retry.
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error").concat(" - ").concat(ex.toString()), Labels.getLabel("editarConfiguracionPacoteController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
		
	}
	

		
}
