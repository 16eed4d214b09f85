/*
 * Renders a Voucher as a ZK list row of two cells holding the origin and destination stop
 * descriptions, and attaches the Voucher to the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Voucher;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderVoucherTramo implements ListitemRenderer {

	@Override
	public void render(final Listitem item, final Object data) throws Exception {

		Voucher voucherTramo = (Voucher)data;

		Listcell lc = null;
		lc = new Listcell(voucherTramo.getOrigem().getDescparada());
		lc.setParent(item);

		lc = new Listcell(voucherTramo.getDestino().getDescparada());
		lc.setParent(item);

		item.setAttribute("data", data);

	}
}
