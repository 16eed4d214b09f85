/*
 * Backs a popup dialog that adds, updates or deactivates one ProdFormaPago entry belonging to the
 * calling screen. doAfterCompose loads the payment forms for the combobox. It also takes the
 * entry, the caller's backing list and the caller's MyListbox from the execution arguments, so
 * saves and removals are applied to the caller's own objects. Saving requires a chosen payment
 * form and no other active entry with the same description, then persists through the service,
 * updates the listbox and closes. Removal stamps the entry as inactive by the current user before
 * deleting it through the service.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales.cyberviaje;

import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.ProdFormaPago;
import com.lanbemex.ventaboletos.service.FormaPagoService;
import com.lanbemex.ventaboletos.service.ProdFormaPagoService;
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

@SuppressWarnings("serial")
@Controller("editarProdFormaPagoController")
@Scope("prototype")
public class EditarProdFormaPagoController extends MyGenericForwardComposer{
	
	@Autowired
	private ProdFormaPagoService prodFormaPagoService;
	@Autowired
	private FormaPagoService formaPagoService;
	/**
	 * Choices offered by the payment-form combobox, filled once in doAfterCompose and exposed
	 * through getLsFormaPago.
	 */
	private List<FormaPago> lsFormaPago;
	/**
	 * The caller's listbox, received as an argument; every successful save or removal is mirrored
	 * into it.
	 */
	private MyListbox prodFormaPagoList;
	private Combobox cmbProdFormaPago;
	/**
	 * The entry being edited; a null id marks a new entry and selects insert instead of update
	 * when saving.
	 */
	private ProdFormaPago prodFormaPago;
	/**
	 * The caller's list of entries, shared by reference; registroDuplicado scans it and each save
	 * appends to it.
	 */
	private List<ProdFormaPago> lsProdFormaPago;
	private static Logger log = Logger.getLogger(EditarProdFormaPagoController.class);
	
	public List<FormaPago> getLsFormaPago() {
		return lsFormaPago;
	}
	
	public void setLsFormaPago(List<FormaPago> lsFormaPago) {
		this.lsFormaPago = lsFormaPago;
	}
	public ProdFormaPago getProdFormaPago() {
		return prodFormaPago;
	}
	public void setProdFormaPago(ProdFormaPago prodFormaPago) {
		this.prodFormaPago = prodFormaPago;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// All four fields are set before super.doAfterCompose, so they are already filled when the
		// page is composed.
		lsFormaPago = formaPagoService.buscarFormasPagoExceptoEspeciales();
		lsProdFormaPago = (List<ProdFormaPago>) Executions.getCurrent().getArg().get("lsProdFormaPago");
		prodFormaPago = (ProdFormaPago) Executions.getCurrent().getArg().get("prodFormaPago");
		prodFormaPagoList = (MyListbox) Executions.getCurrent().getArg().get("prodFormaPagoList");
		super.doAfterCompose(comp);
	}
	
	public void onClick$btnAdicionar(Event ev) throws Exception {
		// getValue() triggers the combobox constraint validation
		cmbProdFormaPago.getValue();
		try{
			// Nothing is saved unless the entry carries a FormaPago; the error box returns and
			// leaves the dialog open.
			if(prodFormaPago.getFormaPago() == null) {
				Messagebox.show(Labels.getLabel("MSG.Error.combobox"), 
						Labels.getLabel("editarProdFormaPagoController.winEditarProdFormaPago.title"), Messagebox.OK, 
						Messagebox.ERROR);
				return;
			}else{
				// A non-null id means the entry is already stored, so it is updated with
				// actualizacion; otherwise it is inserted with suscribir. Both branches run the
				// same duplicate test first.
				if(prodFormaPago.getProdformapagoId() != null){
					// A match is on description against every other active row; the row being
					// edited is skipped.
					if(registroDuplicado()){
						Messagebox.show(Labels.getLabel("editarPricingController.MSG.categoriaExiste"), 
								Labels.getLabel("editarProdFormaPagoController.winEditarProdFormaPago.title"), Messagebox.OK, 
								Messagebox.EXCLAMATION);
						return;
					}
					prodFormaPagoService.actualizacion(prodFormaPago);
					lsProdFormaPago.add(prodFormaPago);
					// The existing row in the caller's listbox is refreshed in place, while a new
					// entry gets a new row through addItem.
					prodFormaPagoList.updateItem(prodFormaPago);
				}else{
					if(registroDuplicado()){
						Messagebox.show(Labels.getLabel("editarPricingController.MSG.categoriaExiste"), 
								Labels.getLabel("editarProdFormaPagoController.winEditarProdFormaPago.title"), Messagebox.OK, 
								Messagebox.EXCLAMATION);
						return;
					}
					prodFormaPagoService.suscribir(prodFormaPago);
					lsProdFormaPago.add(prodFormaPago);
					prodFormaPagoList.addItem(prodFormaPago);
				}
				// Only reached after a successful save; every validation failure returns earlier
				// and keeps the dialog open.
				closeWindow();
			}
		}catch(Exception ex) {			
			// Any failure from the service or the UI is only logged; the user sees no message and
			// the dialog stays open.
			log.error(ex);
		}
	}
	
	/**
	 * Returns true when any other active entry has the same FormaPago description; inactive
	 * entries and the entry being edited never count.
	 */
	private boolean registroDuplicado() throws InterruptedException{
		// Example: the list holds active id 5 "Efectivo" and inactive id 8 "Efectivo". Editing id
		// 5 skips it by identity or id and skips id 8 as inactive, so the result is false. Each
		// compared entry needs a non-null activo flag and a FormaPago with a description, because
		// both are dereferenced.
		for(ProdFormaPago p : lsProdFormaPago){
			if(p == prodFormaPago || (p.getProdformapagoId() != null
					&& p.getProdformapagoId().equals(prodFormaPago.getProdformapagoId()))){
				continue;
			}
			if(p.getActivo()){
				if(p.getFormaPago().getDescpago().equals(prodFormaPago.getFormaPago().getDescpago())){
					return true;
				}
			}
		}
		return false;
	}
	
	public void onClick$btnRemover(Event ev) {
		try{
			// The question box returns the button the user pressed; only YES continues.
			Integer resp = Messagebox.show(
					Labels.getLabel("editarProdFormaPagoController.MSG.borrarPergunta"), 
					Labels.getLabel("editarProdFormaPagoController.winEditarProdFormaPago.title"), Messagebox.YES
					| Messagebox.NO, Messagebox.QUESTION);
			if (resp.equals(Messagebox.YES)) {
				// Audit fields and the inactive flag are set before borrar, so the service
				// receives the entry already stamped by the current user.
				prodFormaPago.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				prodFormaPago.setFecmodif(Calendar.getInstance().getTime());
				prodFormaPago.setActivo(Boolean.FALSE);
				// The row leaves the caller's listbox before borrar runs, so if borrar throws, the
				// failure is only logged while the row is already gone.
				prodFormaPagoList.removeItem(prodFormaPago);
				prodFormaPagoService.borrar(prodFormaPago);
				Messagebox.show(
						Labels.getLabel("editarProdFormaPagoController.MSG.borrarSucesso"),
						Labels.getLabel("editarProdFormaPagoController.winEditarProdFormaPago.title"), Messagebox.YES,
						Messagebox.EXCLAMATION);
				closeWindow();
			}
		}catch(Exception ex){
			log.error(ex);
		}
	}

	public List<ProdFormaPago> getLsProdFormaPago() {
		return lsProdFormaPago;
	}

	public void setLsProdFormaPago(List<ProdFormaPago> lsProdFormaPago) {
		this.lsProdFormaPago = lsProdFormaPago;
	}

}
