/*
 * Drives a ZK dialog for creating, editing and deleting a stop type (TipoParada) passed in by a
 * caller, together with the caller's MyListbox. doAfterCompose reads both from the window
 * arguments, hides the delete button for a record with no id yet and focuses the name box.
 * onClick$btnSalvar refuses a description already used by another record; otherwise it inserts or
 * updates through TipoParadaService and mirrors the change into the list. onClick$btnApagar asks
 * for confirmation, deletes the record and removes its row.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.TipoParada;
import com.lanbemex.ventaboletos.service.TipoParadaService;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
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
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zul.Button;
import org.zkoss.zul.Row;
import org.zkoss.zul.Textbox;

@Controller("editarTipoParadaController") 
@Scope("prototype")
public class EditarTipoParadaController extends MyGenericForwardComposer {
	
	@Autowired
	private TipoParadaService tipoParadaService;
	private TipoParada tipoParada;
	private MyListbox tipoParadaList;
	private Button btnApagar;
	private static Logger log = Logger.getLogger(EditarTipoParadaController.class);
	private Textbox txtNome;
	private Row rowEquivalencia;
	
	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public TipoParada getTipoParada() {
		return tipoParada;
	}

	public void setTipoParada(TipoParada tipoParada) {
		this.tipoParada = tipoParada;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	public Row getRowEquivalencia() {
		return rowEquivalencia;
	}

	public void setRowEquivalencia(Row rowEquivalencia) {
		this.rowEquivalencia = rowEquivalencia;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
				
		// Both values must be present in the window arguments, because the lines below dereference
		// tipoParada and later handlers use the list without null checks.
		tipoParada = (TipoParada)Executions.getCurrent().getArg().get("tipoParada");
		tipoParadaList = (MyListbox)Executions.getCurrent().getArg().get("tipoParadaList");
		
		// A null id means the record was never saved, so there is nothing to delete.
		if(tipoParada.getTipoparadaId() == null){
			btnApagar.setVisible(Boolean.FALSE);
		}
		txtNome.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException{

		// reading the value runs the textbox constraint check
		txtNome.getValue();
		// The getValue call sits outside this try, so a constraint failure propagates to ZK
		// instead of being turned into the generic error message by the catch below.
		try {
			
			tipoParada.setActivo(true);
			tipoParada.setFecmodif(Calendar.getInstance().getTime());
			tipoParada.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
	
			// Any other record matching the description blocks saving; the record being edited
			// does not count.
			List<TipoParada> lsTipoParada = tipoParadaService.buscar(tipoParada.getDesctipo());
			lsTipoParada.remove(tipoParada);
			
			if(!lsTipoParada.isEmpty()){
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarTipoParadaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			}else{
				// A null id selects insert plus addItem; any other id selects update plus
				// updateItem. Either way the caller's list reflects the saved record without
				// reloading.
				if(tipoParada.getTipoparadaId()==null){
					tipoParadaService.suscribir(tipoParada);
					tipoParadaList.addItem(tipoParada);
				}else{
					tipoParadaService.actualizacion(tipoParada);
					tipoParadaList.updateItem(tipoParada);
				}
				
				Messagebox.show(Labels.getLabel("editarTipoParadaController.MSG.suscribirOK"), Labels.getLabel("editarTipoParadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);

				closeWindow();
			}
			
		} catch (Exception ex) {
			
			// A failure in the audit stamp, the lookup or the save ends here. It is logged, a
			// generic error is shown, and the window stays open.
			log.error("editarTipoParadaController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarTipoParadaController.window.title"), Messagebox.OK, Messagebox.ERROR);
		}
	}

	public void onClick$btnApagar(Event ev){
		try {
			// Nothing is deleted unless the user answers YES; any other answer leaves the record
			// and the list untouched.
			int resp = Messagebox.show(Labels.getLabel("editarTipoParadaController.MSG.borrarPergunta"),Labels.getLabel("editarTipoParadaController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			//Se for excluir
		    if (resp == Messagebox.YES) {
		    	// The row is removed from the list and the window closed only after borrar
		    	// returns, so a failed delete keeps both.
		    	tipoParadaService.borrar(tipoParada);
		    	Messagebox.show(Labels.getLabel("editarTipoParadaController.MSG.borrarOK"), Labels.getLabel("editarTipoParadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			    tipoParadaList.removeItem(tipoParada);
			    closeWindow();
		    }
		} catch (RegistroConDependenciaException ex) {

			// A dependency error carries its own message, which is shown as is. Other exceptions
			// are logged and replaced by the generic error label.
			Clients.alert(ex.getLocalizedMessage(), Labels.getLabel("editarTipoParadaController.window.title"), "z-msgbox z-msgbox-information");
			
		} catch (Exception ex) {
			
			log.error(ex);
			Clients.alert(Labels.getLabel("MSG.Error"), Labels.getLabel("editarTipoParadaController.window.title"), "z-msgbox z-msgbox-information");
		}
	}
}
