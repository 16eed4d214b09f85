/*
 * Maps the status codes "A" and "L" to constants, and OUTRO holds a null code.
 */
package com.lanbemex.ventaboletos.transporte.login;

public enum PuntoVentaStatusAprobacion {
	ABERTO("A"), FECHADO("L"), OUTRO(null);
	
	private String value;
	
	private PuntoVentaStatusAprobacion(String value){
		this.value = value;
	}
	
	public static PuntoVentaStatusAprobacion valueOfStatusAprobacion(String value){
		if(value != null){
			if(value.equals("A")){
				return ABERTO;
			}else if(value.equals("L")){
				return FECHADO;
			}
		}
		
		// A null or any other code falls back to ABERTO, so this method never returns OUTRO.
		return ABERTO;
	}

	public String getValue() {
		return value;
	}
	
	
}
