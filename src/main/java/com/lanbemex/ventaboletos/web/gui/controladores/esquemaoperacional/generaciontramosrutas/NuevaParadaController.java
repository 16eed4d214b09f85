/*
 * Backs a dialog that adds one origin, destination and via stop segment to a GridRutaTramo
 * supplied by the caller. Stops can be picked in comboboxes or found by typing a stop code, which
 * searches ParadaService, fills the matching combobox and selects the first hit. When the caller
 * passes an origin, the origin controls are fixed to that stop. Saving validates all three
 * selections and hands them to the grid, and the via chosen for the grid's first segment is kept
 * in a static field.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional.generaciontramosrutas;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.ViaService;
import com.lanbemex.ventaboletos.web.gui.componente.esquemaoperacional.GridRutaTramo;
import com.lanbemex.ventaboletos.web.gui.componente.esquemaoperacional.ParadaExisteException;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.ListModelList;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

@Controller("nuevaParadaController")
@Scope("prototype")
public class NuevaParadaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;


	@Autowired
	private ViaService viaService;
	
	private GridRutaTramo gridRutaSecuencia;
	
	private MyComboboxParada cmbParadaOrigen;

	private MyComboboxParada cmbParadaDestino;

	private Combobox cmbVia;

	private List<Via> lsVias;

	private Parada origen;
	
	/**
	 * Static, so one value is shared by every instance of this controller, and both setVia and the
	 * save handler write this class-wide field.
	 */
	public static Via via;
	
	private Textbox cveParadaOrigem;
	
	private Textbox cveParadaDestino;
	
	@Autowired
	private ParadaService paradaService;

	/**
	 * The via list and the caller's args are loaded before super.doAfterCompose, so they are
	 * already set when the components are wired.
	 */
	public void doAfterCompose(Component comp) throws Exception {

		lsVias = viaService.obtenerTodos();
		
		gridRutaSecuencia = (GridRutaTramo) Executions
				.getCurrent().getArg().get("gridRutaSecuencia");
		
		origen = (Parada) Executions.getCurrent().getArg()
				.get("origen");
		
		super.doAfterCompose(comp);
		

		
		// A given origin becomes the only, preselected option. The origin combobox and code box
		// are disabled and focus moves to the destination code, since only the destination remains
		// to be chosen.
		if(origen != null){
			
			List<Parada> lsOrigen = new ArrayList<Parada>();
			lsOrigen.add(origen);
			
			
			cveParadaOrigem.setValue(origen.getCveparada());
		
			ListModelList listModelList = new ListModelList(lsOrigen);
			listModelList.addSelection(origen);
			
			cmbParadaOrigen.setModel(listModelList);
			cmbParadaOrigen.setDisabled(true);
			cveParadaOrigem.setDisabled(true);
			cveParadaDestino.setFocus(true);
			
		}else {
			// Without a given origin, the combobox is constrained to be non-empty and input starts
			// at the origin code.
			cmbParadaOrigen.setConstraint("no empty");
			cveParadaOrigem.setFocus(true);
			
		}

	}

	public void doFinally() throws Exception {
		super.doFinally();
	}

	/**
	 * Checks origin, destination and via in that order and throws WrongValueException for the
	 * first missing one, so only one field is flagged at a time.
	 */
	private void validar() {

		if (cmbParadaOrigen.getSelectedItem() == null) {
			throw new WrongValueException(cmbParadaOrigen, Labels.getLabel("MSG.necesita.origen"));
		}

		if ( cmbParadaDestino.getSelectedItem() == null) {
			throw new WrongValueException(cmbParadaDestino,Labels.getLabel("MSG.necesita.destino"));
		}

		if (cmbVia.getSelectedItem() == null) {
			throw new WrongValueException(cmbVia, Labels.getLabel("MSG.necesita.via"));
		}

	}

	public void onClick$btnSalvar(Event e) throws InterruptedException {

		// Validation runs outside the try block, so a missing selection leaves the dialog open.
		validar();
		

		try {
			
			// The static via is captured only while the grid is still waiting for its first via.
			if (gridRutaSecuencia.isPrimeiraVia()) {
				via = (Via) cmbVia.getSelectedItem().getValue();
			}
		
			gridRutaSecuencia.agregarSecuencia(
					(Parada) cmbParadaOrigen.getSelectedItem().getValue(),
					(Parada) cmbParadaDestino.getSelectedItem().getValue(), 
					(Via) cmbVia.getSelectedItem().getValue());
		} catch (IllegalArgumentException e1) {
			Messagebox.show(e1.getMessage(),Labels.getLabel("nuevaParadaController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
				
		} catch (ParadaExisteException e1) {
			Messagebox.show(e1.getMessage(),Labels.getLabel("nuevaParadaController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
				
		}
		// These lines run after the catches as well, so the dialog closes and the first-via flag
		// is cleared even when the grid rejected the segment.
		gridRutaSecuencia.setPrimeiraVia(false);
		closeWindow();

	}
	
	/**
	 * Keeps the origin code box in step with the combobox. A cleared selection leaves the old code
	 * in place.
	 */
	public void onChange$cmbParadaOrigen() {
		Parada paradaComboItem = cmbParadaOrigen.getSelectedObject();
		if (paradaComboItem != null) {
			cveParadaOrigem.setValue(paradaComboItem.getCveparada());
		}
		
	}
	
	public void onChange$cmbParadaDestino() {
		Parada paradaComboItem = cmbParadaDestino.getSelectedObject();
		if (paradaComboItem != null) {
			cveParadaDestino.setValue(paradaComboItem.getCveparada());
		}
		
	}
	
	/**
	 * A null or empty code is ignored, and a code with no matches leaves the combobox unchanged.
	 * For example, if the code matches two stops, both are listed, the first is selected and focus
	 * moves to the destination code.
	 */
	public void onChange$cveParadaOrigem() {
		
		String valorCveParadaOrigem = cveParadaOrigem.getValue();
		
		if(valorCveParadaOrigem != null && !valorCveParadaOrigem.equals("")){
			List<Parada> lsOrigens = paradaService.buscarCVE(valorCveParadaOrigem);
			
			if (!lsOrigens.isEmpty()){
				
				ListModelList listModelList = new ListModelList(lsOrigens);
				listModelList.addSelection(lsOrigens.get(0));
				cmbParadaOrigen.setModel(listModelList);
				cveParadaDestino.setFocus(true);
			}
		}
		
	}
	
	/**
	 * Same lookup as for the origin, but it fills the destination combobox and then moves focus to
	 * the via combobox.
	 */
	public void onChange$cveParadaDestino() {
		
		String valorCveParadaDestino = cveParadaDestino.getValue();
		
		if(valorCveParadaDestino != null && !valorCveParadaDestino.equals("")){
			List<Parada> lsOrigens = paradaService.buscarCVE(valorCveParadaDestino);
			
			if (!lsOrigens.isEmpty()){
				
				ListModelList listModelList = new ListModelList(lsOrigens);
				listModelList.addSelection(lsOrigens.get(0));
				cmbParadaDestino.setModel(listModelList);
				cmbVia.setFocus(true);
			}
		}
		
	}

	public List<Via> getLsVias() {
		return lsVias;
	}

	public ViaService getViaService() {
		return viaService;
	}

	public void setViaService(ViaService viaService) {
		this.viaService = viaService;
	}

	public GridRutaTramo getGridRutaSecuencia() {
		return gridRutaSecuencia;
	}

	public void setGridRutaSecuencia(GridRutaTramo gridRutaSecuencia) {
		this.gridRutaSecuencia = gridRutaSecuencia;
	}

	public MyComboboxParada getCmbParadaOrigen() {
		return cmbParadaOrigen;
	}

	public void setCmbParadaOrigen(MyComboboxParada cmbParadaOrigen) {
		this.cmbParadaOrigen = cmbParadaOrigen;
	}

	public MyComboboxParada getCmbParadaDestino() {
		return cmbParadaDestino;
	}

	public void setCmbParadaDestino(MyComboboxParada cmbParadaDestino) {
		this.cmbParadaDestino = cmbParadaDestino;
	}

	public Combobox getCmbVia() {
		return cmbVia;
	}

	public void setCmbVia(Combobox cmbVia) {
		this.cmbVia = cmbVia;
	}

	public Parada getOrigen() {
		return origen;
	}

	public void setOrigen(Parada origen) {
		this.origen = origen;
	}

	public Via getVia() {
		return via;
	}

	/**
	 * Writes the static field, so the value is seen by every instance of the controller, not just
	 * this one.
	 */
	public void setVia(Via via) {
		NuevaParadaController.via = via;
	}

	public void setLsVias(List<Via> lsVias) {
		this.lsVias = lsVias;
	}

}
