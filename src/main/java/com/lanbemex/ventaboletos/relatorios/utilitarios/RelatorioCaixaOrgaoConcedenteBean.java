package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;

/**
 * Report row holding a count and per-component money totals for one orgaoConcedenteId. All fields
 * are wrapper types and start as null, so code that sums them must handle unset values.
 */
public class RelatorioCaixaOrgaoConcedenteBean {
	/**
	 * Integer, so a row with no quantity set yields null, and unboxing it into an int throws
	 * NullPointerException.
	 */
	private Integer qtde;
	private BigDecimal tarifa;
	private BigDecimal taxaembarque;
	private BigDecimal pedagio;
	private BigDecimal outros;
	private BigDecimal seguro;
	/**
	 * Integer, not int, so an unset id is null rather than 0 and must not be unboxed without a
	 * check.
	 */
	private Integer orgaoConcedenteId;
	private String descOrgaoConcedente;
	/**
	 * Unlike the other fields, categoria's accessors carry no doc comments; they behave the same
	 * plain way.
	 */
	private String categoria;
	private String tipo;
	/**
	 * @return the tipo
	 */
	public String getTipo() {
		return tipo;
	}
	/**
	 * @param tipo the tipo to set
	 */
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
	/**
	 * @return the orgaoConcedenteId
	 */
	public Integer getOrgaoConcedenteId() {
		return orgaoConcedenteId;
	}
	/**
	 * @param orgaoConcedenteId the orgaoConcedenteId to set
	 */
	public void setOrgaoConcedenteId(Integer orgaoConcedenteId) {
		this.orgaoConcedenteId = orgaoConcedenteId;
	}
	/**
	 * @return the descOrgaoConcedente
	 */
	public String getDescOrgaoConcedente() {
		return descOrgaoConcedente;
	}
	/**
	 * @param descOrgaoConcedente the descOrgaoConcedente to set
	 */
	public void setDescOrgaoConcedente(String descOrgaoConcedente) {
		this.descOrgaoConcedente = descOrgaoConcedente;
	}
	/**
	 * @return the qtde
	 */
	public Integer getQtde() {
		return qtde;
	}
	/**
	 * @param qtde the qtde to set
	 */
	public void setQtde(Integer qtde) {
		this.qtde = qtde;
	}
	/**
	 * @return the tarifa
	 */
	public BigDecimal getTarifa() {
		return tarifa;
	}
	/**
	 * @param tarifa the tarifa to set
	 */
	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}
	/**
	 * @return the taxaembarque
	 */
	public BigDecimal getTaxaembarque() {
		return taxaembarque;
	}
	/**
	 * @param taxaembarque the taxaembarque to set
	 */
	public void setTaxaembarque(BigDecimal taxaembarque) {
		this.taxaembarque = taxaembarque;
	}
	/**
	 * @return the pedagio
	 */
	public BigDecimal getPedagio() {
		return pedagio;
	}
	/**
	 * @param pedagio the pedagio to set
	 */
	public void setPedagio(BigDecimal pedagio) {
		this.pedagio = pedagio;
	}
	/**
	 * @return the outros
	 */
	public BigDecimal getOutros() {
		return outros;
	}
	/**
	 * @param outros the outros to set
	 */
	public void setOutros(BigDecimal outros) {
		this.outros = outros;
	}
	/**
	 * @return the seguro
	 */
	public BigDecimal getSeguro() {
		return seguro;
	}
	/**
	 * @param seguro the seguro to set
	 */
	public void setSeguro(BigDecimal seguro) {
		this.seguro = seguro;
	}
	public String getCategoria() {
		return categoria;
	}
	public void setCategoria(String categoria) {
		this.categoria = categoria;
	}
}
