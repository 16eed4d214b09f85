/*
 * Drives a dialog that edits the date periods of one discount category, which the opening window
 * hands over together with its own listbox. doAfterCompose reads both from the execution arguments
 * and shows the category's periods. The add-period handler checks the dates and, for a stored
 * category, checks overlaps, then saves the new period. The delete handler removes the selected
 * period, and the final save updates a stored category and closes the dialog. The handlers share
 * lsCategoriaPeriodo: each change goes into that list, is redrawn in categoriaPeriodoList and is
 * set back on the category.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.CategoriaDescuento;
import com.lanbemex.ventaboletos.entidad.CategoriaPeriodo;
import com.lanbemex.ventaboletos.service.CategoriaDescuentoService;
import com.lanbemex.ventaboletos.service.CategoriaPeriodoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionCategoriaPeriodo;

import java.util.ArrayList;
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
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Messagebox;

@Controller("editarConfiguracionCategoriaPeriodoController")
@Scope("prototype")
public class EditarConfiguracionCategoriaPeriodoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private CategoriaDescuentoService categoriaDescuentoService;
	@Autowired
	private CategoriaPeriodoService categoriaPeriodoService;
	/**
	 * Listbox of the calling window, taken from the arguments; its row for the category is
	 * refreshed after a period is added and after the final save.
	 */
	private MyListbox categoriaDescuentoList;
	/**
	 * Bound from the page by super.doAfterCompose, which therefore has to run before the renderer
	 * is set on it.
	 */
	private MyListbox categoriaPeriodoList;
	private CategoriaDescuento categoriaDescuento;
	private List<CategoriaPeriodo> lsCategoriaPeriodo;
	private Datebox fecInicio;
	private Datebox fecFinal;
	
	private static Logger log = Logger.getLogger(EditarConfiguracionCategoriaPeriodoController.class);
	
	@Override
	public  void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// The caller must pass "categoriaDescuento"; without it the id check below throws
		// NullPointerException and the dialog does not compose.
		categoriaDescuentoList = (MyListbox) Executions.getCurrent().getArg().get(
				"categoriaDescuentoList");
		categoriaDescuento = (CategoriaDescuento) Executions.getCurrent().getArg().get(
				"categoriaDescuento");
		
		categoriaPeriodoList.setItemRenderer(new RenderConfiguracionCategoriaPeriodo());
		
		// A category with no id starts with this empty list, so periods can be collected before
		// the category itself is stored.
		lsCategoriaPeriodo = new ArrayList<CategoriaPeriodo>();
		
		if(categoriaDescuento.getCategoriadescuentoId() != null)
		{
			// From here on, the handlers add to and remove from whatever list the category's
			// getter returned.
			lsCategoriaPeriodo = categoriaDescuento.getCategoriaPeriodoList();
			categoriaPeriodoList.setData(lsCategoriaPeriodo);
		}		

	}
	
	public void onClick$btnSalvarPeriodo(Event ev) throws InterruptedException 
	{
		// The constraints are set right before the dates are read because getValue on a Datebox
		// checks them and throws WrongValueException when a date is empty or in the past.
		fecInicio.setConstraint("no empty, no past");
		fecFinal.setConstraint("no empty, no past");
		// These reads only trigger that check; the exception is thrown outside the try, so the
		// save stops with nothing changed.
		fecInicio.getValue();
		fecFinal.getValue();
		
		// Only a start later than the end is rejected, so a period whose start and end are the
		// same date passes.
		if ( fecInicio.getValue().after(fecFinal.getValue()) )
		{
			try {
				Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.busquedaPeriodo") , Labels.getLabel("editarConfiguracionCategoriaController.window.title"), 
						Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				log.error(ex);
			}
		}
		else 
		{
			try 
			{
				CategoriaPeriodo cPeriodo = new CategoriaPeriodo();
				cPeriodo.setFecmodif(Calendar.getInstance().getTime());
				cPeriodo.setActivo(Boolean.TRUE);
				cPeriodo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
				cPeriodo.setCategoriaDescuento(categoriaDescuento);
				
				//Datas
				cPeriodo.setFecinicio(fecInicio.getValue());
				cPeriodo.setFecfin(fecFinal.getValue());
				
				//verifica se não tem conflito entre vigências
				Boolean podeSalvar = false;
				// A category not yet stored skips the overlap check and always lets the period
				// through.
				if(categoriaDescuento.getCategoriadescuentoId() != null)
				{
					// The service receives the new period, which carries its dates and category,
					// and the returned list is taken as the clashes.
					List<CategoriaPeriodo> lsTraslapa = categoriaPeriodoService.buscarPeriodoIntervalo(cPeriodo);
					podeSalvar = lsTraslapa.isEmpty();
					// A single clash is still allowed when that record is the period being saved;
					// any other single clash, or two or more, blocks the save.
					if (lsTraslapa.size() == 1) {
						if (cPeriodo.getCategoriaperiodoId() != null && cPeriodo.getCategoriaperiodoId().equals(lsTraslapa.get(0).getCategoriaperiodoId())) 
						{
							podeSalvar = true;
						}
					}
				}else{
					podeSalvar = true;
				}
				
				if(podeSalvar)
				{
					//adiciona em categoriaperiodo
					// A discount not yet stored gets its periods saved with it, when the category is saved.
					if (categoriaDescuento.getCategoriadescuentoId() != null) {
						categoriaPeriodoService.suscribir(cPeriodo);
					}
					// This runs after suscribir, so if suscribir throws, the shared list, the
					// listbox and the parent row stay unchanged.
					lsCategoriaPeriodo.add(cPeriodo);
					categoriaPeriodoList.setData(lsCategoriaPeriodo);
					categoriaDescuento.setCategoriaPeriodoList(lsCategoriaPeriodo);
					categoriaDescuentoList.updateItem(categoriaDescuento);

					// The constraints are cleared first because setValue(null) would fail the "no
					// empty" check.
					fecInicio.setConstraint("");
					fecFinal.setConstraint("");
					fecInicio.setValue(null);
					fecFinal.setValue(null);

					// Only "no empty" is restored here; "no past" comes back on the next add
					// click.
					fecInicio.setConstraint("no empty");
					fecFinal.setConstraint("no empty");						
				}
				else
				{
					// Reached whenever the overlap rule blocks the save; nothing is stored or
					// added to the list.
					Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.conflitoVigencias") , Labels.getLabel("editarConfiguracionCategoriaController.window.title"), 
							Messagebox.OK,
							Messagebox.EXCLAMATION);										
				}	
			} 
			catch (Exception ex) 
			{
				// Any failure from the services or the logged-user lookup is logged and shown as a
				// generic error, and the dialog stays open.
				log.error(ex);
				Messagebox.show(Labels.getLabel("MSG.Error"), Labels.getLabel("editarConfiguracionCategoriaController.window.title"), 
						Messagebox.OK,
						Messagebox.ERROR);
			}
		}

	}
	
	
	
	/**
	 * Deletes the period selected in categoriaPeriodoList through the service, then drops it from
	 * the shared list and redraws.
	 */
	public void onClick$btnApagarPeriodo(Event ev)
	{
		try {
			CategoriaPeriodo cPeriodo = (CategoriaPeriodo) categoriaPeriodoList.getSelected();
			if (cPeriodo != null)
			{
				// If borrar throws, the period stays in the list and the failure is only logged.
				categoriaPeriodoService.borrar(cPeriodo);
				lsCategoriaPeriodo.remove(cPeriodo);						
				categoriaPeriodoList.setData(lsCategoriaPeriodo);
				categoriaDescuento.setCategoriaPeriodoList(lsCategoriaPeriodo);	
			}
			else 
			{
				Messagebox.show(Labels.getLabel("editarConfiguracionCategoriaController.MSG.selecionarPeriodo") , Labels.getLabel("editarConfiguracionCategoriaController.window.title"), 
						Messagebox.OK,
						Messagebox.EXCLAMATION);				
			}						
		} catch (Exception ex) {
			log.error(ex);
		} 		
	}
	
	
	/**
	 * Marks the category active and stamps the time and user. Only a stored category is written
	 * and refreshed; a new one just keeps these values on the object the caller passed.
	 */
	public void onClick$btnSalvar(Event ev)
	{
		try {
			categoriaDescuento.setActivo(true);
			categoriaDescuento.setFecmodif(Calendar.getInstance().getTime());
			categoriaDescuento.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			//faz alterações somente para registros já existentes.
			if(categoriaDescuento.getCategoriadescuentoId() != null)
			{
				categoriaDescuentoService.actualizacion(categoriaDescuento);			                     
				categoriaDescuentoList.updateItem(categoriaDescuento);				
			}
			// Only reached without an exception; on failure the error is logged and the dialog
			// stays open.
			closeWindow();
		} catch (Exception ex) {
			log.error(ex);
		} 
	}		
}
