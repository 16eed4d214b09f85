/*
 * Runs an edit window for one TipoDomicilio record, with a description and a key text field. The
 * record, its list box and the search controller come in as execution arguments read in
 * doAfterCompose. Saving runs two duplicate checks: one on description plus key, and one on key
 * alone. A key clash is reported before a general duplicate. When both checks pass, the record is
 * inserted or updated, the list box and search screen are refreshed, and the window closes.
 * Exceptions during saving are logged and shown as a generic error; exceptions during deletion are
 * only logged.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.TipoDomicilio;
import com.lanbemex.ventaboletos.service.TipoDomicilioService;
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
import org.zkoss.zul.Button;
import org.zkoss.zul.Textbox;

@Controller("editarTipoDomicilioController")
@Scope("prototype")
public class EditarTipoDomicilioController extends MyGenericForwardComposer{
	
	@Autowired
	private TipoDomicilioService tipoDomicilioService;
	
	private TipoDomicilio tipoDomicilio;
	
	private MyListbox tipoDomicilioList;
	
	private Button btnApagar;
	
	private Textbox txtNome;
	
	/**
	 * Search screen controller taken from the execution arguments; refreshLista is called on it
	 * after a successful save.
	 */
	BusquedaTipoDomicilioController busquedaTipoDomicilioController;
	
	private Textbox txtCve;
	
	private static Logger log = Logger.getLogger( EditarTipoDomicilioController.class );
	
	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public TipoDomicilio getTipoDomicilio() {
		return tipoDomicilio;
	}

	public void setTipoDomicilio(TipoDomicilio tipoDomicilio) {
		this.tipoDomicilio = tipoDomicilio;
	}
	
	public Textbox getTxtCve() {
		return txtCve;
	}

	public void setTxtCve(Textbox txtCve) {
		this.txtCve = txtCve;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);	
				
		// Keys must match what the opener passes; the record is read at once by the id check
		// below.
		busquedaTipoDomicilioController = (BusquedaTipoDomicilioController) Executions.getCurrent().getArg().get("busquedaTipoDomicilioController");
		tipoDomicilio = (TipoDomicilio) Executions.getCurrent().getArg().get("tipoDomicilio");			
		tipoDomicilioList = (MyListbox) Executions.getCurrent().getArg().get("tipoDomicilioList");
		
		// Without an id there is nothing to delete, so the delete button is hidden.
		if (tipoDomicilio.getTipodomicilioId() == null) {
			btnApagar.setVisible(Boolean.FALSE);
	        
		}		
			
		txtNome.focus();
		
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException {		
		// reading the values runs the fields' constraints
		txtNome.getValue();
		txtCve.getValue();
	    
	    // Any exception from here on is logged and reported with MSG.Error, leaving the window
	    // open and the list unchanged.
	    try {    	
	    	
	    	tipoDomicilio.setActivo(Boolean.TRUE);
			tipoDomicilio.setFecmodif(Calendar.getInstance().getTime());	    	
			tipoDomicilio.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				
			// First check: records matching both the description and the key.
			List<TipoDomicilio> lsTipoDomiciolio = 
					tipoDomicilioService.buscar(tipoDomicilio.getDesctipo(), tipoDomicilio.getCvetipodomicilio());
					
			// Allowed when there are no matches, or when the record is stored already and one
			// match has its id.
			boolean podeSalvar = false;
	        if (lsTipoDomiciolio.isEmpty()) {
	        	podeSalvar = true;
			} 	
	        else if(tipoDomicilio.getTipodomicilioId() != null){
	        	for (TipoDomicilio p : lsTipoDomiciolio) {				
	        		if (p.getTipodomicilioId().equals(tipoDomicilio.getTipodomicilioId()))
	        			podeSalvar = true;				
				}
	        	
	        }
	        
	        // Second check reuses the list variable for a search by key alone.
	        lsTipoDomiciolio = 
					tipoDomicilioService.buscarClave(tipoDomicilio.getCvetipodomicilio());
	        
	        // Catches a key already used under another description. For example, a new record with
	        // an existing key but a new description passes the first check but fails this one.
	        boolean podeSalvarClave = false;
	        if (lsTipoDomiciolio.isEmpty()) {
	        	podeSalvarClave = true;
			} 	
	        else if(tipoDomicilio.getTipodomicilioId() != null){
	        	for (TipoDomicilio p : lsTipoDomiciolio) {				
	        		if (p.getTipodomicilioId().equals(tipoDomicilio.getTipodomicilioId()))
	        			podeSalvarClave = true;				
				}
	        	
	        }
			
	        // The key conflict is tested first, so it gets its own message even when the general
	        // check also fails.
	        if(!podeSalvarClave){
				Messagebox.show(Labels.getLabel("editarTipoDomicilioController.MSG.clave"),
						Labels.getLabel("editarTipoDomicilioController.window.title"), 
						Messagebox.OK, "z-msgbox z-msgbox-exclamation");				
			}	        
	        else if(!podeSalvar){
	        	Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarTipoDomicilioController.window.title"), 
						Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			}
	        else{
	        	
	        	// A null id means insert with addItem; otherwise update with updateItem.
	        	if (tipoDomicilio.getTipodomicilioId() == null)	{
						
					tipoDomicilioService.suscribir(tipoDomicilio);
					tipoDomicilioList.addItem(tipoDomicilio);
				}
				else {
					
					tipoDomicilioService.actualizacion(tipoDomicilio);
					tipoDomicilioList.updateItem(tipoDomicilio);
				}
			
				Messagebox.show(Labels.getLabel("editarTipoDomicilioController.MSG.suscribirOK"),
						Labels.getLabel("editarTipoDomicilioController.window.title"), 
						Messagebox.OK, "z-msgbox z-msgbox-information");
				// The search screen is refreshed before the window closes.
				busquedaTipoDomicilioController.refreshLista();
				closeWindow();
	        }	        
			
				
		} catch (Exception ex) {
			log.error("editarTipoDomicilioController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTipoDomicilioController.window.title"), 
					Messagebox.OK, "z-msgbox z-msgbox-error");
		}	
		
	}
	
	public void onClick$btnApagar(Event ev){
		// Any exception during confirmation or deletion is logged only; the window stays open and
		// the row stays in the list.
		try {
			int resp = Messagebox.show(Labels.getLabel("editarTipoDomicilioController.MSG.borrarPergunta"),
					Labels.getLabel("editarTipoDomicilioController.window.title"),
					 Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
			 // Only YES deletes; the row is removed from the list after the service delete
			 // returns.
			 if (resp == Messagebox.YES) {
				 tipoDomicilioService.borrar(tipoDomicilio);
				 Messagebox.show(Labels.getLabel("editarTipoDomicilioController.MSG.borrarOK"),
							Labels.getLabel("editarTipoDomicilioController.window.title"), 				
							Messagebox.OK, "z-msgbox z-msgbox-information");
				 tipoDomicilioList.removeItem(tipoDomicilio);
				 closeWindow();
			 }
		} catch (Exception ex) {
			log.error(ex);
		}		
	}
}
