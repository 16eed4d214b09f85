/*
 * Holder for one convenio detail row that a combobox can list through DisplayItemCombobox.
 * getDisplay turns porcdescuento into the item's label; every other field is only stored and
 * returned by its get and set pair, with no checks or conversion.
 */
package com.lanbemex.ventaboletos.transporte.convenio;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.math.BigDecimal;

public class ConvenioDet implements DisplayItemCombobox {
	public String getDescconvenio() {
		return descconvenio;
	}
	public void setDescconvenio(String _descconvenio) {
		this.descconvenio = _descconvenio;
	}
	public int getConvenioId() {
		return convenioId;
	}
	public void setConvenioId(int convenioId) {
		this.convenioId = convenioId;
	}
	@Override
	public String getDisplay() {
		// The label is porcdescuento's BigDecimal.toString plus " %", so new BigDecimal("12.50")
		// shows as "12.50 %" with its scale kept, while new BigDecimal("1E+1") shows as "1E+1 %";
		// a null value gives an empty label rather than "null %".
		return (this.porcdescuento == null) ? "" : this.porcdescuento.toString() + " %";
	}
	

	public int getConvenioDetId() {
		return convenioDetId;
	}
	public void setConvenioDetId(int convenioDetId) {
		this.convenioDetId = convenioDetId;
	}
	public BigDecimal getPorcdescuento() {
		return porcdescuento;
	}
	public void setPorcdescuento(BigDecimal porcdescuento) {
		this.porcdescuento = porcdescuento;
	}
	public Integer getImprimeprecio() {
		return imprimeprecio;
	}
	public void setImprimeprecio(Integer imprimeprecio) {
		this.imprimeprecio = imprimeprecio;
	}
	/**
	 * convenioId and convenioDetId are primitive ints and read as 0 until set; every other field
	 * is a wrapper type and stays null until its setter runs.
	 */
	private int convenioId;
	private int convenioDetId;
	private BigDecimal porcdescuento;
	private String descconvenio;
	private Integer imprimeprecio;
	private BigDecimal porcDescuentoSeguro;
	private BigDecimal porcDescuentoPedagio;
	private BigDecimal porcDescuentoTaxaEmbarque;
	private BigDecimal porcDescuentoOutros;
	private Integer clienteId;
	private Long quantidade;
	
	public BigDecimal getPorcDescuentoSeguro() {
		return porcDescuentoSeguro;
	}
	public void setPorcDescuentoSeguro(BigDecimal porcDescuentoSeguro) {
		this.porcDescuentoSeguro = porcDescuentoSeguro;
	}
	public BigDecimal getPorcDescuentoPedagio() {
		return porcDescuentoPedagio;
	}
	public void setPorcDescuentoPedagio(BigDecimal porcDescuentoPedagio) {
		this.porcDescuentoPedagio = porcDescuentoPedagio;
	}
	public BigDecimal getPorcDescuentoTaxaEmbarque() {
		return porcDescuentoTaxaEmbarque;
	}
	public void setPorcDescuentoTaxaEmbarque(
			BigDecimal porcDescuentoTaxaEmbarque) {
		this.porcDescuentoTaxaEmbarque = porcDescuentoTaxaEmbarque;
	}
	public Long getQuantidade() {
		return quantidade;
	}
	public void setQuantidade(Long quantidade) {
		this.quantidade = quantidade;
	}
	public BigDecimal getPorcDescuentoOutros() {
		return porcDescuentoOutros;
	}
	public void setPorcDescuentoOutros(BigDecimal porcDescuentoOutros) {
		this.porcDescuentoOutros = porcDescuentoOutros;
	}
	public Integer getClienteId() {
		return clienteId;
	}
	public void setClienteId(Integer clienteId) {
		this.clienteId = clienteId;
	}
}
