/*
 * Backs a ZK edit window for one ProdPuntoVenta entry, which links a product to a sales point. The
 * opener passes three execution arguments: the entry, the shared list of entries and the parent
 * listbox. doAfterCompose stores them before the base composer wires the window's components.
 * Saving requires a chosen sales point and rejects a sales point name already held by another
 * active entry in the shared list. It then updates or inserts through ProdPuntoVentaService and
 * mirrors the entry into the listbox and list. Removal flags the entry inactive and then hands it
 * to the service.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales.cyberviaje;

import com.lanbemex.ventaboletos.entidad.ProdPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.ProdPuntoVentaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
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

@Controller("editarProdPuntoVentaController")
@Scope("prototype")
public class EditarProdPuntoVentaController extends MyGenericForwardComposer {
	@Autowired
	private ProdPuntoVentaService prodPuntoVentaService;
	@Autowired
	private PuntoVentaService puntoVentaService;

	private List<PuntoVenta> lsPuntoVentas;
	/**
	 * Listbox of the opening window, received as an argument and updated in place after each save
	 * or removal.
	 */
	private MyListbox prodPuntoVentaList;
	private MyComboboxPuntoVenta cmbPuntoVenta;
	private ProdPuntoVenta prodPuntoVenta;
	/**
	 * Shared list of the parent's entries; the duplicate check scans it and each save appends to
	 * it.
	 */
	private List<ProdPuntoVenta> lsProdPuntoVenta;
	
	private static Logger log = Logger.getLogger(EditarProdPuntoVentaController.class);

	public EditarProdPuntoVentaController() {
		super();
	}

	public List<PuntoVenta> getLsPuntoVentas() {
		return lsPuntoVentas;
	}

	public void setLsPuntoVentas(List<PuntoVenta> lsPuntoVentas) {
		this.lsPuntoVentas = lsPuntoVentas;
	}
	

	public ProdPuntoVenta getProdPuntoVenta() {
		return prodPuntoVenta;
	}

	public void setProdPuntoVenta(ProdPuntoVenta prodPuntoVenta) {
		this.prodPuntoVenta = prodPuntoVenta;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Arguments are read before super.doAfterCompose so the fields hold the passed objects
		// when the base composer runs; cmbPuntoVenta is wired by that base call and is used only
		// after it.
		lsProdPuntoVenta = (List<ProdPuntoVenta>) Executions.getCurrent().getArg().get("lsProdPuntoVenta");
		prodPuntoVenta = (ProdPuntoVenta) Executions.getCurrent().getArg().get("prodPuntoVenta");
		prodPuntoVentaList = (MyListbox) Executions.getCurrent().getArg().get("prodPuntoVentaList");
		
		super.doAfterCompose(comp);
		// A null entry leaves the combobox with no initial selection.
		if(prodPuntoVenta != null)
			cmbPuntoVenta.setInitialValue(prodPuntoVenta.getPuntoVenta());
	}

	public void onClick$btnAdicionar(Event ev) throws Exception { 
		// The returned value is discarded; the check below reads the sales point from
		// prodPuntoVenta instead.
		cmbPuntoVenta.getValue();
		// With no sales point chosen, an error is shown and the window stays open with nothing
		// saved.
		if(prodPuntoVenta.getPuntoVenta() == null){
			Messagebox.show( Labels.getLabel("MSG.Error.combobox"),
    				Labels.getLabel("editarProdPuntoVentaController.winEditarProdPuntoVenta.title"),
    				Messagebox.OK,
    				Messagebox.ERROR);
			return;
		}
			
		// A non-null id means an existing row; both branches run the same duplicate check, which
		// skips the stored row of the entry being edited.
		if (prodPuntoVenta.getProdpuntoventaId() != null) {
			if(registroDuplicado()){
				Messagebox.show( Labels.getLabel("editarPricingController.MSG.categoriaExiste"),
	    				Labels.getLabel("editarProdPuntoVentaController.winEditarProdPuntoVenta.title"),
	    				Messagebox.OK,
	    				Messagebox.EXCLAMATION);
				return;
			}
			prodPuntoVentaService.actualizacion(prodPuntoVenta);
			prodPuntoVentaList.updateItem(prodPuntoVenta);
			lsProdPuntoVenta.add(prodPuntoVenta);
		}
		else {
			if(registroDuplicado()){
				Messagebox.show( Labels.getLabel("editarPricingController.MSG.categoriaExiste"),
	    				Labels.getLabel("editarProdPuntoVentaController.winEditarProdPuntoVenta.title"),
	    				Messagebox.OK,
	    				Messagebox.EXCLAMATION);
				return;
			}
			// suscribir inserts the new entry, which then joins the listbox and the shared list,
			// so later duplicate checks from the parent see it.
			prodPuntoVentaService.suscribir(prodPuntoVenta);
			prodPuntoVentaList.addItem(prodPuntoVenta);
			lsProdPuntoVenta.add(prodPuntoVenta);
		}
		// Reached only after a save, because every rejection returns earlier; with no try block
		// here, a service exception propagates to the caller before this runs.
		closeWindow();
	}

	/**
	 * Returns true when an active entry other than the one being edited has a sales point with the
	 * same name. Matching is by id only, so a new entry (null id) is compared with every list
	 * member. Example: the list holds active id 5 for 'Centro' and inactive id 6 for 'Norte'.
	 * Editing id 7 to 'Centro' returns true, to 'Norte' returns false, and editing id 5 itself to
	 * 'Centro' returns false.
	 */
	private boolean registroDuplicado() throws InterruptedException{
		for(ProdPuntoVenta p : lsProdPuntoVenta){
			if(prodPuntoVenta.getProdpuntoventaId() != null && prodPuntoVenta.getProdpuntoventaId().equals(p.getProdpuntoventaId()))
				continue;
			if(p.getActivo() && p.getPuntoVenta().getNombpuntoventa().equals(prodPuntoVenta.getPuntoVenta().getNombpuntoventa()))
				return true;
		}
		return false;
	}
	public void onClick$btnRemover(Event ev) {
		try {
			// Any answer other than YES leaves the entry untouched and the window open.
			Integer resp = Messagebox.show(Labels.getLabel("editarProdPuntoVentaController.MSG.borrarPergunta"),
					Labels.getLabel("editarProdPuntoVentaController.winEditarProdPuntoVenta.title"),
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			if (resp.equals(Messagebox.YES)) { 
				// Removal is logical: the entry is stamped with the current user and time and then
				// set inactive, which also makes later duplicate checks ignore it.
				prodPuntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				prodPuntoVenta.setFecmodif(Calendar.getInstance().getTime());
				prodPuntoVenta.setActivo(false);
				// The listbox item goes before borrar runs, so if borrar throws, the item is
				// already gone; the exception is only logged and the window stays open.
				prodPuntoVentaList.removeItem(prodPuntoVenta);
				prodPuntoVentaService.borrar(prodPuntoVenta);
				Messagebox.show(Labels.getLabel("editarProdPuntoVentaController.MSG.borrarSucesso"),
						Labels.getLabel("editarProdPuntoVentaController.winEditarProdPuntoVenta.title"), Messagebox.YES,
						Messagebox.EXCLAMATION);
				closeWindow();
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	public List<ProdPuntoVenta> getLsProdPuntoVenta() {
		return lsProdPuntoVenta;
	}

	public void setLsProdPuntoVenta(List<ProdPuntoVenta> lsProdPuntoVenta) {
		this.lsProdPuntoVenta = lsProdPuntoVenta;
	}

}
