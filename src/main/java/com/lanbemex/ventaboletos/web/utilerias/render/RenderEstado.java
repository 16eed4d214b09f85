/*
 * Turns one Estado into a row of ZK list cells and keeps the Estado on the row under "data". The
 * cells are, in order: id, name, country name, cveestado, codibge, icms, the two time offsets and
 * the two daylight-saving dates. When a custom setting is enabled, the equivalence id is added as
 * a final cell. Each value goes into a new Listcell attached to the item, so the cell order must
 * match the list's columns. Missing optional values become empty text, or "0" for the offsets, so
 * every row keeps the same number of cells.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.math.NumberUtils;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderEstado implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {

		Estado estado = (Estado) o;

		Listcell lc = new Listcell();

		lc = new Listcell(estado.getEstadoId().toString());
		lc.setParent(lstm);

		lc = new Listcell(estado.getNombestado());
		lc.setParent(lstm);

		// An Estado with no country still gets a blank cell here, so the later columns don't shift
		// left.
		if (estado.getPais() != null) {

			lc = new Listcell(estado.getPais().getNombpais());
			
		}

		else {

			lc = new Listcell("");

		}

		lc.setParent(lstm);

		lc = new Listcell(estado.getCveestado());
		lc.setParent(lstm);

		lc = new Listcell(estado.getCodibge() != null ? estado.getCodibge().toString() : "");
		lc.setParent(lstm);

		BigDecimal icms = estado.getIcms();

		if (icms != null) {

			// setScale(3) with no rounding mode pads the value to three decimals, so 12.5 shows as
			// "12.500". A value with more than three decimals throws ArithmeticException instead
			// of being rounded.
			lc = new Listcell(icms.setScale(3).toString());

		}

		else {

			lc = new Listcell("");

		}

		lc.setParent(lstm);

		Integer tiempoHorHuso = estado.getTiempoHorHuso();

		if (tiempoHorHuso != null) {
			lc = new Listcell(tiempoHorHuso.toString());
		}

		else {
			// A missing offset is shown as "0" rather than blank.
			lc = new Listcell(NumberUtils.INTEGER_ZERO.toString());
		}
		
		lc.setParent(lstm);
		
		Integer tiempoHorVerano = estado.getTiempoHorVerano();
		if (tiempoHorVerano != null) {
			lc = new Listcell(tiempoHorVerano.toString());
		}

		else {
			lc = new Listcell(NumberUtils.INTEGER_ZERO.toString());
		}
		
		lc.setParent(lstm);
		
		Date fecInicioHorVerano = estado.getFecInicioHorVerano();
		
		if (fecInicioHorVerano != null) {
			// Each date is formatted as dd/MM/yyyy with a new formatter.
			SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
			lc = new Listcell(format.format(fecInicioHorVerano));
		}
		else {
			lc = new Listcell("");
		}
		
		lc.setParent(lstm);
		
		Date fecFinoHorVerano = estado.getFecFinoHorVerano();
		
		if (fecFinoHorVerano != null) {
			SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
			lc = new Listcell(format.format(fecFinoHorVerano));
		}
		else {
			lc = new Listcell("");
		}
		
		lc.setParent(lstm);
		
		// Rows get this extra cell only while the EMPRESA_OBRIGATORIA custom is enabled.
		if (ApplicationProperties.getInstance()
				.isCustomHabilitado(CustomEnum.EMPRESA_OBRIGATORIA.getDescricao())) {
			lc = new Listcell(estado.getEquivalenciaId());
			lc.setParent(lstm);
		}
		
		lstm.setAttribute("data", estado);
		
	}

}
