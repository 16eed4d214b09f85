/*
 * Edits the point of sale of one GP_PricingPuntoVenta in a popup, receiving the entry and the
 * parent's listbox through the execution arguments. Adding rejects a point of sale the service
 * reports as already present for the same pricing. Otherwise it updates or inserts the entry,
 * mirrors that in the listbox, then closes. Removing stamps the entry with the current user, time
 * and the inactive flag, drops it from the listbox and deletes it through the service.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingPuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.GP_PricingPuntoVentaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;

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

@Controller("editarGP_PricingPuntoVentaController")
@Scope("prototype")
public class EditarGP_PricingPuntoVentaController extends MyGenericForwardComposer{

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private GP_PricingPuntoVentaService pricingPuntoVentaService;
	
	@Autowired
	private PuntoVentaService puntoVentaService;

	private GP_PricingPuntoVenta pricingPuntoVenta;
	
	private MyListbox pricingPuntoVentaList;
	
	private Combobox cmbPuntoVenta;
	
	private static Logger log = Logger.getLogger(EditarGP_PricingPuntoVentaController.class);

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// The entry must be non-null, since its point of sale is read right after composition.
		pricingPuntoVenta = (GP_PricingPuntoVenta) Executions.getCurrent().getArg().get("pricingPuntoVenta");
		pricingPuntoVentaList = (MyListbox) Executions.getCurrent().getArg().get("pricingPuntoVentaList");
		
		super.doAfterCompose(comp);
		
		// An existing point of sale is shown only as the combobox text, by its name.
		if (pricingPuntoVenta.getPuntoVenta() != null)
			cmbPuntoVenta.setText(pricingPuntoVenta.getPuntoVenta().getNombpuntoventa());
		
		cmbPuntoVenta.focus();
	} 
	
	public void onClick$btnAdicionarPuntoVenta(Event ev) throws Exception {
		cmbPuntoVenta.getValue();
		
		try{
			// With nothing selected, getSelectedItem returns null and the resulting exception
			// reaches the outer catch, which shows the combobox message.
			PuntoVenta pv = (PuntoVenta) cmbPuntoVenta.getSelectedItem()
					.getValue();
			
			try{
				// The service answers whether this pricing already has this point of sale; if it
				// does, the window stays open.
				Boolean existe = pricingPuntoVentaService.obtenerPricingPuntoVenta(pricingPuntoVenta.getPricing(), pv);
				if (existe) {
					Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),
							Labels.getLabel("editarPricingController.windowPuntoVenta.title"), Messagebox.OK, Messagebox.EXCLAMATION);
				} else {
					pricingPuntoVenta.setPuntoVenta(pv);
					// An entry with an id is updated and refreshed in the listbox; a new one is
					// inserted and added as a new item.
					if (pricingPuntoVenta.getPricingptovtaId() != null) {
						pricingPuntoVentaService.actualizacion(pricingPuntoVenta);
						pricingPuntoVentaList.updateItem(pricingPuntoVenta);
					}else {

						pricingPuntoVentaService.suscribir(pricingPuntoVenta);
						pricingPuntoVentaList.addItemNovo(pricingPuntoVenta);
					}
					
					this.closeWindow();
				}
				
			} catch (Exception ex) {
				// Service failures after a valid selection get a generic error message, and the
				// window stays open.
				log.error("editarPricingController PuntoVenta: " + ex);
				Messagebox.show(Labels.getLabel("MSG.Error"),
						Labels.getLabel("editarPricingController.windowPuntoVenta.title"),
						Messagebox.OK, Messagebox.ERROR);
			}			
			
		}catch(Exception ex){
			log.error("Combobox PuntoVenta" + ex);
			Messagebox.show(Labels.getLabel("MSG.Error.combobox"),
					Labels.getLabel("editarPricingController.windowPuntoVenta.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
		}

	}
	/**
	 * The listbox selection only decides whether the confirm prompt appears. The stamps, the
	 * listbox removal and the delete act on the entry this window was opened with. Exceptions are
	 * only logged, with no message shown.
	 */
	public void onClick$btnRemoverPuntoVenta(Event ev) {
		try {
			GP_PricingPuntoVenta pPuntoVenta = (GP_PricingPuntoVenta) pricingPuntoVentaList
					.getSelected();
			if (pPuntoVenta != null) {
				int resp = Messagebox
						.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaPuntoVenta"),
								Labels.getLabel("editarPricingController.windowPuntoVenta.title"),
								Messagebox.YES | Messagebox.NO,
								Messagebox.QUESTION);
				if (resp == Messagebox.YES) {
					// The user id, modification time and inactive flag are set before borrar, so
					// the service receives the stamped entry.
					pricingPuntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					pricingPuntoVenta.setFecmodif(Calendar.getInstance().getTime());
					pricingPuntoVenta.setActivo(GP_Pricing.INATIVO);
					pricingPuntoVentaList.removeItem(pricingPuntoVenta);
					pricingPuntoVentaService.borrar(pricingPuntoVenta);
					this.closeWindow();
				}

			} else {
				Messagebox.show(
						Labels.getLabel("editarPricingController.MSG.selectItem"),
						Labels.getLabel("editarPricingController.windowPuntoVenta.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
			}
		} catch (Exception ex) {
			log.error(ex);
		}
	}

	public GP_PricingPuntoVenta getPricingPuntoVenta() {
		return pricingPuntoVenta;
	}

	public void setPricingPuntoVenta(GP_PricingPuntoVenta pricingPuntoVenta) {
		this.pricingPuntoVenta = pricingPuntoVenta;
	}

	public MyListbox getPricingPuntoVentaList() {
		return pricingPuntoVentaList;
	}

	public void setPricingPuntoVentaList(MyListbox pricingPuntoVentaList) {
		this.pricingPuntoVentaList = pricingPuntoVentaList;
	}
	public GP_PricingPuntoVentaService getPricingPuntoVentaService() {
		return pricingPuntoVentaService;
	}
	public void setPricingPuntoVentaService(
			GP_PricingPuntoVentaService pricingPuntoVentaService) {
		this.pricingPuntoVentaService = pricingPuntoVentaService;
	}
	public PuntoVentaService getPuntoVentaService() {
		return puntoVentaService;
	}
	public void setPuntoVentaService(PuntoVentaService puntoVentaService) {
		this.puntoVentaService = puntoVentaService;
	}
	
}
