/*
 * Serializable settings record for one company's external validation service. It holds an enable
 * flag, a primary API URL and key, two numeric identifiers, a second RJ-suffixed endpoint with its
 * credentials string, and a tenant value. Apart from getValidacaoAtiva, every accessor passes the
 * stored value through unchanged, so nulls come back as null.
 */
package com.lanbemex.ventaboletos.transporte;

import java.io.Serializable;

public class EmpresaPMArtespConfig implements Serializable {

	/**
	 * Explicit version id; Java deserialization rejects a stream whose stored id differs from this
	 * value.
	 */
	private static final long serialVersionUID = 1L;

	private Integer empresaPMArtespConfigId;
	private Integer empresaId;
	private Boolean validacaoAtiva;
	private String urlApi;
	private String apiKey;
	private Integer orgaoConcedenteId;
	private Integer categoriaId;
	private String urlApiRJ;
	private String credenciaisApiRJ;
	private String tenant;

	

	public Integer getEmpresaPMArtespConfigId() {
		return empresaPMArtespConfigId;
	}

	public void setEmpresaPMArtespConfigId(Integer empresaPMArtespConfigId) {
		this.empresaPMArtespConfigId = empresaPMArtespConfigId;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Boolean getValidacaoAtiva() {
		// A null flag, as on a freshly built instance, is reported as false, so callers can unbox
		// the result without a null check.
		return (validacaoAtiva == null ? false : validacaoAtiva);
	}

	public void setValidacaoAtiva(Boolean valida) {
		this.validacaoAtiva = valida;
	}

	public String getUrlApi() {
		return urlApi;
	}

	public void setUrlApi(String urlApi) {
		this.urlApi = urlApi;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public Integer getOrgaoConcedenteId() {
		return orgaoConcedenteId;
	}

	public void setOrgaoConcedenteId(Integer orgaoConcedenteId) {
		this.orgaoConcedenteId = orgaoConcedenteId;
	}

	public Integer getCategoriaId() {
		return categoriaId;
	}

	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}

	public String getUrlApiRJ() {
		return urlApiRJ;
	}

	public void setUrlApiRJ(String urlApiRJ) {
		this.urlApiRJ = urlApiRJ;
	}

	public String getCredenciaisApiRJ() {
		return credenciaisApiRJ;
	}

	public void setCredenciaisApiRJ(String credenciaisApiRJ) {
		this.credenciaisApiRJ = credenciaisApiRJ;
	}

	public String getTenant() {
		return tenant;
	}

	public void setTenant(String tenant) {
		this.tenant = tenant;
	}

	@Override
	public String toString() {
		// Only the first seven fields appear here. urlApiRJ, credenciaisApiRJ and tenant are left
		// out, and apiKey is printed as stored.
		return "EmpresaPMArtespConfig [empresaPMArtespConfigId=" + empresaPMArtespConfigId + ", empresa="
				+ empresaId + ", validacaoAtiva=" + validacaoAtiva + ", urlApi=" + urlApi + ", apiKey="
				+ apiKey + ", orgaoConcedente=" + orgaoConcedenteId + ", categoria="
				+ categoriaId + "]";
	}

}
