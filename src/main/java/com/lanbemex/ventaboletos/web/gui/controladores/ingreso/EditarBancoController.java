/*
 * Edits one Banco in a modal window opened by the bank search screen, which passes the record and
 * its listbox as window arguments. doAfterCompose loads the company and currency lists before the
 * page is composed, then reads the arguments and, for a stored record, copies the account number
 * and point-of-sale name into the inputs. The save handler reads every field, fills the audit
 * fields, refuses the save when bancoService.buscar finds a match, and otherwise inserts or
 * updates and mirrors the change into the shared listbox. The delete handler asks first, then
 * deletes, removes the row and closes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.ingreso;

import com.lanbemex.ventaboletos.entidad.Banco;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.BancoService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.math.BigDecimal;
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
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Doublebox;
import org.zkoss.zul.Messagebox;

@Controller("editarBancoController")
@Scope("prototype")
public class EditarBancoController extends MyGenericForwardComposer {

	
	@Autowired
	private BancoService bancoService;
	
	@Autowired
	private EmpresaService empresaService;
	
	@Autowired
	private PuntoVentaService puntoVentaService;
	
	@Autowired
	private MonedaService monedaService;
	
	/**
	 * These lists are set before super.doAfterCompose, so they already hold data while the page's
	 * components are being composed.
	 */
	private List<Empresa> lsEmpresa;
	
	private List<Moneda> lsMoneda;
	
	private List<PuntoVenta> lsPuntoVenta;
	
	private Banco banco;
	
	/**
	 * The search screen's listbox, passed as a window argument; save and delete change its rows
	 * directly, so the search screen stays current without rerunning its query.
	 */
	private MyListbox bancoList;
	
	private static Logger log = Logger.getLogger(EditarBancoController.class);
	
	private MyTextbox txtNome, refContrato, concepto, algoritmoref;
	
	private Button btnApagar;

	/**
	 * Holds the account number as a double; on save it is turned into a BigDecimal.
	 */
	private Doublebox numcuenta;
	
	private Combobox cmbEmpresa, cmbMoneda;
	
	private MyComboboxPuntoVenta cmbPuntoVenta;
	

	public Banco getBanco() {
		return banco;
	}
	
	public void setBanco(Banco banco) {
		this.banco = banco;
	}

	public MyTextbox getAlgoritmoref() {
		return algoritmoref;
	}

	public void setAlgoritmoref(MyTextbox algoritmoref) {
		this.algoritmoref = algoritmoref;
	}

	public MyListbox getBancoList() {
		return bancoList;
	}
	
	public void setBancoList(MyListbox bancoList) {
		this.bancoList = bancoList;
	}
	
	public BancoService getBancoService() {
		return bancoService;
	}
	
	public void setBancoService(BancoService bancoService) {
		this.bancoService = bancoService;
	}
	
	public Button getBtnApagar() {
		return btnApagar;
	}
	
	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}
	
	public MyTextbox getConcepto() {
		return concepto;
	}
	
	public void setConcepto(MyTextbox concepto) {
		this.concepto = concepto;
	}

	public static Logger getLog() {
		return log;
	}

	public static void setLog(Logger log) {
		EditarBancoController.log = log;
	}

	public Doublebox getNumcuenta() {
		return numcuenta;
	}

	public void setNumcuenta(Doublebox numcuenta) {
		this.numcuenta = numcuenta;
	}
	
	public MyTextbox getRefContrato() {
		return refContrato;
	}
	
	public void setRefContrato(MyTextbox refContrato) {
		this.refContrato = refContrato;
	}
	
	public MyTextbox getTxtNome() {
		return txtNome;
	}
	
	public void setTxtNome(MyTextbox txtNome) {
		this.txtNome = txtNome;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public Combobox getCmbMoneda() {
		return cmbMoneda;
	}

	public void setCmbMoneda(Combobox cmbMoneda) {
		this.cmbMoneda = cmbMoneda;
	}
	
	public Combobox getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}

	public void setCmbPuntoVenta(MyComboboxPuntoVenta cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}

	public EmpresaService getEmpresaService() {
		return empresaService;
	}

	public void setEmpresaService(EmpresaService empresaService) {
		this.empresaService = empresaService;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<Moneda> getLsMoneda() {
		return lsMoneda;
	}

	public void setLsMoneda(List<Moneda> lsMoneda) {
		this.lsMoneda = lsMoneda;
	}

	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
	}

	public MonedaService getMonedaService() {
		return monedaService;
	}

	public void setMonedaService(MonedaService monedaService) {
		this.monedaService = monedaService;
	}

	public PuntoVentaService getPuntoVentaService() {
		return puntoVentaService;
	}

	public void setPuntoVentaService(PuntoVentaService puntoVentaService) {
		this.puntoVentaService = puntoVentaService;
	}
	
	private void aplicarMascara() { }
	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Companies come from the logged-in user, and currencies come from all rows the currency
		// service returns.
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsMoneda = monedaService.obtenerTodos();
		lsPuntoVenta = new ArrayList<PuntoVenta>();
		super.doAfterCompose(comp);
		// Both values come from the argument map built by the search screen; banco is never null
		// there, because the opener checks for null first.
		banco = (Banco) Executions.getCurrent().getArg().get("banco");
		bancoList = (MyListbox) Executions.getCurrent().getArg().get("bancoList");		
		// Only a record with an id has stored values to show; a new Banco leaves these inputs
		// empty.
		if (banco.getBancoId() != null) {
			numcuenta.setText(banco.getNumcuenta().toString());
			if (banco.getPuntoVenta() != null)
				cmbPuntoVenta.setText(banco.getPuntoVenta().getNombpuntoventa());
		}
		aplicarMascara();
		txtNome.focus();
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// getValue() runs each field's constraint check before saving
		cmbPuntoVenta.getValue();
		cmbEmpresa.getValue();
		cmbMoneda.getValue();
		txtNome.getValue();
		refContrato.getValue();
		numcuenta.getValue();
		algoritmoref.getValue();
		try {
			// Every save marks the record active and stamps it with the current time and the
			// logged-in user's id.
			banco.setActivo(Boolean.TRUE);
			banco.setFecmodif(Calendar.getInstance().getTime());
			banco.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			// Goes through double, so an entry of 12345 becomes BigDecimal 12345.
			banco.setNumcuenta(new BigDecimal(numcuenta.getValue().doubleValue()));
			boolean podeSalvar = true;
			// Any non-empty result from buscar marks the record as already existing, and this
			// blocks both insert and update.
			List<Banco> lsBanco = bancoService.buscar(banco);
			if (lsBanco != null && lsBanco.size() > 0)
				podeSalvar = false;
			// The point of sale is set only when an item is chosen; with none, the record keeps
			// its earlier value.
			Comboitem ci = cmbPuntoVenta.getSelectedItem();
			if (ci != null)
				banco.setPuntoVenta((PuntoVenta)cmbPuntoVenta.getSelectedItem().getValue());
			banco.setEmpresa((Empresa)cmbEmpresa.getSelectedItem().getValue());
			banco.setMoneda((Moneda)cmbMoneda.getSelectedItem().getValue());
			if (podeSalvar) {
				// A null id means the record came from the new button, so it is inserted and
				// appended to the list; otherwise it is updated in place.
				if (banco.getBancoId() == null) {
					bancoService.suscribir(banco);
					bancoList.addItem(banco);
				} else {
					bancoService.actualizacion(banco);
					bancoList.updateItem(banco);
				}
				Messagebox.show(Labels.getLabel("editarBancoController.MSG.suscribirOK"),
					Labels.getLabel("editarBancoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				// The window closes only after a successful save; on a duplicate or an error it
				// stays open so the user can correct the fields.
				closeWindow();
			} else 
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
					Labels.getLabel("editarBancoController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
		} catch (Exception ex) {
			// Any failure in the setters, combos or service ends here, is logged, and shows a
			// generic error message.
			log.error("editarBancoController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarBancoController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	/**
	 * Deletes only when the user answers YES; after the delete a confirmation is shown, the row is
	 * removed from the shared list and the window closes, while NO leaves everything as it was.
	 */
	public void onClick$btnApagar(Event event) throws InterruptedException {
		int resp = Messagebox.show(Labels.getLabel("editarBancoController.MSG.borrarPergunta"), Labels.getLabel("editarBancoController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
		if (resp == Messagebox.YES) {
			bancoService.borrar(banco);
			Messagebox.show(Labels.getLabel("editarBancoController.MSG.borrarOK")
					,Labels.getLabel("editarBancoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			bancoList.removeItem(banco);
			closeWindow();
		}
	}

}
