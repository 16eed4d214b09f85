/*
 * Value object holding an OrgaoConcedente's id, description and indValDocObligatorioEmbarcada
 * flag. It is built either from loose values or by copying from the entity.
 */
package com.lanbemex.ventaboletos.vo.OrgaoConcedente;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;

public class OrgaoConcedenteVO {

	private Integer orgaoConcedenteId;
	private String descOrgao;
	private Boolean indValDocObligatorioEmbarcada;
	/**
	 * This two-argument form leaves indValDocObligatorioEmbarcada null, so readers of that flag
	 * must allow for it being absent.
	 */
	public OrgaoConcedenteVO(Integer orgaoConcedenteId, String descOrgao) {
		super();
		this.orgaoConcedenteId = orgaoConcedenteId;
		this.descOrgao = descOrgao;
	}
	
	public OrgaoConcedenteVO(Integer orgaoConcedenteId, String descOrgao,
			Boolean indValDocObligatorioEmbarcada) {
		super();
		this.orgaoConcedenteId = orgaoConcedenteId;
		this.descOrgao = descOrgao;
		this.indValDocObligatorioEmbarcada = indValDocObligatorioEmbarcada;
	}

	/**
	 * Copies the three fields once; later changes to the entity are not reflected here, and a null
	 * entity throws NullPointerException.
	 */
	public OrgaoConcedenteVO(OrgaoConcedente orgaoConcedente) {
		super();
		this.orgaoConcedenteId = orgaoConcedente.getOrgaoConcedenteId();
		this.descOrgao = orgaoConcedente.getDescOrgao();
		this.indValDocObligatorioEmbarcada = orgaoConcedente.getIndValDocObligatorioEmbarcada();
	}
	
	public Integer getOrgaoConcedenteId() {
		return orgaoConcedenteId;
	}
	public void setOrgaoConcedenteId(Integer orgaoConcedenteId) {
		this.orgaoConcedenteId = orgaoConcedenteId;
	}
	public String getDescOrgao() {
		return descOrgao;
	}
	public void setDescOrgao(String descOrgao) {
		this.descOrgao = descOrgao;
	}

	public Boolean getIndValDocObligatorioEmbarcada() {
		return indValDocObligatorioEmbarcada;
	}

	public void setIndValDocObligatorioEmbarcada(
			Boolean indValDocObligatorioEmbarcada) {
		this.indValDocObligatorioEmbarcada = indValDocObligatorioEmbarcada;
	}
}
