/*
 * Drives a ZK dialog that creates, updates or deletes a TipoCambioCtrl record bound to one city.
 * doAfterCompose takes the record and the caller's listbox from the arguments the window was
 * opened with. A record with no id is treated as new and the delete button is hidden; otherwise
 * the record is reloaded by id and its amount is shown. onClick$btnSalvar validates the form,
 * gives the record a single city entry, saves it through the service and mirrors the change into
 * the caller's listbox. onClick$btnApagar deletes after a confirmation and removes the row, and
 * both handlers depend on the fields doAfterCompose stored.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.TipoCambioCiudad;
import com.lanbemex.ventaboletos.entidad.TipoCambioCtrl;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.TipoCambioCiudadService;
import com.lanbemex.ventaboletos.service.TipoCambioCtrlService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxCiudad;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

import java.util.ArrayList;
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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Messagebox;

@Controller("editarTipoCambioCiudadController")
@Scope("prototype")
public class EditarTipoCambioCiudadController extends MyGenericForwardComposer {

	@Autowired
	private TipoCambioCtrlService tipoCambioCtrlService;

	@Autowired
	private TipoCambioCiudadService tipoCambioCiudadService;

	@Autowired
	private MonedaService monedaService;

	/**
	 * Taken from the first loaded city entry when editing and exposed through its getter and
	 * setter; the save handler reads the city from cmbCiudad instead.
	 */
	private Ciudad ciudadSeleccionada;

	/**
	 * Never assigned in this class; the code relies on super.doAfterCompose having set it and the
	 * other component fields.
	 */
	private MyComboboxCiudad cmbCiudad;

	private TipoCambioCtrl tipoCambioCtrl;

	private MyListbox tipoCambioCiudadList;

	/**
	 * Holds the stored city entries while editing; the save handler replaces it with a new list
	 * holding a single entry.
	 */
	private List<TipoCambioCiudad> lsTipoCambioCiudad;

	/**
	 * Loaded once per dialog from monedaService.obtenerTodos() and exposed through getLsMoneda.
	 */
	private List<Moneda> lsMoneda;

	private Button btnApagar;

	private Datebox dtFecaplicacion;

	private Combobox cmbMonedaOrigen;
	private Combobox cmbMonedaDestino;

	private MyTextboxDecimal decImportecambio;

	private static Logger log = Logger.getLogger(EditarTipoCambioCiudadController.class);

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Combobox getCmbCiudad() {
		return cmbCiudad;
	}

	public TipoCambioCtrl getTipoCambioCtrl() {
		return tipoCambioCtrl;
	}

	public void setTipoCambioCtrl(TipoCambioCtrl tipoCambioCtrl) {
		this.tipoCambioCtrl = tipoCambioCtrl;
	}

	public List<Moneda> getLsMoneda() {
		return lsMoneda;
	}

	public void setLsMoneda(List<Moneda> lsMoneda) {
		this.lsMoneda = lsMoneda;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Runs first so that the component fields are set before btnApagar, decImportecambio and
		// dtFecaplicacion are used below.
		super.doAfterCompose(comp);

		lsTipoCambioCiudad = new ArrayList<TipoCambioCiudad>();
		lsMoneda = monedaService.obtenerTodos();

		// The "tipoCambioCtrl" argument must be present; without it the getTipocambioctrlId call
		// below throws.
		tipoCambioCtrl = (TipoCambioCtrl) Executions.getCurrent().getArg().get("tipoCambioCtrl");
		tipoCambioCiudadList = (MyListbox) Executions.getCurrent().getArg().get("tipoCambioCiudadList");

		// A null id marks an unsaved record, so there is nothing to delete.
		if (tipoCambioCtrl.getTipocambioctrlId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		} else {
			// Reloaded by id so that the city list and amount come from the stored record rather
			// than from the passed instance.
			tipoCambioCtrl = (TipoCambioCtrl) tipoCambioCtrlService.obtenerID(tipoCambioCtrl.getTipocambioctrlId());
			lsTipoCambioCiudad.addAll(tipoCambioCtrl.getTipoCambioCiudadList());

			// carrega dados em tela
			decImportecambio.setValue(tipoCambioCtrl.getImportecambio().setScale(2).toString());

			// Only the first entry becomes the selected city; with three stored entries, just the
			// first is used.
			if (lsTipoCambioCiudad.size() > 0) {
				this.ciudadSeleccionada = lsTipoCambioCiudad.get(0).getCiudad();
			}
		}
		dtFecaplicacion.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		// reading the values triggers the field constraints
		dtFecaplicacion.getValue();
		cmbMonedaOrigen.getValue();
		cmbMonedaDestino.getValue();
		cmbCiudad.getValue(true);
		decImportecambio.getValue();

		try {
			// Checked before the entry is built, because the selected item is dereferenced further
			// down.
			if (cmbCiudad.getSelectedItem() == null) {
				Messagebox.show(Labels.getLabel("editarTipoCambioCiudadController.MSG.necessitaCiudad"),
						Labels.getLabel("editarTipoCambioCiudadController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				return;
			}

			// Rebuilt from scratch, so any city entries the record had before are replaced by
			// exactly one entry for the chosen city.
			lsTipoCambioCiudad = new ArrayList<TipoCambioCiudad>();
			TipoCambioCiudad tc = new TipoCambioCiudad();
			tc.setActivo(Boolean.TRUE);
			tc.setFecmodif(Calendar.getInstance().getTime());
			tc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			tc.setTipoCambioCtrl(tipoCambioCtrl);

			Ciudad c = (Ciudad) cmbCiudad.getSelectedItem().getValue();
			tc.setCiudad(c);
			lsTipoCambioCiudad.add(tc);

			if (lsTipoCambioCiudad.isEmpty()) {
				Messagebox.show(Labels.getLabel("editarTipoCambioCiudadController.MSG.necessitaCiudad"),
						Labels.getLabel("editarTipoCambioCiudadController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				return;
			}

			// Combobox.getValue returns the displayed text, so two currencies count as equal when
			// their labels match.
			if (cmbMonedaOrigen.getValue().equals(cmbMonedaDestino.getValue())) {
				Messagebox.show(Labels.getLabel("editarTipoCambioCiudadController.MSG.diferenteMoneda"),
						Labels.getLabel("editarTipoCambioCiudadController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				return;
			}

			// The header is stamped as active with the current time and user, and gets the new
			// city list before it is persisted, so the service receives both together.
			tipoCambioCtrl.setActivo(Boolean.TRUE);
			tipoCambioCtrl.setFecmodif(Calendar.getInstance().getTime());
			tipoCambioCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			tipoCambioCtrl.setTipoCambioCiudadList(lsTipoCambioCiudad);

			// A null id means insert with suscribir and append a row; otherwise update with
			// actualizacion and refresh the existing row.
			if (tipoCambioCtrl.getTipocambioctrlId() == null) {
				tipoCambioCtrlService.suscribir(tipoCambioCtrl);
				tipoCambioCiudadList.addItem(tipoCambioCtrl);
			} else {
				tipoCambioCtrlService.actualizacion(tipoCambioCtrl);
				tipoCambioCiudadList.updateItem(tipoCambioCtrl);
			}

			Messagebox.show(Labels.getLabel("editarTipoCambioCiudadController.MSG.suscribirOK"),
					Labels.getLabel("editarTipoCambioCiudadController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-information");
			// Reached only when saving succeeds; on an exception the dialog stays open.
			closeWindow();
		} catch (Exception ex) {
			// The error is logged and a generic message is shown, and the user can retry from the
			// same dialog.
			log.error("editarTipoCambioCiudadController: " + ex);

			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTipoCambioCiudadController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-error");
		}
	}

	public void onClick$btnApagar(Event ev) {
		try {
			// YES + NO combines the two button flags, and show returns the flag of the button that
			// was pressed.
			int resp = Messagebox.show(Labels.getLabel("editarTipoCambioCiudadController.MSG.borrarPergunta"),
					Labels.getLabel("editarTipoCambioCiudadController.window.title"),
					Messagebox.YES + Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				// The row is removed and the window closed only after borrar returns normally.
				tipoCambioCtrlService.borrar(tipoCambioCtrl);
				Messagebox.show(Labels.getLabel("editarTipoCambioCiudadController.MSG.borrarOK"),
						Labels.getLabel("editarTipoCambioCiudadController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
				tipoCambioCiudadList.removeItem(tipoCambioCtrl);
				closeWindow();
			}
		} catch (Exception ex) {
			// Failures here are only logged: no message is shown and the window stays open.
			log.error(ex);
		}

	}

	public Ciudad getCiudadSeleccionada() {
		return this.ciudadSeleccionada;
	}

	public void setCiudadSeleccionada(Ciudad ciudad) {
		this.ciudadSeleccionada = ciudad;
	}
}
