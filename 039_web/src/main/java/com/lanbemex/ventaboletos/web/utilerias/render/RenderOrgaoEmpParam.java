/*
 * Renders each OrgaoEmpParam as a listbox row of eight cells: company name, two yes/no flags shown
 * with the MSG.SI and MSG.NO labels, the getCodEmpresaPorOrgao code, a restriction text and three
 * baggage-excess figures. It then attaches the entity to the row as "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.OrgaoEmpParam;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderOrgaoEmpParam implements ListitemRenderer {
	public void render(Listitem listItem, Object object) throws Exception {
		OrgaoEmpParam oep = (OrgaoEmpParam) object;

		Listcell lc = new Listcell(oep.getEmpresa().getNombempresa());
		lc.setParent(listItem);
		
		// A null flag counts as false, so the cell shows the MSG.NO label.
		lc = new Listcell(oep.getIndemitesegundavia() != null && oep.getIndemitesegundavia() ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(listItem);

		lc = new Listcell(oep.getInddoiscupomembarque() != null && oep.getInddoiscupomembarque() ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(listItem);

		lc = new Listcell(oep.getCodEmpresaPorOrgao());
		lc.setParent(listItem);
		
		// A null value counts as unset, so the cell reads RESTRINGE.
		lc = new Listcell(oep.getIndNaoRestringe2ViaBPe() != null && oep.getIndNaoRestringe2ViaBPe() ? "NÃO RESTRINGE" : "RESTRINGE");
		lc.setParent(listItem);
		
		// The decimal point becomes a comma, so 1.5 shows as 1,5. Null gives an empty cell.
		lc = oep.getIndiceExcessoDeBagagem() != null ? new Listcell(oep.getIndiceExcessoDeBagagem().toString().replace(".", ",")) : new Listcell("");
		lc.setParent(listItem);
		
		lc = oep.getPesoExcessoDeBagagemFranquia() != null ? new Listcell(oep.getPesoExcessoDeBagagemFranquia().toString()) : new Listcell("");
		lc.setParent(listItem);
		
		lc = oep.getPesoExtraExcessoDeBagagem() != null ? new Listcell(oep.getPesoExtraExcessoDeBagagem().toString()) : new Listcell("");
		lc.setParent(listItem);
		
		listItem.setAttribute("data", oep);
	}
}
