/*
 * A dialog that assigns which company and point of sale pay on credit for one express request. On
 * compose it loads every company and starts an empty point-of-sale list, then reads the request
 * and the calling list controller from the arguments of the current ZK execution and preselects
 * any payer the request already has. Saving copies the chosen values onto the request, persists
 * it, shows a confirmation, refreshes the caller's list and closes the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.expressos;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.service.SolicitudExpresosService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Messagebox;

@Controller("pagoCreditoExpresoController")
@Scope("prototype")

public class PagoCreditoExpresoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private SolicitudExpresosService solicitudExpresosService;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private PuntoVentaService puntoVentaService;

	private ExpressosPorCotizarController expresosControllerWindow;

	SolicitudExpreso expreso;

	private MyComboboxEmpresa cmbEmpresa;
	private MyComboboxPuntoVenta cmbPuntoVenta;

	private List<Empresa> lsEmpresa;
	private List<PuntoVenta> lsPuntoVenta;

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		// Both lists are set before super.doAfterCompose runs, so they are already in place when
		// the components are wired.
		setLsEmpresa(empresaService.obtenerTodos());
		setLsPuntoVenta(new ArrayList<PuntoVenta>());

		super.doAfterCompose(comp);

		// The code that opens this window must pass "expreso" and "expresosControllerWindow" as
		// arguments; if "expreso" is missing, the check below throws a NullPointerException.
		expreso = (SolicitudExpreso) Executions.getCurrent().getArg()
				.get("expreso");

		expresosControllerWindow = (ExpressosPorCotizarController) Executions
				.getCurrent().getArg().get("expresosControllerWindow");

		// Preselection happens only when a payer is already stored; the company is matched by id
		// against the loaded company list.
		if (expreso.getEmpresaPago() != null) {
			selecionaEmpresaPorId(expreso.getEmpresaPago().getEmpresaId());
		}

		if (expreso.getPuntoVentaPago() != null) {

			// The point of sale is reloaded through the service by its id before it is selected in
			// the combobox.
			PuntoVenta puntoVenta = puntoVentaService.obtenerID(expreso
					.getPuntoVentaPago().getPuntoventaId());
			selecionaCombo(puntoVenta, cmbPuntoVenta);
		}

	}

	/**
	 * Only non-null selections overwrite the request, so an empty combobox keeps the stored payer
	 * rather than clearing it. After the update, a message is shown, the parent list is refreshed
	 * and the window closes, in that order.
	 */
	public void onClick$btnGuardar(Event ev) throws Exception {

		if (cmbPuntoVenta.getSelectedItem() != null) {
			PuntoVenta puntoVenta = (PuntoVenta) cmbPuntoVenta
					.getSelectedItem().getValue();
			expreso.setPuntoVentaPago(puntoVenta);
		}

		if (cmbEmpresa.getSelectedItem() != null) {
			Empresa empresa = cmbEmpresa.getSelectedEmpresa();
			expreso.setEmpresaPago(empresa);
		}

		solicitudExpresosService.actualizacion(expreso);

		Messagebox.show(Labels.getLabel("MSG.suscribirOK"), Labels
				.getLabel("expresosPorCotizarCotizar.window.title"),
				Messagebox.OK, "z-msgbox z-msgbox-information");

		expresosControllerWindow.refreshLista();
		closeWindow();

	}

	/**
	 * Linear scan that selects the first company with an equal id; if none matches, the combobox
	 * is left unchanged.
	 */
	private void selecionaEmpresaPorId(Integer empresaId) {

		for (Empresa emp : lsEmpresa) {
			if (emp.getEmpresaId().equals(empresaId)) {
				selecionaCombo(emp, cmbEmpresa);
				break;
			}
		}

	}

	public SolicitudExpreso getExpreso() {
		return expreso;
	}

	public void setExpreso(SolicitudExpreso expreso) {
		this.expreso = expreso;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
	}

}
