/*
 * Pairs a vehicleTypeId with a Double tripValue. The fields are public, so the getters and setters
 * are only one way in, and both values start null.
 */
package com.lanbemex.ventaboletos.transporte;

public class ListOfTripValue {
	
	public Integer vehicleTypeId;
	public Double tripValue;
	public Integer getVehicleTypeId() {
		return vehicleTypeId;
	}
	public void setVehicleTypeId(Integer vehicleTypeId) {
		this.vehicleTypeId = vehicleTypeId;
	}
	public Double getTripValue() {
		return tripValue;
	}
	public void setTripValue(Double tripValue) {
		this.tripValue = tripValue;
	}
	
	

}
