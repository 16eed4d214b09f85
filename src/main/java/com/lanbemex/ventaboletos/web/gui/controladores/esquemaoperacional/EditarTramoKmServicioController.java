/*
 * Drives the edit dialog for one TramoKmServicio record, which ties a Tramo, a company and a
 * service class together. The opener passes the record and the parent MyListbox as execution
 * arguments, and doAfterCompose reads them. The origin and destination stop handlers fill the
 * Tramo combobox. The save handler copies the combobox selections into the record and checks for
 * duplicates, and the delete handler removes the record. Save and delete both go through
 * TramoKmServicioService, then mirror the change into the parent list before closing the window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.TramoKmServicio;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.TramoKmServicioService;
import com.lanbemex.ventaboletos.service.TramoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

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
import org.zkoss.zk.ui.util.Clients;
import org.zkoss.zkplus.databind.BindingListModelList;
import org.zkoss.zul.Button;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Messagebox;

/**
 * Prototype scope makes Spring build a new instance on each lookup, so the record, list and
 * combobox fields below belong to one dialog and are not shared with another open dialog.
 */
@Controller("editarTramoKmServicioController")
@Scope("prototype")
public class EditarTramoKmServicioController extends MyGenericForwardComposer{
	 
	@Autowired
	private TramoKmServicioService tramoKmServicioService;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private TramoService tramoService;
	@Autowired
	private ClaseServicioService claseServicioService;
	
	/**
	 * The record under edit and the parent window's list arrive as execution arguments in
	 * doAfterCompose, not through injection.
	 */
	private TramoKmServicio tramoKmServicio;
	private MyListbox tramoKmServicioList;
	private Button btnApagar;
	
	private static Logger log = Logger.getLogger(EditarTramoKmServicioController.class);
	
	/**
	 * These components are wired by matching ids on the page when super.doAfterCompose runs.
	 */
	private Combobox cmbTramo;
	private Combobox cmbEmpresa;
	private Combobox cmbClaseServicio;
	private Combobox cmbParadaOrigem;
	private Combobox cmbParadaDestino;
	private MyTextboxDecimal kmPagoCondutor;
	
	/**
	 * These lists back the three comboboxes; lsTramo is replaced each time both stops hold a
	 * selection.
	 */
	private List<Tramo> lsTramo;
	private List<Empresa> lsEmpresa;
	private List<ClaseServicio> lsClaseServicio;
	
	public Button getBtnApagar() {
		return btnApagar;
	}

	public void setBtnApagar(Button btnApagar) {
		this.btnApagar = btnApagar;
	}

	public TramoKmServicio getTramoKmServicio() {
		return tramoKmServicio;
	}

	public void setTramoKmServicio(TramoKmServicio tramoKmServicio) {
		this.tramoKmServicio = tramoKmServicio;
	}

	public List<ClaseServicio> getLsClaseServicio() {
		return lsClaseServicio;
	}

	public void setLsClaseServicio(List<ClaseServicio> lsClaseServicio) {
		this.lsClaseServicio = lsClaseServicio;
}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<Tramo> getLsTramo() {
		return lsTramo;
	}

	public void setLsTramo(List<Tramo> lsTramo) {
		this.lsTramo = lsTramo;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Both lists are built before the superclass wires the page, with -1 passed as the
		// exclusion argument; the company call also receives the logged-in user's company.
		this.lsEmpresa = this.empresaService.buscarTodosExceto(UsuarioLogado.getUsuarioLogado().getEmpresa(),new Integer[]{-1});
		this.lsClaseServicio = this.claseServicioService.buscarTodosExceto(new Integer[]{-1});
		super.doAfterCompose(comp);
		// The opener must supply both arguments. A null id marks a new record, which hides the
		// delete button.
		tramoKmServicio = (TramoKmServicio)Executions.getCurrent().getArg().get("tramoKmServicio");
		tramoKmServicioList = (MyListbox)Executions.getCurrent().getArg().get("tramoKmServicioList");
		if (tramoKmServicio.getTramokmservicioId() == null)			
			this.btnApagar.setVisible(Boolean.FALSE);		
		else {
			// For an existing record, the Tramo combobox gets a one-item model holding the saved
			// Tramo, so it can show that Tramo before any stop is picked; without a saved Tramo
			// its model is left as is.
			if(tramoKmServicio.getTramo() != null){
				lsTramo = new ArrayList<Tramo>();
				lsTramo.add(this.tramoKmServicio.getTramo());
				BindingListModelList list = new BindingListModelList(this.lsTramo, true);			
				this.cmbTramo.setModel(list);
			}
		}
	}	
	
	
	/**
	 * The Tramo list is queried only once both stops hold a selection, and an empty result keeps
	 * the previous model. Example: origin A picked with no destination does nothing; picking
	 * destination B then loads the A-B tramos and drops the list open.
	 */
	public void onChange$cmbParadaOrigem(Event ev){
		Comboitem cbiOrigem = this.cmbParadaOrigem.getSelectedItem();
		if (cbiOrigem != null) {
			Parada origem = (Parada) cbiOrigem.getValue();
			Comboitem cbiDestino = this.cmbParadaDestino.getSelectedItem();
			if (cbiDestino != null) {
				Parada destino = (Parada) cbiDestino.getValue();
				this.lsTramo = this.tramoService.obtenerListPorOrigemDestino(origem, destino);
				if (!this.lsTramo.isEmpty()) {					
					BindingListModelList list = new BindingListModelList(this.lsTramo, true);			
					this.cmbTramo.setModel(list);
					this.cmbTramo.open();
				}
			}
		}
	}
	
	/**
	 * This is the same lookup as the origin handler, so the order in which the user picks the two
	 * stops does not change the outcome.
	 */
	public void onChange$cmbParadaDestino(Event ev){
		Comboitem cbiDestino = this.cmbParadaDestino.getSelectedItem();
		if (cbiDestino != null) {
			Parada destino = (Parada) cbiDestino.getValue();
			Comboitem cbiOrigem = this.cmbParadaOrigem.getSelectedItem();
			if (cbiOrigem != null) {
				Parada origem = (Parada) cbiOrigem.getValue();
				this.lsTramo = this.tramoService.obtenerListPorOrigemDestino(origem, destino);
				if (!this.lsTramo.isEmpty()) {				
					BindingListModelList list = new BindingListModelList(this.lsTramo, true);			
					this.cmbTramo.setModel(list);
					this.cmbTramo.open();
				}
			}
		}
		
	}
	
	
	/**
	 * Each getValue call makes ZK check that field's constraint and throw WrongValueException on a
	 * bad value; these calls sit outside the try so the error reaches the page before the record
	 * is touched.
	 */
	public void onClick$btnSalvar(Event ev){	
		
		this.cmbTramo.getValue();
		this.cmbEmpresa.getValue();
		this.cmbClaseServicio.getValue();
		this.kmPagoCondutor.getValue();
		try {	
			// The record is filled in full, audit fields and selections alike, before buscar
			// searches with it; a null selection keeps whatever the record already held.
			this.tramoKmServicio.setActivo(Boolean.TRUE);
			this.tramoKmServicio.setFecmodif(Calendar.getInstance().getTime());
			this.tramoKmServicio.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			Comboitem cbiEmpresa = this.cmbEmpresa.getSelectedItem();
			if (cbiEmpresa != null) {				
				this.tramoKmServicio.setEmpresa((Empresa) cbiEmpresa.getValue());
			}
			Comboitem cbiClaseServicio = this.cmbClaseServicio.getSelectedItem();
			if (cbiClaseServicio != null) {
				this.tramoKmServicio.setClaseServicio((ClaseServicio) cbiClaseServicio.getValue());
			}
			Comboitem cbiTramo = this.cmbTramo.getSelectedItem();
			if (cbiTramo != null) {
				this.tramoKmServicio.setTramo((Tramo) cbiTramo.getValue());
			}
			
			// Save is allowed when no match exists, or when editing and one match carries this
			// record's own id. Example: editing id 7 with matches [7] saves; matches [3] shows the
			// record-exists message; a new record with any match is refused.
			List<TramoKmServicio> lsTramoKmServicios = this.tramoKmServicioService.buscar(tramoKmServicio);
			boolean podeSalvar = false;
			if (lsTramoKmServicios.isEmpty()) {
				podeSalvar = true;
			} else {
				if (tramoKmServicio.getTramokmservicioId() != null) {
					for (TramoKmServicio c : lsTramoKmServicios) {
						if (c.getTramokmservicioId().equals(tramoKmServicio.getTramokmservicioId())) {
							podeSalvar = true;
						}
					}
				}
			}			
			if (podeSalvar) {	
				// A null id means insert and append to the parent list; otherwise update and
				// refresh the existing row.
				if (tramoKmServicio.getTramokmservicioId() == null) {
					this.tramoKmServicioService.suscribir(tramoKmServicio);
					tramoKmServicioList.addItem(tramoKmServicio);
				}else{
					this.tramoKmServicioService.actualizacion(tramoKmServicio);
					tramoKmServicioList.updateItem(tramoKmServicio);
				}
				Messagebox.show(Labels.getLabel("editarTramoKmServicioController.MSG.suscribirOK"),Labels.getLabel("editarTramoKmServicioController.window.title"),Messagebox.OK,"z-msgbox z-msgbox-information");
				closeWindow();
			} else {
				Messagebox.show(Labels.getLabel("MSG.Registro.Existe"),Labels.getLabel("editarTramoKmServicioController.window.title"),Messagebox.OK,"z-msgbox z-msgbox-exclamation");
			}	
						
		} catch (Exception ex) {
			// Failures are only logged, and the dialog stays open with no message.
			log.error(ex);
		}				
	}
	
	public void onClick$btnApagar(Event ev){		
		try {
			// Nothing is deleted unless the user answers YES. The row leaves the parent list only
			// after borrar returns, so a failed delete keeps it listed and shows a generic error.
			int resp = Messagebox.show(Labels.getLabel("editarTramoKmServicioController.MSG.borrarPergunta"),Labels.getLabel("editarTramoKmServicioController.window.title"),Messagebox.YES|Messagebox.NO,"z-msgbox z-msgbox-question");
			if(resp == Messagebox.YES) {	
				this.tramoKmServicioService.borrar(tramoKmServicio);				
				Messagebox.show(Labels.getLabel("editarTramoKmServicioController.MSG.borrarOK"),Labels.getLabel("editarTramoKmServicioController.window.title"),Messagebox.OK,"z-msgbox z-msgbox-information");
				tramoKmServicioList.removeItem(tramoKmServicio);				
				closeWindow();			
			}
		} catch (Exception ex) {
			log.error(ex);
			Clients.alert(Labels.getLabel("MSG.Error"),Labels.getLabel("editarTramoKmServicioController.window.title"), "z-msgbox z-msgbox-information");
		}
	}
}
