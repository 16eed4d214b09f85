/*
 * Carries an error code and message together with the tickets to print and the payment detail
 * rows, as a plain holder with no logic.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.transporte.boleto.BoletoAImprimir;

import java.util.List;

public class Caja {

	private String errorCode;
	private String errorMessage;
	/**
	 * Package-private, so classes in this package can read or replace the lists without the
	 * accessors; both lists are stored and returned by reference.
	 */
	List<BoletoAImprimir> itensBoletos;	
	List<CajaDetPago> itensCajaDetPago;
	
    public Caja(){
    }
    
    
    /**
     * Leaves itensCajaDetPago null; the no-argument constructor leaves all four fields null.
     */
    public Caja(String errorCode, String errorMessage, List<BoletoAImprimir> itensBoletos){
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.itensBoletos = itensBoletos;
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
	public List<BoletoAImprimir> getItensBoletos() {
		return itensBoletos;
	}
	public void setItensBoletos(List<BoletoAImprimir> itensBoletos) {
		this.itensBoletos = itensBoletos;
	}


	public List<CajaDetPago> getItensCajaDetPago() {
		return itensCajaDetPago;
	}


	public void setItensCajaDetPago(List<CajaDetPago> itensCajaDetPago) {
		this.itensCajaDetPago = itensCajaDetPago;
	}
	
	
}
