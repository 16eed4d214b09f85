/*
 * Carries two int ids, a description, several nullable BigDecimal discount values, two Boolean
 * flags, a client id and a quantity, all read and written through plain accessors. Only two
 * methods add logic: getDisplay, which formats porcdescuento for a combobox according to
 * indPorcentaje, and getPorcdescuentoIdaEVolta, which never returns null.
 */
package com.lanbemex.ventaboletos.transporte.convenio;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.math.BigDecimal;

public class ConvenioDet implements DisplayItemCombobox {
	
	/**
	 * convenioId and convenioDetId are primitive ints, so an unset instance reports 0 rather than
	 * null, unlike the boxed fields below.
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
	/**
	 * indPorcentaje and indValorAbsoluto are separate fields; nothing here keeps them consistent,
	 * and getDisplay reads only indPorcentaje.
	 */
	private Boolean indPorcentaje;
	private Boolean indValorAbsoluto;
	private BigDecimal porcdescuentoIdaEVolta;
	private Long quantidade;
	
	public String getDescconvenio() {
		return descconvenio;
	}
	
	public void setDescconvenio(String descconvenio) {
		this.descconvenio = descconvenio;
	}
	
	public int getConvenioId() {
		return convenioId;
	}
	
	public void setConvenioId(int convenioId) {
		this.convenioId = convenioId;
	}
	
	/**
	 * Only an explicit false in indPorcentaje selects the " -" suffix, while null or true both
	 * give " %". For porcdescuento 10.50 it yields "10.50 %" or "10.50 -", and a null
	 * porcdescuento yields an empty string in either branch.
	 */
	@Override
	public String getDisplay() {
		if (indPorcentaje != null && !indPorcentaje) {
			return porcdescuento == null ? "" : porcdescuento.toString() + " -";
		} else {
			return porcdescuento == null ? "" : porcdescuento.toString() + " %";
		}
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


	/**
	 * @return the imprimeprecio
	 */
	public Integer getImprimeprecio() {
		return imprimeprecio;
	}

	/**
	 * @param imprimeprecio the imprimeprecio to set
	 */
	public void setImprimeprecio(Integer imprimeprecio) {
		this.imprimeprecio = imprimeprecio;
	}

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

	public void setPorcDescuentoTaxaEmbarque(BigDecimal porcDescuentoTaxaEmbarque) {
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

	public Boolean getIndPorcentaje() {
		return indPorcentaje;
	}

	public void setIndPorcentaje(Boolean indPorcentaje) {
		this.indPorcentaje = indPorcentaje;
	}

	public Boolean getIndValorAbsoluto() {
		return indValorAbsoluto;
	}

	public void setIndValorAbsoluto(Boolean indValorAbsoluto) {
		this.indValorAbsoluto = indValorAbsoluto;
	}

	public BigDecimal getPorcdescuentoIdaEVolta() {
		// A missing value reads as BigDecimal.ZERO, so callers can do arithmetic without a null
		// check; the setter still stores null, so the field and this getter can differ.
		if (porcdescuentoIdaEVolta == null) {
			return BigDecimal.ZERO;
		}
		return porcdescuentoIdaEVolta;
	}

	public void setPorcdescuentoIdaEVolta(BigDecimal porcdescuentoIdaEVolta) {
		this.porcdescuentoIdaEVolta = porcdescuentoIdaEVolta;
	}
	
}
