/*
 * Holds a single string, id_apix_tx, which stays null until its setter runs.
 */
package com.lanbemex.ventaboletos.transporte.asistenciadeviaje;

public class IdResponse {
	
	private String id_apix_tx;

	public String getId_apix_tx() {
		return id_apix_tx;
	}

	public void setId_apix_tx(String id_apix_tx) {
		this.id_apix_tx = id_apix_tx;
	}
	
}
