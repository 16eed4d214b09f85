/*
 * Renders a listbox row for a time-window pricing rule, PricingDia or GP_PricingDia, as eleven
 * cells. These are the start time, the end time, then nine read-only checkboxes for Monday through
 * Sunday, the sale-date flag and the travel-date flag. Both branches build the same cells in the
 * same order, so a column added to the listbox needs a matching cell in each branch. The entity is
 * attached to the row under "data" once every cell is in place.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.GP_PricingDia;
import com.lanbemex.ventaboletos.entidad.PricingDia;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPricingDia implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		if (o instanceof PricingDia) {
			PricingDia pc = (PricingDia) o;
			Listcell lc = new Listcell();
			// One HH:mm formatter serves both time cells; it is local to the call, so no two rows
			// share it.
			SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
			// Times are printed only when the entry has an id; an entry without an id shows "-" in
			// both time columns even if its times are filled in.
			if(pc.getPricingdiaId() != null){
				lc = new Listcell(sf.format(pc.getHorarioinicio()));
			}else{
				lc = new Listcell("-");
			}		
			lc.setParent(lstm);
			
			if(pc.getPricingdiaId() != null){
				lc = new Listcell(sf.format(pc.getHorariofin()));
			}else{
				lc = new Listcell("-");
			}		
			lc.setParent(lstm);
			
			Checkbox ckbLun = new Checkbox();				
			// Only a true flag checks the box; any other value leaves it unchecked.
			if(pc.getIndlunes() == Boolean.TRUE){
				ckbLun.setChecked(true);
			}else{
				ckbLun.setChecked(false);
			}
			// Disabled, so the grid only shows the flag and the day cannot be toggled from the
			// row.
			ckbLun.setDisabled(true);
			lc = new Listcell();
			// Each checkbox sits in its own cell, and the cells are attached in order Monday
			// through Sunday so each lines up under its column.
			ckbLun.setParent(lc);	
			lc.setParent(lstm);
			
			Checkbox ckbMar = new Checkbox();				
			if(pc.getIndmartes() == Boolean.TRUE){
				ckbMar.setChecked(true);
			}else{
				ckbMar.setChecked(false);
			}
			ckbMar.setDisabled(true);
			lc = new Listcell();
			ckbMar.setParent(lc);	
			lc.setParent(lstm);
			
			Checkbox ckbMie = new Checkbox();				
			if(pc.getIndmiercoles() == Boolean.TRUE){
				ckbMie.setChecked(true);
			}else{
				ckbMie.setChecked(false);
			}
			ckbMie.setDisabled(true);
			lc = new Listcell();
			ckbMie.setParent(lc);	
			lc.setParent(lstm);
			
			Checkbox ckbJue = new Checkbox();				
			if(pc.getIndjueves() == Boolean.TRUE){
				ckbJue.setChecked(true);
			}else{
				ckbJue.setChecked(false);
			}
			ckbJue.setDisabled(true);
			lc = new Listcell();
			ckbJue.setParent(lc);	
			lc.setParent(lstm);
			
			Checkbox ckbVie = new Checkbox();				
			if(pc.getIndviernes() == Boolean.TRUE){
				ckbVie.setChecked(true);
			}else{
				ckbVie.setChecked(false);
			}
			ckbVie.setDisabled(true);
			lc = new Listcell();
			ckbVie.setParent(lc);	
			lc.setParent(lstm);
			
			Checkbox ckbSab = new Checkbox();				
			if(pc.getIndsabado() == Boolean.TRUE){
				ckbSab.setChecked(true);
			}else{
				ckbSab.setChecked(false);
			}
			ckbSab.setDisabled(true);
			lc = new Listcell();
			ckbSab.setParent(lc);	
			lc.setParent(lstm);
			
			Checkbox ckbDom = new Checkbox();				
			if(pc.getInddomingo() == Boolean.TRUE){
				ckbDom.setChecked(true);
			}else{
				ckbDom.setChecked(false);
			}
			ckbDom.setDisabled(true);
			lc = new Listcell();
			ckbDom.setParent(lc);	
			lc.setParent(lstm);
			
			Checkbox ckbFecventa = new Checkbox();				
			// The two boxes after the seven weekdays show the sale-date flag and then the
			// travel-date flag.
			if(pc.getIndfecventa() == Boolean.TRUE){
				ckbFecventa.setChecked(true);
			}else{
				ckbFecventa.setChecked(false);
			}
			ckbFecventa.setDisabled(true);
			lc = new Listcell();
			ckbFecventa.setParent(lc);	
			lc.setParent(lstm);
			
			Checkbox ckbFecviaje = new Checkbox();				
			if(pc.getIndfecviaje() == Boolean.TRUE){
				ckbFecviaje.setChecked(true);
			}else{
				ckbFecviaje.setChecked(false);
			}
			ckbFecviaje.setDisabled(true);
			lc = new Listcell();
			ckbFecviaje.setParent(lc);	
			// Eleventh and last cell of the row.
			lc.setParent(lstm);
			
			// Stores the entity under "data" so it can be read back from the Listitem.
			lstm.setAttribute("data", pc);
		}else{
			// Any object that is not a PricingDia takes this branch and is cast to GP_PricingDia.
			GP_PricingDia pc = (GP_PricingDia) o;
			Listcell lc = new Listcell();
			SimpleDateFormat sf = new SimpleDateFormat("HH:mm");
			// Same id rule as above: without an id both time cells show "-".
			if(pc.getPricingdiaId() != null){
				lc = new Listcell(sf.format(pc.getHorarioinicio()));
			}else{
				lc = new Listcell("-");
			}		
			lc.setParent(lstm);
			
			if(pc.getPricingdiaId() != null){
				lc = new Listcell(sf.format(pc.getHorariofin()));
			}else{
				lc = new Listcell("-");
			}		
			lc.setParent(lstm);
			
			Checkbox ckbLun = new Checkbox();				
			// Same checked-only-when-true rule, with the box disabled below.
			if(pc.getIndlunes() == Boolean.TRUE){
				ckbLun.setChecked(true);
			}else{
				ckbLun.setChecked(false);
			}
			ckbLun.setDisabled(true);
			lc = new Listcell();
			ckbLun.setParent(lc);	
			lc.setParent(lstm);
			
			Checkbox ckbMar = new Checkbox();				
			if(pc.getIndmartes() == Boolean.TRUE){
				ckbMar.setChecked(true);
			}else{
				ckbMar.setChecked(false);
			}
			ckbMar.setDisabled(true);
			lc = new Listcell();
			ckbMar.setParent(lc);	
			lc.setParent(lstm);
			
			Checkbox ckbMie = new Checkbox();				
			if(pc.getIndmiercoles() == Boolean.TRUE){
				ckbMie.setChecked(true);
			}else{
				ckbMie.setChecked(false);
			}
			ckbMie.setDisabled(true);
			lc = new Listcell();
			ckbMie.setParent(lc);	
			lc.setParent(lstm);
			
			Checkbox ckbJue = new Checkbox();				
			if(pc.getIndjueves() == Boolean.TRUE){
				ckbJue.setChecked(true);
			}else{
				ckbJue.setChecked(false);
			}
			ckbJue.setDisabled(true);
			lc = new Listcell();
			ckbJue.setParent(lc);	
			lc.setParent(lstm);
			
			Checkbox ckbVie = new Checkbox();				
			if(pc.getIndviernes() == Boolean.TRUE){
				ckbVie.setChecked(true);
			}else{
				ckbVie.setChecked(false);
			}
			ckbVie.setDisabled(true);
			lc = new Listcell();
			ckbVie.setParent(lc);	
			lc.setParent(lstm);
			
			Checkbox ckbSab = new Checkbox();				
			if(pc.getIndsabado() == Boolean.TRUE){
				ckbSab.setChecked(true);
			}else{
				ckbSab.setChecked(false);
			}
			ckbSab.setDisabled(true);
			lc = new Listcell();
			ckbSab.setParent(lc);	
			lc.setParent(lstm);
			
			Checkbox ckbDom = new Checkbox();				
			if(pc.getInddomingo() == Boolean.TRUE){
				ckbDom.setChecked(true);
			}else{
				ckbDom.setChecked(false);
			}
			ckbDom.setDisabled(true);				
			lc = new Listcell();
			ckbDom.setParent(lc);	
			lc.setParent(lstm);
			
			Checkbox ckbFecventa = new Checkbox();				
			if(pc.getIndfecventa() == Boolean.TRUE){
				ckbFecventa.setChecked(true);
			}else{
				ckbFecventa.setChecked(false);
			}
			ckbFecventa.setDisabled(true);
			lc = new Listcell();
			ckbFecventa.setParent(lc);	
			lc.setParent(lstm);
			
			Checkbox ckbFecviaje = new Checkbox();				
			// Last cell; a column added after it needs a cell after this one in both branches.
			if(pc.getIndfecviaje() == Boolean.TRUE){
				ckbFecviaje.setChecked(true);
			}else{
				ckbFecviaje.setChecked(false);
			}
			ckbFecviaje.setDisabled(true);			
			lc = new Listcell();
			ckbFecviaje.setParent(lc);	
			lc.setParent(lstm);
			
			// Stores the entity under "data", as in the other branch.
			lstm.setAttribute("data", pc);
		}
	}
}
