/*
 * Carries one row of folio data per company and user: sale type, a folio value, the lowest and
 * highest folio numbers and a count. Beyond the accessors it has only a toString that prints every
 * field.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia;

public class ItemFolioContaCorrenteAgencia {
	
	/**
	 * Company and user ids are kept as Strings here, unlike the Integer ids in the closing and
	 * message classes, so comparing them with those needs a conversion.
	 */
	private String empresaId;
	private String empresa;
	private String usuarioId;
	private String usuarioNome;
	private String tipoVenta;
	private String folio;
	/**
	 * minFolio, maxFolio and cantFolio are set independently, and nothing here checks that they
	 * agree with each other.
	 */
	private Integer minFolio;
	private Integer maxFolio;
	private Integer cantFolio;
	
	public String getEmpresaId() {
		return empresaId;
	}
	public void setEmpresaId(String empresaId) {
		this.empresaId = empresaId;
	}
	
	public String getEmpresa() {
		return empresa;
	}
	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}
	public String getUsuarioId() {
		return usuarioId;
	}
	public void setUsuarioId(String usuarioId) {
		this.usuarioId = usuarioId;
	}
	public String getUsuarioNome() {
		return usuarioNome;
	}
	public void setUsuarioNome(String usuarioNome) {
		this.usuarioNome = usuarioNome;
	}
	public String getTipoVenta() {
		return tipoVenta;
	}
	public void setTipoVenta(String tipoVenta) {
		this.tipoVenta = tipoVenta;
	}
	public String getFolio() {
		return folio;
	}
	public void setFolio(String folio) {
		this.folio = folio;
	}
	public Integer getMinFolio() {
		return minFolio;
	}
	public void setMinFolio(Integer minFolio) {
		this.minFolio = minFolio;
	}
	public Integer getMaxFolio() {
		return maxFolio;
	}
	public void setMaxFolio(Integer maxFolio) {
		this.maxFolio = maxFolio;
	}
	public Integer getCantFolio() {
		return cantFolio;
	}
	public void setCantFolio(Integer cantFolio) {
		this.cantFolio = cantFolio;
	}
	/**
	 * Prints all nine fields, with nulls shown as "null", so any change to the field list needs a
	 * matching edit here.
	 */
	@Override
	public String toString() {
		return "ItemFolioContaCorrenteAgencia [empresaId=" + empresaId + ", empresa=" + empresa + ", usuarioId="
				+ usuarioId + ", usuarioNome=" + usuarioNome + ", tipoVenta=" + tipoVenta + ", folio=" + folio
				+ ", minFolio=" + minFolio + ", maxFolio=" + maxFolio + ", cantFolio=" + cantFolio + "]";
	}
	
	
	
}
