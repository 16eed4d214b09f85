/*
 * Safra remittance footer that extends the standard footer with fields for the title count, the
 * total title value and the remittance sequence number. It declares its own
 * numeroSequencialRegistro and overrides both of its accessors.
 */
package com.lanbemex.ventaboletos.blocos.safra;

import com.lanbemex.ventaboletos.blocos.RodapeRemessaPadrao;

import java.math.BigDecimal;

public class RodapeRemessaSafra extends RodapeRemessaPadrao{
	private Integer qtdTitulos;
	private BigDecimal valorTotalTitulos;
	private Integer numeroSequencialRemessa;
	/**
	 * Because both accessors are overridden, calls made through a RodapeRemessa reference read and
	 * write this field.
	 */
	private Integer numeroSequencialRegistro;
	
	
	public Integer getQtdTitulos() {
		return qtdTitulos;
	}


	public void setQtdTitulos(Integer qtdTitulos) {
		this.qtdTitulos = qtdTitulos;
	}


	public BigDecimal getValorTotalTitulos() {
		return valorTotalTitulos;
	}


	public void setValorTotalTitulos(BigDecimal valorTotalTitulos) {
		this.valorTotalTitulos = valorTotalTitulos;
	}


	public Integer getNumeroSequencialRemessa() {
		return numeroSequencialRemessa;
	}


	public void setNumeroSequencialRemessa(Integer numeroSequencialRemessa) {
		this.numeroSequencialRemessa = numeroSequencialRemessa;
	}


	@Override
	public Integer getNumeroSequencialRegistro() {
		return numeroSequencialRegistro;
	}


	@Override
	public void setNumeroSequencialRegistro(Integer numeroSequencialRegistro) {
		this.numeroSequencialRegistro = numeroSequencialRegistro;
	}
	
	

}
