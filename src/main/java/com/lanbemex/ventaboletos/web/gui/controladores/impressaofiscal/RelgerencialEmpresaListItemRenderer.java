/*
 * Renders one FiscalRelgerencialEmpresa per list row as four cells (id, company, tiporelgerencial,
 * description). It attaches the record to the row under "data", the same key the other renderers
 * here use.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.impressaofiscal;

import com.lanbemex.ventaboletos.entidad.FiscalRelgerencialEmpresa;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RelgerencialEmpresaListItemRenderer implements
		ListitemRenderer {

	@Override
	public void render(Listitem listItem, Object obj)
			throws Exception {
		FiscalRelgerencialEmpresa relgerencialEmpresa = (FiscalRelgerencialEmpresa) obj;

		// The id must be set, since it is printed with toString; the company must be non-null for
		// the same reason.
		Listcell idCell = new Listcell(relgerencialEmpresa
				.getFiscalrelgerencialId().toString());
		idCell.setParent(listItem);

		Listcell empresaCell = new Listcell(relgerencialEmpresa.getEmpresa()
				.toString());
		empresaCell.setParent(listItem);

		Listcell tipoRelatorioCell = new Listcell(
				relgerencialEmpresa.getTiporelgerencial());
		tipoRelatorioCell.setParent(listItem);

		Listcell descricaoCell = new Listcell(
				relgerencialEmpresa.getDescricao());
		descricaoCell.setParent(listItem);

		listItem.setAttribute("data", relgerencialEmpresa);
	}

}
