/*
 * Backs the window that creates, updates or deletes one link between a point of sale and a
 * company. doAfterCompose fills the company list from the logged-in user and the point-of-sale
 * list from the service, then reads the record and the caller's listbox from the execution
 * arguments. Save first asks the service for matching records, then inserts or updates and mirrors
 * the result into the listbox. Delete asks for confirmation, removes the record through the
 * service and then from the listbox. A record with a null id counts as new throughout.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.PtovtaEmpresaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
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
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Button;
import org.zkoss.zul.Messagebox;

@Controller("editarPtovtaEmpresaController")
@Scope("prototype")
public class EditarPtovtaEmpresaController extends MyGenericForwardComposer {
	
	@Autowired
	private PtovtaEmpresaService ptovtaEmpresaService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private PuntoVentaService puntoVentaService;
	
	private List<Empresa> lsEmpresa;
	private List<PuntoVenta> lsPuntoVenta;
	private PtovtaEmpresa ptovtaEmpresa;
	private MyListbox ptovtaEmpresaList;
	private Button btnApagar;
	
	
	
	
	private static Logger log = Logger.getLogger(EditarPtovtaEmpresaController.class);
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Both lists are filled before the superclass call and are exposed through getters for the
		// window.
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsPuntoVenta = puntoVentaService.obtenerTodos();
		
		super.doAfterCompose(comp);
		ptovtaEmpresa = (PtovtaEmpresa) Executions.getCurrent().getArg().get("ptovtaEmpresa");
		ptovtaEmpresaList = (MyListbox) Executions.getCurrent().getArg().get("ptovtaEmpresaList");
		// A new record has nothing to delete, so the delete button is hidden.
		if(ptovtaEmpresa.getPtovtaempresaId() == null){
			btnApagar.setVisible(false);
		}
		
		
	}
	
	public void onClick$btnSalvar(Event  ev) throws InterruptedException{
		try {
			// These fields are set before the search, so the object passed to buscar already
			// carries them.
			ptovtaEmpresa.setActivo(true);
			ptovtaEmpresa.setFecmodif(Calendar.getInstance().getTime());
			ptovtaEmpresa.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());

			List<PtovtaEmpresa> lsPtoVta = ptovtaEmpresaService.buscar(ptovtaEmpresa);
			// Saving is allowed only when the search finds nothing, or when the record already has
			// an id and one of the matches is the record itself. For example, editing id 7 with
			// matches [7] saves, but matches [5] shows the "already exists" message. A new record
			// with any match is always blocked.
			boolean podeSalvar=false;
			
			if (lsPtoVta.isEmpty()){
				podeSalvar=true;	
			}else{
				if(ptovtaEmpresa.getPtovtaempresaId() != null){
					for(PtovtaEmpresa c : lsPtoVta){
						if (c.getPtovtaempresaId().equals(ptovtaEmpresa.getPtovtaempresaId())){
							podeSalvar=true;
						}
					}
							
				}		
			}
			if(podeSalvar){
				//insere
				if(ptovtaEmpresa.getPtovtaempresaId() == null){
					ptovtaEmpresa = ptovtaEmpresaService.suscribir(ptovtaEmpresa);
					ptovtaEmpresaList.addItem(ptovtaEmpresa);
				}
				//atualiza
				else{
					ptovtaEmpresa = ptovtaEmpresaService.actualizacion(ptovtaEmpresa);
					ptovtaEmpresaList.updateItem(ptovtaEmpresa);
					
				}
				Messagebox.show(Labels.getLabel("editarPtovtaEmpresaController.MSG.suscribirOK"),
					Labels.getLabel("editarPtovtaEmpresaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				closeWindow();
			}else{
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
						Labels.getLabel("editarPtovtaEmpresaController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			}
			
			
		} catch (Exception ex) {
			// Only the exception's string form is logged, with no stack trace, and the user sees a
			// generic error message.
			log.error("editarPtovtaEmpresaController: " + ex);
			Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarPtovtaEmpresaController.window.title"),
					Messagebox.OK, Messagebox.ERROR);
			
		}
	}
	

	public void onClick$btnApagar(Event ev){
		try{
			int resp = Messagebox.show(Labels.getLabel("editarPtovtaEmpresaController.MSG.borrarPergunta"),
					Labels.getLabel("editarPtovtaEmpresaController.window.title"),
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);   
			
			
			// Only a YES answer proceeds; any other answer leaves both the record and the listbox
			// unchanged.
			if(resp == Messagebox.YES){
				ptovtaEmpresaService.borrar(ptovtaEmpresa);
				Messagebox.show(Labels.getLabel("editarPtovtaEmpresaController.MSG.borrarOK"),
						Labels.getLabel("editarPtovtaEmpresaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
				// The listbox is changed only after borrar succeeds; if borrar throws, the catch
				// only logs the error, no message is shown and the window stays open.
				ptovtaEmpresaList.removeItem(ptovtaEmpresa);
				closeWindow();
			}
		}
		catch(Exception ex) {
			log.error(ex);
		}
	}
	
	
	public PtovtaEmpresa getPtovtaEmpresa() {
		return ptovtaEmpresa;
	}

	public void setPtovtaEmpresa(PtovtaEmpresa ptovtaEmpresa) {
		this.ptovtaEmpresa = ptovtaEmpresa;
	}
	

	public MyListbox getPtovtaEmpresaList() {
		return ptovtaEmpresaList;
	}

	public void setPtovtaEmpresaList(MyListbox ptovtaEmpresaList) {
		this.ptovtaEmpresaList = ptovtaEmpresaList;
	}

	public PtovtaEmpresaService getPtovtaEmpresaService() {
		return ptovtaEmpresaService;
	}

	public void setPtovtaEmpresaService(PtovtaEmpresaService ptovtaEmpresaService) {
		this.ptovtaEmpresaService = ptovtaEmpresaService;
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
	}

}
