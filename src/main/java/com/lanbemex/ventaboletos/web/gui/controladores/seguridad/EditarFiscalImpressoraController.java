/*
 * Backs the window that creates or edits a fiscal printer and its list of permitted states.
 * Compose loads every state and the logged user's companies. When the window arguments carry an id
 * above zero, it also loads that printer and its permitted-state rows; otherwise it starts from an
 * empty printer and an empty row list. Adding or removing a permitted state writes that row
 * through its service at once, apart from the main save. Save stores the printer, refreshes the
 * listbox the caller passed in, and closes the window. Every handler relies on doAfterCompose
 * having set fiscalImpressora and the estadosList data first.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.FiscalImpressora;
import com.lanbemex.ventaboletos.entidad.FiscalImpressoraEstado;
import com.lanbemex.ventaboletos.service.EstadoService;
import com.lanbemex.ventaboletos.service.FiscalImpressoraEstadoService;
import com.lanbemex.ventaboletos.service.FiscalImpressoraService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Textbox;

@Controller("editarFiscalImpressoraController")
@Scope("prototype")
public class EditarFiscalImpressoraController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(EditarFiscalImpressoraController.class);

	@Autowired
	private FiscalImpressoraService fiscalImpressoraService;
	@Autowired
	private FiscalImpressoraEstadoService fiscalImpressoraEstadoService;
	@Autowired
	private EstadoService estadoService;

	/**
	 * Listbox of the window that opened this one, taken from the window arguments; it stays null
	 * when the caller passes none, and save then skips the refresh.
	 */
	private MyListbox fiscalImpressoraList;

	private List<Estado> lsEstado;
	private Textbox txtMarca;
	private Textbox txtModelo;
	private Textbox txtNumserie20;
	private Textbox txtVersionsb;
	private Textbox txtCniee;
	private MyListbox estadosList;
	private Combobox cmbEstadoPermitir;

	private Combobox cmbEstado;
	private Combobox cmbEmpresa;
	private Combobox cmbEstadoLacracao;
	private Checkbox chkBloqueoECF;

	private FiscalImpressora fiscalImpressora;
	private List<Empresa> lsEmpresas;

	/**
	 * Rows bound to estadosList by doAfterCompose: the stored rows of an existing printer, or an
	 * empty list for a new one.
	 */
	private List<FiscalImpressoraEstado> lsEstadosPermitidos;

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		super.doAfterCompose(comp);
		fiscalImpressora = new FiscalImpressora();
		lsEstado = estadoService.obtenerTodos();
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsEstadosPermitidos = new ArrayList<>();
		Integer fiscalimpressoraId = (Integer) Executions.getCurrent().getArg().get("fiscalimpressoraId");
		if (fiscalimpressoraId != null && fiscalimpressoraId > 0) {
			fiscalImpressora = fiscalImpressoraService
					.obtenerID((Integer) Executions.getCurrent().getArg().get("fiscalimpressoraId"));
			lsEstadosPermitidos = fiscalImpressoraEstadoService.retornaEstadosFiscalImpressora(fiscalImpressora);
		}
		// The list is bound even when empty, so the duplicate check in onClick$btnAdicionarEstado
		// always has list data to walk.
		estadosList.setData(lsEstadosPermitidos);

		// Read after the printer is loaded.
		fiscalImpressoraList = (MyListbox) Executions.getCurrent().getArg().get("fiscalImpressoraList");
		txtCniee.focus();

	}

	public FiscalImpressora getFiscalImpressora() {
		return fiscalImpressora;
	}

	public void setFiscalImpressora(FiscalImpressora fiscalImpressora) {
		this.fiscalImpressora = fiscalImpressora;
	}

	/**
	 * Forces the ECF block flag on when any of state, company or sealing state is left unselected,
	 * then saves the printer. If the caller passed its listbox, that list is refreshed with the
	 * printer. Any exception is logged and shown as an alert, and the window stays open.
	 */
	public void onClick$btnSalvar() {

		try {
			txtCniee.getText();
			if ((cmbEstado.getSelectedItem() == null) || (cmbEmpresa.getSelectedItem() == null)
					|| (cmbEstadoLacracao.getSelectedItem() == null)) {
				chkBloqueoECF.setChecked(true);
				// Both the checkbox and the entity flag are set, so the screen shows the same
				// blocked state that gets stored.
				getFiscalImpressora().setIndBloqueaECF(true);
			}
			// The same service call is made whether the printer was loaded by id or newly created
			// in doAfterCompose.
			fiscalImpressoraService.actualizacion(getFiscalImpressora());
			if (fiscalImpressoraList != null) {
				fiscalImpressoraList.updateItem(getFiscalImpressora());
			}

			Messagebox.show(Labels.getLabel("busquedaFiscalImpressoraController.MSG.suscribirOK"),
					Labels.getLabel("busquedaFiscalImpressoraController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			closeWindow();
		} catch (Exception ex) {
			log.info(ex.getLocalizedMessage());
			Clients.alert(ex.getLocalizedMessage(),
					Labels.getLabel("busquedaFiscalImpressoraController.window.title"), Messagebox.INFORMATION);
		}
	}

	public void onClick$btnAdicionarEstado() throws InterruptedException {
		try {

			// With no state picked, the method returns without building or storing a row and
			// without any message.
			if (this.cmbEstadoPermitir.getSelectedItem() == null) {
				return;
			}
			// The combo items carry Estado objects as their values; any other value type fails the
			// cast and ends in the error box below.
			Estado estado = (Estado) this.cmbEstadoPermitir.getSelectedItem().getValue();

			FiscalImpressoraEstado entidad = new FiscalImpressoraEstado();
			entidad.setEstado(estado);
			entidad.setFiscalImpressora(this.fiscalImpressora);
			// Each new row records the logged user, the current time and an active flag before it
			// is stored.
			entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			entidad.setFecmodif(Calendar.getInstance().getTime());
			entidad.setActivo(Boolean.TRUE);

			// Only add the state if it is not already in the list
			boolean existe = false;
			// The check walks the rows currently held by estadosList and compares states with
			// equals. For example, with rows for states A and B, picking B finds a match on the
			// second row and stores nothing. The cost grows with the number of rows.
			for (Iterator<FiscalImpressoraEstado> iterator = estadosList.getListData().listIterator(); iterator
					.hasNext();) {
				FiscalImpressoraEstado fiscalImpressoraEstado = iterator.next();
				if (fiscalImpressoraEstado.getEstado().equals(entidad.getEstado())) {
					existe = true;
					break;
				}
			}
			if (!existe) {
				// The row is stored first and shown in the list second, so if storing throws the row
				// is not shown. An exception from either step is logged and reported in an error box.
				fiscalImpressoraEstadoService.suscribir(entidad);
				estadosList.updateItem(entidad);
			}

		} catch (Exception e) {
			// Unlike save, this handler logs at error level with the stack trace and shows an
			// error box rather than an alert.
			log.error(e.getLocalizedMessage(), e);
			Messagebox.show(e.getMessage(), Labels.getLabel("busquedaFiscalImpressoraController.window.title"),
					Messagebox.OK, Messagebox.ERROR);

		}
	}

	/**
	 * Removes the row selected in estadosList. Nothing happens when no row is selected.
	 */
	public void onClick$btnRetirarEstado() throws InterruptedException {

		try {
			FiscalImpressoraEstado e = (FiscalImpressoraEstado) estadosList.getSelected();

			if (e != null) {
				// The row is deleted from storage before it leaves the list, so if the delete
				// throws, the row stays visible and the error box is shown.
				fiscalImpressoraEstadoService.borrar(e);
				estadosList.removeItem(e);
			}
		} catch (Exception e) {
			log.error(e.getLocalizedMessage(), e);
			Messagebox.show(e.getMessage(), Labels.getLabel("busquedaFiscalImpressoraController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
	}

	public Textbox getTxtNumserie20() {
		return txtNumserie20;
	}

	public void setTxtNumserie20(Textbox txtNumserie20) {
		this.txtNumserie20 = txtNumserie20;
	}

	public List<Estado> getLsEstado() {
		return lsEstado;
	}

	public void setLsEstado(List<Estado> lsEstado) {
		this.lsEstado = lsEstado;
	}

	public MyListbox getFiscalImpressoraList() {
		return fiscalImpressoraList;
	}

	public void setFiscalImpressoraList(MyListbox fiscalImpressoraList) {
		this.fiscalImpressoraList = fiscalImpressoraList;
	}

	public Textbox getTxtMarca() {
		return txtMarca;
	}

	public Combobox getCmbEstado() {
		return cmbEstado;
	}

	public void setCmbEstado(Combobox cmbEstado) {
		this.cmbEstado = cmbEstado;
	}

	public void setTxtMarca(Textbox txtMarca) {
		this.txtMarca = txtMarca;
	}

	public Textbox getTxtModelo() {
		return txtModelo;
	}

	public void setTxtModelo(Textbox txtModelo) {
		this.txtModelo = txtModelo;
	}

	public Textbox getTxtVersionsb() {
		return txtVersionsb;
	}

	public void setTxtVersionsb(Textbox txtVersionsb) {
		this.txtVersionsb = txtVersionsb;
	}

	public Textbox getTxtCniee() {
		return txtCniee;
	}

	public void setTxtCniee(Textbox txtCniee) {
		this.txtCniee = txtCniee;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public MyListbox getEstadosList() {
		return estadosList;
	}

	public void setEstadosList(MyListbox estadosList) {
		this.estadosList = estadosList;
	}

	public Combobox getCmbEstadoPermitir() {
		return cmbEstadoPermitir;
	}

	public void setCmbEstadoPermitir(Combobox cmbEstadoPermitir) {
		this.cmbEstadoPermitir = cmbEstadoPermitir;
	}

	public List<FiscalImpressoraEstado> getLsEstadosPermitidos() {
		return lsEstadosPermitidos;
	}

	public void setLsEstadosPermitidos(List<FiscalImpressoraEstado> lsEstadosPermitidos) {
		this.lsEstadosPermitidos = lsEstadosPermitidos;
	}

}
