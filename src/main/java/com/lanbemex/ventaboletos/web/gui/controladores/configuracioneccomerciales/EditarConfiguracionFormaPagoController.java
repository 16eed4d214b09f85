/*
 * Drives a dialog that creates, edits or deletes one payment-form detail record (FormaPagoDet) for
 * the window that opened it. The record and that window's listbox come in as execution arguments.
 * The option lists behind the three comboboxes are filled before the composer wiring runs and are
 * exposed through getters. On save, a record with no id is inserted and added to the parent
 * listbox, and one with an id is updated and its row refreshed. Delete asks for confirmation
 * before removing the record from storage and from the listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.FormaPagoDet;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.FormaPagoDetService;
import com.lanbemex.ventaboletos.service.FormaPagoService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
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
import org.zkoss.zul.Combobox;

@Controller("editarConfiguracionFormaPagoController")
@Scope("prototype")
public class EditarConfiguracionFormaPagoController extends
		MyGenericForwardComposer {

	@Autowired
	private FormaPagoDetService formaPagoDetService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private PuntoVentaService puntoVentaService;
	@Autowired
	private FormaPagoService formaPagoService;
	/**
	 * Listbox of the calling window, kept in step with each insert, update or delete done here.
	 */
	private MyListbox configFormaPagoList;
	private FormaPagoDet formaPagoDet;
	private List<Empresa> lsEmpresas;
	private List<PuntoVenta> lsPuntosVentas;
	private List<FormaPago> lsFormaPago;
	private Combobox cmbFormaPago;
	private Combobox cmbPuntoVenta;
	private Combobox cmbRestriccionFormaPago;

	private Button btnApagar;

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public FormaPagoDet getFormaPagoDet() {
		return formaPagoDet;
	}

	public void setFormaPagoDet(FormaPagoDet formaPagoDet) {
		this.formaPagoDet = formaPagoDet;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public List<PuntoVenta> getLsPuntosVentas() {
		return lsPuntosVentas;
	}

	public void setLsPuntosVentas(List<PuntoVenta> lsPuntosVentas) {
		this.lsPuntosVentas = lsPuntosVentas;
	}

	public List<FormaPago> getLsFormaPago() {
		return lsFormaPago;
	}

	public void setLsFormaPago(List<FormaPago> lsFormaPago) {
		this.lsFormaPago = lsFormaPago;
	}

	public Combobox getCmbFormaPago() {
		return cmbFormaPago;
	}

	public void setCmbFormaPago(Combobox cmbFormaPago) {
		this.cmbFormaPago = cmbFormaPago;
	}

	public Combobox getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}

	public void setCmbPuntoVenta(Combobox cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}

	public Combobox getCmbRestriccionFormaPago() {
		return cmbRestriccionFormaPago;
	}

	public void setCmbRestriccionFormaPago(Combobox cmbRestriccionFormaPago) {
		this.cmbRestriccionFormaPago = cmbRestriccionFormaPago;
	}

	private static Logger log = Logger
			.getLogger(EditarConfiguracionFormaPagoController.class);

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// These three lists are loaded before super.doAfterCompose, so they are already set when
		// the page is composed: the logged user's companies, every sale point and every payment
		// form.
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsPuntosVentas = puntoVentaService.obtenerTodos();
		lsFormaPago = formaPagoService.obtenerTodos();

		super.doAfterCompose(comp);
		formaPagoDet = (FormaPagoDet) Executions.getCurrent().getArg()
				.get("formaPagoDet");
		configFormaPagoList = (MyListbox) Executions.getCurrent().getArg()
				.get("configFormaPagoList");
		// A record without an id is new, so there is nothing to delete yet and the delete button
		// is hidden.
		if (formaPagoDet.getFormapagodetId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
		}
		cmbFormaPago.focus();
	}

	public void onClick$btnSalvar(Event ev) {
		// Each combobox must have a selected item; if one has none, getSelectedItem returns null,
		// and the NullPointerException is thrown outside the try, before anything is written.
		cmbFormaPago.getSelectedItem().getValue();
		cmbPuntoVenta.getSelectedItem().getValue();
		cmbRestriccionFormaPago.getSelectedItem().getValue();

		try {
			formaPagoDet.setActivo(Boolean.TRUE);
			formaPagoDet.setFecmodif(Calendar.getInstance().getTime());
			formaPagoDet.setUsuarioId(UsuarioLogado.getUsuarioLogado()
					.getUsuarioId());

			// The null id decides between insert and update, so the same dialog serves both the
			// new and the edit cases.
			if (formaPagoDet.getFormapagodetId() == null) {
				formaPagoDetService.suscribir(formaPagoDet);
				configFormaPagoList.addItem(formaPagoDet);
			} else {
				formaPagoDetService.actualizacion(formaPagoDet);
				configFormaPagoList.updateItem(formaPagoDet);
			}

			// The success message and the close only follow a service call that did not throw;
			// otherwise the error is only logged and the dialog stays open.
			Messagebox.show(Labels
					.getLabel("editarConfiguracionFormaPagoController.MSG.suscribirOK"),
					Labels.getLabel("editarConfiguracionFormaPagoController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
			closeWindow();
		} catch (Exception ex) {
			log.error(ex);
		}

	}

	public void onClick$btnApagar(Event ev) {

		try {
			// Nothing is deleted unless the user answers YES; NO just leaves the dialog open.
			int resp = Messagebox
					.show(Labels.getLabel("editarConfiguracionFormaPagoController.MSG.borrarPergunta"),
							Labels.getLabel("editarConfiguracionFormaPagoController.window.title"),
							Messagebox.YES | Messagebox.NO,
							Messagebox.QUESTION);

			if (resp == Messagebox.YES) {
				formaPagoDetService.borrar(formaPagoDet);
				Messagebox
						.show(Labels
								.getLabel("editarConfiguracionFormaPagoController.MSG.borrarOK"),
								Labels.getLabel("editarConfiguracionFormaPagoController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
				// The row is removed from the parent listbox only after borrar succeeded and the
				// confirmation was shown.
				configFormaPagoList.removeItem(formaPagoDet);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}
}
