/*
 * Response wrapper pairing an error code and message with an optional success message and a list
 * of ItemEntregaBoleto. The four-argument constructor builds on the three-argument one.
 */
package com.lanbemex.ventaboletos.transporte;

import java.util.List;

public class Boletos {

	private String errorCode;
	private String errorMessage;
	private String successMessage;
	/**
	 * Package-private, and it holds the caller's list by reference, so later changes to that list
	 * show through here.
	 */
	List<ItemEntregaBoleto> itensBoletos;
	
	
	
	
	public Boletos(String errorCode, String errorMessage,
			List<ItemEntregaBoleto> itensBoletos) {
		super();
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.itensBoletos = itensBoletos;
	}

	/**
	 * Delegates to the three-argument constructor, then adds successMessage; with the shorter
	 * constructor that field stays null.
	 */
	public Boletos(String errorCode, String errorMessage,
			String successMessage, List<ItemEntregaBoleto> itensBoletos) {
		this(errorCode,errorMessage,itensBoletos);
		this.successMessage = successMessage;
	}
	
 
	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	public List<ItemEntregaBoleto> getItensBoletos() {
		return itensBoletos;
	}
	public void setItensBoletos(List<ItemEntregaBoleto> itensBoletos) {
		this.itensBoletos = itensBoletos;
	}
	public String getSuccessMessage() {
		return successMessage;
	}
	public void setSuccessMessage(String successMessage) {
		this.successMessage = successMessage;
	}
	
	
	
}
