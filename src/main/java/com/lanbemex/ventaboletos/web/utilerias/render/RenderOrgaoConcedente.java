/*
 * Renders one list row per granting body: its id, its description, two insurance flags as
 * localized yes or no, and a toll index with a comma as decimal separator. The entity is then
 * attached to the row under the key data.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;

import org.zkoss.util.resource.Labels;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderOrgaoConcedente implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		OrgaoConcedente orgaoConcedente = (OrgaoConcedente)o;
		
		//Orgão
		Listcell lc = new Listcell(orgaoConcedente.getOrgaoConcedenteId().toString());
		lc.setParent(lstm);

		//Descrição
		lc = new Listcell(orgaoConcedente.getDescOrgao());
		lc.setParent(lstm);

		// The flag is tested directly, with no null fallback, so it must have a value.
		if(orgaoConcedente.getIndDefaultSeguro()){
			lc = new Listcell(Labels.getLabel("MSG.SI"));
		} else{
			lc = new Listcell(Labels.getLabel("MSG.NO"));
		}
		lc.setParent(lstm);
		
		if(orgaoConcedente.getIndSubSeguro()){
			lc = new Listcell(Labels.getLabel("MSG.SI"));
		} else{
			lc = new Listcell(Labels.getLabel("MSG.NO"));
		}
		lc.setParent(lstm);
		
		//Índice de pedágio
		if(null != orgaoConcedente && null != orgaoConcedente.getIndicePeaje()){
			// The dot in the text form is swapped for a comma, so 1.25 shows as 1,25. An unset
			// index gives a blank cell.
			lc = new Listcell(orgaoConcedente.getIndicePeaje().toString().replace(".", ","));
		} else {

			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		lstm.setAttribute("data", orgaoConcedente);
	}

}
