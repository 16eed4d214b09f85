/*
 * Builds a four-cell listbox row for an AliasClasse: its id, the description of the real service
 * class, the description of the class used as its alias, and the granting body's description. An
 * empty cell replaces any of those associations that is null, and the entity is kept on the row
 * under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.AliasClasse;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderAliasClasse implements ListitemRenderer{

	public void render(Listitem  lstm, Object o) throws Exception{
		
		AliasClasse aliasClasse = (AliasClasse) o;
		// Only the id is required here; a null id fails on toString.
		Listcell lc  = new Listcell(aliasClasse.getAliasClasseId().toString());
		lc.setParent(lstm);

		ClaseServicio classe = aliasClasse.getClasse();
		if (classe != null){		
			lc  = new Listcell(classe.getDescclase());
		}
		else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		ClaseServicio alias = aliasClasse.getAlias();
		if (alias != null){
			lc  = new Listcell(alias.getDescclase());
		} else{
			lc = new Listcell("");
		}
			
		lc.setParent(lstm);
		
		OrgaoConcedente orgaoConcedente = aliasClasse.getOrgaoConcedente();
		if (orgaoConcedente != null){
			lc  = new Listcell(orgaoConcedente.getDescOrgao());
		}
		else{
			lc = new Listcell("");
		}
		lc.setParent(lstm);

		
		lstm.setAttribute("data", aliasClasse);			
	}	
}
