/*
 * Renders one FiscalFormapagoEmpresa per list row as five cells (id, company, tipoformapago,
 * description and linked FormaPago). It attaches the record to the row under the "data" attribute,
 * so code holding the row can get the record back.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.impressaofiscal;

import com.lanbemex.ventaboletos.entidad.FiscalFormapagoEmpresa;
import com.lanbemex.ventaboletos.entidad.FormaPago;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class FormapagoEmpresaListItemRenderer implements ListitemRenderer {

	@Override
	public void render(Listitem listItem, Object obj) throws Exception {
		FiscalFormapagoEmpresa formapagoEmpresa = (FiscalFormapagoEmpresa) obj;

		// Id and company are printed with toString, so both must be set on every record rendered.
		Listcell idCell = new Listcell(formapagoEmpresa
				.getFiscalformapagoempresaId().toString());
		idCell.setParent(listItem);

		Listcell empresaCell = new Listcell(formapagoEmpresa.getEmpresa()
				.toString());
		empresaCell.setParent(listItem);

		Listcell tipoFormapagoCell = new Listcell(
				formapagoEmpresa.getTipoformapago());
		tipoFormapagoCell.setParent(listItem);

		Listcell descricaoCell = new Listcell(formapagoEmpresa.getDescricao());
		descricaoCell.setParent(listItem);

		// A record without a FormaPago gets an empty cell instead of failing.
		FormaPago formaPagoTotalBus = formapagoEmpresa.getFormaPago();
		Listcell formaPagoTotalBusCell = new Listcell(
				formaPagoTotalBus != null ? formaPagoTotalBus.toString() : "");
		formaPagoTotalBusCell.setParent(listItem);

		listItem.setAttribute("data", formapagoEmpresa);
	}

}
