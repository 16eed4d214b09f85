/*
 * Renders a PtovtaEmpresa as seven cells: company name, outsourced flag, blocked flag, Sitef
 * number, bank account info, show-cash flag and card-receipt print flag. Yes/no cells come from
 * the MSG.SI and MSG.NO labels, and the entity is stored under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PtovtaEmpresa;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class PtovtaEmpresaRender implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		PtovtaEmpresa ptoVta = (PtovtaEmpresa) o;
		
		// A missing company is shown as " - ".
		Listcell lc = new Listcell(ptoVta.getEmpresa()==null?" - ":ptoVta.getEmpresa().getNombempresa());
		lc.setParent(lstm);
		
		// A null flag counts as false and shows the MSG.NO label, and the same holds for every
		// flag cell.
		lc = new Listcell(ptoVta.getIndTerceirizada()!=null&&ptoVta.getIndTerceirizada()?
				Labels.getLabel("MSG.SI"):Labels.getLabel("MSG.NO"));
		
		lc.setParent(lstm);
		
		lc = new Listcell(ptoVta.getIndBloqueada()!=null && ptoVta.getIndBloqueada()?
				Labels.getLabel("MSG.SI"):Labels.getLabel("MSG.NO"));
		
		lc.setParent(lstm);
		
		lc = new Listcell(ptoVta.getIndBloqueada()!=null? ptoVta.getNumeroSitef():"");
		
		lc.setParent(lstm);
		
		// Bank account info is shown through its toString, or as an empty cell when absent.
		lc = new Listcell(ptoVta.getContasBancariaInfo()!=null?ptoVta.getContasBancariaInfo().toString():"");
		
		lc.setParent(lstm);
		
		lc = new Listcell(ptoVta.getIndMostrarCaja()!=null && ptoVta.getIndMostrarCaja()?
				Labels.getLabel("MSG.SI"):Labels.getLabel("MSG.NO"));
		
		lc.setParent(lstm);
		
		lc = new Listcell(ptoVta.getIndImpCompCartao()!=null && ptoVta.getIndImpCompCartao()?
				Labels.getLabel("MSG.SI"):Labels.getLabel("MSG.NO"));
		
		lc.setParent(lstm);
		
		lstm.setAttribute("data", ptoVta);
	}

}
