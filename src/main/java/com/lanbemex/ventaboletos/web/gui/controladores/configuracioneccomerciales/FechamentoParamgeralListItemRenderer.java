/*
 * Renders one FechamentoParamgeral record as a twelve-cell row: id, company name, bank code,
 * agreement code, agency and its digit, account and its digit, portfolio and its variation,
 * due-day count and modification date, in that order. The record itself is stored on the item
 * under "data".
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.FechamentoParamgeral;

import java.text.SimpleDateFormat;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class FechamentoParamgeralListItemRenderer implements ListitemRenderer {

	@Override
	public void render(Listitem listItem, Object arg1) throws Exception {

		FechamentoParamgeral params = (FechamentoParamgeral) arg1;
		// The id, company, due-day count and modification date are dereferenced without null
		// checks, so each must be set; the string fields are passed as they are.
		Listcell idCell = new Listcell(params.getFechamentoparamgeralId().toString());
		idCell.setParent(listItem);

		Listcell empresaCell = new Listcell(params.getEmpresa().getNombempresa());
		empresaCell.setParent(listItem);

		// The agreement code goes between the bank code and the agency cells.
		Listcell boletoBancoCodCell = new Listcell(params.getBoletoBancoCod());
		boletoBancoCodCell.setParent(listItem);
		Listcell codConvenioCell = new Listcell(params.getCodConvenio());
		codConvenioCell.setParent(listItem);

		Listcell boletoBancoAgenciaCell = new Listcell(params.getBoletoBancoAgencia());
		boletoBancoAgenciaCell.setParent(listItem);

		Listcell boletoBancoAgenciaDigitoCell = new Listcell(params.getBoletoBancoAgenciaDigito());
		boletoBancoAgenciaDigitoCell.setParent(listItem);

		Listcell boletoBancoContaCell = new Listcell(params.getBoletoBancoConta());
		boletoBancoContaCell.setParent(listItem);

		Listcell boletoBancoContaDigitoCell = new Listcell(params.getBoletoBancoContaDigito());
		boletoBancoContaDigitoCell.setParent(listItem);

		Listcell boletoBancoCarteiraCell = new Listcell(params.getBoletoBancoCarteira());
		boletoBancoCarteiraCell.setParent(listItem);

		Listcell boletoBancoCarteiraVariacaoCell = new Listcell(params.getBoletoBancoCarteiraVariavel());
		boletoBancoCarteiraVariacaoCell.setParent(listItem);

		Listcell boletoDiasVencCell = new Listcell(params.getBoletoDiasVenc().toString());
		boletoDiasVencCell.setParent(listItem);

		// A new formatter is built for each row; the pattern gives a two-digit day and month and a
		// four-digit year.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		Listcell fecmodifCell = new Listcell(sdf.format(params.getFecmodif()));
		fecmodifCell.setParent(listItem);

		// Unlike the cells, which hold text, this attribute holds the whole record.
		listItem.setAttribute("data", params);

	}

}
