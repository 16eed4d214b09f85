/*
 * Renders a company–payment-method link as a single cell with the payment description, and stores
 * the link under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.ComEmpFormapago;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderComEmpFormapago implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		final ComEmpFormapago comEmpFormapago = (ComEmpFormapago) o;
		Listcell lc = new Listcell(comEmpFormapago.getFormaPago().getDescpago());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", comEmpFormapago);
	}

}
