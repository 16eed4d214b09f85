/*
 * Edits or creates one pricing fare class in a dialog. doAfterCompose takes the entity and the
 * caller's MyListbox from the execution arguments and fills the two textboxes. The add-button
 * handler checks the code, saves through PricingClasseTarifariaService and mirrors the result into
 * that listbox. The code kept in siglaVieja lets an unchanged code skip the uniqueness check.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.PricingClasseTarifaria;
import com.lanbemex.ventaboletos.service.PricingClasseTarifariaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Textbox;

@Controller("editarPricingClasseTarifariaController")
@Scope(value=ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class EditarPricingClasseTarifariaController extends MyGenericForwardComposer {
    private static final long serialVersionUID = 1L;
    private static Logger log = Logger.getLogger(EditarPricingClasseTarifariaController.class);
    @Autowired
    private PricingClasseTarifariaService pricingClasseTarifariaService;
    private Textbox desc;
    private Textbox sigla;
    private String siglaVieja;
    private MyListbox pricingClasseTarifariaList;
    private PricingClasseTarifaria pricingClasseTarifaria;
    
    @Override
    public void doAfterCompose(Component comp) throws Exception {
	pricingClasseTarifaria = (PricingClasseTarifaria) Executions.getCurrent().getArg().get("pricingClasseTarifaria");
	pricingClasseTarifariaList = (MyListbox) Executions.getCurrent().getArg().get("pricingClasseTarifariaList");
	super.doAfterCompose(comp);
	// For an existing record, siglaVieja holds its saved code. For a new one it holds an empty
	// string, so any typed code goes through the service check, and the textboxes are left
	// untouched.
	siglaVieja = pricingClasseTarifaria.getPricingClasseTarifariaId() != null ? pricingClasseTarifaria.getSigla() : "";
	if (pricingClasseTarifaria.getPricingClasseTarifariaId() != null) {
	    desc.setValue(pricingClasseTarifaria.getDescClasseTarifaria());
	    sigla.setValue(pricingClasseTarifaria.getSigla());
	}
    }
    
    public void onClick$btnAdicionarClasseTarifaria(Event ev) throws Exception{
	try {
	    boolean validacion;
	    // Example: editing a record whose code is ECO and keeping ECO skips validacionSigla.
	    // Changing it to EXE lets validacionSigla("EXE") decide whether saving goes ahead.
	    if (siglaVieja.equals(sigla.getValue())) {
		validacion = true;
	    } else {
		validacion = pricingClasseTarifariaService.validacionSigla(sigla.getValue());
	    }
	    if (validacion) {
		pricingClasseTarifaria.setDescClasseTarifaria(desc.getValue());
		pricingClasseTarifaria.setSigla(sigla.getValue());
		if (pricingClasseTarifaria.getPricingClasseTarifariaId() == null) {
		    // The entity returned by suscribir replaces the field. The confirmation box appears
		    // only when that returned object carries an id.
		    pricingClasseTarifaria = pricingClasseTarifariaService.suscribir(pricingClasseTarifaria);
		    pricingClasseTarifariaList.addItemNovo(pricingClasseTarifaria);
		    if (pricingClasseTarifaria.getPricingClasseTarifariaId() != null) {
			Messagebox.show(Labels.getLabel("editarPricingClasseTarifariaController.btnAdd.resp"), 
				Labels.getLabel("editarPricingClasseTarifariaController.window.title"), Messagebox.OK,Messagebox.EXCLAMATION);
		    }
		} else {
		    pricingClasseTarifaria = pricingClasseTarifariaService.actualizacion(pricingClasseTarifaria);
		    pricingClasseTarifariaList.updateItem(pricingClasseTarifaria);
		}
		// Reached after either an insert or an update. When the code check fails or an exception
		// is caught, the window stays open.
		closeWindow();
	    } else {
		Messagebox.show(Labels.getLabel("editarPricingClasseTarifariaController.MSG.Error.sigla"), 
			Labels.getLabel("editarPricingClasseTarifariaController.window.title"), Messagebox.OK,Messagebox.EXCLAMATION);    
	    }
	} catch (Exception e) {
	    // A failure in validation, saving or the list update is logged, and its message is shown
	    // in a box titled with the window title.
	    log.error("Erro ao salvar Pricing Classe Tarifaria:", e);
	    Messagebox.show(e.getMessage(), 
		    Labels.getLabel("editarPricingClasseTarifariaController.window.title"), Messagebox.OK,Messagebox.EXCLAMATION);
	}
    }
}
