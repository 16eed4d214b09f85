/*
 * Drives the dialog that creates, edits or deletes one EmbarqueCatracaRodoviaria record, which
 * ties a company code and a sequence number to a company and a stop. The opening page passes in
 * its list and, when editing, the record itself. Opening fills the form from that record or starts
 * a blank one. Save validates the two codes, copies the form into the record, stores it through
 * the service and refreshes the caller's list. When a configuration flag is on, both codes are
 * forced to 99999 and locked.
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
	
	private MyListbox codBarrasList;
	
	private EmbarqueCatracaRodoviaria embarqueCatracaRodoviaria;
	
	private List<Empresa> lsEmpresa;
	private List<Parada> lsParada;
	
	private MyComboboxEmpresa cmbEmpresa;
	private MyComboboxParada cmbParada;
	
	private MyTextbox txtEmpresaRodID;
	private MyTextbox txtSequenciaRod;
	
	private Button btnApagar;
		
	@Override
	public void doAfterCompose(Component comp) throws Exception {

		super.doAfterCompose(comp);
		
		// The list is exposed through getLsEmpresa so the page can fill the company combo.
		lsEmpresa = empresaService.obtenerTodos();
		
		// Both arguments come from the caller's argument map. codBarrasList is the caller's own
		// list, which save and delete keep in step with the database.
		codBarrasList = (MyListbox) Executions.getCurrent().getArg().get("codBarrasList");
		
		embarqueCatracaRodoviaria = (EmbarqueCatracaRodoviaria) Executions.getCurrent().getArg().get("embarqueCatraca");
		
		if(embarqueCatracaRodoviaria != null) {
	
			txtEmpresaRodID.setText(embarqueCatracaRodoviaria.getEmpresaRod().toString());
			txtSequenciaRod.setText(embarqueCatracaRodoviaria.getSequenciaRod().toString());
			cmbEmpresa.setText(embarqueCatracaRodoviaria.getEmpresa().getNombempresa());
			cmbParada.setText(embarqueCatracaRodoviaria.getParada().getDescparada());
			// The company combo receives only its name as text, while the stop combo is also given
			// the Parada object itself.
			cmbParada.setComboItemByParada(embarqueCatracaRodoviaria.getParada());
			
		}else {
			
			// A new record has nothing stored to delete, so the delete button is hidden. The fresh
			// entity is what save later fills.
			btnApagar.setVisible(false);
			embarqueCatracaRodoviaria = new EmbarqueCatracaRodoviaria();
		}
		
		// This runs after the fields are filled, so it overrides loaded values. For example, a
		// record stored with company code 12 shows 99999, and saving it stores 99999 because save
		// reads the textbox text.
		if(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.IS_TAXA_EMBARQUE_IMPRESSA_QRCODE.getDescricao())) {
			
			txtEmpresaRodID.setText("99999");
			txtSequenciaRod.setText("99999");
			
			txtEmpresaRodID.setDisabled(true);
			txtSequenciaRod.setDisabled(true);
		}
		
	}
	

	/**
	 * Validation checks that both codes are whole numbers within their digit counts; an empty
	 * combo makes getSelectedItem() null.
	 */
	public void onClick$btnSalvar(Event event) {
		
		if(!validarTamanhoDigitosCampos())
			return;
		
		embarqueCatracaRodoviaria.setActivo(true);
		// Validation has already required digits with an optional minus sign, so the parse cannot
		// fail. For example, "0042" is stored as 42 and "-7" as -7.
		embarqueCatracaRodoviaria.setEmpresaRod(new Integer(txtEmpresaRodID.getText()));
		embarqueCatracaRodoviaria.setSequenciaRod(new Integer(txtSequenciaRod.getText()));
		embarqueCatracaRodoviaria.setEmpresa((Empresa) cmbEmpresa.getSelectedItem().getValue());
		embarqueCatracaRodoviaria.setParada((Parada) cmbParada.getSelectedItem().getValue());
		
		// Removing first keeps an edited record from being listed twice. The list then receives
		// the object returned by suscribir rather than the form's instance.
		codBarrasList.removeItem(embarqueCatracaRodoviaria);
		codBarrasList.addItemNovo(embarqueCatracaService.suscribir(embarqueCatracaRodoviaria));
	
		closeWindow();
		
	}
	
	
	private boolean validarTamanhoDigitosCampos() {

		// Both checks always run, so both fields can be marked wrong in one pass.
		boolean valido = true;
		
		// Limits are 4 characters for the company code and 8 for the sequence, counted on the raw
		// text. A locked company code keeps its forced value and is not checked.
		if(!txtEmpresaRodID.isDisabled() && (txtEmpresaRodID.getText().length() > 4 || !txtEmpresaRodID.getText().matches("-?\\d+"))) {
			Clients.wrongValue(txtEmpresaRodID, Labels.getLabel("editarConfiguracaoCodBarrasController.MSG.empresaRodQtdDigitos"));
			valido = false;
		}
		
		// The sequence is checked even when it is locked. The forced "99999" has 5 characters,
		// within the limit of 8, so it passes.
		if(txtSequenciaRod.getText().length() > 8 || !txtSequenciaRod.getText().matches("-?\\d+")) {
			Clients.wrongValue(txtSequenciaRod, Labels.getLabel("editarConfiguracaoCodBarrasController.MSG.sequenciaRodQtdDigitos"));
			valido = false;
		}
		
		return valido;
	}
	
	public void onClick$btnApagar(Event event) throws InterruptedException {
		
		int resp = Messagebox.show(Labels.getLabel("editarConfiguracaoCodBarrasController.MSG.borrarPergunta"),
									Labels.getLabel("editarConfiguracaoCodBarrasController.title"), 
									Messagebox.YES | Messagebox.NO,
									Messagebox.QUESTION);

		
		// Only a YES answer deletes. Any other answer leaves the record, the list and the window
		// as they are.
		if(Messagebox.YES == resp){

			embarqueCatracaService.borrar(embarqueCatracaRodoviaria);

			Messagebox.show(Labels.getLabel("editarConfiguracaoCodBarrasController.MSG.borrarOK"),
					Labels.getLabel("editarConfiguracaoCodBarrasController.title"), Messagebox.OK,
					Messagebox.INFORMATION);
			
			// The list entry is removed only after borrar returns, so a failed delete leaves the
			// list unchanged.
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
