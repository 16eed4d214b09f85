/*
 * Edits one barcode configuration record in a dialog that sits over a parent listbox and keeps
 * that listbox up to date. The record links a company and a stop to a numeric company code and a
 * sequence. doAfterCompose reads the record and the listbox from the execution arguments. It fills
 * the fields for an existing record or starts a blank one, and it may lock both numeric fields.
 * Save validates field lengths, copies the form into the record, persists it and puts the stored
 * result into the listbox; delete asks for confirmation first, and both close the window when they
 * finish.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.EmbarqueCatracaRodoviaria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.EmbarqueCatracaRodoviariaService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.api.Button;

@Controller("editarConfiguracaoCodBarrasController")
@Scope("prototype")
public class EditarConfiguracaoCodBarrasController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private EmbarqueCatracaRodoviariaService embarqueCatracaService;
	
	/**
	 * Parent listbox, passed in as the "codBarrasList" argument; save and delete update its rows
	 * so the parent does not need to reload from the database.
	 */
	private MyListbox codBarrasList;

	/**
	 * Record being edited. A null "embarqueCatraca" argument makes doAfterCompose create a blank
	 * one, so the save handler never sees null here.
	 */
	private EmbarqueCatracaRodoviaria embarqueCatracaRodoviaria;

	private List<Empresa> lsEmpresa;

	private List<Parada> lsParada;

	private MyComboboxEmpresa cmbEmpresa;
	private MyComboboxParada cmbParada;
	private MyTextbox txtEmpresaRodID;
	private MyTextbox txtSequenciaRod;
	private Button btnApagar;

	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		// Company list is only exposed through getLsEmpresa; the combo selection is what save
		// reads.
		lsEmpresa = empresaService.obtenerTodos();

		codBarrasList = (MyListbox) Executions.getCurrent().getArg().get("codBarrasList");
		embarqueCatracaRodoviaria = (EmbarqueCatracaRodoviaria) Executions.getCurrent().getArg().get("embarqueCatraca");
		
		if (embarqueCatracaRodoviaria != null) {
			txtEmpresaRodID.setText(embarqueCatracaRodoviaria.getEmpresaRod().toString());
			txtSequenciaRod.setText(embarqueCatracaRodoviaria.getSequenciaRod().toString());
			cmbEmpresa.setText(embarqueCatracaRodoviaria.getEmpresa().getNombempresa());
			cmbParada.setText(embarqueCatracaRodoviaria.getParada().getDescparada());
			cmbParada.setComboItemByParada(embarqueCatracaRodoviaria.getParada());
		} else {
			// A new record has nothing stored yet, so the delete button is hidden.
			btnApagar.setVisible(false);
			embarqueCatracaRodoviaria = new EmbarqueCatracaRodoviaria();
		}
		
		// With this custom flag on, both numeric fields are forced to "99999" and locked,
		// overriding any values loaded above for an existing record.
		if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_TAXA_EMBARQUE_IMPRESSA_QRCODE.getDescricao())) {
			txtEmpresaRodID.setText("99999");
			txtSequenciaRod.setText("99999");
			
			txtEmpresaRodID.setDisabled(true);
			txtSequenciaRod.setDisabled(true);
		}
	}

	public void onClick$btnSalvar(Event event) {
		if (!validarTamanhoDigitosCampos()) {
			return;
		}
		
		embarqueCatracaRodoviaria.setActivo(true);
		// The text must parse as an int, because new Integer throws on empty or non-numeric text.
		// The length check above limits only the character count, not the characters themselves.
		embarqueCatracaRodoviaria.setEmpresaRod(new Integer(txtEmpresaRodID.getText()));
		embarqueCatracaRodoviaria.setSequenciaRod(new Integer(txtSequenciaRod.getText()));
		// Both combos need a selected item at this point; the item values are the Empresa and
		// Parada entities.
		embarqueCatracaRodoviaria.setEmpresa((Empresa) cmbEmpresa.getSelectedItem().getValue());
		embarqueCatracaRodoviaria.setParada((Parada) cmbParada.getSelectedItem().getValue());
		
		// The old row is removed and the entity returned by suscribir is added. An edited record
		// therefore replaces its row, and a new record only adds one.
		codBarrasList.removeItem(embarqueCatracaRodoviaria);
		codBarrasList.addItemNovo(embarqueCatracaService.suscribir(embarqueCatracaRodoviaria)); 
		
		closeWindow();
	}
	
	/**
	 * Marks every oversized field, not just the first. Limits: company code up to 4 characters,
	 * sequence up to 8; e.g. "12345" fails the company check. A locked company code keeps its
	 * forced value and is not checked.
	 */
	private boolean validarTamanhoDigitosCampos() {
		boolean valido = true;
		
		if (!txtEmpresaRodID.isDisabled() && txtEmpresaRodID.getText().length() > 4) {
			Clients.wrongValue(txtEmpresaRodID, Labels.getLabel("editarConfiguracaoCodBarrasController.MSG.empresaRodQtdDigitos"));
			valido = false;
		}
		
		// This field is checked even when locked; the forced "99999" has 5 characters, within the
		// limit of 8.
		if (txtSequenciaRod.getText().length() > 8) {
			Clients.wrongValue(txtSequenciaRod, Labels.getLabel("editarConfiguracaoCodBarrasController.MSG.sequenciaRodQtdDigitos"));
			valido = false;
		}
		
		return valido;
	}
	
	public void onClick$btnApagar(Event event) throws InterruptedException {

		int resp = Messagebox.show(Labels.getLabel("editarConfiguracaoCodBarrasController.MSG.borrarPergunta"), Labels.getLabel("editarConfiguracaoCodBarrasController.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
		
		// Any answer other than YES leaves the record, the list and the window unchanged.
		if (resp == Messagebox.YES) {
			embarqueCatracaService.borrar(embarqueCatracaRodoviaria);
			
			Messagebox.show(Labels.getLabel("editarConfiguracaoCodBarrasController.MSG.borrarOK"), Labels.getLabel("editarConfiguracaoCodBarrasController.title"), Messagebox.OK, Messagebox.INFORMATION);
			
			// The row is removed only after borrar returns and the confirmation has been shown.
			codBarrasList.removeItem(embarqueCatracaRodoviaria);
			closeWindow();
		}
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<Parada> getLsParada() {
		return lsParada;
	}

	public void setLsParada(List<Parada> lsParada) {
		this.lsParada = lsParada;
	}

}
