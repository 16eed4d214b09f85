/*
 * Backs the edit window for a ProdTipoptovta entry, which links a product to a sales point type,
 * following the route editor's pattern. doAfterCompose fetches every TipoPuntoVenta into
 * lsTipoPuntoVentas and reads three execution arguments: the entry, the shared list and the parent
 * listbox. Saving requires a chosen type and rejects a type description shared with another active
 * entry. It then calls actualizacion or suscribir on ProdTipoptovtaService and reflects the entry
 * in the listbox and list. Removal is logical: it deactivates the entry and passes it to the
 * service's borrar.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales.cyberviaje;

import com.lanbemex.ventaboletos.entidad.ProdTipoptovta;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.service.ProdTipoptovtaService;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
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
import org.zkoss.zul.Combobox;

@Controller("editarProdTipoptovtaController")
@Scope("prototype")
public class EditarProdTipoptovtaController extends MyGenericForwardComposer {
	@Autowired
	private ProdTipoptovtaService prodTipoptovtaService;
	@Autowired
	private TipoPuntoVentaService tipoPuntoVentaService;

	private List<TipoPuntoVenta> lsTipoPuntoVentas;
	/**
	 * Parent listbox taken from the prodTipoptovtaList argument and kept in step with saves and
	 * removals.
	 */
	private MyListbox prodTipoPuntoVentaList;
	private Combobox cmbTipoPuntoVenta;
	private ProdTipoptovta prodTipoPuntoVenta;
	/**
	 * Entries shown by the parent; registroDuplicado scans it and each save appends to it.
	 */
	private List<ProdTipoptovta> lsProdTipoptovta;
	
	private static Logger log = Logger.getLogger(EditarProdTipoptovtaController.class);

	public EditarProdTipoptovtaController() {
		super();
	}

	public List<TipoPuntoVenta> getLsTipoPuntoVentas() {
		return lsTipoPuntoVentas;
	}

	public void setLsTipoPuntoVentas(List<TipoPuntoVenta> lsTipoPuntoVentas) {
		this.lsTipoPuntoVentas = lsTipoPuntoVentas;
	}
	

	public ProdTipoptovta getProdTipoPuntoVenta() {
		return prodTipoPuntoVenta;
	}

	public void setProdTipoPuntoVenta(ProdTipoptovta prodTipoPuntoVenta) {
		this.prodTipoPuntoVenta = prodTipoPuntoVenta;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsTipoPuntoVentas =  tipoPuntoVentaService.obtenerTodos();
		// Argument keys differ from field names: prodTipoptovta fills prodTipoPuntoVenta and
		// prodTipoptovtaList fills prodTipoPuntoVentaList, so the opener must pass exactly these
		// keys.
		lsProdTipoptovta = (List<ProdTipoptovta>) Executions.getCurrent().getArg().get("lsProdTipoptovta");
		prodTipoPuntoVenta = (ProdTipoptovta) Executions.getCurrent().getArg().get("prodTipoptovta");
		prodTipoPuntoVentaList = (MyListbox) Executions.getCurrent().getArg().get("prodTipoptovtaList");
		
		// Runs after the fields are set, so they hold the passed objects when the base composer
		// wires the window.
		super.doAfterCompose(comp);
	}

	public void onClick$btnAdicionar(Event ev) throws Exception { 
		cmbTipoPuntoVenta.getValue();
		// From here on, any exception is only logged; the window stays open and the user sees no
		// message.
		try {
			// A missing sales point type blocks the save with an error message.
			if(prodTipoPuntoVenta.getTipoPtovta() == null){
				Messagebox.show( Labels.getLabel("MSG.Error.combobox"),
	    				Labels.getLabel("editarProdTipoptovtaController.winEditarProdTipoPuntoVenta.title"),
	    				Messagebox.OK,
	    				Messagebox.ERROR);
				return;
			}
				
			// Existing rows (non-null id) and new rows share the same duplicate rule; the entry
			// being edited is not compared against itself.
			if (prodTipoPuntoVenta.getProdtipoptovtaId() != null) {
				if(registroDuplicado()){
					Messagebox.show( Labels.getLabel("editarPricingController.MSG.categoriaExiste"),
		    				Labels.getLabel("editarProdTipoptovtaController.winEditarProdTipoPuntoVenta.title"),
		    				Messagebox.OK,
		    				Messagebox.EXCLAMATION);
					return;
				}
				prodTipoptovtaService.actualizacion(prodTipoPuntoVenta);
				prodTipoPuntoVentaList.updateItem(prodTipoPuntoVenta);
				lsProdTipoptovta.add(prodTipoPuntoVenta);
			}
			else {
				if(registroDuplicado()){
					Messagebox.show( Labels.getLabel("editarPricingController.MSG.categoriaExiste"),
		    				Labels.getLabel("editarProdTipoptovtaController.winEditarProdTipoPuntoVenta.title"),
		    				Messagebox.OK,
		    				Messagebox.EXCLAMATION);
					return;
				}
				// New entries are inserted, then appended to the listbox and the shared list, so a
				// later save from the same parent is checked against them.
				prodTipoptovtaService.suscribir(prodTipoPuntoVenta);
				prodTipoPuntoVentaList.addItem(prodTipoPuntoVenta);
				lsProdTipoptovta.add(prodTipoPuntoVenta);
			}
			closeWindow();
		} catch (Exception ex) {
			log.error(ex);
		}
		
	}

	/**
	 * True when another active entry has a sales point type with the same description. The edited
	 * object is skipped by identity and, once it has an id, by id too, so a stored copy of it
	 * never counts. Example: the list holds active 'Taquilla' (id 1) and inactive 'Agencia' (id
	 * 2). A new entry for 'Taquilla' returns true, and one for 'Agencia' returns false.
	 */
	private boolean registroDuplicado() throws InterruptedException{
		for(ProdTipoptovta tv : lsProdTipoptovta){
			if(tv == prodTipoPuntoVenta || (prodTipoPuntoVenta.getProdtipoptovtaId() != null && prodTipoPuntoVenta.getProdtipoptovtaId().equals(tv.getProdtipoptovtaId())))
				continue;
			if(tv.getActivo() && tv.getTipoPtovta().getDesctipo().equals(prodTipoPuntoVenta.getTipoPtovta().getDesctipo()))
				return true;
		}
		return false;
	}
	
	public void onClick$btnRemover(Event ev) {
		try {
			 Integer resp = Messagebox.show(Labels.getLabel("editarProdTipoptovtaController.MSG.borrarPergunta"),
					Labels.getLabel("editarProdTipoptovtaController.winEditarProdTipoPuntoVenta.title"), Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			// Any answer other than YES leaves the entry and the listbox unchanged.
			if (resp.equals(Messagebox.YES)) {
				// The entry is kept but deactivated: user and modification time are stamped before
				// activo is set to false.
				prodTipoPuntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				prodTipoPuntoVenta.setFecmodif(Calendar.getInstance().getTime());
				prodTipoPuntoVenta.setActivo(false);
				// The item leaves the listbox before borrar runs; if borrar throws, the exception
				// is only logged and the window stays open.
				prodTipoPuntoVentaList.removeItem(prodTipoPuntoVenta);
				prodTipoptovtaService.borrar(prodTipoPuntoVenta);
				Messagebox.show(Labels.getLabel("editarProdTipoptovtaController.MSG.borrarSucesso"),
						Labels.getLabel("editarProdTipoptovtaController.winEditarProdTipoPuntoVenta.title"), Messagebox.YES,
						Messagebox.EXCLAMATION);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	public List<ProdTipoptovta> getLsProdTipoptovta() {
		return lsProdTipoptovta;
	}
	
	public void setLsProdTipoptovta(List<ProdTipoptovta> lsProdTipoptovta) {
		this.lsProdTipoptovta = lsProdTipoptovta;
	}
}
