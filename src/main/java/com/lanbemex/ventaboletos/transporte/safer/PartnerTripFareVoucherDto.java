/*
 * Holds the values of one voucher request: operating base, locator, coverage, operation type,
 * zone, vehicle type, discount, and the passenger's name, phone, e-mail and arrival date. Each
 * field is set and read through plain accessors, and nothing is computed or checked.
 */
package com.lanbemex.ventaboletos.transporte.safer;

public class PartnerTripFareVoucherDto {
	
	private String operatingBaseCode;
	private String locatorCode;
	/**
	 * coverage and operatingType are Strings, whereas the Coverage and OperationType enums expose
	 * Integer ids. A caller must convert such an id to text before setting it here.
	 */
	private String coverage;
	private String operatingType;
	private String zoneId;
	private String vehicleType;
	/**
	 * A primitive int, so an unset discount reads as 0 rather than null, and a fractional value
	 * cannot be stored.
	 */
	private int discount;
	private String passengerName;
	/**
	 * The phone is stored as a Long, so leading zeros in the number are lost and null means no
	 * phone was given.
	 */
	private Long passengerCellphone;
	private String passengerEmail;
	/**
	 * Kept as a String; any date format is up to the caller.
	 */
	private String arrivalDate;
	
	public String getOperatingBaseCode() {
		return operatingBaseCode;
	}
	public void setOperatingBaseCode(String operatingBaseCode) {
		this.operatingBaseCode = operatingBaseCode;
	}
	public String getLocatorCode() {
		return locatorCode;
	}
	public void setLocatorCode(String locatorCode) {
		this.locatorCode = locatorCode;
	}
	public String getCoverage() {
		return coverage;
	}
	public void setCoverage(String coverage) {
		this.coverage = coverage;
	}
	public String getOperatingType() {
		return operatingType;
	}
	public void setOperatingType(String operatingType) {
		this.operatingType = operatingType;
	}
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
	public int getDiscount() {
		return discount;
	}
	public void setDiscount(int discount) {
		this.discount = discount;
	}
	public String getPassengerName() {
		return passengerName;
	}
	public void setPassengerName(String passengerName) {
		this.passengerName = passengerName;
	}
	public Long getPassengerCellphone() {
		return passengerCellphone;
	}
	public void setPassengerCellphone(Long passengerCellphone) {
		this.passengerCellphone = passengerCellphone;
	}
	public String getPassengerEmail() {
		return passengerEmail;
	}
	public void setPassengerEmail(String passengerEmail) {
		this.passengerEmail = passengerEmail;
	}
	public String getArrivalDate() {
		return arrivalDate;
	}
	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}
	
}
