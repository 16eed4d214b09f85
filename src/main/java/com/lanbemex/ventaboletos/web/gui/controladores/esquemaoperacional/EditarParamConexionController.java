/*
 * Backs the edit window for a single ParamConexion entry opened from a listbox. For an entry that
 * already has an id, the name and description boxes are disabled. Save validates the value box,
 * stores the entity through the service, updates its row in the caller's listbox and closes the
 * window after an information message.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ParamConexion;
import com.lanbemex.ventaboletos.service.ParamConexionService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

@Controller("editarParamConexionController")
@Scope("prototype")
public class EditarParamConexionController extends MyGenericForwardComposer{

	@Autowired
	private ParamConexionService paramConexionService;

	private ParamConexion paramConexion;
	/**
	 * Listbox of the caller's screen; its row for paramConexion is updated after saving.
	 */
	private MyListbox paramConexionList;

	private static Logger log = Logger.getLogger(EditarParamConexionController.class);

	private Textbox txtNome;
	private Textbox descconstante;
	private Textbox valorconstante;
	
	private Button btnApagar;
	private Button btnSalvar;
	

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception{
		super.doAfterCompose(comp);

		// The caller must pass a non-null paramConexion, because its id is read right below.
		paramConexion = (ParamConexion)Executions.getCurrent().getArg().get("paramConexion");
		paramConexionList = (MyListbox)Executions.getCurrent().getArg().get("paramConexionList");
		
		// A saved entry keeps its name and description fixed; a new entry, with a null id, leaves
		// every box editable.
		if(paramConexion.getParamConexionId() != null){
			txtNome.setDisabled(Boolean.TRUE);
			descconstante.setDisabled(Boolean.TRUE);
		}
		txtNome.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException{

		// reading the value triggers the constraint validation of the field
		valorconstante.getValue();

		// The entity is saved as it is and then its row in the caller's listbox is refreshed; an
		// InterruptedException from Messagebox.show is passed on to the caller.
		paramConexionService.actualizacion(paramConexion);
		paramConexionList.updateItem(paramConexion);
		Messagebox.show(Labels.getLabel("editarParamConexionController.MSG.suscribirOK"),
						Labels.getLabel("editarParamConexionController.window.title"),
						Messagebox.OK, "z-msgbox z-msgbox-information");
		closeWindow();

	}
	
	public ParamConexion getParamConexion() {
		return paramConexion;
	}

}
