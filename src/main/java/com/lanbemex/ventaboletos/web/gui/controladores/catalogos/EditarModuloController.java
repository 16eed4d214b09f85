/*
 * Drives the ZK dialog that creates, edits or deletes one Modulo record. The record, the caller's
 * listbox and the search controller arrive as execution arguments in doAfterCompose, which must
 * run before either button handler because both use those fields. Saving stamps the record with
 * active status, the current time and the logged-in user, then takes one of two routes. A new
 * record (null id) is inserted only if no record with the same trimmed description exists. An
 * existing one is updated. After a change the listbox and the search controller's list are
 * refreshed before the window closes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Modulo;
import com.lanbemex.ventaboletos.service.ModuloService;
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
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Messagebox;

/**
 * Prototype scope gives each dialog its own instance, so the per-window fields below are not
 * shared between open windows.
 */
@Controller("editarModuloController")
@Scope("prototype")
public class EditarModuloController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;

	@Autowired
	private ModuloService moduloService;

	/**
	 * The record being edited, shared by the save and delete handlers; a null id marks it as new.
	 */
	private Modulo modulo;

	/**
	 * The caller's listbox, kept in step with the database by adding, updating or removing this
	 * record.
	 */
	private MyListbox moduloList;

	private static Logger log = Logger.getLogger(EditarModuloController.class);



	private MyTextbox txtDesc;
	private BusquedaModuloController busquedaModuloController;

	public void doAfterCompose(Component comp) throws Exception{
		super.doAfterCompose(comp);

		// These three arguments must be passed by whoever opens the window; if one is missing, the
		// field stays null and the handlers that use it throw.
		modulo = (Modulo)Executions.getCurrent().getArg().get("modulo");
		moduloList = (MyListbox)Executions.getCurrent().getArg().get("moduloList");
		busquedaModuloController = (BusquedaModuloController)Executions.getCurrent().getArg().get("busquedaModuloController");
		txtDesc.focus();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException {
		/*Tratamento para nao salvar brancos em textbox*/
		txtDesc.getValue();

		// Any failure below is logged and reported in a message box, and closeWindow is skipped,
		// so the dialog stays open.
		try{
			modulo.setActivo(true);
			modulo.setFecmodif(Calendar.getInstance().getTime());
			modulo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			// is new?
			if(modulo.getModuloId()==null){
				// verifica que no haya otro item ya con la misma descripcion
				List<Modulo> lsModulo = moduloService.buscar(modulo.getDescricao().trim());
				// An empty result means no record with this trimmed description exists, so the
				// insert can proceed. A match shows the exists message instead.
				if(lsModulo.isEmpty()){
					moduloService.suscribir(modulo);
					moduloList.addItemNovo(modulo);
					busquedaModuloController.refreshLista();
					Messagebox.show(Labels.getLabel("editarCategoriaController.MSG.suscribirOK"),Labels.getLabel("editarCategoriaController.window.title"),Messagebox.OK,Messagebox.INFORMATION);
				}else{
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),Labels.getLabel("editarCategoriaController.window.title"),Messagebox.OK,Messagebox.EXCLAMATION);
				}
			}else{
				moduloService.actualizacion(modulo);
				moduloList.updateItem(modulo);
				busquedaModuloController.refreshLista();
				Messagebox.show(Labels.getLabel("editarCategoriaController.MSG.suscribirOK"),Labels.getLabel("editarCategoriaController.window.title"),Messagebox.OK,Messagebox.INFORMATION);
			}
			// Reached after either branch, so the window also closes when the duplicate message
			// was shown.
			closeWindow();
		}catch(Exception ex){
			log.error("editarCategoriaController: "+ex);
			Messagebox.show(Labels.getLabel("MSG.Error"),Labels.getLabel("editarCategoriaController.window.title"),Messagebox.OK,Messagebox.ERROR);
		}
	}

	/**
	 * No try block here, so an exception from borrar propagates out of the handler, and the list
	 * and window are left unchanged.
	 */
	public void onClick$btnApagar(Event ev) throws InterruptedException {
		int resp = Messagebox.show(Labels.getLabel("editarCategoriaController.MSG.borrarPergunta"),Labels.getLabel("editarCategoriaController.window.title"),Messagebox.YES|Messagebox.NO,Messagebox.QUESTION);
		if(resp==Messagebox.YES){
			moduloService.borrar(modulo);
			busquedaModuloController.refreshLista();
			Messagebox.show(Labels.getLabel("editarCategoriaController.MSG.borrarOK"),Labels.getLabel("editarCategoriaController.window.title"),Messagebox.OK,Messagebox.INFORMATION);
			moduloList.removeItem(modulo);
			closeWindow();
		}
	}
	
	public Modulo getModulo() {
		return modulo;
	}

	public void setModulo(Modulo modulo) {
		this.modulo = modulo;
	}

	public MyListbox getModuloList() {
		return moduloList;
	}

	public void setModuloList(MyListbox moduloList) {
		this.moduloList = moduloList;
	}

	public ModuloService getModuloService() {
		return moduloService;
	}

	public void setModuloService(ModuloService moduloService) {
		this.moduloService = moduloService;
	}
}
