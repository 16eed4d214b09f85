/*
 * Carries a Logpay payment answer: transaction id, authorization code, status and amount. It is a
 * plain bean.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;

/**
 * Answer data of a Logpay card payment: transaction id, authorization code, status and amount.
 */
public class LogpayData {

	private String transactionId;
	private String authorizationCode;
	private String status;
	/**
	 * BigDecimal keeps the amount exact. It is null until set, and no currency or scale is
	 * attached.
	 */
	private BigDecimal amount;

	public String getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public String getAuthorizationCode() {
		return authorizationCode;
	}

	public void setAuthorizationCode(String authorizationCode) {
		this.authorizationCode = authorizationCode;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
}
