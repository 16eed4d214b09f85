/*
 * Drives an edit window for one PrecioVentaja record and the listbox that shows it, both passed in
 * by whoever opens the window. doAfterCompose runs first: it sets the trip number length, takes
 * the record and listbox from the execution arguments, gives both route combos a route renderer
 * and loads all routes. The save handler has the service store the record, refreshes its row and
 * closes the window. The delete handler asks for confirmation, removes the record through the
 * service and from the listbox, then closes. Both handlers work on the precioVentaja and
 * precioVentajaList fields set at composition, so they rely on doAfterCompose having run.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.entidad.PrecioVentaja;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.PrecioVentajaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.MyComboRutaRenderer;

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
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Intbox;

@Controller("editarPrecioVentajaController")
@Scope("prototype")
public class EditarPrecioVentajaController extends MyGenericForwardComposer  {

	private static final long serialVersionUID = 1L;

	@Autowired
	private PrecioVentajaService precioVentajaService;

	@Autowired
	private RutaService rutaService;

	/**
	 * Record being edited; it is set from the "precioVentaja" execution argument in doAfterCompose
	 * and passed as is to the service on save and delete.
	 */
	private PrecioVentaja precioVentaja;

	private Intbox itxCorrida;
	private Combobox cmbRutaOriginal;
	private Combobox cmbRutaPrecio;
	private Checkbox chkPrefixoOrigem;
	private Checkbox chkClasseAproveitamento;

	private MyComboboxParada cmbParadaOrigem;
	private MyComboboxParada cmbParadaDestino;
	private MyComboboxParada cmbOrigemPrecoCopiado;
	private MyComboboxParada cmbParadaDestinoCopiado;

	private Datebox dtVigorIni;
	private Datebox dtVigorFim;

	/**
	 * All routes from rutaService, loaded at composition and exposed through getLsRuta.
	 */
	private List<Ruta> lsRuta;

	/**
	 * Opener's listbox, taken from the execution arguments; this window updates or removes its row
	 * so the list reflects the save or delete.
	 */
	private MyListbox precioVentajaList;

	private static Logger log = Logger.getLogger(EditarPrecioVentajaController.class);

	@Autowired
	private ConstanteDAO constanteDAO;

	/**
	 * Save handler. No field value is copied into the record here; it goes to the service as it
	 * stands after the field reads. Only a BusinessException is caught: its message is shown and
	 * the window stays open. Any other exception leaves this method.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		// read the fields so their constraints are checked before saving
		itxCorrida.getValue();
		cmbRutaOriginal.getValue();
		cmbParadaOrigem.getValue();
		cmbParadaDestino.getValue();
		cmbRutaPrecio.getValue();
		cmbOrigemPrecoCopiado.getValue();
		cmbParadaDestinoCopiado.getValue();
		chkPrefixoOrigem.getValue();
		chkClasseAproveitamento.getValue();
		dtVigorIni.getValue();
		dtVigorFim.getValue();
			
		try {
			// The listbox is updated only after the service call returns, so a rejected update
			// leaves the row unchanged.
			precioVentajaService.suscribirActualizacion(precioVentaja);
			precioVentajaList.updateItem(precioVentaja);
			Messagebox.show(Labels
					.getLabel("editarPrecioVentajaController.MSG.suscribirOK"),
					(Labels
							.getLabel("editarPrecioVentajaController.window.title")),
					Messagebox.OK,
					"z-msgbox z-msgbox-information");
			// Reached only when both the service call and the list update succeeded.
			closeWindow();
		} catch (BusinessException ex) {
			Messagebox.show(ex.getMessage(),(Labels
					.getLabel("editarPrecioVentajaController.window.title")),
					Messagebox.OK,
					"z-msgbox z-msgbox-error");
		}

	}

	/**
	 * Delete handler: nothing happens unless the user answers YES. Any exception, from the dialog,
	 * the service or the list, is logged and shown as the generic MSG.Error message, and the
	 * window stays open.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		try {
			int resp = Messagebox
					.show(Labels
							.getLabel("editarPrecioVentajaController.MSG.borrarPergunta"),
							(Labels
									.getLabel("editarPrecioVentajaController.window.title")),
							Messagebox.YES | Messagebox.NO,
							"z-msgbox z-msgbox-question");

			if (resp == Messagebox.YES) {
				precioVentajaService.borrar(precioVentaja);
				Messagebox.show(Labels
						.getLabel("editarPrecioVentajaController.MSG.borrarOK"),
						(Labels
								.getLabel("editarPrecioVentajaController.window.title")),
						Messagebox.OK,
						"z-msgbox z-msgbox-information");
				// The row is removed only after borrar returns, so a failed delete keeps the
				// record in the list.
				precioVentajaList.removeItem(precioVentaja);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error("",ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),(Labels
					.getLabel("editarPrecioVentajaController.window.title")),
					Messagebox.OK,
					"z-msgbox z-msgbox-error");
		}
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The base composer runs first; the component fields used below are touched only after it
		// returns.
		super.doAfterCompose(comp);

		// Trip number length comes from the NUM_VIAJE_9_DIGITOS constant. Boolean.valueOf is true
		// only for the text "true" in any letter case, so "TRUE" gives a max length of 9, while
		// "1", "yes" or a null value give 7.
		itxCorrida.setMaxlength(Boolean.valueOf(constanteDAO.buscarPorNomeConstante("NUM_VIAJE_9_DIGITOS").getValorconstante()) ? 9 : 7);
		
		// Both arguments come from the opener; a missing key leaves the field null.
		this.precioVentaja = (PrecioVentaja) Executions.getCurrent()
				.getArg().get("precioVentaja");
		precioVentajaList = (MyListbox) Executions
				.getCurrent().getArg()
				.get("precioVentajaList");
		// Each route combo gets its own renderer instance.
		cmbRutaOriginal.setItemRenderer(new MyComboRutaRenderer());
		cmbRutaPrecio.setItemRenderer(new MyComboRutaRenderer());
		lsRuta = rutaService.obtenerTodos();

	}

	public MyComboboxParada getCmbParadaOrigem() {
		return cmbParadaOrigem;
	}

	public void setCmbParadaOrigem(MyComboboxParada cmbParadaOrigem) {
		this.cmbParadaOrigem = cmbParadaOrigem;
	}

	public MyComboboxParada getCmbParadaDestino() {
		return cmbParadaDestino;
	}

	public void setCmbParadaDestino(MyComboboxParada cmbParadaDestino) {
		this.cmbParadaDestino = cmbParadaDestino;
	}

	public MyComboboxParada getCmbOrigemPrecoCopiado() {
		return cmbOrigemPrecoCopiado;
	}

	public void setCmbOrigemPrecoCopiado(MyComboboxParada cmbOrigemPrecoCopiado) {
		this.cmbOrigemPrecoCopiado = cmbOrigemPrecoCopiado;
	}

	public MyComboboxParada getCmbParadaDestinoCopiado() {
		return cmbParadaDestinoCopiado;
	}

	public void setCmbParadaDestinoCopiado(
			MyComboboxParada cmbParadaDestinoCopiado) {
		this.cmbParadaDestinoCopiado = cmbParadaDestinoCopiado;
	}

	public Intbox getItxCorrida() {
		return itxCorrida;
	}

	public void setItxCorrida(Intbox itxCorrida) {
		this.itxCorrida = itxCorrida;
	}

	public Combobox getCmbRutaOriginal() {
		return cmbRutaOriginal;
	}

	public void setCmbRutaOriginal(Combobox cmbRutaOriginal) {
		this.cmbRutaOriginal = cmbRutaOriginal;
	}

	public Checkbox getChkPrefixoOrigem() {
		return chkPrefixoOrigem;
	}

	public void setChkPrefixoOrigem(Checkbox chkPrefixoOrigem) {
		this.chkPrefixoOrigem = chkPrefixoOrigem;
	}

	public Checkbox getChkClasseAproveitamento() {
		return chkClasseAproveitamento;
	}

	public void setChkClasseAproveitamento(Checkbox chkClasseAproveitamento) {
		this.chkClasseAproveitamento = chkClasseAproveitamento;
	}

	public PrecioVentajaService getPrecioVentajaService() {
		return precioVentajaService;
	}

	public void setPrecioVentajaService(
			PrecioVentajaService precioVentajaService) {
		this.precioVentajaService = precioVentajaService;
	}

	public PrecioVentaja getPrecioVentaja() {
		return precioVentaja;
	}

	public void setPrecioVentaja(PrecioVentaja precioVentaja) {
		this.precioVentaja = precioVentaja;
	}

	public Datebox getDtVigorIni() {
		return dtVigorIni;
	}

	public void setDtVigorIni(Datebox dtVigorIni) {
		this.dtVigorIni = dtVigorIni;
	}

	public Datebox getDtVigorFim() {
		return dtVigorFim;
	}

	public void setDtVigorFim(Datebox dtVigorFim) {
		this.dtVigorFim = dtVigorFim;
	}

	/**
	 * Null until doAfterCompose has loaded it.
	 */
	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}

	public Combobox getCmbRutaPrecio() {
		return cmbRutaPrecio;
	}

	public void setCmbRutaPrecio(Combobox cmbRutaPrecio) {
		this.cmbRutaPrecio = cmbRutaPrecio;
	}

	public MyListbox getPrecioVentajaList() {
		return precioVentajaList;
	}

	public void setPrecioVentajaList(MyListbox precioVentajaList) {
		this.precioVentajaList = precioVentajaList;
	}

}
