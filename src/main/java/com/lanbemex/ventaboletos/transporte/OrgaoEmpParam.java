/*
 * Links an empresaId to an orgaoconcedenteId and holds three ticket-issuing flags for that pair.
 * It is a plain holder with getters and setters and no constructor logic, so every field starts
 * null.
 */
package com.lanbemex.ventaboletos.transporte;

public class OrgaoEmpParam {
	
	private Integer orgaoempparamId;
	
	private Boolean indemitesegundavia;
	
	private Boolean inddoiscupomembarque;
	
	private Boolean indNaoRestringe2ViaBPe;
	
	private Integer orgaoconcedenteId;
	
	private Integer empresaId;

	public Integer getOrgaoempparamId() {
		return orgaoempparamId;
	}

	public void setOrgaoempparamId(Integer orgaoempparamId) {
		this.orgaoempparamId = orgaoempparamId;
	}

	public Boolean getIndemitesegundavia() {
		return indemitesegundavia;
	}

	public void setIndemitesegundavia(Boolean indemitesegundavia) {
		this.indemitesegundavia = indemitesegundavia;
	}

	public Boolean getInddoiscupomembarque() {
		return inddoiscupomembarque;
	}

	public void setInddoiscupomembarque(Boolean inddoiscupomembarque) {
		this.inddoiscupomembarque = inddoiscupomembarque;
	}

	public Integer getOrgaoconcedenteId() {
		return orgaoconcedenteId;
	}

	public void setOrgaoconcedenteId(Integer orgaoconcedenteId) {
		this.orgaoconcedenteId = orgaoconcedenteId;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	/**
	 * Only this flag is normalised: a stored null reads as false, so callers can unbox it
	 * directly. The other two Boolean getters may return null.
	 */
	public Boolean getIndNaoRestringe2ViaBPe() {
		return indNaoRestringe2ViaBPe == null ? false : indNaoRestringe2ViaBPe;
	}

	public void setIndNaoRestringe2ViaBPe(Boolean indNaoRestringe2ViaBPe) {
		this.indNaoRestringe2ViaBPe = indNaoRestringe2ViaBPe;
	}
	
}
