/*
 * Edits one totem configuration entry, tied to a system and identified by a key, in a dialog over
 * a parent listbox. doAfterCompose takes the entry and the listbox from the execution arguments.
 * An entry without an id hides delete, while an existing one locks the key and system fields so
 * only the value field stays editable. Save stamps the entry as active with the current time and
 * logged user, rejects a new entry whose key is already stored, then inserts or updates it and
 * mirrors that change in the listbox. Delete asks first, then removes the entry and its row and
 * closes the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.ConfTotem;
import com.lanbemex.ventaboletos.enums.SistemaEnum;
import com.lanbemex.ventaboletos.service.ConfTotemService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Arrays;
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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Textbox;

@Controller("editarConfTotemController")
@Scope("prototype")
@SuppressWarnings("unchecked")
public class EditarConfTotemController extends MyGenericForwardComposer{
	private static final long serialVersionUID = 1L;

	@Autowired
	private ConfTotemService confTotemService;
	
	/**
	 * Entry from the "confTotem" argument; it must not be null, as doAfterCompose reads its id
	 * straight away.
	 */
	private ConfTotem confTotem;
	private MyListbox confTotemList;
	private Button btnApagar;
	private Textbox txtChave;
	private Textbox txtValor;
	private Combobox cmbSistema;
	
    private List<SistemaEnum> lsSistemaEnum;

	private static Logger log = Logger.getLogger(EditarCustomController.class);
	
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		confTotem = (ConfTotem)Executions.getCurrent().getArg().get("confTotem");
		confTotemList = (MyListbox)Executions.getCurrent().getArg().get("confTotemList");
		// Every SistemaEnum constant, exposed through getLsSistemaEnum as the system choices.
		lsSistemaEnum = Arrays.asList(SistemaEnum.values());
		
		if(confTotem.getConfTotemId() == null)
			btnApagar.setVisible(Boolean.FALSE);
		else{
			txtChave.setDisabled(Boolean.TRUE);
			cmbSistema.setDisabled(Boolean.TRUE);
		}
		// Focus goes to the value field, the one field that stays editable for both new and
		// existing entries.
		txtValor.focus();
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException{
		
		String valor = txtValor.getValue();
		
		try{
			cmbSistema.getSelectedItem();
			
			confTotem.setActivo(Boolean.TRUE);
			confTotem.setFecmodif(Calendar.getInstance().getTime());
			confTotem.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			
			//valido se já existe uma configuração com esta chave
			ConfTotem tempConfTotem = confTotemService.buscar(confTotem.getChave());
			
			// The duplicate check applies only to new entries, since an existing entry would
			// always find itself by its own key. Example: a new entry whose key is already stored
			// gets a warning and the dialog stays open.
			if(confTotem.getConfTotemId() == null && tempConfTotem != null){
							
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("customController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				
			}else{
				
				if (confTotem.getConfTotemId() == null){
					//é um registro novo
					confTotemService.suscribir(confTotem);
					// Inserting adds a row, while the update path below refreshes the row the
					// entry already has.
					confTotemList.addItem(confTotem);
				}else{
					//é um registro pre existente
					confTotemService.actualizacion(confTotem);
					confTotemList.updateItem(confTotem);
				}
				
				Messagebox.show(Labels.getLabel("customController.MSG.suscribirOK"), Labels.getLabel("customController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				closeWindow();

			}
			
		}catch(Exception ex){
			log.error("", ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("customController.window.title"), Messagebox.OK, Messagebox.ERROR);	
		}
		
	}

	public void onClick$btnApagar(Event ev) throws InterruptedException{
		
		int resp = Messagebox.show(Labels.getLabel("customController.MSG.borrarPergunta"), Labels.getLabel("customController.window.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
		 if (resp == Messagebox.YES){
			 confTotemService.borrar(confTotem);
			 Messagebox.show(Labels.getLabel("customController.MSG.borrarOK"), Labels.getLabel("customController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			 // The row is removed only after borrar has returned.
			 confTotemList.removeItem(confTotem);
			 closeWindow();
		 }
	}
	
	
	/**
	 * The entry is exposed under the property name "custom", not "confTotem".
	 */
	public ConfTotem getCustom() {
		return confTotem;
	}

	public void setCustom(ConfTotem confTotem) {
		this.confTotem = confTotem;
	}

	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public Textbox getTxtChave() {
		return txtChave;
	}

	public void setTxtChave(Textbox txtChave) {
		this.txtChave = txtChave;
	}

	public Textbox getTxtValor() {
		return txtValor;
	}

	public void setTxtValor(Textbox txtValor) {
		this.txtValor = txtValor;
	}

	public List<SistemaEnum> getLsSistemaEnum() {
		return lsSistemaEnum;
	}

	public void setLsSistemaEnum(List<SistemaEnum> lsSistemaEnum) {
		this.lsSistemaEnum = lsSistemaEnum;
	}

	public Combobox getCmbSistema() {
		return cmbSistema;
	}

	public void setCmbSistema(Combobox cmbSistema) {
		this.cmbSistema = cmbSistema;
	}
}
