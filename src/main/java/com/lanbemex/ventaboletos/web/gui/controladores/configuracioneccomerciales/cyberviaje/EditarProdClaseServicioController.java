/*
 * Modal editor for one ProdClaseServicio, opened by another window that passes the record, that
 * window's list of ProdClaseServicio and its listbox as execution arguments. On add,
 * registroDuplicado first rejects a second active entry with the same class description. The
 * record is then saved with actualizacion when it has an id and with suscribir when it does not.
 * Removing asks for confirmation, marks the record inactive and calls borrar. The list and listbox
 * belong to the caller, so changes made here show up there after this window closes.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales.cyberviaje;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.ProdClaseServicio;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.ProdClaseServicioService;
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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Messagebox;

@Controller("editarProdClaseServicioController")
@Scope("prototype")
public class EditarProdClaseServicioController extends MyGenericForwardComposer 
{
	@Autowired
	private ProdClaseServicioService prodClaseServicioService;
	
	@Autowired
	private ClaseServicioService claseServicioService;
		
	/**
	 * Class of service options, loaded on compose for the page's selection.
	 */
	private List<ClaseServicio> lsClaseServicio;
	private MyListbox prodClaseServicioList;
	private Combobox cmbClaseServicio;
	private ProdClaseServicio prodClaseServicio;
	private List<ProdClaseServicio> lsProdClaseServicio;
	
	private static Logger log = Logger.getLogger(EditarProdClaseServicioController.class);
	
	public List<ClaseServicio> getLsClaseServicio() {
		return lsClaseServicio;
	}

	public void setLsClaseServicio(List<ClaseServicio> lsClaseServicio) {
		this.lsClaseServicio = lsClaseServicio;
	}

	public ProdClaseServicio getProdClaseServicio() {
		return prodClaseServicio;
	}

	public void setProdClaseServicio(ProdClaseServicio prodClaseServicio) {
		this.prodClaseServicio = prodClaseServicio;
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception 
	{
		lsClaseServicio = claseServicioService.obtenerTodos();
		// The caller's arguments are read before super.doAfterCompose, so these fields are set
		// when the page is composed.
		lsProdClaseServicio = (List<ProdClaseServicio>)Executions.getCurrent().getArg().get("lsProdClaseServicio");
		prodClaseServicio = (ProdClaseServicio)Executions.getCurrent().getArg().get("prodClaseServicio");
		prodClaseServicioList = (MyListbox) Executions.getCurrent().getArg().get("prodClaseServicioList");
		
		super.doAfterCompose(comp);
	}
	
	public void onClick$btnAdicionar(Event ev) throws Exception
	{
		
		cmbClaseServicio.getValue();
		
		try
		{
					
			// A class must be chosen; otherwise an error dialog is shown and the window stays
			// open.
			if(prodClaseServicio.getClaseServicio() == null)
			{

				Messagebox.show(Labels.getLabel("MSG.Error.combobox"),
						Labels.getLabel("editarProductoServicioController.windowProdClaseServicio.title"), Messagebox.OK,
						Messagebox.ERROR);
				return;
				
			}
			
			// A record with an id already exists and is updated; one without an id is inserted.
			if(prodClaseServicio.getProdclaseservicioId() != null)
			{
				
				// The duplicate check runs before saving in both branches; the record itself is
				// not compared against itself.
				if(registroDuplicado())
				{
					Messagebox.show(Labels.getLabel("editarPricingController.MSG.categoriaExiste"),
							Labels.getLabel("editarProductoServicioController.windowProdClaseServicio.title"), Messagebox.OK,
							Messagebox.EXCLAMATION);
					return;
				}
				
				prodClaseServicioService.actualizacion(prodClaseServicio);
				prodClaseServicioList.updateItem(prodClaseServicio);
				lsProdClaseServicio.add(prodClaseServicio);
			}
			else
			{
				
				if(registroDuplicado())
				{
					Messagebox.show(Labels.getLabel("editarPricingController.MSG.categoriaExiste"),
							Labels.getLabel("editarProductoServicioController.windowProdClaseServicio.title"), Messagebox.OK,
							Messagebox.EXCLAMATION);
					return;
				}
					
				// After inserting, the record is added to the listbox and to the caller's list, so
				// later duplicate checks for the same parent see it.
				prodClaseServicioService.suscribir(prodClaseServicio);
				prodClaseServicioList.addItem(prodClaseServicio);
				lsProdClaseServicio.add(prodClaseServicio);
				
			}	
			
			// Reached only after a successful save; any exception above is logged and leaves the
			// window open.
			closeWindow();

		}
		catch(Exception ex)
		{
			log.error(ex);
			return;
		}
	}
	
	/**
	 * Compares the record against every other entry in the caller's list. The edited record is
	 * skipped by identity or equal id, inactive entries are ignored, and a match on class
	 * description counts as a duplicate. Example: with an active "Ejecutivo" entry of id 7,
	 * editing id 7 is not a duplicate, but a new record with "Ejecutivo" is.
	 */
	private boolean registroDuplicado() throws InterruptedException
	{
		
		for(ProdClaseServicio p : lsProdClaseServicio)
		{
			if(p == prodClaseServicio || (prodClaseServicio.getProdclaseservicioId() != null && prodClaseServicio.getProdclaseservicioId().equals(p.getProdclaseservicioId())))
				continue;
			// getActivo is unboxed and each entry's ClaseServicio is dereferenced, so every list
			// entry must have both set.
			if(p.getActivo() && p.getClaseServicio().getDescclase().equals(prodClaseServicio.getClaseServicio().getDescclase()))
				return true;
		}
		
		return false;
		
	}
	
	public void onClick$btnRemover(Event ev)
	{
		try 
		{
			Integer resp = Messagebox.show(Labels.getLabel("editarProdClaseServicioController.MSG.borrarPergunta"),
						Labels.getLabel("editarProductoServicioController.windowProdClaseServicio.title"), Messagebox.YES | Messagebox.NO,
						Messagebox.QUESTION);
			
			// Only YES continues; NO closes the dialog and leaves the record untouched.
			if(resp.equals(Messagebox.YES))
			{
				// Soft removal: the user, modification time and activo=false are set on the same
				// object held in the caller's list, so registroDuplicado ignores it from then on.
				prodClaseServicio.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				prodClaseServicio.setFecmodif(Calendar.getInstance().getTime());
				prodClaseServicio.setActivo(false);
				prodClaseServicioList.removeItem(prodClaseServicio);
				prodClaseServicioService.borrar(prodClaseServicio);
				Messagebox.show(Labels.getLabel("editarProdClaseServicioController.MSG.borrarSucesso"),
						Labels.getLabel("editarProductoServicioController.windowProdClaseServicio.title"), Messagebox.YES,
						Messagebox.EXCLAMATION);
				closeWindow();
			}
		}
		catch(Exception ex)
		{
			log.error(ex);
		}
	}

	public Combobox getCmbClaseServicio() {
		return cmbClaseServicio;
	}

	public void setCmbClaseServicio(Combobox cmbClaseServicio) {
		this.cmbClaseServicio = cmbClaseServicio;
	}

	public List<ProdClaseServicio> getLsProdClaseServicio() {
		return lsProdClaseServicio;
	}

	public void setLsProdClaseServicio(List<ProdClaseServicio> lsProdClaseServicio) {
		this.lsProdClaseServicio = lsProdClaseServicio;
	}

}
