/*
 * Runs the dialog that creates, edits or deletes one service type. doAfterCompose takes the record
 * and the caller's listbox from the window arguments. Save stamps audit fields, refuses a new
 * record whose description search returns any result, then inserts or updates it and keeps the
 * caller's list in step. Delete asks for confirmation first.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.TipoServicio;
import com.lanbemex.ventaboletos.service.TipoServicioService;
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
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Messagebox;

@Controller("editarTipoServicioController")
@Scope("prototype")
public class EditarTipoServicioController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(EditarTipoServicioController.class);

	@Autowired
	private TipoServicioService tipoServicioService;

	private TipoServicio tipoServicio;
	private MyListbox tipoServicioList;
	private MyTextbox txtNome;
	private Button btnApagar;

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public MyTextbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(MyTextbox txtNome) {
		this.txtNome = txtNome;
	}

	/**
	 * Components must be wired by the superclass before btnApagar and txtNome are used below.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		tipoServicio = (TipoServicio) Executions.getCurrent().getArg().get("tipoServicio");
		tipoServicioList = (MyListbox) Executions.getCurrent().getArg().get("tipoServicioList");

		// A new record (null id) has nothing to delete, so the delete button is hidden.
		if (tipoServicio.getTiposervicioId() == null) {

			btnApagar.setVisible(Boolean.FALSE);

		}
		txtNome.focus();

	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		// reading the field runs its constraint validation
		txtNome.getValue();

		try {

			// Audit fields are stamped on every save, whether the record is new or edited.
			tipoServicio.setActivo(Boolean.TRUE);
			tipoServicio.setFecmodif(Calendar.getInstance().getTime());
			tipoServicio.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

			// The search is by description. Any match blocks a new record, but an edit is never
			// blocked by this check.
			List<TipoServicio> lsTipoServicio = tipoServicioService.buscar(tipoServicio.getDescservicio());
			if (!lsTipoServicio.isEmpty() && tipoServicio.getTiposervicioId() == null) {

				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarTipoServicioController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);

			} else {

				// A null id chooses insert and addItem; an existing id chooses update and
				// updateItem, so the caller's list matches without a reload.
				if (tipoServicio.getTiposervicioId() == null) {
					tipoServicioService.suscribir(tipoServicio);
					tipoServicioList.addItem(tipoServicio);
				} else {
					tipoServicioService.actualizacion(tipoServicio);
					tipoServicioList.updateItem(tipoServicio);
				}

				Messagebox.show(Labels.getLabel("editarTipoServicioController.MSG.suscribirOK"),
						Labels.getLabel("editarTipoServicioController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);

				// The window closes only on success; after the duplicate message it stays open so
				// the name can be changed.
				closeWindow();

			}
		} catch (Exception ex) {

			log.error("Exception ao suscribir TipoServicio: " + ex);
			// Any exception from validation, search or the service is logged and shown as a
			// generic error, and the window stays open.
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTipoServicioController.window.title"), Messagebox.OK, Messagebox.ERROR);

		}

	}

	public void onClick$btnApagar(Event ev) {

		try {

			// Only a YES answer deletes the record; NO leaves everything unchanged.
			int resp = Messagebox.show(Labels.getLabel("editarTipoServicioController.MSG.borrarPergunta"),
					Labels.getLabel("editarTipoServicioController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
			if (resp == Messagebox.YES) {

				tipoServicioService.borrar(tipoServicio);

				Messagebox.show(Labels.getLabel("editarTipoServicioController.MSG.borrarOK"),
						Labels.getLabel("editarTipoServicioController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);

				// The caller's list loses the row only after the service delete succeeded.
				tipoServicioList.removeItem(tipoServicio);

				closeWindow();

			}
		} catch (Exception ex) {

			// Errors during delete are logged but not shown to the user.
			log.error(ex);

		}

	}

	public TipoServicio getTipoServicio() {
		return tipoServicio;
	}

	public void setTipoServicio(TipoServicio tipoServicio) {
		this.tipoServicio = tipoServicio;
	}

	public MyListbox getTipoServicioList() {
		return tipoServicioList;
	}

	public void setTipoServicioList(MyListbox tipoServicioList) {
		this.tipoServicioList = tipoServicioList;
	}

	public TipoServicioService getTipoServicioService() {
		return tipoServicioService;
	}

	public void setTipoServicioService(TipoServicioService tipoServicioService) {
		this.tipoServicioService = tipoServicioService;
	}

}
