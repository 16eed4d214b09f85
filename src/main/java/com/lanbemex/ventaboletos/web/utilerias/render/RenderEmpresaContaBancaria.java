/*
 * Fills a bank-account row with institution name, account number, agency and integration number,
 * each shown empty when null. A null row object adds no cells and no "data" attribute; otherwise
 * the account is stored under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.EmpresaContaBancaria;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderEmpresaContaBancaria implements ListitemRenderer {

	@Override
	public void render(Listitem listItem, Object selectedEmpresaContaBancaria) throws Exception {
		// This first cell is replaced before use and never attached to the row.
		Listcell lc = new Listcell();
		
		if (selectedEmpresaContaBancaria != null) {
			EmpresaContaBancaria empresaContaBancaria = (EmpresaContaBancaria) selectedEmpresaContaBancaria;
			
			lc = new Listcell(empresaContaBancaria.getInstituicaoFinandeira() != null ? empresaContaBancaria.getInstituicaoFinandeira().getNome() : "");
			lc.setParent(listItem);
			
			lc = new Listcell(empresaContaBancaria.getNumConta() != null ? empresaContaBancaria.getNumConta() : "");
			lc.setParent(listItem);
			
			lc = new Listcell(empresaContaBancaria.getNumAgencia() != null ? empresaContaBancaria.getNumAgencia() : "");
			lc.setParent(listItem);
			
			lc = new Listcell(empresaContaBancaria.getNumIntegracion() != null ? empresaContaBancaria.getNumIntegracion() : "");
			lc.setParent(listItem);
			
			listItem.setAttribute("data", empresaContaBancaria);
  		}

	}

}
