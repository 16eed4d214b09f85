/*
 * Holds one row that pairs a BigDecimal amount with a formaPagoId and its description. The
 * three-argument constructor fills all three fields at once, while the empty constructor leaves
 * them null for the setters.
 */
package com.lanbemex.ventaboletos.relatorios.contacorrente.utilitarios;

import java.math.BigDecimal;

public class ItemRelatorioFormaPagoContaCorrente{

	
	private BigDecimal precioBoleto;
	private Integer formaPagoId;
	private String descripcionFormaPago;
	
	/**
	 * Stores the arguments as given, with no null or sign checks. A null precioBoleto is kept and
	 * later returned as null.
	 */
	public ItemRelatorioFormaPagoContaCorrente(BigDecimal precioBoleto, Integer formaPagoId, String descripcionFormaPago){

		this.precioBoleto = precioBoleto;
		this.formaPagoId = formaPagoId;
		this.descripcionFormaPago = descripcionFormaPago;
	}
	
	public ItemRelatorioFormaPagoContaCorrente(){
		
	}
	
	public BigDecimal getPrecioBoleto() {
		return precioBoleto;
	}

	public void setPrecioBoleto(BigDecimal precioBoleto) {
		this.precioBoleto = precioBoleto;
	}

	public Integer getFormaPagoId() {
		return formaPagoId;
	}

	public void setFormaPagoId(Integer formaPagoId) {
		this.formaPagoId = formaPagoId;
	}

	public String getDescripcionFormaPago() {
		return descripcionFormaPago;
	}

	public void setDescripcionFormaPago(String descripcionFormaPago) {
		this.descripcionFormaPago = descripcionFormaPago;
	}
}
