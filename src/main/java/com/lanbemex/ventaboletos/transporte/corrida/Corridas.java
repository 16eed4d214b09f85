/*
 * Serializable result holding an error code and message beside a list of ItemCorrida entries and a
 * bloqueiosDeTrecho string, all set through constructors or setters without checks.
 */
package com.lanbemex.ventaboletos.transporte.corrida;

import java.io.Serializable;
import java.util.List;

public class Corridas implements Serializable {

	private static final long serialVersionUID = 1L;

	private String errorCode;
	private String errorMessage;
	/**
	 * Package-private, unlike the other fields, so classes in this package can reach the list
	 * directly.
	 */
	List<ItemCorrida> itensCorridas;
	private String bloqueiosDeTrecho;
	
	public Corridas() {
		
	}

	/**
	 * Leaves bloqueiosDeTrecho null; the list is kept by reference, so later changes by the caller
	 * show through getItensCorridas.
	 */
	public Corridas(String errorCode, String errorMessage,
			List<ItemCorrida> itensCorridas) {
		super();
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.itensCorridas = itensCorridas;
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

	public List<ItemCorrida> getItensCorridas() {
		return itensCorridas;
	}

	public void setItensCorridas(List<ItemCorrida> itensCorridas) {
		this.itensCorridas = itensCorridas;
	}

	public String getBloqueiosDeTrecho() {
		return bloqueiosDeTrecho;
	}

	public void setBloqueiosDeTrecho(String bloqueiosDeTrecho) {
		this.bloqueiosDeTrecho = bloqueiosDeTrecho;
	}

}
