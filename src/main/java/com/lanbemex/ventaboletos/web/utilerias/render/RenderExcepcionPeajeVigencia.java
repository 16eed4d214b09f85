/*
 * Renders an ExcepcionPeajeVigencia as eight cells: id, start and end sales dates, start and end
 * hours, the chosen weekdays, and price. The record is stored under "data". Every value is checked
 * for null and shown blank (or "-" for the id), so partly filled records still render. getDias
 * builds the weekday text from the seven day flags and localized labels.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ExcepcionPeajeVigencia;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderExcepcionPeajeVigencia implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {

		ExcepcionPeajeVigencia excepcionPeajeVigencia = (ExcepcionPeajeVigencia) o;

		Listcell lc;
		// A record without an id yet, for example one not saved, shows "-".
		if (excepcionPeajeVigencia.getExcepcionPeajeVigenciaId() != null) {
			lc = new Listcell(excepcionPeajeVigencia.getExcepcionPeajeVigenciaId().toString());	
		} else {
			lc = new Listcell("-");
		}
		lc.setParent(lstm);
		
		// One dd/MM/yyyy formatter serves both sales dates.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		
		if (excepcionPeajeVigencia.getFecVentaIni() != null){
			lc = new Listcell(sdf.format(excepcionPeajeVigencia.getFecVentaIni()));
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		if (excepcionPeajeVigencia.getFecVentaFin() != null ){
			lc = new Listcell(sdf.format(excepcionPeajeVigencia.getFecVentaFin()));
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		if (excepcionPeajeVigencia.getHoraIni() != null){
			// Only the time of day is read, through Calendar in the default time zone. Each part
			// is zero-padded in 24-hour form, so 9:05:07 PM becomes "21:05:07".
			Calendar cal = Calendar.getInstance();
		    cal.setTime(excepcionPeajeVigencia.getHoraIni());
		    int hour = cal.get(Calendar.HOUR_OF_DAY);
		    int minute = cal.get(Calendar.MINUTE);
		    int second = cal.get(Calendar.SECOND);
			lc = new Listcell(String.format("%02d", hour)+":"+String.format("%02d", minute)+":"+String.format("%02d", second));
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		if (excepcionPeajeVigencia.getHoraFin() != null){
			Calendar cal = Calendar.getInstance();
		    cal.setTime(excepcionPeajeVigencia.getHoraFin());
		    int hour = cal.get(Calendar.HOUR_OF_DAY);
		    int minute = cal.get(Calendar.MINUTE);
		    int second = cal.get(Calendar.SECOND);
			lc = new Listcell(String.format("%02d", hour)+":"+String.format("%02d", minute)+":"+String.format("%02d", second));
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		// The cell holds the comma-separated labels of the selected weekdays, or empty text if
		// none is selected.
		lc = new Listcell(getDias(excepcionPeajeVigencia));
		
		lc.setParent(lstm);
		
		if (excepcionPeajeVigencia.getPrecio() != null){
			// "%.02f" rounds to two decimals in the default locale, so 12.5 gives "12.50" and
			// 3.456 gives "3.46".
			double x = excepcionPeajeVigencia.getPrecio().doubleValue();
			lc = new Listcell(String.format("%.02f", x));
		}else {
			lc = new Listcell("");
		}
		
		lc.setParent(lstm);
		
		lstm.setAttribute("data", excepcionPeajeVigencia);
	}
	
	/**
	 * Checks the day flags from Sunday through Saturday in order, adding each selected day's label
	 * followed by ", ", then removes the final separator.
	 */
	private String getDias(final ExcepcionPeajeVigencia excepcionPeajeVigencia) {
		String retorno = "";
		
		if (excepcionPeajeVigencia.getINDDOMINGO()) {
			retorno += Labels.getLabel("editarExcepcionPeajeController.msg.domingo") + ", ";
		}
		
		if (excepcionPeajeVigencia.getINDLUNES()) {
			retorno += Labels.getLabel("editarExcepcionPeajeController.msg.lunes") + ", ";
		}
		
		if (excepcionPeajeVigencia.getINDMARTES()) {
			retorno += Labels.getLabel("editarExcepcionPeajeController.msg.martes") + ", ";
		}
		
		if (excepcionPeajeVigencia.getINDMIERCOLES()) {
			retorno += Labels.getLabel("editarExcepcionPeajeController.msg.miercoles")  + ", ";
		}
		
		if (excepcionPeajeVigencia.getINDJUEVES()) {
			retorno += Labels.getLabel("editarExcepcionPeajeController.msg.jueves") + ", ";
		}
		
		if (excepcionPeajeVigencia.getINDVIERNES()) {
			retorno += Labels.getLabel("editarExcepcionPeajeController.msg.viernes") + ", ";
		}
		
		if (excepcionPeajeVigencia.getINDSABADO()) {
			retorno += Labels.getLabel("editarExcepcionPeajeController.msg.sabado") + ", ";
		}
		
		// With no day selected the string stays empty and is returned as is. Otherwise the last
		// two characters, the trailing ", ", are dropped, so "A, B, " becomes "A, B".
		if (retorno.length() > 1) {
			retorno = retorno.substring(0, retorno.length() - 2);
		} 
		
		return retorno;
		
	}

}
