/*
 * Backs a dialog that saves or removes one seat-level pricing record (GP_PricingAsiento) for a
 * pricing. doAfterCompose takes the record and the caller's MyListbox from the window arguments,
 * and both click handlers work on those two objects. Adding first looks up records with the same
 * pricing and seat number and blocks the save on a clash. It then updates or inserts depending on
 * whether the record already has an id, mirrors that in the listbox and closes. Removing asks for
 * confirmation, marks the record inactive, drops it from the listbox and calls the service.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingAsiento;
import com.lanbemex.ventaboletos.service.GP_PricingAsientoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.ConstraintPorcentagem;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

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
import org.zkoss.zul.Intbox;

@Controller("editarGP_PricingAsientoController")
@Scope("prototype")
public class EditarGP_PricingAsientoController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private GP_PricingAsientoService pricingAsientoService;
	
	/**
	 * Record being edited, taken from the window argument "pricingAsiento"; the handlers change
	 * and save this object in place.
	 */
	private GP_PricingAsiento pricingAsiento;
	/**
	 * The caller's listbox, taken from the window argument "pricingAsientoList", so changes made
	 * here appear in the caller's list.
	 */
	private MyListbox pricingAsientoList;
	
	private MyTextboxDecimal porcentaje;
	private Intbox numeasiento;
	private ConstraintPorcentagem ct;
	
	private static Logger log = Logger.getLogger(EditarGP_PricingAsientoController.class);

	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		ct = new ConstraintPorcentagem();
		// The arguments are read before super.doAfterCompose, so the fields already hold them when
		// the superclass finishes setting up the window.
		pricingAsiento = (GP_PricingAsiento)Executions.getCurrent().getArg().get("pricingAsiento");
		pricingAsientoList = (MyListbox)Executions.getCurrent().getArg().get("pricingAsientoList");
		super.doAfterCompose(comp);
	}
	
	public void onClick$btnAdicionarAsiento(Event ev) throws Exception{
		// leitura dos campos dispara a validação dos componentes
		numeasiento.getValue();
		porcentaje.getValue();
		
		// Existing records for this pricing with the entered seat number; the lookup runs outside
		// the try, so a failure here leaves the handler instead of showing the error box.
		List<GP_PricingAsiento> lsAsientos= pricingAsientoService.obtenerPricingAsiento(pricingAsiento.getPricing(),numeasiento.getValue());
		try {
			// A clash is assumed until shown otherwise: an empty result, or any returned record
			// whose id equals the edited record's id, clears it. Example: editing id 7 while the
			// lookup returns ids 3 and 7 gives no clash; a new record with a null id that matches
			// id 3 keeps the clash, because equals(null) is false.
			boolean exite = true;
			
			//Verifica se já existe
			if (lsAsientos.isEmpty()){
				exite = false;
			}else{
				for(GP_PricingAsiento a : lsAsientos){
					if (a.getPricingasientoId().equals(pricingAsiento.getPricingasientoId())){
						exite = false;
					}
				}
			}

			if (!exite){
				// A non-null id means the record is already stored, so it is updated; otherwise it
				// is inserted and appended with addItemNovo.
				if (pricingAsiento.getPricingasientoId() != null){
					pricingAsientoService.actualizacion(pricingAsiento);
					pricingAsientoList.updateItem(pricingAsiento);
				}
				else{
					pricingAsientoService.suscribir(pricingAsiento);
					pricingAsientoList.addItemNovo(pricingAsiento);
				}
				closeWindow();
			}
			else{
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarPricingController.windowCategoria.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			}
		} catch (Exception ex) {
			// Failures are logged and shown to the user; the window stays open.
			log.error(ex);
			Messagebox.show(ex.getMessage(), Labels.getLabel("editarPricingController.windowAsiento.title"),
					    Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	public void onClick$btnRemoverAsiento(Event ev) {
		try {
			GP_PricingAsiento pAsiento = (GP_PricingAsiento)pricingAsientoList.getSelected();
			if (pAsiento != null){	
				
				int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaAsiento"), 
						Labels.getLabel("editarPricingController.windowAsiento.title"), 
						Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
				if (resp == Messagebox.YES){
					
					// On confirmation pricingAsiento is stamped with the logged-in user's id, the
					// current time and GP_Pricing.INATIVO before the listbox and service calls.
					pricingAsiento.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
					pricingAsiento.setFecmodif( Calendar.getInstance().getTime() );
					pricingAsiento.setActivo(GP_Pricing.INATIVO);
					
					pricingAsientoList.removeItem(pricingAsiento);
					
					pricingAsientoService.borrar(pricingAsiento);
					closeWindow();
				}
			}else{
				// mostrar mensagem pedindo para selecionar um item
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.windowAsiento.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			}
		} catch (Exception ex) {
			// Errors here are only logged; no message is shown and the window stays open.
			log.error(ex);
		}
	}

	
	
	public GP_PricingAsiento getPricingAsiento() {
		return pricingAsiento;
	}

	public void setPricingAsiento(GP_PricingAsiento pricingAsiento) {
		this.pricingAsiento = pricingAsiento;
	}

	public MyListbox getPricingAsientoList() {
		return pricingAsientoList;
	}

	public void setPricingAsientoList(MyListbox pricingAsientoList) {
		this.pricingAsientoList = pricingAsientoList;
	}

	public GP_PricingAsientoService getPricingAsientoService() {
		return pricingAsientoService;
	}

	public void setPricingAsientoService(
			GP_PricingAsientoService pricingAsientoService) {
		this.pricingAsientoService = pricingAsientoService;
	}

	public ConstraintPorcentagem getCt() {
		return ct;
	}

	public void setCt(ConstraintPorcentagem ct) {
		this.ct = ct;
	}
}
