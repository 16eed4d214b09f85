/*
 * Renders one FiscalTotnaofiscalEmpresa per list row as five cells (id, company, totalizer type
 * name, description and TipoEventoExtra), then attaches the record to the row under "data".
 */
package com.lanbemex.ventaboletos.web.gui.controladores.impressaofiscal;

import com.lanbemex.ventaboletos.entidad.FiscalTotnaofiscalEmpresa;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class TotnaofiscalEmpresaListItemRenderer implements
		ListitemRenderer {

	@Override
	public void render(Listitem listItem, Object obj)
			throws Exception {
		FiscalTotnaofiscalEmpresa totnaofiscalEmpresa = (FiscalTotnaofiscalEmpresa) obj;

		// Id and company are printed with toString, so both must be set.
		Listcell idCell = new Listcell(totnaofiscalEmpresa
				.getFiscaltotnaofiscalId().toString());
		idCell.setParent(listItem);

		Listcell empresaCell = new Listcell(totnaofiscalEmpresa.getEmpresa()
				.toString());
		empresaCell.setParent(listItem);

		Listcell tipoTotalizadorCell = new Listcell(
				totnaofiscalEmpresa.getTipototalizador());
		tipoTotalizadorCell.setParent(listItem);

		Listcell descricaoCell = new Listcell(
				totnaofiscalEmpresa.getDescricao());
		descricaoCell.setParent(listItem);

		// The event link is optional, since the edit dialog clears it for types without EE; a
		// missing link shows as an empty cell.
		TipoEventoExtra tipoEventoExtra = totnaofiscalEmpresa
				.getTipoeventoextra();
		Listcell tipoeventoextraCell = new Listcell(
				tipoEventoExtra != null ? tipoEventoExtra.toString() : "");
		tipoeventoextraCell.setParent(listItem);

		listItem.setAttribute("data", totnaofiscalEmpresa);
	}

}
