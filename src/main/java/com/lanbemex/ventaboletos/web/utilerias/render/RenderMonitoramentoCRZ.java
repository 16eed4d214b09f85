/*
 * Fills one list row for a MonitoramentoCRZ record with seven cells in order (company, printer
 * serial, installation state, missing Z-reduction date, sale point, broken CRZ sequence and alert
 * date), then stores the record under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.MonitoramentoCRZ;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Classe Render para MonitoramentoCRZ
 *
 */
public class RenderMonitoramentoCRZ implements ListitemRenderer {

	/**
	 * Renderiza a tela
	 * 
	 * @param lstm item da lista a preencher
	 * @param o MonitoramentoCRZ mostrado na linha
	 */
	public void render(Listitem lstm, Object o) throws Exception {
		MonitoramentoCRZ m = (MonitoramentoCRZ) o;
		
		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// calls; both date cells use dd/MM/yyyy.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		// Only company and installation state fall back to an empty string; printer, sale point,
		// both dates and the sequence must be present.
		org.zkoss.zul.Listcell lc = new org.zkoss.zul.Listcell(
				m.getEmpresa() != null ? m.getEmpresa().getNombempresa() : "");
		lc.setParent(lstm);
		
		lc = new org.zkoss.zul.Listcell(m.getImpressora().getNumserie20());
		lc.setParent(lstm);
		
		lc = new org.zkoss.zul.Listcell(m.getEstadoInstalacao() != null ? m.getEstadoInstalacao().getNombestado() : "");
		lc.setParent(lstm);

		lc = new org.zkoss.zul.Listcell(sdf.format(m.getDataReducaoZFaltante()));
		lc.setParent(lstm);

		lc = new org.zkoss.zul.Listcell(m.getPuntoventa().getNombpuntoventa());
		lc.setParent(lstm);

		lc = new org.zkoss.zul.Listcell(m.getSequenciaCRZQuebrada().toString());
		lc.setParent(lstm);

		lc = new org.zkoss.zul.Listcell(sdf.format(m.getDiasAlertaAberto()));
		lc.setParent(lstm);

		
		lstm.setAttribute("data", m);
	}

}
