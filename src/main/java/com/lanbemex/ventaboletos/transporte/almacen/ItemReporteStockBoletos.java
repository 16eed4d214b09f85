/*
 * A mutable bean of private fields with getters and setters, most of which store values exactly as
 * passed in. Two setters differ: articuloId and ultimoFolioCaja take a BigDecimal but keep an
 * Integer, converting it on the way in. The other numeric fields keep their BigDecimal, so for
 * those two properties the setter parameter type differs from the getter return type.
 */
package com.lanbemex.ventaboletos.transporte.almacen;

import java.math.BigDecimal;

public class ItemReporteStockBoletos {

	private String serie;
	/**
	 * The folio bounds and folioAtual are text with no numeric check or ordering applied here,
	 * while folioCaja is numeric. This class does not keep the two kinds in step.
	 */
	private String folioInicial;
	private String folioFinal;
	private String descPuntoVenta;
	private BigDecimal numCaja;
	private String descEstacion;
	private String folioAtual;
	private BigDecimal estacionId;

	private Integer articuloId;
	private String tipo;
	private String nombEmpresa;
	private BigDecimal empresaId;
	
	private BigDecimal folioCaja;
	private BigDecimal aidfId;
	private BigDecimal marcaId;
	private Integer ultimoFolioCaja;
	private String subSerie;
	private String cveUsuario;
	private String nombreUsuario;

	private String ID;  

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getFolioInicial() {
		return folioInicial;
	}

	public void setFolioInicial(String folioInicial) {
		this.folioInicial = folioInicial;
	}

	public String getFolioFinal() {
		return folioFinal;
	}

	public void setFolioFinal(String folioFinal) {
		this.folioFinal = folioFinal;
	}

	public String getDescPuntoVenta() {
		return descPuntoVenta;
	}

	public void setDescPuntoVenta(String descPuntoVenta) {
		this.descPuntoVenta = descPuntoVenta;
	}

	public BigDecimal getNumCaja() {
		return numCaja;
	}

	public void setNumCaja(BigDecimal numCaja) {
		this.numCaja = numCaja;
	}

	public String getDescEstacion() {
		return descEstacion;
	}

	public void setDescEstacion(String descEstacion) {
		this.descEstacion = descEstacion;
	}

	public String getFolioAtual() {
		return folioAtual;
	}

	public void setFolioAtual(String folioAtual) {
		this.folioAtual = folioAtual;
	}

	public BigDecimal getEstacionId() {
		return estacionId;
	}

	public void setEstacionId(BigDecimal estacionId) {
		this.estacionId = estacionId;
	}

	public Integer getArticuloId() {
		return articuloId;
	}

	/**
	 * Null stays null. Otherwise intValue drops any fraction toward zero, so 12.9 becomes 12 and
	 * -7.8 becomes -7. A value beyond int range keeps only its low 32 bits, so 3000000000 becomes
	 * -1294967296.
	 */
	public void setArticuloId(BigDecimal articuloId) {
		this.articuloId = articuloId == null ? null : articuloId.intValue();
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getNombEmpresa() {
		return nombEmpresa;
	}

	public void setNombEmpresa(String nombEmpresa) {
		this.nombEmpresa = nombEmpresa;
	}

	public BigDecimal getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(BigDecimal empresaId) {
		this.empresaId = empresaId;
	}

	public BigDecimal getFolioCaja() {
		return folioCaja;
	}

	public void setFolioCaja(BigDecimal folioCaja) {
		this.folioCaja = folioCaja;
	}

	public BigDecimal getAidfId() {
		return aidfId;
	}

	public void setAidfId(BigDecimal aidfId) {
		this.aidfId = aidfId;
	}

	public BigDecimal getMarcaId() {
		return marcaId;
	}

	public void setMarcaId(BigDecimal marcaId) {
		this.marcaId = marcaId;
	}

	public Integer getUltimoFolioCaja() {
		return ultimoFolioCaja;
	}

	/**
	 * Uses the same conversion as setArticuloId: null stays null, fractions are truncated and
	 * out-of-range values wrap. Callers that need the exact number must check it before setting.
	 */
	public void setUltimoFolioCaja(BigDecimal ultimoFolioCaja) {
		this.ultimoFolioCaja = ultimoFolioCaja == null ? null : ultimoFolioCaja.intValue();
	}

	public String getSubSerie() {
		return subSerie;
	}

	public void setSubSerie(String subSerie) {
		this.subSerie = subSerie;
	}

	public String getCveUsuario() {
		return cveUsuario;
	}

	public void setCveUsuario(String cveUsuario) {
		this.cveUsuario = cveUsuario;
	}

	public String getNombreUsuario() {
		return nombreUsuario;
	}

	public void setNombreUsuario(String nombreUsuario) {
		this.nombreUsuario = nombreUsuario;
	}

	public String getID() {
		return ID;
	}

	/**
	 * The parameter differs from the field only in letter case, so the unqualified assignment
	 * writes the field.
	 */
	public void setID(String iD) {
		ID = iD;
	}

}
