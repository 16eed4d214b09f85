/*
 * A plain holder for a boolean decision and two BigDecimal amounts, set together by the
 * three-argument constructor or one at a time through setters; nothing here computes or checks
 * them.
 */
package com.lanbemex.ventaboletos.transporte.grupobeneficio;

import java.math.BigDecimal;

public class ItemRemarcaGrupoBeneficio {
	
	/**
	 * Primitive, so an instance from the no-arg constructor reports false, while both amounts stay
	 * null.
	 */
	private boolean podeRemarcar;
	private BigDecimal valorMulta;
	private BigDecimal porcentagem;

	public ItemRemarcaGrupoBeneficio(){
	
	}
	
	public ItemRemarcaGrupoBeneficio(boolean podeRemarcar,BigDecimal valorMulta, BigDecimal porcentagem){
		
		this.podeRemarcar = podeRemarcar;
		this.valorMulta = valorMulta;
		this.porcentagem = porcentagem;
		
	}

	public boolean isPodeRemarcar() {
		return podeRemarcar;
	}

	public void setPodeRemarcar(boolean podeRemarcar) {
		this.podeRemarcar = podeRemarcar;
	}

	public BigDecimal getValorMulta() {
		return valorMulta;
	}

	public void setValorMulta(BigDecimal valorMulta) {
		this.valorMulta = valorMulta;
	}

	public BigDecimal getPorcentagem() {
		return porcentagem;
	}

	public void setPorcentagem(BigDecimal porcentagem) {
		this.porcentagem = porcentagem;
	}
	
	
}
