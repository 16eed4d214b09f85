/*
 * Drives the dialog that creates, edits or deletes a ContaMD account passed in by the opening page
 * together with its list. Opening maps the entity onto textboxes, radio pairs and three origin
 * checkboxes. The origin is kept as a string of MDOrigem values joined by ";", and the internal
 * origin excludes the other two. Save parses the accounting code, checks the origin rules, copies
 * the form into the entity, checks it with existeConta, then inserts or updates depending on
 * whether it has an id. Delete is refused while the internal origin is ticked.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.ContaMD;
import com.lanbemex.ventaboletos.enums.MDOrigem;
import com.lanbemex.ventaboletos.service.ContaMDService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxSimple;

import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Radio;

@Controller("editarContaMDController")
@Scope("prototype")
public class EditarContaMDController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(EditarContaMDController.class);

	@Autowired
	private ContaMDService contaMDService;

	private ContaMD conta;

	private MyListbox contaList;

	private MyTextboxDecimal txtCodigoContabil;
	private MyTextboxSimple txtNome;

	private Radio radioTipoC;
	private Radio radioTipoD;

	private Radio radioCancelamentoS;
	private Radio radioCancelamentoN;

	private Radio radioStatusA;
	private Radio radioStatusI;

	private Checkbox chkOrigemIN;
	private Checkbox chkOrigemEE;
	private Checkbox chkOrigemFP;
	private MyTextbox txtReferencia;

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		super.doAfterCompose(comp);

		// Both come from the caller's argument map. contaList is the caller's list, which save and
		// delete keep in step.
		conta = (ContaMD) Executions.getCurrent().getArg().get("conta");
		contaList = (MyListbox) Executions.getCurrent().getArg().get("contaList");

		if (conta != null) {

			if (conta.getCodigoContabil() != null)
				txtCodigoContabil.setValue(conta.getCodigoContabil().toString());

			if (conta.getNome() != null)
				txtNome.setText(conta.getNome());

			// An account without an id defaults to type C and status inactive. The blocks below
			// overwrite these defaults when the entity carries its own values.
			if (conta.getContaId() == null) {
				radioTipoC.setChecked(true);
				radioStatusI.setChecked(true);
			}

			if (conta.getTipo() != null) {
				if (conta.getTipo().equals("C")) {
					radioTipoC.setChecked(true);
					radioTipoD.setChecked(false);
				} else {
					radioTipoC.setChecked(false);
					radioTipoD.setChecked(true);
				}
			}

			// A null cancellation flag shows as N.
			if (conta.getCancelamento() != null && conta.getCancelamento()) {
				radioCancelamentoS.setChecked(true);
				radioCancelamentoN.setChecked(false);
			} else {
				radioCancelamentoS.setChecked(false);
				radioCancelamentoN.setChecked(true);
			}

			// A null status leaves the radios as already set, which is inactive for a new account.
			if (conta.getStatus() != null) {
				if (conta.getStatus()) {
					radioStatusA.setChecked(true);
					radioStatusI.setChecked(false);
				} else {
					radioStatusA.setChecked(false);
					radioStatusI.setChecked(true);
				}
			}
			
			// All three boxes are cleared, then ticked by substring match. A null origin ticks
			// internal. An origin holding both the extra-event and the payment-method values ticks
			// both boxes.
			String origem = conta.getOrigem();
			chkOrigemIN.setChecked(Boolean.FALSE);
			chkOrigemEE.setChecked(Boolean.FALSE);
			chkOrigemFP.setChecked(Boolean.FALSE);
			
			if ((origem == null || origem.contains(MDOrigem.INTERNO.getValue())))
				chkOrigemIN.setChecked(Boolean.TRUE);
				
			if ((origem != null && origem.contains(MDOrigem.EVENTO_EXTRA.getValue())))
				chkOrigemEE.setChecked(Boolean.TRUE);
			
			if ((origem != null && origem.contains(MDOrigem.FORMA_PAGAMENTO.getValue())))
				chkOrigemFP.setChecked(Boolean.TRUE);
			
			if (conta.getReferencia() != null)
					txtReferencia.setText(conta.getReferencia());
		}

		txtNome.focus();

		// For a new account, focus moves last to the accounting code, so it wins over the name
		// box.
		if (conta.getContaId() == null)
			txtCodigoContabil.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {

		String tipo;
		txtCodigoContabil.getValue();
		txtNome.getValue();

		Integer codigoContabil = null;
		try {
			// Valor não numérico retorna null e intValue() lança exceção
			codigoContabil = txtCodigoContabil.getValueDecimal().intValue();
		}catch(Exception e) {
			Messagebox.show(Labels.getLabel("editarContaMDController.MSG.CodContabil.Invalido"),
					Labels.getLabel("editarContaMDController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
			return;
		}
		
		// The origin rules are checked before any field is copied, so a rejected form leaves conta
		// unchanged.
		if(!validarCamposOrigem())
			return;
		
		try {
			conta.setCodigoContabil(codigoContabil);
			conta.setNome(txtNome.getText());

			// If neither radio is checked, the previous tipo is kept.
			if (radioTipoC.isChecked()) {
				tipo = "C";
				conta.setTipo(tipo);
			} else if (radioTipoD.isChecked()) {
				tipo = "D";
				conta.setTipo(tipo);
			}

			conta.setCancelamento(radioCancelamentoS.isChecked());
			conta.setStatus(radioStatusA.isChecked());
			
			// Internal origin is stored alone and clears the reference. Otherwise extra-event and
			// payment-method are joined by ";" in that order, and the reference text is kept.
			// Ticking only payment-method gives just its value, with no leading separator.
			StringBuilder origem = new StringBuilder();
			if (chkOrigemIN.isChecked()) {
				origem.append(MDOrigem.INTERNO.getValue());
				conta.setReferencia(null);
			} else {
				if (chkOrigemEE.isChecked())
					origem.append(MDOrigem.EVENTO_EXTRA.getValue());
				
				if (chkOrigemFP.isChecked()) {
					if (origem.length() > 0)
						origem.append(";");
					origem.append(MDOrigem.FORMA_PAGAMENTO.getValue());
				}
				
				conta.setReferencia(txtReferencia.getText());
			}
			
			conta.setOrigem(origem.toString());
			
			conta.setActivo(Boolean.TRUE);
			// The modification date and the current user are stamped on every save.
			conta.setFecmodif(Calendar.getInstance().getTime());
			conta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

			// When existeConta returns false, the duplicate-description message is shown and
			// nothing is stored. The fields already copied into conta remain changed, and the
			// window stays open.
			if (!contaMDService.existeConta(conta)) {
				Messagebox.show(Labels.getLabel("editarContaMDController.MSG.DescricaoDuplicada"),
						Labels.getLabel("editarContaMDController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
				return;
			}
			
			// An account with no id is inserted and added to the list. One with an id is updated
			// and its list entry refreshed.
			if (conta.getContaId() == null) {
				contaMDService.suscribir(conta);

				contaList.addItemNovo(conta);
				Messagebox.show(Labels.getLabel("editarContaMDController.MSG.suscribirOK"),
						Labels.getLabel("editarContaMDController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} else {
				contaMDService.actualizacion(conta);
				contaList.updateItem(conta);
				Messagebox.show(Labels.getLabel("editarContaMDController.MSG.actualizarOK"),
						Labels.getLabel("editarContaMDController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			}

			closeWindow();

		} catch (Exception ex) {
			log.error(ex.getMessage(), ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarContaMDController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}

	}
	
	/**
	 * Enforces three rules in order: at least one origin is ticked; internal is never combined
	 * with the others; and extra-event or payment-method requires a non-blank reference. The first
	 * rule broken shows its message and returns false.
	 */
	private boolean validarCamposOrigem() throws InterruptedException {
		
		if (!chkOrigemIN.isChecked() &&!chkOrigemEE.isChecked() && !chkOrigemFP.isChecked()) {
			Messagebox.show(Labels.getLabel("editarContaMDController.MSG.erroOrigemNaoInformada.value"), 
					Labels.getLabel("editarContaMDController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}
		
		if (chkOrigemIN.isChecked() && (chkOrigemEE.isChecked() || chkOrigemFP.isChecked())) {
			Messagebox.show(Labels.getLabel("editarContaMDController.MSG.erroOrigem.value"), 
					Labels.getLabel("editarContaMDController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}
		
		txtReferencia.getValue();
		
		if ((chkOrigemEE.isChecked() || chkOrigemFP.isChecked()) && StringUtils.isBlank(txtReferencia.getValue())) {
			Messagebox.show(Labels.getLabel("editarContaMDController.MSG.erroReferenciaOrigemNaoInformada.value"), 
					Labels.getLabel("editarContaMDController.window.title"), 
					Messagebox.OK, Messagebox.EXCLAMATION);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Only unticking internal asks for confirmation. Answering NO ticks the box again, while
	 * ticking it never prompts.
	 */
	public void onCheck$chkOrigemIN(Event ev) throws InterruptedException{
				
		if (!chkOrigemIN.isChecked()) {
			int resp = Messagebox.show(Labels.getLabel("editarContaMDController.MSG.origemInternoPergunta.value"), 
					Labels.getLabel("editarContaMDController.window.title"), 
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);

			if (Messagebox.NO == resp) {
				chkOrigemIN.setChecked(true);
			}
		}
		
	}

	public void onClick$btnApagar(Event ev) throws InterruptedException{
		
		// The check uses the box's current state, not the stored origin, so unticking internal in
		// the form allows deletion.
		if (chkOrigemIN.isChecked()) {
			Messagebox.show(Labels.getLabel("editarContaMDController.MSG.origemInternoExclusao.value"),
					Labels.getLabel("editarContaMDController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		
		int resp = Messagebox.show(Labels.getLabel("editarContaMDController.MSG.exclusao.value"),
				Labels.getLabel("editarContaMDController.window.title"),
				Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
		
		if (Messagebox.YES == resp){
			
			StringBuilder origem = new StringBuilder();
			if (chkOrigemIN.isChecked()) {
				origem.append(MDOrigem.INTERNO.getValue());
				conta.setReferencia(null);
			} else {
				if (chkOrigemEE.isChecked())
					origem.append(MDOrigem.EVENTO_EXTRA.getValue());
				
				if (chkOrigemFP.isChecked()) {
					if (origem.length() > 0)
						origem.append(";");
					origem.append(MDOrigem.FORMA_PAGAMENTO.getValue());
				}
				
				conta.setReferencia(txtReferencia.getText());
			}
			
			// The entity is deleted first, then removed from the caller's list before the
			// confirmation and close.
			contaMDService.borrar(conta);

			contaList.removeItem(conta);

			Messagebox.show(Labels.getLabel("editarContaMDController.MSG.BorrarOK"),
					Labels.getLabel("editarContaMDController.window.title"), 
					Messagebox.OK,
					Messagebox.INFORMATION);
			closeWindow();
		}

	}

	public ContaMD getConta() {
		return conta;
	}

	public void setConta(ContaMD conta) {
		this.conta = conta;
	}

	public MyListbox getContaList() {
		return contaList;
	}

	public void setContaList(MyListbox contaList) {
		this.contaList = contaList;
	}

	public MyTextboxSimple getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(MyTextboxSimple txtNome) {
		this.txtNome = txtNome;
	}

	public MyTextboxDecimal getTxtCodigoContabil() {
		return txtCodigoContabil;
	}

	public void setTxtCodigoContabil(MyTextboxDecimal txtCodigoContabil) {
		this.txtCodigoContabil = txtCodigoContabil;
	}

	public Radio getRadioTipoC() {
		return radioTipoC;
	}

	public void setRadioTipoC(Radio radioTipoC) {
		this.radioTipoC = radioTipoC;
	}

	public Radio getRadioTipoD() {
		return radioTipoD;
	}

	public void setRadioTipoD(Radio radioTipoD) {
		this.radioTipoD = radioTipoD;
	}

	public Radio getRadioStatusA() {
		return radioStatusA;
	}

	public void setRadioStatusA(Radio radioStatusA) {
		this.radioStatusA = radioStatusA;
	}

	public Radio getRadioStatusI() {
		return radioStatusI;
	}

	public void setRadioStatusI(Radio radioStatusI) {
		this.radioStatusI = radioStatusI;
	}

	public MyTextbox getTxtReferencia() {
		return txtReferencia;
	}

	public void setTxtReferencia(MyTextbox txtReferencia) {
		this.txtReferencia = txtReferencia;
	}

}
