package com.lanbemex.ventaboletos.transporte.login;

/**
 * Plain holder of per-empresa Sitef settings, all kept as strings except empresaId; no field is
 * validated or defaulted, so any of them may be null.
 */
public class ItemDadosSitef {

	private Integer empresaId;
	private String numempresaSitef;
	private String numfilialSitef;
	private String numpdvSitef;
	private String enderecoServidorSitef;
	private String tipoIntegracao;
	private String cnpj;
	/**
	 * Stored and returned as given, with no masking or transformation in this class.
	 */
	private String senhaConfig;
	
	/**
	 * @return the empresaId
	 */
	public Integer getEmpresaId() {
		return empresaId;
	}
	/**
	 * @param empresaId the empresaId to set
	 */
	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	/**
	 * @return the numempresaSitef
	 */
	public String getNumempresaSitef() {
		return numempresaSitef;
	}
	/**
	 * @param numempresaSitef the numempresaSitef to set
	 */
	public void setNumempresaSitef(String numempresaSitef) {
		this.numempresaSitef = numempresaSitef;
	}
	/**
	 * @return the numfilialSitef
	 */
	public String getNumfilialSitef() {
		return numfilialSitef;
	}
	/**
	 * @param numfilialSitef the numfilialSitef to set
	 */
	public void setNumfilialSitef(String numfilialSitef) {
		this.numfilialSitef = numfilialSitef;
	}
	/**
	 * @return the numpdvSitef
	 */
	public String getNumpdvSitef() {
		return numpdvSitef;
	}
	/**
	 * @param numpdvSitef the numpdvSitef to set
	 */
	public void setNumpdvSitef(String numpdvSitef) {
		this.numpdvSitef = numpdvSitef;
	}
	/**
	 * @return the enderecoServidorSitef
	 */
	public String getEnderecoServidorSitef() {
		return enderecoServidorSitef;
	}
	/**
	 * @param enderecoServidorSitef the enderecoServidorSitef to set
	 */
	public void setEnderecoServidorSitef(String enderecoServidorSitef) {
		this.enderecoServidorSitef = enderecoServidorSitef;
	}
	/**
	 * @return the tipoIntegracao
	 */
	public String getTipoIntegracao() {
		return tipoIntegracao;
	}
	/**
	 * @param tipoIntegracao the tipoIntegracao to set
	 */
	public void setTipoIntegracao(String tipoIntegracao) {
		this.tipoIntegracao = tipoIntegracao;
	}
	/**
	 * @return the cnpj
	 */
	public String getCnpj() {
		return cnpj;
	}
	/**
	 * @param cnpj the cnpj to set
	 */
	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}
	/**
	 * @return the senhaConfig
	 */
	public String getSenhaConfig() {
		return senhaConfig;
	}
	/**
	 * @param senhaConfig the senhaConfig to set
	 */
	public void setSenhaConfig(String senhaConfig) {
		this.senhaConfig = senhaConfig;
	}
	
	
	
	
	
	
	
}
