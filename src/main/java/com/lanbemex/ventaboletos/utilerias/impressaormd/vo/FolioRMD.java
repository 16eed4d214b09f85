/*
 * Holds one folio row of the RMD folio report as plain values. The row is filled field by field
 * through the setters and read back through the getters, and nothing is computed or checked here.
 */
package com.lanbemex.ventaboletos.utilerias.impressaormd.vo;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One RMD folio row of the folio report: the folio, its status and date, company, state, document type and ICMS values.
 */
public class FolioRMD {

	private String foliormd;
	private String status;
	/**
	 * The folio time is kept twice: as text here and as a Date in fechorfolioDate. Each setter
	 * changes only its own field, so whoever fills the row must set both if both are read.
	 */
	private String fechorfolio;
	private Date fechorfolioDate;
	private String empresa;
	/**
	 * uf and estado are separate fields with no link between them, and setting one leaves the
	 * other as it was.
	 */
	private String uf;
	private String estado;
	private String doc;
	private String tipo;
	/**
	 * The six amounts are BigDecimal and may be null. icms is stored as given and is not derived
	 * here from baseCalculo and aliquota, so any agreement between them comes from the code that
	 * fills the row.
	 */
	private BigDecimal valorContabil;
	private BigDecimal baseCalculo;
	private BigDecimal aliquota;
	private BigDecimal isentos;
	private BigDecimal outros;
	private BigDecimal icms;

	public String getFoliormd() {
		return foliormd;
	}

	public void setFoliormd(String foliormd) {
		this.foliormd = foliormd;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getFechorfolio() {
		return fechorfolio;
	}

	public void setFechorfolio(String fechorfolio) {
		this.fechorfolio = fechorfolio;
	}

	public Date getFechorfolioDate() {
		return fechorfolioDate;
	}

	public void setFechorfolioDate(Date fechorfolioDate) {
		this.fechorfolioDate = fechorfolioDate;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getDoc() {
		return doc;
	}

	public void setDoc(String doc) {
		this.doc = doc;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public BigDecimal getValorContabil() {
		return valorContabil;
	}

	public void setValorContabil(BigDecimal valorContabil) {
		this.valorContabil = valorContabil;
	}

	public BigDecimal getBaseCalculo() {
		return baseCalculo;
	}

	public void setBaseCalculo(BigDecimal baseCalculo) {
		this.baseCalculo = baseCalculo;
	}

	public BigDecimal getAliquota() {
		return aliquota;
	}

	public void setAliquota(BigDecimal aliquota) {
		this.aliquota = aliquota;
	}

	public BigDecimal getIsentos() {
		return isentos;
	}

	public void setIsentos(BigDecimal isentos) {
		this.isentos = isentos;
	}

	public BigDecimal getOutros() {
		return outros;
	}

	public void setOutros(BigDecimal outros) {
		this.outros = outros;
	}

	public BigDecimal getIcms() {
		return icms;
	}

	public void setIcms(BigDecimal icms) {
		this.icms = icms;
	}

}
