/*
 * Edits the description of one additional item passed in the "itemAdicional" argument, with the
 * "itemAdicionalList" listbox also taken from the arguments. On save, a null id means a new item,
 * which is inserted through the service and appended to the list; otherwise the existing item is
 * updated.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ItemAdicional;
import com.lanbemex.ventaboletos.service.ItemAdicionalService;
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

@Controller("editarItemAdicionalController")
@Scope("prototype")
public class EditarItemAdicionalController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	private static Logger log = Logger.getLogger(EditarItemAdicionalController.class);

	@Autowired
	private ItemAdicionalService itemAdicionalService;

	private ItemAdicional itemAdicional;
	private MyListbox itemAdicionalList;
	private MyTextbox txtDescItemAdicional;

	/**
	 * The argument must hold an ItemAdicional, since its id is read right away. Only a saved item
	 * prefills the description box.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		itemAdicional = (ItemAdicional) Executions.getCurrent().getArg().get("itemAdicional");
		itemAdicionalList = (MyListbox) Executions.getCurrent().getArg().get("itemAdicionalList");

		if (itemAdicional.getItemadicionalId() != null) {
			txtDescItemAdicional.setValue(itemAdicional.getDescitemadicional());
		}

	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		try {
			itemAdicional.setDescitemadicional(txtDescItemAdicional.getValue());
			if(itemAdicional.getItemadicionalId() == null){
				itemAdicionalService.suscribir(itemAdicional);
				// Only new items are appended to the listbox; updates do not touch it.
				itemAdicionalList.addItemNovo(itemAdicional);
			}else{
				itemAdicionalService.actualizacion(itemAdicional);
			}
			closeWindow();
		} catch (WrongValueException ex) {
			throw ex;
		} catch (Exception ex) {
			log.error(ex);
			Messagebox.show(Labels.getLabel("MSG.Error").concat(" - ").concat(ex.toString()), Labels.getLabel("editarConfiguracionPacoteController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
	}

}
