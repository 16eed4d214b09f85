/*
 * Edits one general closing parameter record that holds a company's boleto billing settings: bank
 * code, agency, account, carteira, due days, interest, fine, agreement code and instruction lines.
 * doAfterCompose loads the record named by the "fechamentoparamgeralId" argument and keeps the
 * "paramsList" listbox from the arguments, and both fields are then shared by the click handlers.
 * Saving creates the entity when none was loaded, validates the company, checks the Bradesco
 * carteira limit, copies the form into the entity, persists it and mirrors the result into
 * paramsList. Deleting asks for confirmation, removes the record through the service and then from
 * the list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoParamgeral;
import com.lanbemex.ventaboletos.enuns.BancoLayout;
import com.lanbemex.ventaboletos.service.FechamentoParamgeralService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.math.BigDecimal;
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
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Textbox;

/**
 * @see Editar Parametros Generales Fechamento
 */
@Controller("editarFechamentoParamgeralController")
@Scope("prototype")
public class EditarFechamentoParamgeralController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(EditarFechamentoParamgeralController.class);
	
	@Autowired
	private FechamentoParamgeralService fechamentoParamgeralService;
	
	/**
	 * Company combo; the value of its selected item is an Empresa, read by verificarCampos and by
	 * the save handler.
	 */
	private Combobox cmbEmpresa;

	/**
	 * Bank combo whose item values are strings passed to BancoLayout.getCodigo to get the bank
	 * code stored on the entity; on load, BancoLayout.getDescricao does the reverse to fill the
	 * combo text.
	 */
	private Combobox cmbBoletoBancoCod;
	private Textbox txtBoletoBancoAgencia;
	private Textbox txtBoletoBancoConta;
	private Textbox txtBoletoBancoContaDigito;
	private Textbox txtBoletoBancoCarteira;
	private Textbox txtBoletoDiasVenc;
	private Textbox txtBoletoJuros;
	private Textbox txtBoletoMulta;
	private Textbox txtBoletoBancoAgenciaDigito;
	private Textbox txtBoletoBancoCarteiraVariavel;
	private Textbox txtConvenioEmpresa;
	
	/**
	 * Free-text instruction lines, copied to the entity unchanged on every save.
	 */
	private Textbox txtBoletoBancoInstrucao;
	private Textbox txtBoletoBancoInstrucao2;
	private Textbox txtBoletoBancoInstrucao3;
	private Textbox txtBoletoBancoInstrucaoSacado;
	
	/**
	 * Companies of the logged-in user, set in doAfterCompose before the super call and exposed
	 * through getLsEmpresas.
	 */
	private List<Empresa> lsEmpresas;
	
	/**
	 * Supported bank layouts from BancoLayout.getSuportados, set and exposed the same way.
	 */
	private List<String> lsBancosSuportados;
	
	/**
	 * Record being edited. It is null until it is loaded in doAfterCompose or created in the save
	 * handler, and after each save it is replaced by the instance the service returns.
	 */
	private FechamentoParamgeral fechamentoParamgeral;

	/**
	 * Listbox passed in the "paramsList" argument; it may be null, so every use of it is guarded.
	 */
	private MyListbox paramsList;
	
	/**
	 * The lists are set before super.doAfterCompose and the combos are read only after it. A
	 * positive id loads the record and writes the company name and bank description as combo text.
	 * A missing, zero or negative id (for example 0) skips the load and leaves the entity null, so
	 * the first save creates a new one.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsBancosSuportados = BancoLayout.getSuportados();
		super.doAfterCompose(comp);
		Long fechamentoparamgeralId = (Long) Executions.getCurrent().getArg().get("fechamentoparamgeralId");
		if (fechamentoparamgeralId != null && fechamentoparamgeralId > 0) {
			fechamentoParamgeral = fechamentoParamgeralService.obtenerID(fechamentoparamgeralId);
			if (fechamentoParamgeral.getEmpresa() != null)
				cmbEmpresa.setText(fechamentoParamgeral.getEmpresa().getNombempresa());
			if (fechamentoParamgeral.getBoletoBancoCod() != null)
				cmbBoletoBancoCod.setText(BancoLayout.getDescricao(fechamentoParamgeral.getBoletoBancoCod()));
		}
		paramsList = (MyListbox) Executions.getCurrent().getArg().get("paramsList");
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public FechamentoParamgeral getFechamentoParamgeral() {
		return fechamentoParamgeral;
	}

	public void setFechamentoParamgeral(FechamentoParamgeral fechamentoParamgeral) {
		this.fechamentoParamgeral = fechamentoParamgeral;
	}
	
	/**
	 * Every exception from validation through persistence lands in the catch, including
	 * NumberFormatException from the numeric fields. The catch logs it and alerts the user, and
	 * the window stays open for correction.
	 */
	@SuppressWarnings("deprecation")
	public void onClick$btnSalvar() {
		// Highest carteira accepted for the Bradesco layout: 99 passes, while 100 raises the
		// labelled error.
		Integer CARTEIRA_BRADESCO = 99;
		String bancoSelecionado = null;
		try {
			if (getFechamentoParamgeral() == null) {
				setFechamentoParamgeral(new FechamentoParamgeral());
			}

			// verificarCampos shows its own message box, so a failed check returns here without
			// saving anything.
			if(!verificarCampos()) {
				return;
			}
			
			if (cmbBoletoBancoCod.getSelectedItem() != null) {
				bancoSelecionado = BancoLayout.getCodigo((String) cmbBoletoBancoCod.getSelectedItem().getValue());
			}

			// The check applies only when the chosen bank code equals the Bradesco 400 layout's
			// code. The carteira text must then be numeric, since Integer.valueOf throws
			// otherwise; for example "12" becomes 12 and passes.
			if (bancoSelecionado != null && bancoSelecionado.equals(BancoLayout.BRADESCO_400_Envio.getCodBanco())
					&& txtBoletoBancoCarteira.getText() != null) {
				Integer carteira = Integer.valueOf(txtBoletoBancoCarteira.getText());
				if (carteira > CARTEIRA_BRADESCO) {
					throw new Exception(
							Labels.getLabel("editarFechamentoParamgeralController.MSG.carteira.bradesco"));
				}
			}

			getFechamentoParamgeral().setCodConvenio(txtConvenioEmpresa.getText());
			getFechamentoParamgeral().setBoletoBancoAgencia(txtBoletoBancoAgencia.getText());
			getFechamentoParamgeral().setBoletoBancoAgenciaDigito(txtBoletoBancoAgenciaDigito.getText());
			getFechamentoParamgeral().setBoletoBancoCarteira(txtBoletoBancoCarteira.getText());
			getFechamentoParamgeral().setBoletoBancoCarteiraVariavel(txtBoletoBancoCarteiraVariavel.getText());
			// Without a selection the stored bank code is kept, so editing other fields does not
			// clear it.
			if (cmbBoletoBancoCod.getSelectedItem() != null) {
				getFechamentoParamgeral().setBoletoBancoCod(bancoSelecionado);
			}
			getFechamentoParamgeral().setBoletoBancoConta(txtBoletoBancoConta.getText());
			getFechamentoParamgeral().setBoletoBancoContaDigito(txtBoletoBancoContaDigito.getText());
			// Due days must be numeric: an empty or non-numeric text makes Integer.valueOf throw,
			// and the save is aborted with the alert.
			getFechamentoParamgeral().setBoletoDiasVenc(Integer.valueOf(txtBoletoDiasVenc.getText()));
			getFechamentoParamgeral().setBoletoBancoInstrucao(txtBoletoBancoInstrucao.getText());
			getFechamentoParamgeral().setBoletoBancoInstrucao2(txtBoletoBancoInstrucao2.getText());
			getFechamentoParamgeral().setBoletoBancoInstrucao3(txtBoletoBancoInstrucao3.getText());
			getFechamentoParamgeral().setBoletoBancoInstrucaoSacado(txtBoletoBancoInstrucaoSacado.getText());
			// A blank interest or fine leaves the entity's current value. Otherwise a comma
			// decimal separator is turned into a dot before parsing, so "2,5" becomes BigDecimal
			// 2.5.
			if (!txtBoletoJuros.getText().trim().isEmpty())
				getFechamentoParamgeral().setBoletoJuros(new BigDecimal(txtBoletoJuros.getText().replace(",", ".")));
			if (!txtBoletoMulta.getText().trim().isEmpty())
			getFechamentoParamgeral().setBoletoMulta(new BigDecimal(txtBoletoMulta.getText().replace(",", ".")));
			if (cmbEmpresa.getSelectedItem() != null)
				getFechamentoParamgeral().setEmpresa((Empresa) cmbEmpresa.getSelectedItem().getValue());
			// Every save stamps the modification time, marks the record active and records the
			// logged-in user's id.
			getFechamentoParamgeral().setFecmodif(Calendar.getInstance().getTime());
			getFechamentoParamgeral().setActivo(true);
			getFechamentoParamgeral().setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			// The returned entity replaces the field, so the list update and any later delete work
			// on the persisted instance with its id.
			setFechamentoParamgeral(fechamentoParamgeralService.suscribirOrActualizacion(getFechamentoParamgeral()));
			if (paramsList != null) {
				paramsList.updateItem(getFechamentoParamgeral());
			}
			Messagebox.show(Labels.getLabel("editarFechamentoParamgeralController.MSG.suscribirOK"),
					Labels.getLabel("editarFechamentoParamgeralController.window.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			closeWindow();
		} catch (Exception ex) {
			log.info(ex.getLocalizedMessage());
			// When the exception has no message, the cause's message is shown instead, or the exception itself when there is no cause.
			Clients.alert(ex.getLocalizedMessage() != null ? ex.getLocalizedMessage() : (ex.getCause() != null ? ex.getCause().getLocalizedMessage() : ex.toString()), 
					Labels.getLabel("editarFechamentoParamgeralController.window.title"), Messagebox.INFORMATION);
		}
	}
	
	// Exige uma empresa selecionada e impede que outro parametro
	// ja cadastrado na lista use a mesma empresa
	private boolean verificarCampos() throws InterruptedException {
		if (cmbEmpresa.getSelectedItem() == null) {
			Messagebox.show(Labels.getLabel("editarFechamentoParamgeralController.MSG.empresaNaoInformada"),
					Labels.getLabel("editarFechamentoParamgeralController.window.title"), Messagebox.OK,
					Messagebox.EXCLAMATION);
			return false;
		}

		Empresa empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();

		// Each listed record is compared with the chosen company. A record with the same id as the
		// one being edited is skipped, as is any record of another company, and the first
		// remaining match blocks the save. For a new record the id is null, so any listed record
		// of that company blocks it.
		if (paramsList != null && getFechamentoParamgeral() != null) {
			for (Object param : paramsList.getListData()) {
				FechamentoParamgeral fechamentoParamgeral = (FechamentoParamgeral) param;
				if ((getFechamentoParamgeral().getFechamentoparamgeralId() != null && fechamentoParamgeral
						.getFechamentoparamgeralId().equals(getFechamentoParamgeral().getFechamentoparamgeralId()))
						|| !empresa.equals(fechamentoParamgeral.getEmpresa())) {
					continue;
				}

				Messagebox.show(Labels.getLabel("editarFechamentoParamgeralController.MSG.empresaJaCadastrada"),
						Labels.getLabel("editarFechamentoParamgeralController.window.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Does nothing for a record that was never saved (no entity, or a null id). Only a YES answer
	 * deletes, and failures are only logged, with no message to the user.
	 */
	public void onClick$btnApagar() {
		try {
			
			if (getFechamentoParamgeral() == null || getFechamentoParamgeral().getFechamentoparamgeralId() == null) {
				return;
			}
			
			int resp = Messagebox.show(
					Labels.getLabel("editarFechamentoParamgeralController.MSG.borrarPergunta"),
					Labels.getLabel("editarFechamentoParamgeralController.window.title"),
					Messagebox.YES + Messagebox.NO, Messagebox.QUESTION);
			
			if (resp == Messagebox.YES) {
				fechamentoParamgeralService.borrar(getFechamentoParamgeral());
				Messagebox.show(Labels.getLabel("editarFechamentoParamgeralController.MSG.borrarOK"),
						Labels.getLabel("editarFechamentoParamgeralController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
				// Removing the entity from the listbox before closing keeps the list in step with
				// the deletion.
				if (paramsList != null)
					paramsList.removeItem(getFechamentoParamgeral());
				closeWindow();
			}
		}
		catch (Exception ex) {			
			log.error(ex);
		}
	}

	/**
	 * Returns the bank combobox typed as Textbox, which ZK's Combobox extends.
	 */
	public Textbox getTxtBoletoBancoCod() {
		return cmbBoletoBancoCod;
	}

	public void setCmbBoletoBancoCod(Combobox cmbBoletoBancoCod) {
		this.cmbBoletoBancoCod = cmbBoletoBancoCod;
	}

	public Textbox getTxtBoletoBancoAgencia() {
		return txtBoletoBancoAgencia;
	}

	public void setTxtBoletoBancoAgencia(Textbox txtBoletoBancoAgencia) {
		this.txtBoletoBancoAgencia = txtBoletoBancoAgencia;
	}

	public Textbox getTxtBoletoBancoConta() {
		return txtBoletoBancoConta;
	}

	public void setTxtBoletoBancoConta(Textbox txtBoletoBancoConta) {
		this.txtBoletoBancoConta = txtBoletoBancoConta;
	}

	public Textbox getTxtBoletoBancoContaDigito() {
		return txtBoletoBancoContaDigito;
	}

	public void setTxtBoletoBancoContaDigito(Textbox txtBoletoBancoContaDigito) {
		this.txtBoletoBancoContaDigito = txtBoletoBancoContaDigito;
	}

	public Textbox getTxtBoletoBancoCarteira() {
		return txtBoletoBancoCarteira;
	}

	public void setTxtBoletoBancoCarteira(Textbox txtBoletoBancoCarteira) {
		this.txtBoletoBancoCarteira = txtBoletoBancoCarteira;
	}

	public Textbox getTxtBoletoDiasVenc() {
		return txtBoletoDiasVenc;
	}

	public void setTxtBoletoDiasVenc(Textbox txtBoletoDiasVenc) {
		this.txtBoletoDiasVenc = txtBoletoDiasVenc;
	}

	public List<String> getLsBancosSuportados() {
		return lsBancosSuportados;
	}

	public void setLsBancosSuportados(List<String> lsBancosSuportados) {
		this.lsBancosSuportados = lsBancosSuportados;
	}

	public Textbox getTxtConvenioEmpresa() {
		return txtConvenioEmpresa;
	}

	public void setTxtConvenioEmpresa(Textbox txtConvenioEmpresa) {
		this.txtConvenioEmpresa = txtConvenioEmpresa;
	}

	public Textbox getTxtBoletoBancoCarteiraVariavel() {
		return txtBoletoBancoCarteiraVariavel;
	}

	public void setTxtBoletoBancoCarteiraVariavel(Textbox txtBoletoBancoCarteiraVariavel) {
		this.txtBoletoBancoCarteiraVariavel = txtBoletoBancoCarteiraVariavel;
	}

	public Textbox getTxtBoletoBancoAgenciaDigito() {
		return txtBoletoBancoAgenciaDigito;
	}

	public void setTxtBoletoBancoAgenciaDigito(Textbox txtBoletoBancoAgenciaDigito) {
		this.txtBoletoBancoAgenciaDigito = txtBoletoBancoAgenciaDigito;
	}
}
