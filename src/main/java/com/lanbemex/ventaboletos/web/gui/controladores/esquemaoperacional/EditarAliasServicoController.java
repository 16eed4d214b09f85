/*
 * Backs an edit dialog for a service alias record. Before the superclass composition step, it
 * loads the routes of every company linked to the logged-in user; it then takes the record and the
 * parent listbox from the window's creation arguments. Saving persists the record, refreshes its
 * row and closes the window. Deleting asks for confirmation, then removes the record and its row.
 * Message boxes come from the zhtml Messagebox class and use labels specific to this controller.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.AliasServico;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.AliasServicoService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;

@Controller("editarAliasServicoController")
@Scope("prototype")
public class EditarAliasServicoController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;

	@Autowired
	private AliasServicoService aliasServicoService;
	@Autowired
	private RutaService rutaService;
	
	/**
	 * Routes of the logged-in user's companies, filled once per dialog in doAfterCompose.
	 */
	private List<Ruta> lsRutas;
	private MyListbox aliasServicoList;
	private AliasServico aliasServico;

	
	public AliasServico getAliasServico() {
		return aliasServico;
	}

	public void setAliasServico(AliasServico aliasServico) {
		this.aliasServico = aliasServico;
	}
	

	public List<Ruta> getLsRutas() {
		return lsRutas;
	}

	public void setLsRutas(List<Ruta> lsRutas) {
		this.lsRutas = lsRutas;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {		

		// Runs before super.doAfterCompose, so lsRutas is already set when the superclass
		// composition step executes.
		List<Empresa> lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsRutas = rutaService.buscarRutasPorEmpresas(lsEmpresa);
		
		
		super.doAfterCompose(comp);
		// The opener must pass "aliasServico" and "aliasServicoList"; both handlers use them
		// without null checks.
		aliasServico = (AliasServico) Executions.getCurrent().getArg().get("aliasServico");
		aliasServicoList = (MyListbox) Executions.getCurrent().getArg().get("aliasServicoList");
		

	}

	public void onClick$btnSalvar(Event ev) throws InterruptedException{
		
		try {
			// The row update and the close happen only after a successful persist. Any exception
			// leaves the dialog open.
			aliasServicoService.suscribirActualizar(aliasServico);
			aliasServicoList.updateItem(aliasServico);
			Messagebox.show(Labels.getLabel("editarAliasServicoController.MSG.suscribirOK"), Labels.getLabel("editarAliasServicoController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
			this.closeWindow();
		} catch (BusinessException ex) { 
			Messagebox.show(ex.getMessage(), Labels.getLabel("editarAliasServicoController.window.title"),
					Messagebox.OK, Messagebox.ERROR); 
		}catch (Exception ex) {
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarAliasServicoController.window.title"),
					Messagebox.OK, Messagebox.ERROR); 
		}
	}

	public void onClick$btnApagar(Event ev) throws InterruptedException{
		 Integer resp = Messagebox.show(Labels.getLabel("editarAliasServicoController.MSG.borrarPergunta"), Labels.getLabel("editarAliasServicoController.window.title"),
				 Messagebox.YES | Messagebox.NO, Messagebox.QUESTION); 
	     // Only a YES answer deletes. The service call comes before the list update, so a failing
	     // delete leaves the row in place.
	     if(resp == Messagebox.YES){			
	 		aliasServicoService.borrar(aliasServico);
	 		Messagebox.show(Labels.getLabel("editarAliasServicoController.MSG.borrarOK"), Labels.getLabel("editarAliasServicoController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
	 		aliasServicoList.removeItem(aliasServico);
			this.closeWindow();
	     }
	}

}
