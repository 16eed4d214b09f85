/*
 * Holds one VehicleTypeId in a public field that the getter and setter also expose; it starts
 * null.
 */
package com.lanbemex.ventaboletos.transporte;

public class ListOfVehiclesTypes {

	public Integer VehicleTypeId;
	public Integer getVehicleTypeId() {
		return VehicleTypeId;
	}
	public void setVehicleTypeId(Integer vehicleTypeId) {
		VehicleTypeId = vehicleTypeId;
	}
	

	

}
