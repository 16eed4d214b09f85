/*
 * Ticket situations pairing numeric codes with labels. Codes are not in declaration order, and
 * TODAS uses -1, outside the range of the others, which run from 1 to 32. No lookup by code is
 * defined.
 */
package com.lanbemex.ventaboletos.enums;

public enum SituacaoBoleto   {

	TODAS(-1, "Todas"),
	ANULADO(31, "Anulado"),
	DEVOLVIDO(32, "Devolvido"),
	REMARCADO(23, "Remarcado"),
	TROCADO(10, "Trocado"),
	VENDIDO(1, "Vendido");
	
	private String situacao;
	private Integer codigo;
	
	private SituacaoBoleto ( Integer codigo, String situacao){
		this.situacao = situacao;
		this.codigo = codigo;
	}
	
	public String getSituacao() {
		return situacao;
	}
	
	public Integer getCodigo() {
		return codigo;
	}
	
	public String toString() {
		return this.situacao;
	}
	
	
}
