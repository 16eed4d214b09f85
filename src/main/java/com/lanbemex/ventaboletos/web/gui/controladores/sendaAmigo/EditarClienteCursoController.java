/*
 * Runs a dialog that subscribes one client to a course picked from a combobox. On compose it takes
 * the client and the caller's course listbox from the execution arguments and loads every course
 * into lsCurso, which getLsCurso exposes. On save it builds a ClienteCurso link, persists it
 * through ClienteCursoService, appends the course to the caller's listbox and closes the dialog. A
 * client without an id gets a warning instead, and any exception is logged and answered with a
 * generic error box.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.ClienteCurso;
import com.lanbemex.ventaboletos.entidad.Curso;
import com.lanbemex.ventaboletos.service.ClienteCursoService;
import com.lanbemex.ventaboletos.service.CursoService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Messagebox;

/**
 * Prototype scope makes Spring create a new instance on each lookup, so the per-dialog fields are
 * not shared between lookups.
 */
@Controller("editarClienteCursoController")
@Scope("prototype")
public class EditarClienteCursoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private CursoService cursoService;
	
	@Autowired
	private ClienteCursoService clienteCursoService;
	
	private List<Curso> lsCurso;
	
	/**
	 * Not assigned in this class; it must be filled before onClick$btnSalvar runs, because the
	 * chosen course is read from it.
	 */
	private Combobox cmbCurso;
	
	private Cliente cliente;
	
	private MyListbox cursoList;
	
	private static Logger log = Logger.getLogger(EditarClienteCursoController.class);
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
	
		super.doAfterCompose(comp);
		
		cliente = (Cliente)Executions.getCurrent().getArg().get("cliente");
		cursoList = (MyListbox)Executions.getCurrent().getArg().get("cursoList");
		
		lsCurso = cursoService.obtenerTodos();
	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException{
		try{
			// With nothing selected, getSelectedItem returns null, and the resulting exception
			// falls into the catch, which shows the generic error.
			Curso curso = (Curso)cmbCurso.getSelectedItem().getValue();
			boolean podeSalvar = true;
			
			if(cliente.getClienteId() == null){
				podeSalvar = false;
			}
			
			if (podeSalvar) {
				ClienteCurso clienteCurso = new ClienteCurso();
				clienteCurso.setCliente(cliente);
				clienteCurso.setCurso(curso);
				// Persisting comes first, so if suscribir throws, the caller's listbox is left
				// unchanged and the dialog stays open.
				this.clienteCursoService.suscribir(clienteCurso);
				this.cursoList.addItemNovo(curso);
				Messagebox.show(
						Labels.getLabel("editarCursoController.MSG.suscribirOK"),
						Labels.getLabel("editarCursoController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
				closeWindow();
			}else{
				Messagebox.show(
						Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarCursoController.window.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
			}
		}catch(Exception ex){
			log.error("editarCursoController: " + ex);
			Messagebox.show(
					Labels.getLabel("MSG.Error"),
					Labels.getLabel("editarCursoController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
		}
	}

	public List<Curso> getLsCurso() {
		return lsCurso;
	}

	public void setLsCurso(List<Curso> lsCurso) {
		this.lsCurso = lsCurso;
	}
}
