/*
 * Renders one toll exception as a listbox row of eight cells: id, sale start date, sale end date,
 * start time, end time, enabled weekdays and price, then stores the object under "data". Dates use
 * day/month/year. Times come from the hour, minute and second fields of a Calendar in the default
 * time zone, each padded to two digits. getDias builds the weekday text from localized labels. A
 * null value shows as an empty cell, or "-" for the id, so every row keeps the same column order.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.CasetaPeajeExcepcion;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCasetaPeajeExcepcion implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		
		CasetaPeajeExcepcion casetaPeajeExcepcion = (CasetaPeajeExcepcion) o;		
		Listcell lc;		
		
		// A null id shows "-" rather than an empty cell.
		if(casetaPeajeExcepcion.getCasetaPeajeExcepcionId() != null){
			lc = new Listcell(casetaPeajeExcepcion.getCasetaPeajeExcepcionId().toString());
		}else{
			lc = new Listcell("-");
		}
			lc.setParent(lstm);
			
			// Day and month are zero-padded, so day 5 of month 3 prints as "05/03/" followed by
			// the four-digit year.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			
			if(casetaPeajeExcepcion.getFecVentaIni() != null)
				lc = new Listcell(sdf.format(casetaPeajeExcepcion.getFecVentaIni()));
			else
				lc = new Listcell("");
				
			lc.setParent(lstm);		
			
			if(casetaPeajeExcepcion.getFecVentaFin() != null)
				lc = new Listcell(sdf.format(casetaPeajeExcepcion.getFecVentaFin()));
			else
				lc = new Listcell("");
			
			lc.setParent(lstm);		
			
			if(casetaPeajeExcepcion.getHoraIni() != null){
				Calendar cal = Calendar.getInstance();
				cal.setTime(casetaPeajeExcepcion.getHoraIni());				
				// HOUR_OF_DAY runs 0–23, so 2:05:09 in the afternoon prints "14:05:09" and 9:03 in
				// the morning prints "09:03:00".
				int hour = cal.get(Calendar.HOUR_OF_DAY);
				int minute = cal.get(Calendar.MINUTE);
				int second = cal.get(Calendar.SECOND);
				
				lc = new Listcell(String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second));
			}else{
				lc = new Listcell("");
			}
			lc.setParent(lstm);		
			
			if(casetaPeajeExcepcion.getHoraFin() != null){
				Calendar cal = Calendar.getInstance();
				cal.setTime(casetaPeajeExcepcion.getHoraFin());				
				int hour = cal.get(Calendar.HOUR_OF_DAY);
				int minute = cal.get(Calendar.MINUTE);
				int second = cal.get(Calendar.SECOND);
				
				lc = new Listcell(String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second));
			}else{
				lc = new Listcell("");
			}
			lc.setParent(lstm);	
			
			lc = new Listcell(getDias(casetaPeajeExcepcion));
			lc.setParent(lstm);
			
			if(casetaPeajeExcepcion.getPrecio() != null){
				double x = casetaPeajeExcepcion.getPrecio().doubleValue();
				
				// "%.02f" rounds to two decimals using the default locale's separator, so 12.5
				// prints as "12.50" in a locale that uses a point.
				lc = new Listcell(String.format("%.02f", x));
			}else{
				lc = new Listcell("");
			}
							lc.setParent(lstm);		
		
		lstm.setAttribute("data", casetaPeajeExcepcion);
	}

	/**
	 * Appends the localized label of each flagged day, Sunday through Saturday, each followed by
	 * ", ". For example, Monday and Friday flagged gives the Monday label, ", ", the Friday label.
	 * With no day flagged the result stays empty.
	 */
	private String getDias(CasetaPeajeExcepcion casetaPeajeExcepcion) {
		String retorno = "";
		
		if(casetaPeajeExcepcion.getINDDOMINGO()){
			retorno += Labels.getLabel("editarExcepcionPeajeController.msg.domingo") + ", ";
		}
		if(casetaPeajeExcepcion.getINDLUNES()){
			retorno += Labels.getLabel("editarExcepcionPeajeController.msg.lunes") + ", ";
		}
		if(casetaPeajeExcepcion.getINDMARTES()){
			retorno += Labels.getLabel("editarExcepcionPeajeController.msg.martes") + ", ";
		}
		if(casetaPeajeExcepcion.getINDMIERCOLES()){
			retorno += Labels.getLabel("editarExcepcionPeajeController.msg.miercoles") + ", ";
		}
		if(casetaPeajeExcepcion.getINDJUEVES()){
			retorno += Labels.getLabel("editarExcepcionPeajeController.msg.jueves") + ", ";
		}
		if(casetaPeajeExcepcion.getINDVIERNES()){
			retorno += Labels.getLabel("editarExcepcionPeajeController.msg.viernes") + ", ";
		}
		if(casetaPeajeExcepcion.getINDSABADO()){
			retorno += Labels.getLabel("editarExcepcionPeajeController.msg.sabado")+ ", ";
		}
		
		// Any non-empty result ends with ", ", so cutting the last two characters removes exactly
		// that final separator. An empty string skips the cut.
		if(retorno.length() > 1){
			retorno = retorno.substring(0, retorno.length()-2);
		}
		return retorno;
	}
}
