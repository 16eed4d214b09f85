/*
 * Renders one row per ticket discount package: id, service class description and discount
 * percentage. The percentage is formatted through one formatter shared across calls.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PacoteDescontoBilhete;

import java.text.DecimalFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPacoteDescontoBilhete implements ListitemRenderer {

	/**
	 * Shared by all instances. The pattern forces at least two integer digits and two decimals, so
	 * 5 becomes 05.00 and 7.5 becomes 07.50.
	 */
	private static final DecimalFormat DF = new DecimalFormat("#,##00.00");
	
	public void render(Listitem lstm, Object o) throws Exception
	{
		PacoteDescontoBilhete pacoteDescontoBilhete = (PacoteDescontoBilhete)o;
		
		Listcell lc = new Listcell(pacoteDescontoBilhete.getPacotedescontobilheteId().toString());
		lc.setParent(lstm);
		
		// The service class must be set, because its description is read without a null check.
		lc = new Listcell(pacoteDescontoBilhete.getClaseServicio().getDescclase());
		lc.setParent(lstm);
		
		// An unset percentage gives a blank cell.
		lc = new Listcell(pacoteDescontoBilhete.getPercdesconto() != null ? formatPerc(pacoteDescontoBilhete.getPercdesconto()) : "");
		lc.setParent(lstm);
		
		lstm.setAttribute("data", pacoteDescontoBilhete);
	}
	
	private static String formatPerc(Object valor) {
		// DecimalFormat is not thread-safe, so access to the shared instance is serialized by
		// locking on it.
		synchronized (DF) {
			return DF.format(valor);
		}
	}
	
}
