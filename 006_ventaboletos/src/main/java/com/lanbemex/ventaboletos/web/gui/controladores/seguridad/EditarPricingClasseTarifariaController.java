/*
 * Handles the edit window for a PricingClasseTarifaria. It reads the record and the caller's list
 * from the window arguments and fills the description and sigla boxes for an existing record. On
 * the add button it checks the sigla, saves through PricingClasseTarifariaService and copies the
 * result into the caller's list. Both methods decide between new and existing by whether
 * PricingClasseTarifariaId is null. The sigla loaded when the window opens is kept, so saving an
 * unchanged sigla skips the uniqueness check.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.PricingClasseTarifaria;
import com.lanbemex.ventaboletos.service.PricingClasseTarifariaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Textbox;

@Controller("editarPricingClasseTarifariaController")
@Scope("prototype")
public class EditarPricingClasseTarifariaController extends MyGenericForwardComposer {
	private static final long serialVersionUID = 1L;
	
	private static Logger log = Logger.getLogger(EditarPricingClasseTarifariaController.class);
	
	@Autowired
	private PricingClasseTarifariaService pricingClasseTarifariaService;
	
	// De pantalla
	private Textbox desc;
	private Textbox sigla;
	
	// Logica
	private String siglaVieja;
	
	private MyListbox pricingClasseTarifariaList;
	private PricingClasseTarifaria pricingClasseTarifaria;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Both arguments are read before super.doAfterCompose, but the text boxes are written only
		// after that call, which is where the composer wires desc and sigla.
		pricingClasseTarifaria = (PricingClasseTarifaria) Executions.getCurrent().getArg().get(
			"pricingClasseTarifaria");
		pricingClasseTarifariaList = (MyListbox) Executions.getCurrent().getArg().get("pricingClasseTarifariaList");
		super.doAfterCompose(comp);
		// For a new record the old sigla is the empty string, so any non-empty sigla typed in goes
		// through the service check.
		this.siglaVieja = pricingClasseTarifaria.getPricingClasseTarifariaId() != null ? 
			pricingClasseTarifaria.getSigla(): "";
		if(pricingClasseTarifaria.getPricingClasseTarifariaId() != null){
			desc.setValue(pricingClasseTarifaria.getDescClasseTarifaria());
			sigla.setValue(pricingClasseTarifaria.getSigla());
		}
	}
	
	public void onClick$btnAdicionarClasseTarifaria(Event ev) throws Exception {
		try{
			boolean validacion; 
			// Example: editing a record whose sigla is AB and saving with AB still in the box sets
			// validacion to true without calling validacionSigla, while changing it to AC asks the
			// service.
			if(siglaVieja.equals(sigla.getValue())) {
				validacion = true;
			}else {
				validacion = pricingClasseTarifariaService.validacionSigla(sigla.getValue());
			}
			
			if(validacion) {
				pricingClasseTarifaria.setDescClasseTarifaria(desc.getValue());
				pricingClasseTarifaria.setSigla(sigla.getValue());
				
				if(pricingClasseTarifaria.getPricingClasseTarifariaId() == null){
					// The object returned by suscribir replaces the field, so the list and the id
					// test below use the saved instance.
					pricingClasseTarifaria = pricingClasseTarifariaService.suscribir(pricingClasseTarifaria);
					pricingClasseTarifariaList.addItemNovo(pricingClasseTarifaria);
					// The confirmation appears only when the saved record came back with an id.
					if(pricingClasseTarifaria.getPricingClasseTarifariaId() != null){
						Messagebox.show(Labels.getLabel("editarPricingClasseTarifariaController.btnAdd.resp"), 
								Labels.getLabel("editarPricingClasseTarifariaController.window.title"), 
								Messagebox.OK,
								"z-msgbox z-msgbox-exclamation");
					}
				}else{
					//Alteração
					pricingClasseTarifaria = pricingClasseTarifariaService.actualizacion(pricingClasseTarifaria);
					pricingClasseTarifariaList.updateItem(pricingClasseTarifaria);
				}
				// Reached after both the insert and the update branch; a rejected sigla or an
				// exception leaves the window open.
				closeWindow();
			}else {
				Messagebox.show(Labels.getLabel("editarPricingClasseTarifariaController.MSG.Error.sigla"), 
						Labels.getLabel("editarPricingClasseTarifariaController.window.title"), 
						Messagebox.OK,
						"z-msgbox z-msgbox-exclamation");
			}
			
		}catch(Exception e){
			// Any exception from the services or the list is logged and its message is shown, and
			// the window stays open.
			EditarPricingClasseTarifariaController.log.error("Erro ao salvar Pricing Classe Tarifaria:", e);
			Messagebox.show(e.getMessage(),
					Labels.getLabel("editarPricingClasseTarifariaController.window.title"), 
					Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");
		}
	}
}
