/*
 * Pairs a success flag with an error message.
 */
package com.lanbemex.ventaboletos.transporte.convenio;

public class ItemBoleanError {

	private boolean sucesso;
	private String errorMsg;
	
	/**
	 * The flag is a primitive, so passing null here or to setSucesso throws NullPointerException
	 * on unboxing.
	 */
	public ItemBoleanError(Boolean sucesso, String errorMsg) {
		this.sucesso = sucesso;
		this.errorMsg = errorMsg;
	}

	public Boolean getSucesso() {
		return sucesso;
	}

	public void setSucesso(Boolean sucesso) {
		this.sucesso = sucesso;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

}
