/*
 * Serializable wrapper that carries a list of PagoSA payments as one object. The list is stored as
 * given, and the no-arg constructor leaves it null.
 */
package com.lanbemex.ventaboletos.transporte;

import java.io.Serializable;
import java.util.List;

public class PagosSA implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private List<PagoSA> pagos; 
	
	public PagosSA(){
		
	}

	public PagosSA(List<PagoSA> pagos) {
		super();
		this.pagos = pagos;
	}

	public List<PagoSA> getPagos() {
		return pagos;
	}

	public void setPagos(List<PagoSA> pagos) {
		this.pagos = pagos;
	}
}
