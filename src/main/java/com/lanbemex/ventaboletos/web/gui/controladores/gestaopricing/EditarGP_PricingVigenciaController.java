/*
 * Edits the travel and sale date ranges of one validity period of a pricing record inside a
 * window. doAfterCompose takes the period, its parent pricing and the caller's listbox from the
 * window arguments, and fills the four date boxes only when the period already has an id. Saving
 * checks the date order, stamps the user, time and active flag, and asks the service whether the
 * travel range may be saved for that pricing. It then updates or inserts the period, mirrors the
 * change into the caller's list and closes. Removing marks the period inactive, drops it from the
 * list and passes it to the service.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingVigencia;
import com.lanbemex.ventaboletos.service.GP_PricingVigenciaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Datebox;

/**
 * Prototype scope makes Spring build a new instance each time the bean is requested, so the fields
 * below hold the state of a single window.
 */
@Controller("editarGP_PricingVigenciaController")
@Scope("prototype")
public class EditarGP_PricingVigenciaController extends MyGenericForwardComposer
{
	private static final long serialVersionUID = 1L;

	@Autowired
	private GP_PricingVigenciaService pricingVigenciaService;
	
	/**
	 * Period being edited; a null id means it is new and will be inserted rather than updated.
	 */
	private GP_PricingVigencia pricingVigencia;
	
	/**
	 * The caller's listbox, updated here so it shows the saved or removed period without a reload.
	 */
	private MyListbox pricingVigenciaList;
	
	private static Logger log = Logger.getLogger(EditarGP_PricingVigenciaController.class);  
	
	private Datebox fecinicioviaje;

	private Datebox fecfinviaje;
	
	private Datebox fecinicioventa;

	private Datebox fecfinventa;
	
	/**
	 * Parent pricing, used only as the context for the service's podeSalvar check.
	 */
	private GP_Pricing pricing;
	
	
	@SuppressWarnings("unchecked")
	
	@Override
	public void doAfterCompose(Component comp) throws Exception
	{
		// All three values come from the argument map given when this window was opened; the same
		// objects the caller holds are used, not copies.
		pricingVigencia = (GP_PricingVigencia) Executions.getCurrent().getArg().get("pricingVigencia");
		pricing = (GP_Pricing) Executions.getCurrent().getArg().get("pricing");
		pricingVigenciaList = (MyListbox) Executions.getCurrent().getArg().get("pricingVigenciaList");
		
		// The date box fields are only filled in from the prefill below, which runs after this
		// call.
		super.doAfterCompose(comp);
		
		
			// A new period (null id) leaves all four boxes as the page defines them.
			if (pricingVigencia.getPricingvigenciaId() != null)
				{
					fecinicioviaje.setValue(pricingVigencia.getFecinicioviaje());
					fecfinviaje.setValue(pricingVigencia.getFecfinviaje());
					fecinicioventa.setValue(pricingVigencia.getFecinicioventa());
					fecfinventa.setValue(pricingVigencia.getFecfinventa());			
				}
	}
	
	public void onChange$fecfinviaje(Event ev) throws Exception
	{
		// Ending travel also sets the sale end to the same date, as a default the user may change
		// afterwards. Equal dates pass the later check, since after is strict.
		fecfinventa.setValue(fecfinviaje.getValue());
	}
	
	public void onClick$btnAdicionarVigencia(Event ev) throws Exception
	{		
		Date auxFecInicioViaje = fecinicioviaje.getValue();
		Date auxFecFinViaje = fecfinviaje.getValue();
		Date auxFecInicioVenta = fecinicioventa.getValue();
		Date auxFecFinVenta = fecfinventa.getValue();
		
		// The three checks run in order, and only the first that fails shows its message; nothing
		// is saved then. Equal dates pass, so a start and end on the same day is accepted, while a
		// start one day after the end is refused.
		if (fecinicioviaje.getValue().after(fecfinviaje.getValue()))
		{
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.fechaViaje"), Labels.getLabel("editarPricingController.windowVigencia.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
		}else
		if (fecinicioventa.getValue().after(fecfinventa.getValue()))
			{
				Messagebox.show(Labels.getLabel("editarPricingController.MSG.fechaVenta"), Labels.getLabel("editarPricingController.windowVigencia.title"),
						Messagebox.OK, Messagebox.EXCLAMATION);
			}
		else if (fecfinventa.getValue().after(fecfinviaje.getValue()))
		{
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.datas2"), Labels.getLabel("editarPricingController.windowVigencia.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
		else
		{		

		try
		{			
				// The entity from the arguments is changed in place before the service check, so a
				// refused save still leaves these values on it.
				pricingVigencia.setFecinicioviaje(fecinicioviaje.getValue());
				pricingVigencia.setFecfinviaje(fecfinviaje.getValue());
				pricingVigencia.setFecinicioventa(fecinicioventa.getValue());
				pricingVigencia.setFecfinventa(fecfinventa.getValue());
				
				pricingVigencia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pricingVigencia.setFecmodif(Calendar.getInstance().getTime());
				pricingVigencia.setActivo(GP_Pricing.ATIVO);
				
				Date inicio = pricingVigencia.getFecinicioviaje();
				Date fim = pricingVigencia.getFecfinviaje();
				// Computed once from the travel range and used by both the update and the insert
				// branch.
				Boolean podeSalvar = pricingVigenciaService.podeSalvar(pricing, pricingVigencia, inicio, fim);
				// An existing id leads to actualizacion and updateItem; a null id leads to
				// suscribir and addItemNovo. Each branch has its own refusal message.
				if (pricingVigencia.getPricingvigenciaId() != null)	
				{
					if (podeSalvar)
					{						
						pricingVigenciaService.actualizacion(pricingVigencia);
						pricingVigenciaList.updateItem(pricingVigencia);
						// The window closes only after a successful save; a refusal keeps it open
						// for corrections.
						closeWindow();
					}else
						Messagebox.show(Labels.getLabel("MSG.Registro.Existe"), Labels.getLabel("editarPricingController.windowCategoria.title"),
								Messagebox.OK, Messagebox.EXCLAMATION);
				}				
				else
				{
					if (podeSalvar)
					{						
						pricingVigenciaService.suscribir(pricingVigencia);
						pricingVigenciaList.addItemNovo(pricingVigencia);
						closeWindow();
					}else
						Messagebox.show(Labels.getLabel("editarPricingController.MSG.vigenciaExiste"), Labels.getLabel("editarPricingController.windowCategoria.title"),
								Messagebox.OK, Messagebox.EXCLAMATION);
				}	
				
		}
		catch (Exception ex)
		{
			// Any exception from the block is only logged; no message is shown and the window
			// stays open.
			log.error("Erro ao adicionar pricing vigencia: " + ex);
		}
	  }
	}
	
	public void onClick$btnRemoverVigencia(Event ev)
	{
		try
		{
		// A row must be selected in the caller's list; otherwise a selection message is shown and
		// nothing changes.
		GP_PricingVigencia pVigencia = (GP_PricingVigencia) pricingVigenciaList.getSelected();
		if (pVigencia != null){
			int resp = Messagebox.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaVigencia"), Labels.getLabel("editarPricingController.windowVigencia.title"),
					Messagebox.YES | Messagebox.NO, Messagebox.QUESTION);
			// Only a YES answer proceeds; NO leaves everything as it was.
			if (resp == Messagebox.YES){
				// The window's own pricingVigencia field gets the user, time and inactive flag
				// before it is removed.
				pricingVigencia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				pricingVigencia.setFecmodif(Calendar.getInstance().getTime());
				pricingVigencia.setActivo(GP_Pricing.INATIVO);
				// The row leaves the list before borrar runs; if borrar throws, the exception is
				// logged below and the window stays open.
				pricingVigenciaList.removeItem(pricingVigencia);
				pricingVigenciaService.borrar(pricingVigencia);
				closeWindow();
			}
		}else
			Messagebox.show(Labels.getLabel("editarPricingController.MSG.selectItem"), Labels.getLabel("editarPricingController.windowVigencia.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
		catch (Exception ex)
		{
			log.error(ex);
		}
	}

	public Datebox getFecfinventa() {
		return fecfinventa;
	}

	public void setFecfinventa(Datebox fecfinventa) {
		this.fecfinventa = fecfinventa;
	}

	public Datebox getFecfinviaje() {
		return fecfinviaje;
	}

	public void setFecfinviaje(Datebox fecfinviaje) {
		this.fecfinviaje = fecfinviaje;
	}

	public Datebox getFecinicioventa() {
		return fecinicioventa;
	}

	public void setFecinicioventa(Datebox fecinicioventa) {
		this.fecinicioventa = fecinicioventa;
	}

	public Datebox getFecinicioviaje() {
		return fecinicioviaje;
	}

	public void setFecinicioviaje(Datebox fecinicioviaje) {
		this.fecinicioviaje = fecinicioviaje;
	}

	public GP_PricingVigencia getPricingVigencia() {
		return pricingVigencia;
	}

	public void setPricingVigencia(GP_PricingVigencia pricingVigencia) {
		this.pricingVigencia = pricingVigencia;
	}

	public MyListbox getPricingVigenciaList() {
		return pricingVigenciaList;
	}

	public void setPricingVigenciaList(MyListbox pricingVigenciaList) {
		this.pricingVigenciaList = pricingVigenciaList;
	}

	public GP_PricingVigenciaService getPricingVigenciaService() {
		return pricingVigenciaService;
	}

	public void setPricingVigenciaService(
			GP_PricingVigenciaService pricingVigenciaService) {
		this.pricingVigenciaService = pricingVigenciaService;
	}
}
