package com.lanbemex.ventaboletos.transporte.safer;

import java.math.BigDecimal;

/**
 * Fare of one trip for a zone and vehicle type, as listed by the voucher service.
 */
public class PartnerTripFareDto {

	private String zoneId;
	private String vehicleType;
	/**
	 * Compare fares with compareTo, because BigDecimal.equals also weighs scale: 10.0 and 10.00
	 * are not equal.
	 */
	private BigDecimal value;

	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public String getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}
}
