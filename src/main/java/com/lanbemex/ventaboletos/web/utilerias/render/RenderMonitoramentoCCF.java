/*
 * Fills one list row for a MonitoramentoCCF record with seven cells in order (company, printer
 * serial, installation state, occurrence date, sale point, broken CCF sequence and alert date),
 * then stores the record under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.MonitoramentoCCF;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Classe Render para MonitoramentoCCF
 *
 */
public class RenderMonitoramentoCCF implements ListitemRenderer {

	/**
	 * Renderiza a tela
	 * 
	 * @param lstm item da lista a preencher
	 * @param o MonitoramentoCCF mostrado na linha
	 */
	public void render(Listitem lstm, Object o) throws Exception {
		MonitoramentoCCF m = (MonitoramentoCCF) o;
		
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

		lc = new org.zkoss.zul.Listcell(sdf.format(m.getDataOcorrencia()));
		lc.setParent(lstm);

		lc = new org.zkoss.zul.Listcell(m.getPuntoventa().getNombpuntoventa());
		lc.setParent(lstm);

		lc = new org.zkoss.zul.Listcell(m.getSequenciaCCFQuebrada().toString());
		lc.setParent(lstm);

		lc = new org.zkoss.zul.Listcell(sdf.format(m.getDiasAlertaAberto()));
		lc.setParent(lstm);

		
		lstm.setAttribute("data", m);
	}

}
