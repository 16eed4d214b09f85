/*
 * Holds one deposit as three properties that JAXB maps to XML by their getter names; a null
 * property is left out of the output.
 */
package com.lanbemex.ventaboletos.vo.busquedapacotes;

import java.math.BigDecimal;
import java.util.Date;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Deposit of a payment: the deposit identification, date and amount.
 */
@XmlRootElement
public class DadosBancarioVO {

	private String identificadorDeposito;
	/**
	 * JAXB writes this java.util.Date as an xsd:dateTime, with both date and time.
	 */
	private Date data;
	private BigDecimal valor;

	public String getIdentificadorDeposito() {
		return identificadorDeposito;
	}

	public void setIdentificadorDeposito(String identificadorDeposito) {
		this.identificadorDeposito = identificadorDeposito;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
}
