/*
 * Turns a bank record into a six-cell row (id, point of sale, company, currency, bank name,
 * account number) and keeps the record under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Banco;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderBanco implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
	     Banco banco = (Banco)o;
	     
	     Listcell lc = new Listcell(banco.getBancoId().toString());
	     lc.setParent(lstm);
	     // Each optional relation or field falls back to an empty string, so no null reaches the
	     // cell text; only the id is dereferenced without a check.
	     lc = new Listcell(banco.getPuntoVenta() == null ? "" : banco.getPuntoVenta().getNombpuntoventa());
	     lc.setParent(lstm);
	     lc = new Listcell(banco.getEmpresa() == null ? "" : banco.getEmpresa().getNombempresa());
	     lc.setParent(lstm);
	     lc = new Listcell(banco.getMoneda() == null ? "" : banco.getMoneda().getDescmoneda());
	     lc.setParent(lstm);
	     lc = new Listcell(banco.getNombbanco() == null ? "" : banco.getNombbanco());
	     lc.setParent(lstm);
	     lc = new Listcell(banco.getNumcuenta()  == null ? "" : banco.getNumcuenta().toString());
	     lc.setParent(lstm);
	     lstm.setAttribute("data", banco);
	}

}
