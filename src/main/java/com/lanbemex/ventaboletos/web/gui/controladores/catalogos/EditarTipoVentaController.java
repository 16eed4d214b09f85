/*
 * Runs the dialog that creates, edits or deletes one sale type. An existing record is reloaded
 * through the service by its id, and its description is copied into the text box by hand. Records
 * whose id is 12 or lower get a read-only name field. Save copies the text back, checks for a
 * duplicate description by comparing ids, then inserts or updates the record and updates the
 * caller's listbox. Delete asks for confirmation before removing the record.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.TipoVenta;
import com.lanbemex.ventaboletos.service.TipoVentaService;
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
import org.zkoss.zul.Messagebox;

@Controller("editarTipoVentaController")
@Scope("prototype")
public class EditarTipoVentaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private TipoVentaService tipoVentaService;

	private TipoVenta tipoVenta;
	private MyListbox tipoVentaList;

	private static Logger log = Logger.getLogger(EditarTipoVentaController.class);

	private MyTextbox txtNome;

	public TipoVenta getTipoVenta() {
		return tipoVenta;
	}

	public void setTipoVenta(TipoVenta tipoVenta) {
		this.tipoVenta = tipoVenta;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		TipoVenta tp = (TipoVenta) Executions.getCurrent().getArg().get("tipoVenta");
		// A new record (null id) is used as passed; an existing one is fetched fresh by id, so
		// edits apply to the service's copy and not to the caller's object.
		tipoVenta = tp.getTipoventaId() == null ? tp : tipoVentaService.obtenerID(tp.getTipoventaId());
		tipoVentaList = (MyListbox) Executions.getCurrent().getArg().get("tipoVentaList");

		// The text box is filled here and read back on save, rather than being bound to the
		// record.
		if (tipoVenta.getDesctipoventa() != null) {
			txtNome.setValue(tipoVenta.getDesctipoventa());

		}
		
		// Ids 1 to 12 get a disabled name field and an information message. For example, id 5 is
		// locked and id 13 stays editable; a null id skips the check.
		if (tipoVenta.getTipoventaId() != null && tipoVenta.getTipoventaId() <= 12 ) {

			txtNome.setDisabled(Boolean.TRUE);

			Messagebox.show(Labels.getLabel("MSG.noEditabled"),
					Labels.getLabel("editarTipoVentaController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);

		}

		txtNome.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		// reading the field runs its constraint validation
		txtNome.getValue();

		try {

			// The description is taken from the text box before the duplicate search, so the
			// search uses the typed value.
			tipoVenta.setDesctipoventa(txtNome.getValue());
			tipoVenta.setActivo(Boolean.TRUE);
			tipoVenta.setFecmodif(Calendar.getInstance().getTime());
			tipoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

			List<TipoVenta> lsTipoVenta = tipoVentaService.buscar(tipoVenta.getDesctipoventa());

			boolean podeSalvar = false;

			// Save is allowed when the search finds nothing, or when one result has this record's
			// own id. Example: editing id 7 is allowed if the results include 7 and blocked if
			// they hold only 9. A new record has a null id, so any match blocks it.
			if (lsTipoVenta.isEmpty()) {
				podeSalvar = true;
			} else {
				for (TipoVenta m : lsTipoVenta) {
					if (m.getTipoventaId().equals(tipoVenta.getTipoventaId())) {
						podeSalvar = true;
					}
				}
			}

			if (!podeSalvar) {
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarTipoVentaController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
			} else {

				// A null id chooses insert and addItem; otherwise the record is updated and its
				// row refreshed in the caller's list.
				if (tipoVenta.getTipoventaId() == null) {
					tipoVentaService.suscribir(tipoVenta);
					tipoVentaList.addItem(tipoVenta);
				} else {
					tipoVentaService.actualizacion(tipoVenta);
					tipoVentaList.updateItem(tipoVenta);
				}

				Messagebox.show(Labels.getLabel("editarTipoVentaController.MSG.suscribirOK"),
						Labels.getLabel("editarTipoVentaController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);

				closeWindow();
			}

		} catch (Exception ex) {
			// Any failure is logged and shown as a generic error, and the window stays open.
			log.error("Suscribir TipoVenta: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarTipoVentaController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}

	}

	public void onClick$btnApagar(Event ev) {

		try {

			int resp = Messagebox.show(Labels.getLabel("editarTipoVentaController.MSG.borrarPergunta"),
					Labels.getLabel("editarTipoVentaController.window.title"), Messagebox.YES | Messagebox.NO,
					Messagebox.QUESTION);
			// Only a YES answer deletes the record; afterwards the row is removed from the
			// caller's list and the window closes.
			if (resp == Messagebox.YES) {

				tipoVentaService.borrar(tipoVenta);

				Messagebox.show(Labels.getLabel("editarTipoVentaController.MSG.borrarOK"),
						Labels.getLabel("editarTipoVentaController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);

				tipoVentaList.removeItem(tipoVenta);

				closeWindow();

			}
		} catch (Exception ex) {
			// Delete errors are only logged, with no message to the user.
			log.error(ex);
		}
	}

}
