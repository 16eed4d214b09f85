/*
 * Renders a PtovtaHorario as start time, end time and a comma-separated list of its active
 * weekdays, and stores the entity under "data". The weekday abbreviations are static label strings
 * that getDias joins in Monday-to-Sunday order.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PtovtaHorario;

import java.text.SimpleDateFormat;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class PtovtaHorarioRender implements ListitemRenderer {

	/**
	 * These are resolved once, when the class is initialised, so they keep the text of the locale
	 * in effect then. Later renders reuse that text and do not look it up again.
	 */
	public static final String SEG = Labels.getLabel("editarPuntoVentaController.seg");
    public static final String TER = Labels.getLabel("editarPuntoVentaController.ter");
    public static final String QUA = Labels.getLabel("editarPuntoVentaController.qua");
    public static final String QUI = Labels.getLabel("editarPuntoVentaController.qui");
    public static final String SEX = Labels.getLabel("editarPuntoVentaController.sex");
    public static final String SAB = Labels.getLabel("editarPuntoVentaController.sab");
    public static final String DOM = Labels.getLabel("editarPuntoVentaController.dom");
	
	public void render(Listitem lstm, Object o) throws Exception {
		PtovtaHorario horario = (PtovtaHorario) o;
		
		// HH is the 24-hour clock, so an end at 18:30 shows as 18:30:00 rather than 06:30:00.
		SimpleDateFormat dt=new SimpleDateFormat("HH:mm:ss");
		Listcell lc = new Listcell(dt.format(horario.getInicio()));
		lc.setParent(lstm);
		
		lc = new Listcell(dt.format(horario.getFim()));
		lc.setParent(lstm);
		
		lc = new Listcell(getDias(horario));
		lc.setParent(lstm);
		
		lstm.setAttribute("data", horario);
		
	}
	/**
	 * A day counts only when its flag is non-null and true. Each counted day appends its label
	 * plus ",". For example, with lunes and miercoles set, s is SEG+","+QUA+"," and the result is
	 * SEG+","+QUA.
	 */
	private String getDias(PtovtaHorario horario){
        String s = (horario.getIndlunes() != null && horario.getIndlunes()? SEG+"," : "") +
        (horario.getIndmartes() != null && horario.getIndmartes()?TER+",":"") + 
        (horario.getIndmiercoles() != null && horario.getIndmiercoles() ? QUA+",":"") + 
        (horario.getIndjueves() != null && horario.getIndjueves()?QUI+",":"") + 
        (horario.getIndviernes() != null && horario.getIndviernes()?SEX+",":"") + 
        (horario.getIndsabado() != null && horario.getIndsabado()?SAB+",":"") + 
        (horario.getInddomingo() != null && horario.getInddomingo()?DOM+",":"");
        
        // drop the trailing comma
        if(!s.isEmpty())
                return s.substring(0,s.length()-1);
        // With no day set, s is the empty string and is returned as-is.
        return s;
	}

}
