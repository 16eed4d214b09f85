/*
 * Renders a TarjetaCredito as a list row: id, company name, description, the two getCantMax
 * counts, rate and minimum fare, then a read-only checkbox for getIndAplicaVenda. Optional values
 * become empty cells instead of failing, and the card is attached to the row as "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.TarjetaCredito;

import java.math.BigDecimal;

import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderTarjetaCredito implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		TarjetaCredito tarjetaCredito = (TarjetaCredito) o;

		// The id has no null check, so the card must already carry an id when rendered.
		Listcell lc = new Listcell(tarjetaCredito.getTarjetaCreditoId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(tarjetaCredito.getEmpresa() != null ? tarjetaCredito.getEmpresa().getNombempresa() : "");
		lc.setParent(lstm);

		lc = new Listcell(tarjetaCredito.getDescTarjetaCredito());
		lc.setParent(lstm);

		Integer cantMaxSinTasa = tarjetaCredito.getCantMaxSinTasa();
		if (cantMaxSinTasa != null) {
			lc = new Listcell(cantMaxSinTasa.toString());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		Integer cantMaxConTasa = tarjetaCredito.getCanMaxConTasa();
		if (cantMaxConTasa != null) {
			lc = new Listcell(cantMaxConTasa.toString());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		BigDecimal tasa = tarjetaCredito.getTasa();
		if (tasa != null) {
			// Same two-decimal formatting as the price cells elsewhere: 3.5 becomes 3.50, while a
			// value with more nonzero decimals makes setScale throw.
			lc = new Listcell(tasa.setScale(2).toString());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		BigDecimal tarifaMinima = tarjetaCredito.getTarifaMinima();
		if (tarifaMinima != null) {
			lc = new Listcell(tarifaMinima.setScale(2).toString());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		// Aplica Venda
		lc = new Listcell();
		
		boolean indAplicaVenda;
		// A null flag is shown as unchecked instead of failing on unboxing.
		if (tarjetaCredito.getIndAplicaVenda() != null) {
			indAplicaVenda = tarjetaCredito.getIndAplicaVenda().booleanValue();
		} else {
			indAplicaVenda = false;
		}
		
		Checkbox chkAplicaVenda = new Checkbox();
		// Disabled so the box only mirrors the stored flag and cannot be toggled from the list.
		chkAplicaVenda.setDisabled(Boolean.TRUE);
		chkAplicaVenda.setChecked(indAplicaVenda); 
		lc.appendChild(chkAplicaVenda);		
		
		
		lc.setParent(lstm);

		// Keeps the card on the row so handlers can read it back with getAttribute("data").
		lstm.setAttribute("data", tarjetaCredito);
	}

}
