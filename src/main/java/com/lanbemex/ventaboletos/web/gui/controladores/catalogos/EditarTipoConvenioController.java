/*
 * A dialog creates, edits or deletes an agreement type. The object and the caller's listbox come
 * in as the window arguments "tc" and "tConvenioList". Saving marks the object active, stamps the
 * current time and stores it, inserting it when it has no id and updating it otherwise. The
 * caller's list is then changed to match. Deleting asks for confirmation, removes the object
 * through the service and drops its row from the list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.TipoConvenio;
import com.lanbemex.ventaboletos.service.TipoConvenioService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.util.Calendar;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Messagebox;

@Controller("editarTipoConvenioController")
@Scope("prototype")
public class EditarTipoConvenioController extends MyGenericForwardComposer {

	@Autowired
	private TipoConvenioService tipoConvenioService;

	private TipoConvenio tc;
	private MyListbox tcList;
	
	private MyTextbox txtNome;

	private static Logger log = Logger.getLogger(EditarTipoConvenioController.class);

	public TipoConvenio getTc() {
		return tc;
	}

	public void setTc(TipoConvenio tc) {
		this.tc = tc;
	}

	public MyListbox getTcList() {
		return tcList;
	}

	public void setTcList(MyListbox tcList) {
		this.tcList = tcList;
	}

	public TipoConvenioService getTipoConvenioService() {
		return tipoConvenioService;
	}

	public void setTipoConvenioService(TipoConvenioService tipoConvenioService) {
		this.tipoConvenioService = tipoConvenioService;
	}

	public MyTextbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(MyTextbox txtNome) {
		this.txtNome = txtNome;
	}



	@Override
	public void doAfterCompose(Component comp) throws Exception {

		super.doAfterCompose(comp);

		// The argument keys are "tc" and "tConvenioList"; a missing "tc" leaves the field null and
		// makes the save and delete handlers throw.
		tc = (TipoConvenio) Executions.getCurrent().getArg().get("tc");
		tcList = (MyListbox) Executions.getCurrent().getArg().get("tConvenioList");
		
		txtNome.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		// validates the textbox constraint
		txtNome.getValue();
		
		try {
			// Every save marks the object active and sets its modification time to now, whether it
			// is new or existing.
			tc.setActivo(Boolean.TRUE);
			tc.setFecmodif(Calendar.getInstance().getTime());
			// Stores 0 as the user id on every save.
			tc.setUsuarioId(0);

			// No id means insert and add a row through addItem; otherwise update it and refresh
			// its existing row.
			if (tc.getTipoConvenioID() == null) {
				tipoConvenioService.suscribir(tc);
				tcList.addItem(tc);
			} else {
				tipoConvenioService.actualizacion(tc);
				tcList.updateItem(tc);
			}

			Messagebox.show(Labels
					.getLabel("editarTipoConvenioController.MSG.suscribirOK"),
					Labels.getLabel("editarTipoConvenioController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-information");
			closeWindow();
		} catch (Exception ex) {
			log.error("editarTipoConvenioController :" + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTipoConvenioController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-error");
		}
   }

    /**
     * Asks for YES/NO first; only on YES is the object deleted, its row removed and the dialog
     * closed.
     */
    public void onClick$btnApagar(Event ev) {

		   try {
			   int resp = Messagebox.show(Labels.getLabel("editarTipoConvenioController.MSG.BorrarPergunta"),
				   Labels.getLabel("editarTipoConvenioController.window.title"),
				   Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");

			if (resp == Messagebox.YES) {
					tipoConvenioService.borrar(tc);
					Messagebox.show(Labels.getLabel("editarTipoConvenioController.MSG.BorrarOK"),
						Labels.getLabel("editarTipoConvenioController.window.title"),
						Messagebox.OK, "z-msgbox z-msgbox-information");
					tcList.removeItem(tc);
					closeWindow();
				}
			}catch (Exception ex){
			   log.error(ex);
			   }
		   }

}
