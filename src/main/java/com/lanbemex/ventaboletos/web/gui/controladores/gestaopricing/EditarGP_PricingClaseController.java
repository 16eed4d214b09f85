/*
 * Backs a dialog that links a service class to a pricing or removes that link, in the same pattern
 * as the category dialog. doAfterCompose loads every ClaseServicio into lsClase and takes the
 * GP_PricingClase record and the caller's MyListbox from the window arguments. Adding rejects a
 * record with no service class and asks the service whether the chosen class is already on the
 * pricing. Otherwise it updates or inserts, mirrors the change in the listbox and closes. Removing
 * asks for confirmation, marks the record inactive, removes it from the listbox and calls the
 * service. Neither handler catches exceptions, so failures propagate out of them.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingClase;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.GP_PricingClaseService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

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
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;

@Controller("editarGP_PricingClaseController")
@Scope("prototype")
public class EditarGP_PricingClaseController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	
	@Autowired
	private GP_PricingClaseService pricingClaseService;
	@Autowired
	private ClaseServicioService claseServicioService;
	
	/**
	 * Every service class from claseServicioService, read once when the window is composed and
	 * exposed by getLsClase.
	 */
	private List<ClaseServicio> lsClase;
	
	/**
	 * Record from the window argument "pricingClase", changed and saved in place.
	 */
	private GP_PricingClase pricingClase;
	/**
	 * Caller's listbox from the argument "pricingClaseList", kept in step with each save or
	 * removal.
	 */
	private MyListbox pricingClaseList;
	
	private Combobox cmbClase;
	
	private static Logger log = Logger.getLogger(EditarGP_PricingClaseController.class);

	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsClase = claseServicioService.obtenerTodos();
		
		pricingClase = (GP_PricingClase)Executions.getCurrent().getArg().get("pricingClase");
		pricingClaseList = (MyListbox)Executions.getCurrent().getArg().get("pricingClaseList");
		super.doAfterCompose(comp);
		// cmbClase is not assigned in this class, so focus is called only after
		// super.doAfterCompose has run.
		cmbClase.focus();
	}
	
	public void onClick$btnAdicionarClase(Event ev) throws Exception{
		// leitura do campo dispara a validação do componente
		cmbClase.getValue();
		
		if (pricingClase.getClaseServicio() == null){
			// mostrar mensagem de seleção de combobox
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"), Labels.getLabel("editarPricingController.windowClase.title"), Messagebox.OK, Messagebox.EXCLAMATION);
		}
		else{
			
			// Checked against the combobox's selected item rather than the record's own class.
			// True means the link already exists and nothing is saved; a null result fails on
			// unboxing and leaves the handler, since nothing here catches it.
			Boolean existe = pricingClaseService.obtenerPricingClase(pricingClase.getPricing(), (ClaseServicio)cmbClase.getSelectedItem().getValue());
			if (existe){
				//mostrar registro existe
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarPricingController.windowClase.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			}
			else{
				
				// Non-null id: update the stored link; null id: insert it and append it with
				// addItem.
				if (pricingClase.getPricingclaseId() != null){
					pricingClaseService.actualizacion(pricingClase);
					pricingClaseList.updateItem(pricingClase);
				}
				else{
					pricingClaseService.suscribir(pricingClase);
					pricingClaseList.addItem(pricingClase);
				}
				closeWindow();
			}
		}
	}
	
	public void onClick$btnRemoverClase(Event ev) throws InterruptedException{
		GP_PricingClase pClase = (GP_PricingClase)pricingClaseList.getSelected();
		if (pClase != null){	
			
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaClase"), 
					Labels.getLabel("editarPricingController.windowClase.title"), 
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp == Messagebox.YES){
				
				// On confirmation pricingClase gets the logged-in user's id, the current time and
				// GP_Pricing.INATIVO before it is removed from the listbox and passed to borrar.
				pricingClase.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
				pricingClase.setFecmodif( Calendar.getInstance().getTime() );
				pricingClase.setActivo(GP_Pricing.INATIVO);
				
				pricingClaseList.removeItem(pricingClase);
				
				pricingClaseService.borrar(pricingClase);
				closeWindow();
			}
		}else{
			// mostrar mensagem pedindo para selecionar um item
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.windowClase.title"), Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

	
	public GP_PricingClase getPricingClase() {
		return pricingClase;
	}

	public void setPricingClase(GP_PricingClase pricingClase) {
		this.pricingClase = pricingClase;
	}

	public MyListbox getPricingClaseList() {
		return pricingClaseList;
	}

	public void setPricingClaseList(MyListbox pricingClaseList) {
		this.pricingClaseList = pricingClaseList;
	}

	public GP_PricingClaseService getPricingClaseService() {
		return pricingClaseService;
	}

	public void setPricingClaseService(GP_PricingClaseService pricingClaseService) {
		this.pricingClaseService = pricingClaseService;
	}

	public ClaseServicioService getClaseServicioService() {
		return claseServicioService;
	}

	public void setClaseServicioService(ClaseServicioService claseServicioService) {
		this.claseServicioService = claseServicioService;
	}
	

	public static Logger getLog() {
		return log;
	}

	/**
	 * log is static, so replacing it changes the logger for every instance of this controller.
	 */
	public static void setLog(Logger log) {
		EditarGP_PricingClaseController.log = log;
	}

	public List<ClaseServicio> getLsClase() {
		return lsClase;
	}

	public void setLsClase(List<ClaseServicio> lsClase) {
		this.lsClase = lsClase;
	}

	
	
}
