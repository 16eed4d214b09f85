/*
 * Holds one sale record as flat ids, dates and amounts, with plain getters and setters and no
 * logic or XML binding. Every field except fecModIf starts null, so a caller must set each value
 * it needs, while fecModIf is stamped with the construction time. Each getter returns the stored
 * object, and each setter replaces it without checks.
 */
package com.lanbemex.ventaboletos.vo.caja;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;

public class VendaEmbarcadaVO {

	/**
	 * Long, like boletoId and unlike the Integer ids, so values above 2147483647 fit.
	 */
	private Long cajaId;

	/**
	 * Kept as a String, as are numOperacion, numFolioPreimpresso and serieImpFiscal, so a value
	 * such as "007" keeps its leading zeros.
	 */
	private String numAsiento;

	private Integer categoriaId;

	private Integer claseServicioId;

	private Integer marcaId;

	private Integer origemId;

	private Integer destinoId;

	private Integer corridaId;

	/**
	 * java.sql.Date is imported, so every Date field here, fechorViaje and fechorVenta included,
	 * is of that type. A java.util.Date must be converted first, e.g. new
	 * java.sql.Date(d.getTime()).
	 */
	private Date fecCorrida;

	private Integer tipoVentaId;

	private Date fechorViaje;

	private Date fechorVenta;

	private Integer puntoVentaId;

	private String numOperacion;

	private Integer empresaPuntoVentaId;

	/**
	 * empresaPuntoVentaId and empresaCorridaId are Integer while empresaId is a BigInteger, so
	 * comparing them needs a conversion such as BigInteger.valueOf(id).
	 */
	private Integer empresaCorridaId;

	private Integer estacionId;

	private Integer usuarioId;

	private Integer clienteId;

	/**
	 * Each amount is a separate BigDecimal and nothing here sums them. BigDecimal's equals also
	 * compares scale, so 10.5 and 10.50 differ under equals, while compareTo returns 0.
	 */
	private BigDecimal precio;

	private BigDecimal importeTaxaEmbarque;

	private BigDecimal importePedagio;

	private BigDecimal importeOutros;

	private BigDecimal importeSeguro;

	private Integer rutaId;

	private Integer formaPagoId;

	/**
	 * The only BigInteger field, so an int or long id has to be wrapped, e.g.
	 * BigInteger.valueOf(12).
	 */
	private BigInteger empresaId;

	private Long boletoId;

	/**
	 * Set on each new instance from the current clock. The java.sql.Date keeps the full
	 * millisecond instant, even though its toString prints only yyyy-mm-dd.
	 */
	private Date fecModIf = new java.sql.Date(System.currentTimeMillis());

	private String numFolioPreimpresso;

	private String serieImpFiscal;

	public Long getBoletoId() {
		return boletoId;
	}

	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}

	public BigInteger getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(BigInteger empresaId) {
		this.empresaId = empresaId;
	}

	public Integer getFormaPagoId() {
		return formaPagoId;
	}

	public void setFormaPagoId(Integer formaPagoId) {
		this.formaPagoId = formaPagoId;
	}

	public Long getCajaId() {
		return cajaId;
	}

	public void setCajaId(Long cajaId) {
		this.cajaId = cajaId;
	}

	public String getNumAsiento() {
		return numAsiento;
	}

	public void setNumAsiento(String numAsiento) {
		this.numAsiento = numAsiento;
	}

	public Integer getCategoriaId() {
		return categoriaId;
	}

	public void setCategoriaId(Integer categoriaId) {
		this.categoriaId = categoriaId;
	}

	public Integer getClaseServicioId() {
		return claseServicioId;
	}

	public void setClaseServicioId(Integer claseServicioId) {
		this.claseServicioId = claseServicioId;
	}

	public Integer getMarcaId() {
		return marcaId;
	}

	public void setMarcaId(Integer marcaId) {
		this.marcaId = marcaId;
	}

	public Integer getOrigemId() {
		return origemId;
	}

	public void setOrigemId(Integer origemId) {
		this.origemId = origemId;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}

	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	public Date getFecCorrida() {
		return fecCorrida;
	}

	public void setFecCorrida(Date fecCorrida) {
		this.fecCorrida = fecCorrida;
	}

	public Integer getTipoVentaId() {
		return tipoVentaId;
	}

	public void setTipoVentaId(Integer tipoVentaId) {
		this.tipoVentaId = tipoVentaId;
	}

	public Date getFechorViaje() {
		return fechorViaje;
	}

	public void setFechorViaje(Date fechorViaje) {
		this.fechorViaje = fechorViaje;
	}

	public Date getFechorVenta() {
		return fechorVenta;
	}

	public void setFechorVenta(Date fechorVenta) {
		this.fechorVenta = fechorVenta;
	}

	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}

	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}

	public String getNumOperacion() {
		return numOperacion;
	}

	public void setNumOperacion(String numOperacion) {
		this.numOperacion = numOperacion;
	}

	public Integer getEmpresaPuntoVentaId() {
		return empresaPuntoVentaId;
	}

	public void setEmpresaPuntoVentaId(Integer empresaPuntoVentaId) {
		this.empresaPuntoVentaId = empresaPuntoVentaId;
	}

	public Integer getEmpresaCorridaId() {
		return empresaCorridaId;
	}

	public void setEmpresaCorridaId(Integer empresaCorridaId) {
		this.empresaCorridaId = empresaCorridaId;
	}

	public Integer getEstacionId() {
		return estacionId;
	}

	public void setEstacionId(Integer estacionId) {
		this.estacionId = estacionId;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Integer getClienteId() {
		return clienteId;
	}

	public void setClienteId(Integer clienteId) {
		this.clienteId = clienteId;
	}

	public BigDecimal getPrecio() {
		return precio;
	}

	public void setPrecio(BigDecimal precio) {
		this.precio = precio;
	}

	public BigDecimal getImporteTaxaEmbarque() {
		return importeTaxaEmbarque;
	}

	public void setImporteTaxaEmbarque(BigDecimal importeTaxaEmbarque) {
		this.importeTaxaEmbarque = importeTaxaEmbarque;
	}

	public BigDecimal getImportePedagio() {
		return importePedagio;
	}

	public void setImportePedagio(BigDecimal importePedagio) {
		this.importePedagio = importePedagio;
	}

	public BigDecimal getImporteOutros() {
		return importeOutros;
	}

	public void setImporteOutros(BigDecimal importeOutros) {
		this.importeOutros = importeOutros;
	}

	public BigDecimal getImporteSeguro() {
		return importeSeguro;
	}

	public void setImporteSeguro(BigDecimal importeSeguro) {
		this.importeSeguro = importeSeguro;
	}

	public Integer getRutaId() {
		return rutaId;
	}

	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}

	public Date getFecModIf() {
		return fecModIf;
	}

	/**
	 * Replaces the construction-time stamp, and passing null clears it, since no default is
	 * restored.
	 */
	public void setFecModIf(Date fecModIf) {
		this.fecModIf = fecModIf;
	}

	public String getNumFolioPreimpresso() {
		return numFolioPreimpresso;
	}

	/**
	 * Stored exactly as given, so "0012" and "12" stay different values.
	 */
	public void setNumFolioPreimpresso(String numFolioPreimpresso) {
		this.numFolioPreimpresso = numFolioPreimpresso;
	}

	public String getSerieImpFiscal() {
		return serieImpFiscal;
	}

	public void setSerieImpFiscal(String serieImpFiscal) {
		this.serieImpFiscal = serieImpFiscal;
	}

}
