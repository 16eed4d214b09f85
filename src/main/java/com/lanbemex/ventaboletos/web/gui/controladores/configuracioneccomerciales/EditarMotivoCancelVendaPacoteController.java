/*
 * Drives the edit dialog for a package-sale cancellation reason. doAfterCompose takes the entity
 * and the caller's MyListbox from the arguments the dialog was opened with, loads the type choices
 * and shows the stored fine percentage. The save handler copies the percentage, type, user and
 * modification time onto that same entity. It then either inserts the entity after a duplicate
 * lookup by description and type, or updates it when it already has an id, and mirrors the change
 * in the caller's list. The delete handler asks for confirmation, removes the record through the
 * service and then from the list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.MotivoCancelVendaPacote;
import com.lanbemex.ventaboletos.service.MotivoCancelVendaPacoteService;
import com.lanbemex.ventaboletos.utilerias.BigDecimalUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.gui.controladores.tarifas.EnumTipoCancelVendaPacote;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

import java.math.BigDecimal;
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
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

@Controller("editarMotivoCancelVendaPacoteController")
@Scope("prototype")
public class EditarMotivoCancelVendaPacoteController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private MotivoCancelVendaPacoteService motivoCancelVendaPacoteService;

	/**
	 * Entity being edited, taken from the dialog arguments; the handlers modify and persist this
	 * same instance.
	 */
	private MotivoCancelVendaPacote motivoCancelVendaPacote;
	/**
	 * Caller's list, kept so the handlers can add, refresh or remove the row directly.
	 */
	private MyListbox motivoCancelVendaPacoteList;

	private static Logger log = Logger.getLogger(EditarMotivoCancelVendaPacoteController.class);

	private Textbox txtNome;
	private Button btnApagar;
	private Combobox cmbTipoMotivo;

	private MyTextboxDecimal decPorcMulta;

	/**
	 * Type labels from EnumTipoCancelVendaPacote, filled once in doAfterCompose and exposed
	 * through getLsMotivoCancelamento.
	 */
	private List<String> lsMotivoCancelamento;

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	public Combobox getCmbTipoMotivo() {
		return cmbTipoMotivo;
	}

	public void setCmbTipoMotivo(Combobox cmbTipoMotivo) {
		this.cmbTipoMotivo = cmbTipoMotivo;
	}

	public MyTextboxDecimal getDecPorcMulta() {
		return decPorcMulta;
	}

	public void setDecPorcMulta(MyTextboxDecimal decPorcMulta) {
		this.decPorcMulta = decPorcMulta;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		super.doAfterCompose(comp);

		// Both arguments must be present: a missing entity fails with a NullPointerException on
		// the percentage line below, and a missing list fails later when a handler touches it.
		motivoCancelVendaPacote = (MotivoCancelVendaPacote) Executions.getCurrent().getArg().get("motivoCancelVendaPacote");
		motivoCancelVendaPacoteList = (MyListbox) Executions.getCurrent().getArg().get("motivoCancelVendaPacoteList");
		this.setLsMotivoCancelamento(EnumTipoCancelVendaPacote.obterBundleValues());

		// A null percentage is shown as zero, so a new record opens with a zero fine rather than
		// an empty field; the value is formatted for the current locale.
		decPorcMulta.setValue(BigDecimalUtil.getBigDecimalToStringDouble2CasasDecimaisFormatado(motivoCancelVendaPacote.getPorcmulta() == null ? BigDecimal.ZERO : motivoCancelVendaPacote.getPorcmulta(), LocaleUtil.getLocale()));

		txtNome.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		// The inputs are read outside the try, so a value rejected by a component constraint
		// raises its exception to ZK instead of reaching the generic error catch below.
		txtNome.getValue(); // descMotivo
		cmbTipoMotivo.getValue();
		decPorcMulta.getValueDecimal();

		try {

			// Every save, new or existing, marks the record active and stamps it with the current
			// time and the logged user.
			motivoCancelVendaPacote.setActivo(true);
			motivoCancelVendaPacote.setFecmodif(Calendar.getInstance().getTime());
			motivoCancelVendaPacote.setPorcmulta(decPorcMulta.getValueDecimal());
			// The combobox text is matched to an EnumTipoCancelVendaPacote by description, and
			// that description is stored. The null check below then blocks saving and keeps the
			// dialog open when no type ends up on the entity.
			motivoCancelVendaPacote.setTipomotivocancel(EnumTipoCancelVendaPacote.obterEnumPorDescricao(cmbTipoMotivo.getValue()).getDescricao());
			motivoCancelVendaPacote.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

			if (motivoCancelVendaPacote.getTipomotivocancel() == null) {

				Messagebox.show(Labels.getLabel("editarMotivoCancelVendaPacoteController.MSG.tipo"), Labels.getLabel("editarMotivoCancelVendaPacoteController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);

			} else {

				// A null id means a new record. It is inserted only when buscar finds no record
				// with the same description and type; otherwise an "exists" warning is shown and
				// nothing is written.
				if (motivoCancelVendaPacote.getMotivocancelvendapacoteId() == null) {

					List<MotivoCancelVendaPacote> lsMotivoCancelVendaPacote = motivoCancelVendaPacoteService.buscar(motivoCancelVendaPacote.getDescmotivocancel(), motivoCancelVendaPacote.getTipomotivocancel());
					if (lsMotivoCancelVendaPacote.isEmpty()) {
						motivoCancelVendaPacoteService.suscribir(motivoCancelVendaPacote);
						motivoCancelVendaPacoteList.addItem(motivoCancelVendaPacote);
						Messagebox.show(Labels.getLabel("editarMotivoCancelVendaPacoteController.MSG.suscribirOK"), Labels.getLabel("editarMotivoCancelVendaPacoteController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
					} else {
						Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarMotivoCancelVendaPacoteController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
					}

				} else {
					motivoCancelVendaPacoteService.actualizacion(motivoCancelVendaPacote);
					motivoCancelVendaPacoteList.updateItem(motivoCancelVendaPacote);
					Messagebox.show(Labels.getLabel("editarMotivoCancelVendaPacoteController.MSG.suscribirOK"), Labels.getLabel("editarMotivoCancelaVendaPacoteController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				}

				// Reached after an insert, an update or the duplicate warning, so a duplicate also
				// closes the dialog, without saving.
				closeWindow();
			}
		} catch (Exception ex) {
			// Any failure during save is logged and reported with a generic error message, and the
			// dialog stays open so the user can retry.
			log.error("editarMotivoCancelVendaPacoteController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarMotivoCancelVendaPacoteController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}

	}

	public void onClick$btnApagar(Event ev) {
		try {

			// Nothing happens unless the user answers YES. The service delete runs first, so the
			// row leaves the list only if that delete did not throw.
			int resp = Messagebox.show(Labels.getLabel("editarMotivoCancelVendaPacoteController.MSG.borrarPergunta"), Labels.getLabel("editarMotivoCancelVendaPacoteController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES) {

				motivoCancelVendaPacoteService.borrar(motivoCancelVendaPacote);

				Messagebox.show(Labels.getLabel("editarMotivoCancelVendaPacoteController.MSG.borrarOK"), Labels.getLabel("editarMotivoCancelVendaPacoteController.window.title"), Messagebox.OK, Messagebox.INFORMATION);

				motivoCancelVendaPacoteList.removeItem(motivoCancelVendaPacote);
				closeWindow();
			}

		} catch (Exception ex) {
			// A failed delete is only logged: the user sees no message and the dialog stays open.
			log.error(ex);
		}
	}

	public MotivoCancelVendaPacote getMotivoCancelVendaPacote() {
		return motivoCancelVendaPacote;
	}

	public void setMotivoCancelVendaPacote(MotivoCancelVendaPacote motivoCancelVendaPacote) {
		this.motivoCancelVendaPacote = motivoCancelVendaPacote;
	}

	public MyListbox getMotivoCancelVendaPacoteList() {
		return motivoCancelVendaPacoteList;
	}

	public void setMotivoCancelVendaPacoteList(MyListbox motivoCancelVendaPacoteList) {
		this.motivoCancelVendaPacoteList = motivoCancelVendaPacoteList;
	}

	public MotivoCancelVendaPacoteService getMotivoCancelVendaPacoteService() {
		return motivoCancelVendaPacoteService;
	}

	public void setMotivoCancelVendaPacoteService(MotivoCancelVendaPacoteService motivoCancelVendaPacoteService) {
		this.motivoCancelVendaPacoteService = motivoCancelVendaPacoteService;
	}

	public List<String> getLsMotivoCancelamento() {
		return lsMotivoCancelamento;
	}

	public void setLsMotivoCancelamento(List<String> lsMotivoCancelamento) {
		this.lsMotivoCancelamento = lsMotivoCancelamento;
	}

}
