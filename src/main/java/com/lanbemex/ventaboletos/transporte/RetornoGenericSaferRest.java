package com.lanbemex.ventaboletos.transporte;

/**
 * Common part of the answers of the voucher REST service: whether it worked and its message.
 */
public class RetornoGenericSaferRest {

	/**
	 * Boxed, so a response without this value leaves it null rather than false.
	 */
	private Boolean success;
	private String message;

	public Boolean getSuccess() {
		return success;
	}

	public void setSuccess(Boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
