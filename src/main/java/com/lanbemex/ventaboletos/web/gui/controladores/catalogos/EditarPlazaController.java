/*
 * Edits one plaza record in a popup opened with the plaza and its display list as execution
 * arguments. The delete button is hidden for a record without an id. Saving sets the active flag,
 * the modification time and the logged-in user, and refuses a name whose first search match is a
 * different plaza. It then inserts or updates the record and mirrors the result in the list before
 * closing. Deleting asks for confirmation first.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Plaza;
import com.lanbemex.ventaboletos.service.PlazaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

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

@Controller("editarPlazaController")
@Scope("prototype")
public class EditarPlazaController extends MyGenericForwardComposer {

	@Autowired
	private PlazaService plazaService;
	private Plaza plaza;
	private MyListbox plazaList;
	private Button btnApagar;
	private MyTextbox txtNome;
	private static Logger log =  Logger.getLogger(EditarPlazaController.class);
	
	
	public Plaza getPlaza() {
		return plaza;
	}

	public void setPlaza(Plaza plaza) {
		this.plaza = plaza;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public MyTextbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(MyTextbox txtNome) {
		this.txtNome = txtNome;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		super.doAfterCompose(comp);
		// Both values come from the arguments of the current execution. A plaza with a null id is
		// treated as new throughout.
		plaza = (Plaza) Executions.getCurrent().getArg().get("plaza");
		plazaList = (MyListbox) Executions.getCurrent().getArg().get("plazaList");
		
		// Only a persisted record can be deleted, so the delete button is hidden for a new one.
		if(plaza.getPlazaId()==null){
			btnApagar.setVisible(Boolean.FALSE);
		}		
		
		txtNome.focus();		 
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException{

		// valida as restrições do campo antes de salvar
		txtNome.getValue();
		// Reading txtNome above runs its constraint. A failure is thrown outside this try and
		// never reaches the error message below.
		try{
			
			plaza.setActivo(Boolean.TRUE);
			plaza.setFecmodif(Calendar.getInstance().getTime());
			plaza.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			List<Plaza> lsPlaza = plazaService.buscar(plaza.getNombplaza());
			
			// Only the first result of plazaService.buscar is compared, using Plaza's equals. With
			// an empty result, or a first match equal to this plaza, the save goes ahead;
			// otherwise the name counts as taken.
			if((!lsPlaza.isEmpty()) && (!(lsPlaza.get(0).equals(plaza)))){
				
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarPlazaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-exclamation");
			
			}else{
			
				// A null id means insert and append to the list; otherwise update and refresh the
				// existing row.
				if(plaza.getPlazaId()==null){
					
					plazaService.suscribir(plaza);
					plazaList.addItem(plaza);
					
				}else{
					
					plazaService.actualizacion(plaza);
					plazaList.updateItem(plaza);
					
				}
			
				Messagebox.show(Labels.getLabel("editarPlazaController.MSG.suscribirOK"),
						Labels.getLabel("editarPlazaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
				
				closeWindow(); 
					
			}
		
		}catch(Exception ex){
			// Failures in the search or in persistence are logged and reported as a generic error,
			// and the window stays open.
			log.error("editarPlazaController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarPlazaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-error");	 
		}
	}
	
	public void onClick$btnApagar(Event ev){			
		try {
			int resp = -1;
			resp = Messagebox.show(Labels.getLabel("editarPlazaController.MSG.borrarPergunta"),
					Labels.getLabel("editarPlazaController.window.title"), Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");				
			if(resp!=Messagebox.YES){
				return;
			}			
			// Runs only after a Yes answer. The list row is removed only once the delete and its
			// message have completed, so a failing delete leaves the row in place.
			plazaService.borrar(plaza);
			Messagebox.show(Labels.getLabel("editarPlazaController.MSG.borrarOK"),	Labels.getLabel("editarPlazaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			
			plazaList.removeItem(plaza);
			closeWindow();
		} catch (Exception ex) {
			// Exceptions are logged without any message to the user.
			log.error(ex);
		}
	}
	
}
