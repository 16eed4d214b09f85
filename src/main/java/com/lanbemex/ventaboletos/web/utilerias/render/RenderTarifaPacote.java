package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PacoteTarifa;

import java.text.DecimalFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Row for a PacoteTarifa of the package screen: its id, the fare type, the category (blank when
 * none), the fare and whether it is sold on the web.
 */
public class RenderTarifaPacote implements ListitemRenderer {

	/**
	 * This shared format uses the default locale's symbols, so separators follow the server
	 * locale. formatTarifa synchronizes on it because DecimalFormat is not thread safe.
	 */
	private static final DecimalFormat DF = new DecimalFormat("#,##0.00");

	public void render(Listitem lstm, Object o) throws Exception {
		PacoteTarifa pacoteTarifa = (PacoteTarifa)o;

		Listcell lc = new Listcell(pacoteTarifa.getPacotetarifaId() != null ? pacoteTarifa.getPacotetarifaId().toString() : "");
		lc.setParent(lstm);

		lc = new Listcell(pacoteTarifa.getTipoTarifaPacote() != null ? pacoteTarifa.getTipoTarifaPacote().getDesctipotarifa() : "");
		lc.setParent(lstm);

		lc = new Listcell(pacoteTarifa.getCategoria() != null ? pacoteTarifa.getCategoria().getDesccategoria() : "");
		lc.setParent(lstm);

		lc = new Listcell(pacoteTarifa.getTarifa() != null ? formatTarifa(pacoteTarifa.getTarifa()) : "");
		lc.setParent(lstm);

		// A null or false web flag both show as blank. Only TRUE shows "X".
		lc = new Listcell(Boolean.TRUE.equals(pacoteTarifa.getIndvendaweb()) ? "X" : "");
		lc.setParent(lstm);

		lstm.setAttribute("data", pacoteTarifa);
	}
	
	private static String formatTarifa(Object valor) {
		synchronized (DF) {
			return DF.format(valor);
		}
	}
}
