/*
 * Serializable record that links a ticket number (boleto) to a sale and a sale item by their
 * integer ids. It also stores its own id and a modification Date, with plain getters and setters
 * and no validation.
 */
package com.lanbemex.ventaboletos.transporte.digitacao;

import java.io.Serializable;
import java.util.Date;

public class DigitaItemBoleto implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer digitaItemBoletoId;
	
	private Integer venda;
	
	private Integer itemVenda;
	
	/**
	 * Held as a Long, unlike the Integer ids beside it, so values beyond the int range fit.
	 */
	private Long boleto;
	
	private Date fecModif;

	public Integer getVenda() {
		return venda;
	}

	public void setVenda(Integer venda) {
		this.venda = venda;
	}

	public Integer getItemVenda() {
		return itemVenda;
	}

	public void setItemVenda(Integer itemVenda) {
		this.itemVenda = itemVenda;
	}

	public Long getBoleto() {
		return boleto;
	}

	public void setBoleto(Long boleto) {
		this.boleto = boleto;
	}

	public Integer getDigitaItemBoletoId() {
		return digitaItemBoletoId;
	}

	public void setDigitaItemBoletoId(Integer digitaItemBoletoId) {
		this.digitaItemBoletoId = digitaItemBoletoId;
	}

	public Date getFecModif() {
		return fecModif;
	}

	public void setFecModif(Date fecModif) {
		this.fecModif = fecModif;
	}
	
	
	
}
