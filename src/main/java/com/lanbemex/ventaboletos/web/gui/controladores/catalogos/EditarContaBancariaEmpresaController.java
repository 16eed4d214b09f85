/*
 * Drives a dialog that saves an EmpresaContaBancaria passed in by the opening page and updates
 * that page's list. The entity and the list both arrive as execution arguments. The bank list is
 * loaded for the page through getLsBanco. This controller copies no field values into the entity:
 * save stores it as it stands, updates the caller's list entry, confirms and closes. A failure
 * keeps the window open.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.EmpresaContaBancaria;
import com.lanbemex.ventaboletos.entidad.InstiFinanceira;
import com.lanbemex.ventaboletos.service.EmpresaContaBancariaService;
import com.lanbemex.ventaboletos.service.InstiFinanceiraService;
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
import org.zkoss.zul.Messagebox;

@Controller("editarContaBancariaEmpresaController")
@Scope("prototype")
public class EditarContaBancariaEmpresaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	private static Logger log = Logger.getLogger(EditarContaBancariaEmpresaController.class);
	
	@Autowired
	private InstiFinanceiraService instFinanceiraService;
	
	@Autowired
	private EmpresaContaBancariaService empresaContaBancariaService ;
	
	private EmpresaContaBancaria empresaContaBancaria;
	
	private MyListbox empresaContaBancariaList;
	
	private List<InstiFinanceira> lsBanco;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// The arguments are read before super.doAfterCompose, so the entity and the list are
		// already set when the composer is wired to the page.
		empresaContaBancaria = (EmpresaContaBancaria) Executions.getCurrent().getArg().get("empresaContaBancaria");
		empresaContaBancariaList = (MyListbox) Executions.getCurrent().getArg().get("empresaContaBancariaList");
		
		super.doAfterCompose(comp);

		lsBanco = instFinanceiraService.obtenerTodos();
		
	}
	
	public void onClick$btnSalvar(Event ev) throws InterruptedException{

		try {
			
			// The caller's list is updated only after the service call returns, so a failed save
			// leaves the list unchanged.
			empresaContaBancariaService.suscribirActualizacion(empresaContaBancaria);
		
			empresaContaBancariaList.updateItem(empresaContaBancaria);
			
			Messagebox.show(Labels.getLabel("editarEmpresaController.contaBancaria.MSG.suscribirOK"),
					Labels.getLabel("editarEmpresaController.contaBancaria.window.title"), 
					Messagebox.OK, Messagebox.INFORMATION);
			
			closeWindow();
			
		}catch(Exception ex) {
			log.error("editarEmpresaController: " + ex);
			
			// The exception message is used as a label key for the error text. The window stays
			// open so the user can retry.
			Messagebox.show(Labels.getLabel(ex.getMessage()),
					Labels.getLabel("editarEmpresaController.contaBancaria.window.title"), 
					Messagebox.OK, Messagebox.ERROR);
		}
		
	}

	public InstiFinanceiraService getInstFinanceiraService() {
		return instFinanceiraService;
	}

	public void setInstFinanceiraService(InstiFinanceiraService instFinanceiraService) {
		this.instFinanceiraService = instFinanceiraService;
	}

	public EmpresaContaBancaria getEmpresaContaBancaria() {
		return empresaContaBancaria;
	}

	public void setEmpresaContaBancaria(EmpresaContaBancaria empresaContaBancaria) {
		this.empresaContaBancaria = empresaContaBancaria;
	}

	public MyListbox getEmpresaContaBancariaList() {
		return empresaContaBancariaList;
	}

	public void setEmpresaContaBancariaList(MyListbox empresaContaBancariaList) {
		this.empresaContaBancariaList = empresaContaBancariaList;
	}

	public List<InstiFinanceira> getLsBanco() {
		return lsBanco;
	}

	public void setLsBanco(List<InstiFinanceira> lsBanco) {
		this.lsBanco = lsBanco;
	}

	
	
}
