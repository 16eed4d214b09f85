/*
 * Runs an edit window for one ParamCompraPunto record. The window that opens it passes in the
 * record, the list box that shows it and the search controller; doAfterCompose picks all three up.
 * Saving first asks the service for records in the same validity period. It goes on only when
 * there are none, or when the edited record's own id is among them. It then rejects a start date
 * later than the end date, stamps the record, inserts or updates it, and mirrors the change in the
 * shared list box. Deleting asks for confirmation, then removes the record from the service and
 * from the list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.ParamCompraPunto;
import com.lanbemex.ventaboletos.service.ParamCompraPuntoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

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
import org.zkoss.zul.Button;
import org.zkoss.zul.Datebox;

/**
 * Prototype scope makes Spring create a fresh controller for each lookup, so every open window
 * keeps its own record and components.
 */
@Controller("editarParamCompraPuntoController")
@Scope("prototype")
public class EditarParamCompraPuntoController extends MyGenericForwardComposer{
	

	@Autowired
	private ParamCompraPuntoService paramCompraPuntoService;
	
	/**
	 * Record being edited, shared with the opener's list box; a null id means it has not been
	 * stored yet.
	 */
	private ParamCompraPunto paramCompraPunto;
	
	/**
	 * The opener's list box, changed in place with addItem, updateItem or removeItem so it matches
	 * the service without a new search.
	 */
	private MyListbox paramCompraPuntoList;
	
	private static Logger log = Logger.getLogger( EditarParamCompraPuntoController.class );
	
	private Datebox fecInicio;
	
	/**
	 * Search screen controller; its refreshLista is called after a successful save.
	 */
	private BusquedaParamCompraPuntoController busquedaParamCompraPuntoController;
	
	private Datebox fecFinal;

	private Button btnApagar;
	
	private MyTextboxDecimal valorCosto;
	
	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);	
				
		// These keys must match the ones the opener passes; the id check below reads the record
		// directly.
		busquedaParamCompraPuntoController = (BusquedaParamCompraPuntoController) Executions.getCurrent().getArg().get("busquedaParamCompraPuntoController");
		paramCompraPunto = (ParamCompraPunto) Executions.getCurrent().getArg().get("paramCompraPunto");			
		paramCompraPuntoList = (MyListbox) Executions.getCurrent().getArg().get("paramCompraPuntoList");
		
		// A record without an id has nothing to delete, so the delete button is hidden.
		if (paramCompraPunto.getParamcomprapuntoId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
	        
		}
		
		fecInicio.focus();
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		// reading the values runs the fields' constraints
		fecInicio.getValue();
		fecFinal.getValue();
		valorCosto.getValue();		

		// Searches by the record's validity start and end dates; the last two filters are passed
		// as null.
		List<ParamCompraPunto> lsParam = paramCompraPuntoService.buscar(paramCompraPunto.getFeciniciovigencia(),
				paramCompraPunto.getFecfinvigencia(),
				null, null);		
			
		// Saving is allowed when the search finds nothing, or when an existing record finds
		// itself. For example, editing id 7 with matches 7 and 9 is allowed, while a new record
		// with any match is refused.
		boolean podeSalvar = false;
		
        if (lsParam.isEmpty()) {
        	podeSalvar = true;
		} 	
        else {
        	if(paramCompraPunto.getParamcomprapuntoId() != null){
	        	for (ParamCompraPunto p : lsParam) {				
	        		if (p.getParamcomprapuntoId().equals(paramCompraPunto.getParamcomprapuntoId()))
	        			podeSalvar = true;				
				}
        	}        	
        }
        
        if(podeSalvar){
		        		    	            
		    // Date.after is strict, so equal start and end dates pass; a later start shows a
		    // message and leaves the window open for correction.
		    if(fecInicio.getValue().after(fecFinal.getValue())){
		    	Messagebox.show(Labels.getLabel("editarParamCompraPuntoController.MSG.busquedaPeriodo"),
						Labels.getLabel("editarParamCompraPuntoController.window.title"), 
						Messagebox.OK, "z-msgbox z-msgbox-information");					
			}
			else{				
				
				// Every save marks the record active and stamps the current time and the logged-in
				// user.
				paramCompraPunto.setActivo(true);
				paramCompraPunto.setFecmodif(Calendar.getInstance().getTime());
				paramCompraPunto.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
							
				// The id decides between insert and update, and the matching list box call keeps
				// the screen in step.
				if( paramCompraPunto.getParamcomprapuntoId() == null){
					paramCompraPuntoService.suscribir(paramCompraPunto);
					paramCompraPuntoList.addItem(paramCompraPunto);
				}
				else {
					paramCompraPuntoService.actualizacion(paramCompraPunto);
					paramCompraPuntoList.updateItem(paramCompraPunto);
				}
				Messagebox.show(Labels.getLabel("editarParamCompraPuntoController.MSG.suscribirOK"),
						Labels.getLabel("editarParamCompraPuntoController.window.title"), 
						Messagebox.OK, "z-msgbox z-msgbox-information");
				// The search screen is refreshed before the window closes.
				busquedaParamCompraPuntoController.refreshLista();
				closeWindow();	  	    			
			}
        }
        else{
        	// Shown when another record already uses this validity period.
        	Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
					Labels.getLabel("editarParamCostoTarjetaController.window.title"), 
					Messagebox.OK, "z-msgbox z-msgbox-exclamation");
        }			
	}
	
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		int resp = Messagebox.show(Labels.getLabel("editarParamCompraPuntoController.MSG.borrarPergunta"),
				Labels.getLabel("editarParamCompraPuntoController.window.title"),
				 Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
		 // Only a YES answer deletes; NO leaves the window open and the record untouched.
		 if (resp == Messagebox.YES) {
			 paramCompraPuntoService.borrar(paramCompraPunto);
			 Messagebox.show(Labels.getLabel("editarParamCompraPuntoController.MSG.borrarOK"),
						Labels.getLabel("editarParamCompraPuntoController.window.title"), 				
						Messagebox.OK, "z-msgbox z-msgbox-information");
			 // The row is removed from the list only after the service delete has returned.
			 paramCompraPuntoList.removeItem(paramCompraPunto);
			 closeWindow();
		 }		
	}

	public Datebox getFecFinal() {
		return fecFinal;
	}


	public void setFecFinal(Datebox fecFinal) {
		this.fecFinal = fecFinal;
	}


	public Datebox getFecInicio() {
		return fecInicio;
	}

	public void setFecInicio(Datebox fecInicio) {
		this.fecInicio = fecInicio;
	}

	public ParamCompraPunto getParamCompraPunto() {
		return paramCompraPunto;
	}

	public void setParamCompraPunto(ParamCompraPunto paramCompraPunto) {
		this.paramCompraPunto = paramCompraPunto;
	}

	public MyListbox getParamCompraPuntoList() {
		return paramCompraPuntoList;
	}

	public void setParamCompraPuntoList(MyListbox paramCompraPuntoList) {
		this.paramCompraPuntoList = paramCompraPuntoList;
	}

	public ParamCompraPuntoService getParamCompraPuntoService() {
		return paramCompraPuntoService;
	}

	public void setParamCompraPuntoService(
			ParamCompraPuntoService paramCompraPuntoService) {
		this.paramCompraPuntoService = paramCompraPuntoService;
	}
		
}
