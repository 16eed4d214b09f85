/*
 * Runs the modal window that creates, edits or removes one product validity period (a start and
 * end date). The caller passes the entity, the parent window's listbox and its backing list as
 * execution arguments; all three are shared and edited in place. On open, an existing record's
 * dates fill the two date boxes. Saving checks the date order, that a product service is set and
 * that the service finds no other overlapping period, then updates or inserts and mirrors the
 * record into the parent's listbox and list. Removing asks for confirmation, marks the record
 * inactive, and drops it from the listbox and through the service.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales.cyberviaje;

import com.lanbemex.ventaboletos.entidad.ProdVigencia;
import com.lanbemex.ventaboletos.service.ProdVigenciaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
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
import org.zkoss.zul.Datebox;

@Controller("editarProdVigenciaController")
@Scope("prototype")
public class EditarProdVigenciaController extends MyGenericForwardComposer {	
	
	@Autowired
	private ProdVigenciaService prodVigenciaService;
	private MyListbox prodVigenciaList;	
	private ProdVigencia prodVigencia;	
	private Datebox fecInicio;
	private List<ProdVigencia> lsProdVigencia;
	private Datebox fecFinal;

	
	private static Logger log = Logger.getLogger(EditarProdTipoptovtaController.class);
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// The arguments are read before super.doAfterCompose, and the caller must supply all three
		// keys; prodVigencia must not be null, because its id is read just below.
		prodVigencia = (ProdVigencia) Executions.getCurrent().getArg().get("prodVigencia");
		prodVigenciaList = (MyListbox) Executions.getCurrent().getArg().get("prodVigenciaList");
		lsProdVigencia = (List<ProdVigencia>) Executions.getCurrent().getArg().get("lsProdVigencia");
		super.doAfterCompose(comp);

		// A new record has a null id, so its date boxes open empty.
		if (prodVigencia.getProdvigenciaId() != null) { 
			this.fecInicio.setValue(prodVigencia.getFecvigenciainicio());
			this.fecFinal.setValue(prodVigencia.getFecvigenciafin());
		} 
		
	}

	
	public void onClick$btnAdicionar(Event ev) throws Exception 	{
		
		// The test uses !after, so equal start and end dates are accepted. Both boxes must hold a
		// value, because this comparison runs outside the try block.
		if (!fecInicio.getValue().after(fecFinal.getValue())) {
			
			try {
				
				if (prodVigencia.getProductoServicio() != null) {
						
						// The new dates are written into the entity before the overlap query so
						// the service checks the range being saved. If the save is then refused,
						// the entity keeps these dates.
						prodVigencia.setFecvigenciainicio(fecInicio.getValue());
						prodVigencia.setFecvigenciafin(fecFinal.getValue());

						List<ProdVigencia> lsTraslapa = this.prodVigenciaService.buscarTraslapa(prodVigencia);
						Boolean podeSalvar = lsTraslapa.isEmpty();
						// Editing record 5 when the only overlap found is record 5 itself still
						// allows the save. Two overlaps, or one overlap with another id, block it.
						if (lsTraslapa.size() == 1 && (prodVigencia.getProdvigenciaId() != null && prodVigencia.getProdvigenciaId().equals(lsTraslapa.get(0).getProdvigenciaId()))) {
							podeSalvar = true;
						}

						if (podeSalvar) {
					
							if (prodVigencia.getProdvigenciaId() != null) {
								
								prodVigenciaService.actualizacion(prodVigencia);
								prodVigenciaList.updateItem(prodVigencia);
								// Both the update and the insert branch append the record to the
								// caller's list.
								lsProdVigencia.add(prodVigencia);
								
							} else {
								
								prodVigenciaService.suscribir(prodVigencia);
								prodVigenciaList.addItem(prodVigencia);
								lsProdVigencia.add(prodVigencia);
							}
								this.closeWindow();							
						}else 
							Messagebox.show(Labels.getLabel("editarProdVigenciaController.MSG.registroTraslapado"),
											Labels.getLabel("editarProdVigenciaController.winEditarProdVigencia.title"),  Messagebox.OK, Messagebox.EXCLAMATION);

				} else 								
					Messagebox.show(Labels.getLabel("MSG.Error.combobox"),Labels.getLabel("editarProdVigenciaController.winEditarProdVigencia.title"),  Messagebox.OK, Messagebox.ERROR);
				
			} catch (Exception ex) {
				
				// Any failure from the service or the listbox is only logged; no message is shown
				// and the window stays open.
				log.error(ex);
			}
			
		} else 
			Messagebox.show(Labels.getLabel("editarProductoServicioController.MSG.fechaViaje"),
							Labels.getLabel("editarProdVigenciaController.winEditarProdVigencia.title"),  Messagebox.OK, Messagebox.INFORMATION);

	}

	
	/**
	 * Keeps only the active entries of the caller's list, sorts them by start date, and returns 2
	 * at the first one whose range intersects the edited record's range, otherwise 0. The sort
	 * changes only the order of the checks, not the result.
	 */
	private int registroDuplicado() throws InterruptedException{
		
		List<ProdVigencia> lsProdVigenciaActivo =  new ArrayList<ProdVigencia>();
		
		for (ProdVigencia pv: lsProdVigencia){
			if (pv.getActivo())
				lsProdVigenciaActivo.add(pv);
		}
		
		Collections.sort(lsProdVigenciaActivo, new Comparator<ProdVigencia>() {
		        @Override
		        public int compare(ProdVigencia o1, ProdVigencia o2) {
		            return o1.getFecvigenciainicio().compareTo(o2.getFecvigenciainicio());
		        }
		    });
		
		for (ProdVigencia pv: lsProdVigenciaActivo){
			if(DateUtil.intersectDate(pv.getFecvigenciainicio(), pv.getFecvigenciafin(), prodVigencia.getFecvigenciainicio(), prodVigencia.getFecvigenciafin()))
				return 2;
		}
		
		return 0;
	}
	
	public void onClick$btnRemover(Event ev) {		

		try {
				// The returned value is the button pressed; only YES goes on to the removal.
				Integer resp = Messagebox.show(Labels.getLabel("editarProdVigenciaController.MSG.borrarPergunta"),
												Labels.getLabel("editarProdVigenciaController.winEditarProdVigencia.title"),
												Messagebox.YES | Messagebox.NO,Messagebox.QUESTION);

				if (resp.equals(Messagebox.YES))	{
					
					// The user, modification time and inactive flag are set on the entity before
					// it is passed to borrar.
					prodVigencia.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					prodVigencia.setFecmodif(Calendar.getInstance().getTime());
					prodVigencia.setActivo(false);
					// The row leaves the listbox before the service call, so if borrar throws, the
					// row is already gone and the catch below only logs.
					prodVigenciaList.removeItem(prodVigencia);	
					prodVigenciaService.borrar(prodVigencia);
	
					Messagebox.show(Labels.getLabel("editarProdVigenciaController.MSG.borrarSucesso"),
									Labels.getLabel("editarProdVigenciaController.winEditarProdVigencia.title"), 
									Messagebox.YES, Messagebox.EXCLAMATION);				
				
					this.closeWindow();
				}
		} catch (Exception ex) {			
			log.error(ex);
		}

	}


	public List<ProdVigencia> getLsProdVigencia() {
		return lsProdVigencia;
	}


	public void setLsProdVigencia(List<ProdVigencia> lsProdVigencia) {
		this.lsProdVigencia = lsProdVigencia;
	}
	
}
