/*
 * Drives a ZK edit dialog for one external commission agent. The dialog receives the entity and
 * the caller's list box as window arguments, then saves, updates or deletes the entity through the
 * service. Saving marks the record active, stamps it with the current time and the logged-in user,
 * and is refused when the service finds any record with the same description. After each
 * successful change the result is copied into that list box and the window closes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.service.ComisionistaExternoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Textbox;

@Controller("editarComisionistaExternoController")
@Scope("prototype")
public class EditarComisionistaExternoController extends MyGenericForwardComposer {

	@Autowired
	private ComisionistaExternoService comisionistaExternoService;

	private ComisionistaExterno comisionistaExterno;
	/**
	 * List box owned by the opening page; it is changed in place so that page shows the result
	 * without a reload.
	 */
	private MyListbox comisionistaExternoList;
	private Textbox txtNome;

	/**
	 * Delete button, hidden when the record has no id yet.
	 */
	private Button btnApagar;

	private static Logger log = Logger.getLogger(EditarComisionistaExternoController.class);

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public ComisionistaExterno getComisionistaExterno() {
		return comisionistaExterno;
	}

	public void setComisionistaExterno(ComisionistaExterno comisionistaExterno) {
		this.comisionistaExterno = comisionistaExterno;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// Both entries must be in the window's argument map; a missing entity makes the id check
		// below fail with a null pointer.
		this.comisionistaExterno = (ComisionistaExterno) Executions.getCurrent().getArg().get("comisionistaExterno");
		this.comisionistaExternoList = (MyListbox) Executions.getCurrent().getArg().get("comisionistaExternoList");

		// A null id marks a new record, which has nothing to delete.
		if (comisionistaExterno.getComisionistaexternoId() == null)
			btnApagar.setVisible(Boolean.FALSE);

		txtNome.focus();
	}

	public void onClick$btnSalvar(Event ev) {

		// reading the value runs the field's constraint check
		txtNome.getValue();

		try {

			// These audit fields are set before the duplicate search, so they stay on the entity
			// even when the save is refused.
			this.comisionistaExterno.setActivo(true);
			this.comisionistaExterno.setFecmodif(Calendar.getInstance().getTime());
			this.comisionistaExterno.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

			List<ComisionistaExterno> lsComisionistaExterno = comisionistaExternoService.buscar(comisionistaExterno.getDesccomisionista());

			// Any match blocks the save, and the window stays open so the user can change the
			// description.
			if (!lsComisionistaExterno.isEmpty()) {
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarComisionistaExternoController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				
			} else {
			
				// The id picks the path: insert and append a new row, or update and refresh the
				// existing row.
				if (comisionistaExterno.getComisionistaexternoId() == null) {		

					comisionistaExternoService.suscribir(comisionistaExterno);
					comisionistaExternoList.addItem(comisionistaExterno);
				} else {
					comisionistaExternoService.actualizacion(comisionistaExterno);
					comisionistaExternoList.updateItem(comisionistaExterno);
				}		

				Messagebox.show(Labels.getLabel("editarComisionistaExternoController.MSG.suscribirOK"), Labels.getLabel("editarComisionistaExternoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);

				closeWindow();
			
				}
 
			} catch (Exception ex) {
				// Failures are only logged; no message is shown and the window stays open.
				log.error(ex);
			}
		}

	public void onClick$btnApagar(Event ev) {

		try {

			int resp = Messagebox.show(Labels.getLabel("editarComisionistaExternoController.MSG.borrarPergunta"), Labels.getLabel("editarComisionistaExternoController.window.title"),
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);

			if (resp == Messagebox.YES) {

				// The service delete runs before the list row is removed, so a failed delete
				// leaves the row in place.
				comisionistaExternoService.borrar(comisionistaExterno);

				Messagebox.show(Labels.getLabel("editarComisionistaExternoController.MSG.borrarOK"), Labels.getLabel("editarComisionistaExternoController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);

				comisionistaExternoList.removeItem(comisionistaExterno);

				closeWindow();

			}

		} catch (Exception ex) {
			log.error(ex);
		}
	}

}
