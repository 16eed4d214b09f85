/*
 * Edits one cut-type record in a modal window opened from a list. doAfterCompose takes the record
 * and the caller's listbox from the execution arguments. The click handlers then save or delete
 * the record through TipoCorteService, mirror the change in that listbox and close the window.
 * Saving is refused when the search by description returns any record.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.TipoCorte;
import com.lanbemex.ventaboletos.service.TipoCorteService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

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

/**
 * Prototype scope gives each opened window its own controller instance, so the record and listbox
 * fields are not shared between windows.
 */
@Controller("editarTipoCorteController")
@Scope("prototype")
public class EditarTipoCorteController extends MyGenericForwardComposer {

	@Autowired
	private TipoCorteService tipoCorteService;

	private TipoCorte tipoCorte;
	private MyListbox tipoCorteList;

	private Button btnApagar;

	private MyTextbox txtNome;

	private static Logger log = Logger.getLogger(EditarTipoCorteController.class);

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public TipoCorte getTipoCorte() {
		return tipoCorte;
	}

	public void setTipoCorte(TipoCorte tipoCorte) {
		this.tipoCorte = tipoCorte;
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

		// Whoever opens the window must supply both arguments, and the record must not be null,
		// because its id is read right below.
		tipoCorte = (TipoCorte) Executions.getCurrent().getArg().get("tipoCorte");
		tipoCorteList = (MyListbox) Executions.getCurrent().getArg().get("tipoCorteList");
		
		// A null id marks a record not yet persisted, so there is nothing to delete and the delete
		// button is hidden.
		if (tipoCorte.getTipocorteId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		}
		
		txtNome.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		txtNome.getValue();
		try {
			
			// The active flag, modification time and current user's id are stamped before the
			// duplicate check, so the record carries them even when the save is refused.
			tipoCorte.setActivo(Boolean.TRUE);
			tipoCorte.setFecmodif(Calendar.getInstance().getTime());
			tipoCorte.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

			List<TipoCorte> lsTipoCorte = tipoCorteService.buscar(tipoCorte.getDesctipo());
			
			// Any match for the description makes the list non-empty and stops the save with a
			// warning; the matching record's id is not compared, and nothing is written.
			if (!lsTipoCorte.isEmpty()) {
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarTipoCorteController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);

			} else {
				// The id again decides insert versus update. The listbox changes only after the
				// service call returns, so a failing call leaves the list as it was and falls to
				// the catch below.
				if (tipoCorte.getTipocorteId() == null) {
					tipoCorteService.suscribir(tipoCorte);
					tipoCorteList.addItem(tipoCorte);
				} else {
					tipoCorteService.actualizacion(tipoCorte);
					tipoCorteList.updateItem(tipoCorte);
				}

				Messagebox.show(Labels.getLabel("editarTipoCorteController.MSG.suscribirOK"),
						Labels.getLabel("editarTipoCorteController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);

				closeWindow();
			}
		} catch (Exception ex) {
			// Only the exception's text is logged, without its stack trace, and the window stays
			// open after the generic error message.
			log.error("editarTipoCorteController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTipoCorteController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	public void onClick$btnApagar(Event ev) {
		try {
			// Deletion asks for confirmation first; any answer other than YES leaves the record
			// and list untouched.
			int resp = Messagebox.show(Labels.getLabel("editarTipoCorteController.MSG.borrarPergunta"),
					Labels.getLabel("editarTipoCorteController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
			if (resp == Messagebox.YES) {

				// The row leaves the listbox only after the service delete returns. On an
				// exception the error is only logged, no message is shown and the window stays
				// open.
				tipoCorteService.borrar(tipoCorte);

				Messagebox.show(Labels.getLabel("editarTipoCorteController.MSG.borrarOK"),
						Labels.getLabel("editarTipoCorteController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);

				tipoCorteList.removeItem(tipoCorte);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

}
