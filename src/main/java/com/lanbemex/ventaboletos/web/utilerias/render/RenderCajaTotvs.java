/*
 * Lists a cash-sale record as folio, point of sale, sale time, ticket status, total ticket value,
 * and the values of getIntegradoTotvs and getContadorIntegradoTotvs. It keeps the record under
 * "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Caja;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;

import java.math.BigDecimal;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCajaTotvs implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		Caja caja = ((Caja) o);

		Listcell lc = new Listcell(caja.getNumfoliosistema().toString());
		lc.setParent(lstm);

		lc = new Listcell(caja.getPuntoventaId().toString());
		lc.setParent(lstm);

		lc = new Listcell(DateUtil.getStringDateHour(caja.getFechorventaH()));
		lc.setParent(lstm);

		lc = new Listcell(caja.getIndstatusboleto());
		lc.setParent(lstm);

		// The ticket value is the sum of paid price, boarding tax, toll and insurance, for example
		// 100.00 + 5.50 + 3.00 + 1.50 = 110.00, which MoneyHelper.getValor then turns into text.
		BigDecimal valorBilhete = MoneyHelper.somar(caja.getPreciopagado(),
				caja.getImportetaxaembarque(), caja.getImportepedagio(),
				caja.getImporteseguro());
		lc = new Listcell(MoneyHelper.getValor(valorBilhete));
		lc.setParent(lstm);
		
		lc = new Listcell(caja.getIntegradoTotvs().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(caja.getContadorIntegradoTotvs().toString());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", caja);
	}

}
