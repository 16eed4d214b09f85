/*
 * Wraps an OrgaoConcedente for the selectable lists, taking the id from getOrgaoConcedenteId and
 * the checkbox text from getDescOrgao; equality follows the wrapped entity.
 */
package com.lanbemex.ventaboletos.web.utilerias.adapter;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;

public class OrgaoConcedenteSelecionavelAdapter extends SelecionavelAdapter<OrgaoConcedente> {

	public OrgaoConcedenteSelecionavelAdapter(OrgaoConcedente orgaoConcedente) {
		super(orgaoConcedente);
	}

	@Override
	public Integer getId() {
		return getOriginal().getOrgaoConcedenteId();
	}

	@Override
	public String getDescricao() {
		return getOriginal().getDescOrgao();
	}
}
