/*
 * A dialog edits a type of pending commission reconciliation, taking the item and the caller's
 * listbox from the window arguments. An item without an id is new, so delete is hidden; an
 * existing item has its description shown. Saving marks the item active, upper-cases the
 * description, stores it with suscribir in both cases and puts it back in the caller's list.
 * Deleting is a soft delete: after confirmation the item is stored inactive and removed from the
 * list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.ConferenciaPendencia;
import com.lanbemex.ventaboletos.service.ConferenciaPendenciaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;
import org.zkoss.zul.Messagebox;

@Controller("editarTipoConfPendComissaoController")
@Scope("prototype")
public class EditarTipoConfPendComissaoController extends MyGenericForwardComposer{
	
	private static final long serialVersionUID = 1L;
	
	private ConferenciaPendencia conferenciaPendencia;
	private MyListbox confPendenciaList;
	private MyTextbox txtDescTipoPendComissao;
	@Autowired
	private ConferenciaPendenciaService conferenciaPendService;
	
	private Button btnApagar;
	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		// The argument keys differ from the field names: listBoxConfPendComissao and
		// confPendComissao.
		confPendenciaList = (MyListbox)Executions.getCurrent().getArg().get("listBoxConfPendComissao");
		conferenciaPendencia = (ConferenciaPendencia)Executions.getCurrent().getArg().get("confPendComissao");
		
		if (conferenciaPendencia.getConferenciapendenciaId() == null) {
			btnApagar.setVisible(false);
		}else {
			txtDescTipoPendComissao.setText(conferenciaPendencia.getDescpendencia());
		}	
		
	}
	
	/**
	 * For an existing item the old row is removed first, so the caller's list ends with one row
	 * for it, added through addItemNovo like a new item.
	 */
	public void onClick$btnSalvar() {		
		
		if(this.conferenciaPendencia.getConferenciapendenciaId()!=null)
			confPendenciaList.removeItem(conferenciaPendencia);
		this.conferenciaPendencia.setActivo(true);
		// Upper-cased before storing, so "faltante" is saved as "FALTANTE"; an empty box saves an
		// empty description.
		this.conferenciaPendencia.setDescpendencia(txtDescTipoPendComissao.getText().toUpperCase());
		conferenciaPendService.suscribir(conferenciaPendencia);
		confPendenciaList.addItemNovo(conferenciaPendencia);
		
		// Only the message box is inside the try; a failure in suscribir leaves the handler before
		// the window is closed.
		try {
			Messagebox.show(Labels.getLabel("editarTipoConfPendComissaoController.MSG.salvaOk"), 
					Labels.getLabel("editarTipoConfPendComissao.window.title"), 
					Messagebox.OK,	"z-msgbox z-msgbox-information");
		} catch (InterruptedException e) {
			Clients.alert(
					Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTipoConfPendComissao.window.title"),
					"z-msgbox z-msgbox-information");
		}		
		// Runs even when the message box was interrupted, so the dialog always closes once the
		// item is stored.
		closeWindow();
	}
	
	public void onClick$btnApagar() {
		try {
			int resp = Messagebox.show(
					Labels.getLabel("editarCatalogoDeRutaController.MSG.borrarPergunta"),
					Labels.getLabel("editarTipoConfPendComissao.window.title"),
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);

			if (resp == Messagebox.YES) {
				// Nothing is removed from storage; the item is saved with activo false, so it
				// stays stored.
				conferenciaPendencia.setActivo(false);
				this.conferenciaPendService.suscribir(conferenciaPendencia);
				confPendenciaList.removeItem(conferenciaPendencia);
				Messagebox.show(Labels.getLabel("editarTipoConfPendComissaoController.MSG.borrarOK"), 
						Labels.getLabel("editarTipoConfPendComissao.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
				closeWindow();				
			}
		} catch (InterruptedException e) {
			Clients.alert(
					Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarTipoConfPendComissao.window.title"),
					"z-msgbox z-msgbox-information");
		}		
	}
	

}
