/*
 * Holds one VoucherId string, which is public and also reachable through its getter and setter.
 */
package com.lanbemex.ventaboletos.transporte;

public class ListOfVoucher {

	public String VoucherId;

	public String getVoucherId() {
		return VoucherId;
	}

	public void setVoucherId(String voucherId) {
		VoucherId = voucherId;
	}
	
	
}
