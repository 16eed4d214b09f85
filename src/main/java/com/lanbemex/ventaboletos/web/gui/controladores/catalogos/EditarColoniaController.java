/*
 * Runs the edit dialog for a colonia record that belongs to a Ciudad. doAfterCompose reads the
 * record and the caller's MyListbox from the window arguments. The save handler fills audit fields
 * and the city, runs a duplicate check built on the service's search by name, and then inserts or
 * updates. The delete handler removes the record after confirmation. Both handlers use the fields
 * set in doAfterCompose, and they change the shared list in place.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Colonia;
import com.lanbemex.ventaboletos.service.ColoniaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxCiudad;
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
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Intbox;

@Controller("editarColoniaController")
@Scope("prototype")
public class EditarColoniaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private ColoniaService coloniaService;

	private Colonia colonia;
	private MyListbox coloniaList;

	private static Logger log = Logger.getLogger(EditarColoniaController.class);
	private MyTextbox txtNome;
	private Button btnApagar;
	private MyComboboxCiudad cmbCiudad;
	private Intbox codpostal;

	public Colonia getColonia() {
		return colonia;
	}

	public void setColonia(Colonia colonia) {
		this.colonia = colonia;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public MyListbox getColoniaList() {
		return coloniaList;
	}

	public void setColoniaList(MyListbox coloniaList) {
		this.coloniaList = coloniaList;
	}

	public MyTextbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(MyTextbox txtNome) {
		this.txtNome = txtNome;
	}

	public ColoniaService getColoniaService() {
		return coloniaService;
	}

	public void setColoniaService(ColoniaService coloniaService) {
		this.coloniaService = coloniaService;
	}

	public Combobox getCmbCiudad() {
		return cmbCiudad;
	}

	public void setCmbCiudad(MyComboboxCiudad cmbCiudad) {
		this.cmbCiudad = cmbCiudad;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		colonia = (Colonia) Executions.getCurrent().getArg().get("colonia");
		coloniaList = (MyListbox) Executions.getCurrent().getArg().get("coloniaList");

		if (colonia.getColoniaId() == null) {
			btnApagar.setVisible(false);
		} else {
			// Existing records show their city's name as combo text. New records start with the
			// combo empty.
			cmbCiudad.setText(colonia.getCiudad().getNombciudad());
		}

		txtNome.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		// Reading the fields triggers their validation
		txtNome.getValue();
		// The value is discarded; only its constraint check matters. It runs before the try, so a
		// failure skips the save.
		codpostal.getValue();
		cmbCiudad.getValue();

		try {

			// These fields are set before the duplicate check, so a rejected save still leaves
			// them changed on the in-memory record.
			colonia.setActivo(true);
			colonia.setFecmodif(Calendar.getInstance().getTime());
			colonia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

			final Comboitem ciudad = cmbCiudad.getSelectedItem();

			// Without a selected item, the record keeps whatever city it already had.
			if (ciudad != null)
				colonia.setCiudad((Ciudad) ciudad.getValue());

			List<Colonia> lsColonia = coloniaService.buscar(colonia.getDesccolonia());

			boolean podeSalvar = false;

			// No match by name means the save is always allowed.
			if (lsColonia.isEmpty()) {
				podeSalvar = true;
			} else if (colonia.getColoniaId() == null) { // Nova Colonia

				for (final Colonia c : lsColonia) {
					// Blocks a new record only when name, postal code and city all match an
					// existing row. The stored name is upper-cased but the new name is compared as
					// entered. So stored "Centro" blocks new "CENTRO" but not new "Centro".
					if (c.getDesccolonia().toUpperCase().equals(colonia.getDesccolonia()) && c.getCodpostal().equals(colonia.getCodpostal()) && c.getCiudad().equals(colonia.getCiudad())) {
						podeSalvar = false;
						break;
					} else
						podeSalvar = true;
				}

			} else { // Edição de Colonia
				// When editing, the save is allowed only if the search results contain this
				// record's own id. For example, renaming to a name held only by other rows leaves
				// podeSalvar false.
				for (final Colonia c : lsColonia) 
					if (c.getColoniaId().equals(colonia.getColoniaId())) {
						podeSalvar = true;
					}
			}

			cmbCiudad.getValue(colonia.getColoniaId() == null);

			if (podeSalvar) {

				// A null id means insert and add to the list. Otherwise update and refresh the
				// row.
				if (colonia.getColoniaId() == null) {
					coloniaService.suscribir(colonia);
					coloniaList.addItem(colonia);
				} else {
					coloniaService.actualizacion(colonia);
					coloniaList.updateItem(colonia);
				}

				Messagebox.show(Labels.getLabel("editarColoniaController.MSG.suscribirOK"),
						Labels.getLabel("editarColoniaController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");

				closeWindow();
			} else {
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarColoniaController.window.title"),
						Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			}

		} catch (WrongValueException e) {
			// Rethrown so ZK shows the validation error at the field, instead of the generic error
			// box below.
			throw e;
		} catch (Exception ex) {
			log.error("editarColoniaController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarColoniaController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-error");
		}
	}

	public void onClick$btnApagar(Event ev) throws InterruptedException {
		final int resp = Messagebox.show(Labels.getLabel("editarColoniaController.MSG.borrarPergunta"),
				Labels.getLabel("editarColoniaController.window.title"), Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");

		if (resp == Messagebox.YES) {
			// borrar runs outside any try, so a failure here skips removing the row and closing
			// the window.
			coloniaService.borrar(colonia);

			Messagebox.show(Labels.getLabel("editarColoniaController.MSG.borrarOK"), Labels.getLabel("editarColoniaController.window.title"),
					Messagebox.OK, "z-msgbox z-msgbox-information");

			coloniaList.removeItem(colonia);
			closeWindow();
		}
	}

	public Intbox getCodpostal() {
		return codpostal;
	}

	public void setCodpostal(Intbox codpostal) {
		this.codpostal = codpostal;
	}

}
