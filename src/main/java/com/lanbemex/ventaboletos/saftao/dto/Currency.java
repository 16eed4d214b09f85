/*
 * JAXB-bound currency element holding a currency code, an amount and an optional exchange rate,
 * written in that order; the class only stores the values and does no conversion between amount
 * and rate.
 */
package com.lanbemex.ventaboletos.saftao.dto;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Currency", propOrder = { "currencyCode", "currencyAmount", "exchangeRate" })
public class Currency {

	@XmlElement(name = "CurrencyCode", required = true)
	protected String currencyCode;

	@XmlElement(name = "CurrencyAmount", required = true)
	protected BigDecimal currencyAmount;

	// Not marked required, unlike the two elements above, so a null rate is left out of the XML on
	// marshalling.
	@XmlElement(name = "ExchangeRate")
	protected BigDecimal exchangeRate;

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String value) {
		this.currencyCode = value;
	}

	public BigDecimal getCurrencyAmount() {
		return currencyAmount;
	}

	public void setCurrencyAmount(BigDecimal value) {
		this.currencyAmount = value;
	}

	public BigDecimal getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(BigDecimal value) {
		this.exchangeRate = value;
	}

}
