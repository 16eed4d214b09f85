/*
 * Renders one AlertaCtrl into a ZK listbox row of fourteen cells: id, alert type, route, service
 * class, origin, destination and run id, then one cell per weekday from Monday to Sunday. Optional
 * associations that are null become empty cells, so every row keeps the same column positions.
 * When a run is linked, the weekday cells hold disabled checkboxes mirroring the alert's per-day
 * flags; otherwise they are blank. The entity is stored on the row under "data" so the row can be
 * mapped back to it.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.AlertaCtrl;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderAlertaCtrl implements ListitemRenderer {
	
	public void render(Listitem lstm, Object o) throws Exception {
		Listcell lc = new Listcell();
		
		AlertaCtrl alertaCtrl = (AlertaCtrl)o;
		
		// The id is dereferenced with toString, so an alert without an id cannot be rendered.
		lc = new Listcell(alertaCtrl.getAlertactrlId().toString());
		lc.setParent(lstm);
		
		// A null porcalta shows the "baja" label and a null porcbaja the "alta" label. When both
		// are set, an empty type cell is added.
		if (alertaCtrl.getPorcalta() == null) {
			lc = new Listcell(Labels.getLabel("busquedaAlertaCtrlController.tipoBaja.label"));
		} else if (alertaCtrl.getPorcbaja() == null) {
			lc = new Listcell(Labels.getLabel("busquedaAlertaCtrlController.tipoAlta.label"));
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		Ruta ruta = alertaCtrl.getRuta();
		if (ruta != null) {
			lc = new Listcell(alertaCtrl.getRuta().getDescruta());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		ClaseServicio claseServicio = alertaCtrl.getClaseServicio();
		if (claseServicio != null ) {
			lc = new Listcell(alertaCtrl.getClaseServicio().getDescclase());
		}
		else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		Parada origem = alertaCtrl.getOrigem();
		if (origem != null) {
			lc = new Listcell(alertaCtrl.getOrigem().getDescparada());
		}else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		Parada destino = alertaCtrl.getDestino();
		if (destino != null) {
			lc = new Listcell(alertaCtrl.getDestino().getDescparada());
		}
		else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		Corrida corrida = alertaCtrl.getCorrida();
		if (corrida != null) {
			// The run cell shows only the corridaId part of the run's composite id.
			lc = new Listcell(alertaCtrl.getCorrida().getId().getCorridaId().toString());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		// With no run, these seven blank cells take the place of the seven weekday checkboxes.
		// This keeps the row at fourteen cells so later columns never shift left.
		if (corrida == null) {
			
			lc = new Listcell("");
			lc.setParent(lstm);
			
			lc = new Listcell("");
			lc.setParent(lstm);
			
			lc = new Listcell("");
			lc.setParent(lstm);
			
			lc = new Listcell("");
			lc.setParent(lstm);
			
			lc = new Listcell("");
			lc.setParent(lstm);
			
			lc = new Listcell("");
			lc.setParent(lstm);
			
			lc = new Listcell("");
			lc.setParent(lstm);
			
		} else {
		
			// Each checkbox is disabled so the weekday flag is shown read-only. The checkbox is
			// placed inside its own cell before that cell joins the row, and the cells are added
			// in Monday-to-Sunday order after the run cell.
			Checkbox ckbLun = new Checkbox(); 
			ckbLun.setChecked(alertaCtrl.getIndlunes());
			ckbLun.setDisabled(true);
			lc = new Listcell();
			ckbLun.setParent(lc);
			lc.setParent(lstm);
			
			Checkbox ckbMar = new Checkbox(); 
			ckbMar.setChecked(alertaCtrl.getIndmartes());
			ckbMar.setDisabled(true);
			lc = new Listcell();
			ckbMar.setParent(lc);
			lc.setParent(lstm);
	
			
			Checkbox ckbMie = new Checkbox(); 
			ckbMie.setChecked(alertaCtrl.getIndmiercoles());
			ckbMie.setDisabled(true);
			lc = new Listcell();
			ckbMie.setParent(lc);
			lc.setParent(lstm);
			
			Checkbox ckbJue = new Checkbox(); 	
			ckbJue.setChecked(alertaCtrl.getIndjueves());
			ckbJue.setDisabled(true);
			lc = new Listcell();
			ckbJue.setParent(lc);
			lc.setParent(lstm);
			
			Checkbox ckbVie = new Checkbox(); 
			ckbVie.setChecked(alertaCtrl.getIndviernes());
			ckbVie.setDisabled(true);
			lc = new Listcell();
			ckbVie.setParent(lc);
			lc.setParent(lstm);
	
			
			Checkbox ckbSab = new Checkbox(); 
			ckbSab.setChecked(alertaCtrl.getIndsabado());
			ckbSab.setDisabled(true);
			lc = new Listcell();
			ckbSab.setParent(lc);
			lc.setParent(lstm);
			
			Checkbox ckbDom = new Checkbox(); 
			ckbDom.setChecked(alertaCtrl.getInddomingo());
			ckbDom.setDisabled(true);
			lc = new Listcell();
			ckbDom.setParent(lc);
			lc.setParent(lstm);
			
		}	
		
		// Set after all cells exist, so whatever reads the row's "data" attribute gets the
		// AlertaCtrl back.
		lstm.setAttribute("data", alertaCtrl);
	}

}
