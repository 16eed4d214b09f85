/*
 * Holds one report row for a ticket as a mutable bean and derives one value from it, the ticket
 * total. Most fields are stored and returned as given, but five amount fields exist only to feed
 * getTotalBilhete, which adds them on each call rather than caching a sum, so a setter change
 * shows up in the next total. The row repeats the fields of the canceled/invalid row type and adds
 * agenciaDevolucao, cveorigem, cvedestino and those five amounts; it has no equals or hashCode.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia.relatorio;

import java.math.BigDecimal;
import java.util.Date;

public class ItemRelatorioBoletosDevolvidosTrocados {
	
	private Integer boleto;
	private Integer preImpresso;
	private String formaPago;
	/**
	 * Stored separately from the five amounts below; getTotalBilhete does not read it, so it need
	 * not equal the computed total.
	 */
	private BigDecimal valorPago;
	private String ccf;
	private Date datamov;
	private String tipoVenta;
	private String numBpe;
	private String agenciaDevolucao;
	private String cveorigem;
	private String cvedestino;
	
	/**
	 * These five amounts are the only inputs to getTotalBilhete, and each starts null until its
	 * setter is called.
	 */
	private BigDecimal preciopagado;
	private BigDecimal importeoutros;
	private BigDecimal importepedagio;
	private BigDecimal importeseguro;
	private BigDecimal importetaxaembarque;

	private Integer puntovendaIdDevolucao;
	private Integer puntovendaIdVenda;
	
	private String codAgenciaVenda;
	private String agenciaVenda;
	
	/**
	 * Leaves every field null, so getTotalBilhete cannot be called until all five amounts are set.
	 */
	public ItemRelatorioBoletosDevolvidosTrocados() { }

	public Integer getBoleto() {
		return boleto;
	}

	public void setBoleto(Integer boleto) {
		this.boleto = boleto;
	}

	public Integer getPreImpresso() {
		return preImpresso;
	}

	public void setPreImpresso(Integer preImpresso) {
		this.preImpresso = preImpresso;
	}

	public String getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(String formaPago) {
		this.formaPago = formaPago;
	}

	public String getCcf() {
		return ccf;
	}
	
	public void setCcf(String ccf) {
		this.ccf = ccf;
	}
	
	public BigDecimal getValorPago() {
		return valorPago;
	}

	public void setValorPago(BigDecimal valorPago) {
		this.valorPago = valorPago;
	}

	public String getTipoVenta() {
		return tipoVenta;
	}

	public void setTipoVenta(String tipoVenta) {
		this.tipoVenta = tipoVenta;
	}

	public String getAgenciaDevolucao() {
		return agenciaDevolucao;
	}

	public void setAgenciaDevolucao(String agenciaDevolucao) {
		this.agenciaDevolucao = agenciaDevolucao;
	}

	public BigDecimal getImporteoutros() {
		return importeoutros;
	}

	public void setImporteoutros(BigDecimal importeoutros) {
		this.importeoutros = importeoutros;
	}

	public BigDecimal getImportepedagio() {
		return importepedagio;
	}

	public void setImportepedagio(BigDecimal importepedagio) {
		this.importepedagio = importepedagio;
	}

	public BigDecimal getImporteseguro() {
		return importeseguro;
	}

	public void setImporteseguro(BigDecimal importeseguro) {
		this.importeseguro = importeseguro;
	}

	public BigDecimal getImportetaxaembarque() {
		return importetaxaembarque;
	}

	public void setImportetaxaembarque(BigDecimal importetaxaembarque) {
		this.importetaxaembarque = importetaxaembarque;
	}

	public String getCveorigem() {
		return cveorigem;
	}

	public void setCveorigem(String cveorigem) {
		this.cveorigem = cveorigem;
	}

	public String getCvedestino() {
		return cvedestino;
	}

	public void setCvedestino(String cvedestino) {
		this.cvedestino = cvedestino;
	}

	public BigDecimal getPreciopagado() {
		return preciopagado;
	}

	public void setPreciopagado(BigDecimal preciopagado) {
		this.preciopagado = preciopagado;
	}

	/**
	 * Starts from BigDecimal.ZERO and adds preciopagado, importeoutros, importeseguro,
	 * importepedagio and importetaxaembarque in that order, each add returning a new value. All
	 * five must be non-null, since BigDecimal.add throws NullPointerException on a null argument.
	 * The result keeps the largest scale among the inputs: for 50.00, 2.00, 1.5, 3 and 4.50 it
	 * returns 61.00.
	 */
	public BigDecimal getTotalBilhete() {
		BigDecimal totalBilhete = BigDecimal.ZERO;
		totalBilhete = totalBilhete.add(this.preciopagado);
		totalBilhete = totalBilhete.add(this.importeoutros);
		totalBilhete = totalBilhete.add(this.importeseguro);
		totalBilhete = totalBilhete.add(this.importepedagio);
		totalBilhete = totalBilhete.add(this.importetaxaembarque);
		return totalBilhete;
	}

	public Integer getPuntovendaIdDevolucao() {
		return puntovendaIdDevolucao;
	}

	public void setPuntovendaIdDevolucao(Integer puntovendaIdDevolucao) {
		this.puntovendaIdDevolucao = puntovendaIdDevolucao;
	}

	public Integer getPuntovendaIdVenda() {
		return puntovendaIdVenda;
	}

	public void setPuntovendaIdVenda(Integer puntovendaIdVenda) {
		this.puntovendaIdVenda = puntovendaIdVenda;
	}

	public String getAgenciaVenda() {
		return agenciaVenda;
	}

	public void setAgenciaVenda(String agenciaVenda) {
		this.agenciaVenda = agenciaVenda;
	}

	public String getNumBpe() {
		return numBpe;
	}

	public void setNumBpe(String numBpe) {
		this.numBpe = numBpe;
	}

	public Date getDatamov() {
		return datamov;
	}

	public void setDatamov(Date datamov) {
		this.datamov = datamov;
	}

	public String getCodAgenciaVenda() {
		return codAgenciaVenda;
	}

	public void setCodAgenciaVenda(String codAgenciaVenda) {
		this.codAgenciaVenda = codAgenciaVenda;
	}
	
}
