/*
 * Renders one row per company parameter record. The cells hold the company name, two yes/no flags,
 * the company code, a restriction text, three baggage values and a last yes/no flag, in that
 * column order. The entity is then stored on the row under the key data.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.OrgaoEmpParam;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderOrgaoEmpParam implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		OrgaoEmpParam orgaoEmpParam = (OrgaoEmpParam)o;

		//Empresa
		Listcell lc = new Listcell(orgaoEmpParam.getEmpresa().getNombempresa());
		lc.setParent(lstm);

		//Emite Segunda Via
		lc = new Listcell((null != orgaoEmpParam.getIndemitesegundavia() && 
						   orgaoEmpParam.getIndemitesegundavia() == true) ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(lstm);
		
		//Impressão De Dois Cupons De Embarque
		lc = new Listcell((null != orgaoEmpParam.getInddoiscupomembarque() && 
						   orgaoEmpParam.getInddoiscupomembarque() == true) ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		lc.setParent(lstm);
		
		//CodEmpresaPorOrgao
		lc = new Listcell(orgaoEmpParam.getCodEmpresaPorOrgao());
		lc.setParent(lstm);
		
		//Restringe 2ª Via BPe
		lc = new Listcell((null != orgaoEmpParam.getIndNaoRestringe2ViaBPe() && 
				 orgaoEmpParam.getIndNaoRestringe2ViaBPe() == true) ? "N\u00c3O RESTRINGE" : "RESTRINGE");
		// This is fixed text, not a label key, so it is not localized. A true flag reads as not
		// restricting, and null or false reads as restricting.
		lc.setParent(lstm);

		//Indice Excesso de Bagagem
		if(null != orgaoEmpParam.getIndiceExcessoDeBagagem()){
			// The dot is replaced by a comma, so 0.5 shows as 0,5. An unset index leaves the cell
			// blank.
			lc = new Listcell(orgaoEmpParam.getIndiceExcessoDeBagagem().toString().replace(".", ","));
		} else {

			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		//Peso Excesso de Bagagem Franquia
		if(null != orgaoEmpParam.getPesoExcessoDeBagagemFranquia()){
			// The two weights keep their plain toString form with no separator change.
			lc = new Listcell(orgaoEmpParam.getPesoExcessoDeBagagemFranquia().toString());
		} else {

			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		//Peso Extra Excesso de Bagagem
		if(null != orgaoEmpParam.getPesoExtraExcessoDeBagagem()){
			lc = new Listcell(orgaoEmpParam.getPesoExtraExcessoDeBagagem().toString());
		} else {

			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		//Emite segunda via apos saída
		lc = new Listcell(orgaoEmpParam.getChkIndEmite2ViaAposSaida().booleanValue() ? Labels.getLabel("MSG.SI") : Labels.getLabel("MSG.NO"));
		// This flag is unboxed with no null check, so it must be set, unlike the earlier flags
		// where null means no.
		lc.setParent(lstm);
		
		lstm.setAttribute("data", orgaoEmpParam);

	}

}
