/*
 * Holds one extra event with up to three amount and payment-form pairs, plus its type, a ticket id
 * and per-pair selection flags. getTotal adds the non-null amounts, and the three selection
 * getters turn an unset flag into false, so callers get neither a null total nor a null flag.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra;

import java.math.BigDecimal;

public class ItemEventoExtra {
	
	private Long id;
	
	private String tipo;
	
	private BigDecimal importe;
	
	private Integer formaPagoId;
	
	private Integer tipoEventoExtraId;
	
	/**
	 * The second and third amount and payment-form pairs are optional. Each pair is read and
	 * written on its own, and only the amounts are combined, in getTotal.
	 */
	private BigDecimal importe2;
	
	private Integer formaPagoId2;
	
	private BigDecimal importe3;
	
	private Integer formaPagoId3;
	
	/**
	 * This field is public, unlike the others, so it can be changed directly without going through
	 * setBoletoVentaAberto.
	 */
	public Boolean boletoVentaAberto;
	
	private Long boletoId;
	
	/**
	 * One nullable flag for each amount pair. The getters report null as false, while the setters
	 * still accept null.
	 */
	private Boolean indSelecionado;
	private Boolean indSelecionado2;
	private Boolean indSelecionado3;
	
	private String cveSistema;
	
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}

	public Integer getFormaPagoId() {
		return formaPagoId;
	}

	public void setFormaPagoId(Integer formaPagoId) {
		this.formaPagoId = formaPagoId;
	}

	public Integer getTipoEventoExtraId() {
		return tipoEventoExtraId;
	}

	public void setTipoEventoExtraId(Integer tipoEventoExtraId) {
		this.tipoEventoExtraId = tipoEventoExtraId;
	}

	public Boolean getBoletoVentaAberto() {
		return boletoVentaAberto;
	}

	public void setBoletoVentaAberto(Boolean boletoVentaAberto) {
		this.boletoVentaAberto = boletoVentaAberto;
	}

	public Long getBoletoId() {
		return boletoId;
	}

	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}

	public Boolean getIndSelecionado() {
		// Treats null as false, so callers can use the result in conditions without a null check.
		return indSelecionado != null ? indSelecionado : false;
	}

	public void setIndSelecionado(Boolean indSelecionado) {
		this.indSelecionado = indSelecionado;
	}

	public BigDecimal getImporte2() {
		return importe2;
	}

	public void setImporte2(BigDecimal importe2) {
		this.importe2 = importe2;
	}

	public Integer getFormaPagoId2() {
		return formaPagoId2;
	}

	public void setFormaPagoId2(Integer formaPagoId2) {
		this.formaPagoId2 = formaPagoId2;
	}

	public BigDecimal getImporte3() {
		return importe3;
	}

	public void setImporte3(BigDecimal importe3) {
		this.importe3 = importe3;
	}

	public Integer getFormaPagoId3() {
		return formaPagoId3;
	}

	public void setFormaPagoId3(Integer formaPagoId3) {
		this.formaPagoId3 = formaPagoId3;
	}

	/**
	 * Starts from zero and adds each amount that is not null. For example, importe 10.50, importe2
	 * null and importe3 4.25 give 14.75. When all three are null the result is BigDecimal.ZERO,
	 * never null.
	 */
	public BigDecimal getTotal() {
		BigDecimal total = BigDecimal.ZERO;
		
		if(importe != null) {
			total = total.add(importe);
		}
		
		if(importe2 != null) {
			total = total.add(importe2);
		}
		
		if(importe3 != null) {
			total = total.add(importe3);
		}
		
		return total;
	}

	public Boolean getIndSelecionado2() {
		return indSelecionado2 != null ? indSelecionado2 : false;
	}

	public void setIndSelecionado2(Boolean indSelecionado2) {
		this.indSelecionado2 = indSelecionado2;
	}

	public Boolean getIndSelecionado3() {
		return indSelecionado3 != null ? indSelecionado3 : false;
	}

	public void setIndSelecionado3(Boolean indSelecionado3) {
		this.indSelecionado3 = indSelecionado3;
	}

	public String getCveSistema() {
		return cveSistema;
	}

	public void setCveSistema(String cveSistema) {
		this.cveSistema = cveSistema;
	}
	
}
