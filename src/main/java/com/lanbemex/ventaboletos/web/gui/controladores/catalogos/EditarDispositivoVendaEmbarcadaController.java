/*
 * Backs a ZK dialog that edits one embedded-sale device passed in by the opening window, lists
 * that device's status history and saves the changes. doAfterCompose reads the device and the
 * isNovoDispositivo flag from the execution arguments, fills the history listbox, and enables or
 * disables each reason textbox from the device's three status flags. onClick$btnSalvar validates
 * the form, copies field values and checkbox states onto the device, and queues one history entry
 * for each checked status whose reason text differs from the reason loaded at open. It then saves
 * the device, saves the queued entries and closes the window. The blocked and written-off
 * checkboxes are kept in step by their check handlers, while maintenance stays independent.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcada;
import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcadaHistorico;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.enums.SistemaEnum;
import com.lanbemex.ventaboletos.enums.TipoBloqueioDispositivoEmbarcadaEnum;
import com.lanbemex.ventaboletos.exception.DispositivoEmbarcadaJaCadastradoException;
import com.lanbemex.ventaboletos.service.DispositivoEmbarcadaHistoricoService;
import com.lanbemex.ventaboletos.service.DispositivoEmbarcadaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEstandar;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderDispositivoVendaEmbarcadaHistorico;

import java.util.ArrayList;
import java.util.Arrays;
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
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives a new instance on each lookup, which matters because the fields below hold
 * the state of a single open dialog.
 */
@Controller("editarDispositivoVendaEmbarcadaController")
@Scope("prototype")
public class EditarDispositivoVendaEmbarcadaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private PagedListWrapper<DispositivoEmbarcadaHistorico> plwDispositivoVendaEmbarcadaHistorico;
	/**
	 * The device being edited, taken from the execution arguments; a save mutates this same
	 * object, and every history entry built here points to it.
	 */
	private DispositivoEmbarcada dispositivoVendaEmbarcada;
	/**
	 * Shows the device's history rows, drawn by RenderDispositivoVendaEmbarcadaHistorico and
	 * filled once in doAfterCompose.
	 */
	private MyListbox editarDispositivoVendaEmbarcadaList;
	private Button btnApagar;
	private List<SistemaEnum> lsSistemaEnum;
	/**
	 * verificaCamposVazios refuses to save unless this combobox and cmbPuntoVenta both have a
	 * selection.
	 */
	private MyComboboxEstandar cmbEmpresa;
	private List<Empresa> lsEmpresa;
	/**
	 * Starts as an empty list in doAfterCompose; nothing in this class adds to it.
	 */
	private List<PuntoVenta> lsPuntoVenta;
	private MyComboboxPuntoVenta cmbPuntoVenta;

	private Textbox txtDescricao;
	private Textbox txtRegistro;
	private Textbox txtMac;
	private Textbox txtMei;

	/**
	 * Bloqueado and Baixado are checked and unchecked together by their onCheck handlers;
	 * Manutencao moves on its own.
	 */
	private Checkbox chkDispBloqueado;
	private Checkbox chkDispManutencao;
	private Checkbox chkDispBaixado;
	/**
	 * Each reason textbox is enabled only while its matching status checkbox is checked, both at
	 * open and after each check event.
	 */
	private Textbox txtMotivoBloqueio;
	private Textbox txtMotivoManutencao;
	private Textbox txtMotivoBaixado;
	/**
	 * Both sync fields are disabled at open, so the user can only read them.
	 */
	private Textbox txtVersaoUltimaSinc;
	private Textbox txtDataUltimaSinc;

	@Autowired
	private DispositivoEmbarcadaService dispositivoEmbarcadaService;
	@Autowired
	private DispositivoEmbarcadaHistoricoService dispositivoEmbarcadaHistoricoService;

	private Usuario usuario;

	private Paging pagingEditarDispositivoVendaEmbarcada;

	/**
	 * The three motivo fields keep each reason as loaded at open. A save compares the textbox text
	 * with them to decide whether a new history entry is needed.
	 */
	private String motivoBloqueado;

	private String motivoManutencao;

	private String motivoBaixado;

	/**
	 * True when the dialog edits a device with no saved record yet; it suppresses the
	 * empty-history message. The opener must pass this argument, because a missing one unboxes
	 * null and throws NullPointerException.
	 */
	private boolean isNovoDispositivo;

	private static Logger log = Logger.getLogger(EditarDispositivoVendaEmbarcadaController.class);

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The user and both lists are set before the superclass compose step; the device, the flag
		// and every component call come after it.
		usuario = UsuarioLogado.getUsuarioLogado();
		lsEmpresa = usuario.getEmpresa();
		lsPuntoVenta = new ArrayList<PuntoVenta>();
		super.doAfterCompose(comp);
		// The opener must pass a non-null device here, since its id is read a few lines below.
		dispositivoVendaEmbarcada = (DispositivoEmbarcada) Executions.getCurrent().getArg()
				.get("dispositivoVendaEmbarcada");
		isNovoDispositivo = (Boolean) Executions.getCurrent().getArg().get("isNovoDispositivo");
		editarDispositivoVendaEmbarcadaList.setItemRenderer(new RenderDispositivoVendaEmbarcadaHistorico());

		List<DispositivoEmbarcadaHistorico> lsHistoricoDispositivo = dispositivoEmbarcadaHistoricoService
				.buscarHistoricoDispositivoPorId(dispositivoVendaEmbarcada.getDispositivoEmbarcadaId());

		editarDispositivoVendaEmbarcadaList.setData(lsHistoricoDispositivo);

		lsSistemaEnum = Arrays.asList(SistemaEnum.values());

		// Once the device has an IMEI the field is locked. Any non-null value locks it, an empty
		// string included.
		if (dispositivoVendaEmbarcada.getImei() != null) {
			txtMei.setDisabled(true);
		}

		txtVersaoUltimaSinc.setDisabled(true);
		txtDataUltimaSinc.setDisabled(true);

		// Sets the reason textboxes' enabled state from the stored flags, snapshots the stored
		// reasons, then shows the empty-history notice if it applies.
		verificaCheckBox();
		carregarMotivos();
		refreshLista();
	}

	/**
	 * Snapshots the stored reasons. Later edits to the textboxes do not touch these fields, so
	 * onClick$btnSalvar can still detect a change.
	 */
	private void carregarMotivos() {
		motivoBloqueado = dispositivoVendaEmbarcada.getMotivoDispBloqueado();
		motivoBaixado = dispositivoVendaEmbarcada.getMotivoDispBaixado();
		motivoManutencao = dispositivoVendaEmbarcada.getMotivoDispManutencao();
	}

	/**
	 * A null status flag counts as false, so its reason textbox stays disabled.
	 */
	private void verificaCheckBox() {
		if (dispositivoVendaEmbarcada.getIndDispBloqueado() != null && dispositivoVendaEmbarcada.getIndDispBloqueado()) {
			txtMotivoBloqueio.setDisabled(false);
		} else {
			txtMotivoBloqueio.setDisabled(true);
		}

		if (dispositivoVendaEmbarcada.getIndDispManutencao() != null
				&& dispositivoVendaEmbarcada.getIndDispManutencao()) {
			txtMotivoManutencao.setDisabled(false);
		} else {
			txtMotivoManutencao.setDisabled(true);
		}

		if (dispositivoVendaEmbarcada.getIndDispBaixado() != null && dispositivoVendaEmbarcada.getIndDispBaixado()) {
			txtMotivoBaixado.setDisabled(false);
		} else {
			txtMotivoBaixado.setDisabled(true);
		}

	}

	/**
	 * Shows an information box only when the history list is empty and the device is not new. An
	 * interrupt while the box is shown is ignored.
	 */
	private void refreshLista() {

		HibernateSearchObject<DispositivoEmbarcadaHistorico> hsoDispositivoVendaEmbarcadaHistorico = new HibernateSearchObject<DispositivoEmbarcadaHistorico>(
				DispositivoEmbarcadaHistorico.class, pagingEditarDispositivoVendaEmbarcada.getPageSize());

		// This if has no braces; its body is the whole try statement below.
		if ((editarDispositivoVendaEmbarcadaList.getData().length == 0) && !isNovoDispositivo)

			try {

				Messagebox.show(Labels.getLabel("editarDispositivoVendaEmbarcadaController.MSG.ningunRegistro"),
						Labels.getLabel("dispositivoVendaEmbarcadaController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");

			} catch (InterruptedException ex) {
			}
	}

	/**
	 * Handles clicks on the btnSalvar component, which is matched by name. A failed validation
	 * returns before any field is copied, and the window stays open only on failure.
	 */
	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		try {

			if (!verificaCamposVazios())
				return;

			List<DispositivoEmbarcadaHistorico> lsDispositivoEmbarcadaHistoricos = new ArrayList<DispositivoEmbarcadaHistorico>();

			dispositivoVendaEmbarcada.setDescricao(txtDescricao.getText());
			dispositivoVendaEmbarcada.setRegistro(txtRegistro.getText());
			// Only the IMEI is trimmed. Description and register are stored exactly as typed.
			dispositivoVendaEmbarcada.setImei(txtMei.getText().trim());
			dispositivoVendaEmbarcada.setUsuario(usuario);
			dispositivoVendaEmbarcada.setFecmodif(Calendar.getInstance().getTime());
			dispositivoVendaEmbarcada.setActivo(Boolean.TRUE);

			// Verifica status de bloqueado.
			dispositivoVendaEmbarcada.setIndDispBloqueado(chkDispBloqueado.isChecked());

			// An entry is added only when the status is checked and the reason text changed.
			// Example: loaded "A", checked with text "A" gives no entry; text "B" gives a
			// BLOQUEADO entry and sets the device reason to "B". A null loaded reason never equals
			// the text, so the first reason always produces an entry. Unchecking keeps the stored
			// reason as it was.
			if (chkDispBloqueado.isChecked() && !txtMotivoBloqueio.getText().equals(motivoBloqueado)) {
				lsDispositivoEmbarcadaHistoricos
						.add(preencheHistoricoDispositivo(txtMotivoBloqueio.getText(),
								TipoBloqueioDispositivoEmbarcadaEnum.DISPOSITIVO_BLOQUEADO.getValor()));
				dispositivoVendaEmbarcada.setMotivoDispBloqueado(txtMotivoBloqueio.getText());
			}

			// Verifica status de manutencao
			dispositivoVendaEmbarcada.setIndDispManutencao(chkDispManutencao.isChecked());

			// Same rule as the blocked status, written with the maintenance type code.
			if (chkDispManutencao.isChecked() && !txtMotivoManutencao.getText().equals(motivoManutencao)) {
				lsDispositivoEmbarcadaHistoricos
						.add(preencheHistoricoDispositivo(txtMotivoManutencao.getText(),
								TipoBloqueioDispositivoEmbarcadaEnum.DISPOSITIVO_MANUTENCAO.getValor()));
				dispositivoVendaEmbarcada.setMotivoDispManutencao(txtMotivoManutencao.getText());
			}

			// Verifica status de baixado
			dispositivoVendaEmbarcada.setIndDispBaixado(chkDispBaixado.isChecked());

			// Same rule again for the written-off status. The entries are queued in the order
			// blocked, maintenance, written off.
			if (chkDispBaixado.isChecked() && !txtMotivoBaixado.getText().equals(motivoBaixado)) {
				lsDispositivoEmbarcadaHistoricos.add(preencheHistoricoDispositivo(
						txtMotivoBaixado.getText(), TipoBloqueioDispositivoEmbarcadaEnum.DISPOSITIVO_BAIXADO.getValor()));
				dispositivoVendaEmbarcada.setMotivoDispBaixado(txtMotivoBaixado.getText());
			}

			// The device is saved before any history entry. If this call throws, control goes to a
			// catch block and no entry is written.
			dispositivoEmbarcadaService.suscribirActualizar(dispositivoVendaEmbarcada);

			salvarHistoricoDispositivo(lsDispositivoEmbarcadaHistoricos);

			Messagebox.show(Labels.getLabel("editarDispositivoVendaEmbarcadaController.MSG.suscribirOK"),
					Labels.getLabel("editarDispositivoVendaEmbarcadaController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-information");

			// Only reached after the device and all queued entries were saved and the confirmation
			// was shown.
			closeWindow();

		} catch (DispositivoEmbarcadaJaCadastradoException ex) {

			Messagebox.show(ex.getMessage(),
					Labels.getLabel("editarDispositivoVendaEmbarcadaController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");

			return;

		} catch (Exception ex) {
			log.error("editarDispositivoVendaEmbarcadaController: ", ex);
			Messagebox.show(ex.getMessage() != null ? ex.getMessage() : ex.toString(),
					Labels.getLabel("editarDispositivoVendaEmbarcadaController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-error");
		}
	}

	/**
	 * Checks the fields in a fixed order and stops at the first failure with one message: company,
	 * point of sale, blocked reason, written-off reason, maintenance reason, then register. It
	 * returns true only when every check passes.
	 */
	private boolean verificaCamposVazios() throws InterruptedException {

		if (cmbEmpresa.getSelectedItem() == null) {

			Messagebox.show(Labels.getLabel("editarDispositivoVendaEmbarcadaController.MSG.empresaNaoInformada"),
					Labels.getLabel("editarDispositivoVendaEmbarcadaController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");

			return false;
		}

		if (cmbPuntoVenta.getSelectedItem() == null) {

			Messagebox.show(Labels.getLabel("editarDispositivoVendaEmbarcadaController.MSG.puntoVentaNaoInformado"),
					Labels.getLabel("editarDispositivoVendaEmbarcadaController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");

			return false;
		}

		// Only checked statuses need a reason. A reason of only spaces passes, because isEmpty
		// does not trim.
		if (chkDispBloqueado.isChecked() && txtMotivoBloqueio.getText().isEmpty()) {

			Messagebox.show(Labels.getLabel("editarDispositivoVendaEmbarcadaController.MSG.motivoBloqueadoNaoInformado"),
					Labels.getLabel("editarDispositivoVendaEmbarcadaController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");

			return false;
		}

		if (chkDispBaixado.isChecked() && txtMotivoBaixado.getText().isEmpty()) {

			Messagebox.show(Labels.getLabel("editarDispositivoVendaEmbarcadaController.MSG.motivoBaixaNaoInformado"),
					Labels.getLabel("editarDispositivoVendaEmbarcadaController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");

			return false;
		}

		if (chkDispManutencao.isChecked() && txtMotivoManutencao.getText().isEmpty()) {

			Messagebox.show(
					Labels.getLabel("editarDispositivoVendaEmbarcadaController.MSG.motivoManutencaoNaoInformado"),
					Labels.getLabel("editarDispositivoVendaEmbarcadaController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");

			return false;
		}

		try {
			// getValue throws WrongValueException when the textbox constraint rejects the value.
			// That case shows the same message as an empty register.
			if (txtRegistro.getValue().isEmpty()) {

				Messagebox.show(Labels.getLabel("editarDispositivoVendaEmbarcadaController.MSG.registroNaoInformado"),
						Labels.getLabel("editarDispositivoVendaEmbarcadaController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-exclamation");

				return false;
			}
		} catch (WrongValueException ex) {
			Messagebox.show(Labels.getLabel("editarDispositivoVendaEmbarcadaController.MSG.registroNaoInformado"),
					Labels.getLabel("editarDispositivoVendaEmbarcadaController.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");

			return false;
		}

		// getValue() forces the field constraints to be validated
		String registro = txtRegistro.getValue();
		String identificador = txtMei.getValue();

		return true;
	}

	/**
	 * Saves each entry separately in list order. If one save throws, the entries before it stay
	 * saved and the rest are skipped.
	 */
	private void salvarHistoricoDispositivo(List<DispositivoEmbarcadaHistorico> lsDispositivoEmbarcadaHistoricos) {
		if (!lsDispositivoEmbarcadaHistoricos.isEmpty()) {

			for (DispositivoEmbarcadaHistorico deh : lsDispositivoEmbarcadaHistoricos) {
				dispositivoEmbarcadaHistoricoService.suscribir(deh);
			}
		}
	}

	/**
	 * Builds an unsaved, active history entry for the current device. It is stamped with the
	 * current time and the logged-in user's id, and its type code comes from the enum's getValor.
	 */
	private DispositivoEmbarcadaHistorico preencheHistoricoDispositivo(String motivo, Integer tipoDescricao) {
		DispositivoEmbarcadaHistorico dispositivoEmbarcadaHistorico = new DispositivoEmbarcadaHistorico();
		dispositivoEmbarcadaHistorico.setDispositivoEmbarcada(dispositivoVendaEmbarcada);
		dispositivoEmbarcadaHistorico.setDescricao(motivo);
		dispositivoEmbarcadaHistorico.setTipoBloqueioDispositivoEmbarcada(tipoDescricao);
		dispositivoEmbarcadaHistorico.setFecmodif(Calendar.getInstance().getTime());
		dispositivoEmbarcadaHistorico.setActivo(true);
		dispositivoEmbarcadaHistorico.setUsuarioId(usuario.getUsuarioId());

		return dispositivoEmbarcadaHistorico;
	}

	/**
	 * Checking Bloqueado also checks Baixado and enables both reason boxes, and unchecking clears
	 * both. The flag set on the device here is overwritten from the checkbox at save.
	 */
	public void onCheck$chkDispBloqueado(Event event) {
		if (chkDispBloqueado.isChecked()) {
			chkDispBaixado.setChecked(true);
			dispositivoVendaEmbarcada.setIndDispBaixado(true);
			txtMotivoBloqueio.setDisabled(false);
			txtMotivoBaixado.setDisabled(false);
		} else {
			chkDispBaixado.setChecked(false);
			dispositivoVendaEmbarcada.setIndDispBaixado(false);
			txtMotivoBloqueio.setDisabled(true);
			txtMotivoBaixado.setDisabled(true);
		}
	}

	/**
	 * Only toggles the maintenance reason box; no other status is affected.
	 */
	public void onCheck$chkDispManutencao(Event event) {
		if (chkDispManutencao.isChecked()) {
			txtMotivoManutencao.setDisabled(false);
		} else {
			txtMotivoManutencao.setDisabled(true);
		}
	}

	/**
	 * Mirror of the Bloqueado handler. Checking Baixado also checks Bloqueado, so the two boxes
	 * always end in the same state after either event.
	 */
	public void onCheck$chkDispBaixado(Event event) {
		if (chkDispBaixado.isChecked()) {
			chkDispBloqueado.setChecked(true);
			dispositivoVendaEmbarcada.setIndDispBloqueado(true);
			txtMotivoBaixado.setDisabled(false);
			txtMotivoBloqueio.setDisabled(false);
		} else {
			chkDispBloqueado.setChecked(false);
			dispositivoVendaEmbarcada.setIndDispBloqueado(false);
			txtMotivoBaixado.setDisabled(true);
			txtMotivoBloqueio.setDisabled(true);
		}
	}

	public void onClick$btnApagar(Event ev) throws InterruptedException {

	}

	/**
	 * Returns the same object the dialog edits, so changes made through it show up in the next
	 * save.
	 */
	public DispositivoEmbarcada getDispositivoVendaEmbarcada() {
		return dispositivoVendaEmbarcada;
	}

	public void setDispositivoVendaEmbarcada(DispositivoEmbarcada dispositivoVendaEmbarcada) {
		this.dispositivoVendaEmbarcada = dispositivoVendaEmbarcada;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	/**
	 * Holds every SistemaEnum constant in declaration order, set once in doAfterCompose.
	 */
	public List<SistemaEnum> getLsSistemaEnum() {
		return lsSistemaEnum;
	}

	public void setLsSistemaEnum(List<SistemaEnum> lsSistemaEnum) {
		this.lsSistemaEnum = lsSistemaEnum;
	}

	public Textbox getTxtDescricao() {
		return txtDescricao;
	}

	public void setTxtDescricao(Textbox txtDescricao) {
		this.txtDescricao = txtDescricao;
	}

	public Textbox getTxtRegistro() {
		return txtRegistro;
	}

	public void setTxtRegistro(Textbox txtRegistro) {
		this.txtRegistro = txtRegistro;
	}

	public Textbox getTxtMac() {
		return txtMac;
	}

	public void setTxtMac(Textbox txtMac) {
		this.txtMac = txtMac;
	}

	public Textbox getTxtMei() {
		return txtMei;
	}

	public void setTxtMei(Textbox txtMei) {
		this.txtMei = txtMei;
	}

	/**
	 * Set in doAfterCompose from the logged-in user's company list.
	 */
	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public Checkbox getChkDispBloqueado() {
		return chkDispBloqueado;
	}

	public void setChkDispBloqueado(Checkbox chkDispBloqueado) {
		this.chkDispBloqueado = chkDispBloqueado;
	}

	public Checkbox getChkDispManutencao() {
		return chkDispManutencao;
	}

	public void setChkDispManutencao(Checkbox chkDispManutencao) {
		this.chkDispManutencao = chkDispManutencao;
	}

	public Checkbox getChkDispBaixado() {
		return chkDispBaixado;
	}

	public void setChkDispBaixado(Checkbox chkDispBaixado) {
		this.chkDispBaixado = chkDispBaixado;
	}

	public Textbox getTxtMotivoBloqueio() {
		return txtMotivoBloqueio;
	}

	public void setTxtMotivoBloqueio(Textbox txtMotivoBloqueio) {
		this.txtMotivoBloqueio = txtMotivoBloqueio;
	}

	public Textbox getTxtMotivoManutencao() {
		return txtMotivoManutencao;
	}

	public void setTxtMotivoManutencao(Textbox txtMotivoManutencao) {
		this.txtMotivoManutencao = txtMotivoManutencao;
	}

	public Textbox getTxtMotivoBaixado() {
		return txtMotivoBaixado;
	}

	public void setTxtMotivoBaixado(Textbox txtMotivoBaixado) {
		this.txtMotivoBaixado = txtMotivoBaixado;
	}

	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
	}

	public MyListbox getEditarDispositivoVendaEmbarcadaList() {
		return editarDispositivoVendaEmbarcadaList;
	}

	public void setEditarDispositivoVendaEmbarcadaList(MyListbox editarDispositivoVendaEmbarcadaList) {
		this.editarDispositivoVendaEmbarcadaList = editarDispositivoVendaEmbarcadaList;
	}

	public PagedListWrapper<DispositivoEmbarcadaHistorico> getPlwDispositivoVendaEmbarcadaHistorico() {
		return plwDispositivoVendaEmbarcadaHistorico;
	}

	public void setPlwDispositivoVendaEmbarcadaHistorico(
			PagedListWrapper<DispositivoEmbarcadaHistorico> plwDispositivoVendaEmbarcadaHistorico) {
		this.plwDispositivoVendaEmbarcadaHistorico = plwDispositivoVendaEmbarcadaHistorico;
	}

	public Paging getPagingEditarDispositivoVendaEmbarcada() {
		return pagingEditarDispositivoVendaEmbarcada;
	}

	public void setPagingEditarDispositivoVendaEmbarcada(Paging pagingEditarDispositivoVendaEmbarcada) {
		this.pagingEditarDispositivoVendaEmbarcada = pagingEditarDispositivoVendaEmbarcada;
	}

	/**
	 * This field and txtDataUltimaSinc are disabled at open; replacing them through the setters
	 * does not apply that state to the new component.
	 */
	public Textbox getTxtVersaoUltimaSinc() {
		return txtVersaoUltimaSinc;
	}

	public void setTxtVersaoUltimaSinc(Textbox txtVersaoUltimaSinc) {
		this.txtVersaoUltimaSinc = txtVersaoUltimaSinc;
	}

	public Textbox getTxtDataUltimaSinc() {
		return txtDataUltimaSinc;
	}

	public void setTxtDataUltimaSinc(Textbox txtDataUltimaSinc) {
		this.txtDataUltimaSinc = txtDataUltimaSinc;
	}

}
