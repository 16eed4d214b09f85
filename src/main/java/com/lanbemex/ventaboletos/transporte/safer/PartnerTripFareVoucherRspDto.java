/*
 * Response holder that extends RetornoGenericSaferRest with the voucher's base code, locator,
 * coverage and operation type as Strings, plus a nested BaseOperationCityDto, all reached through
 * plain accessors.
 */
package com.lanbemex.ventaboletos.transporte.safer;

import com.lanbemex.ventaboletos.transporte.RetornoGenericSaferRest;

public class PartnerTripFareVoucherRspDto extends RetornoGenericSaferRest {

	private String operatingBaseCode;
	private String locatorCode;
	private String coverage;
	/**
	 * The property here is named operationType, while the request holder uses operatingType.
	 * Anything that maps by property name treats the two as different fields.
	 */
	private String operationType;
	
	/**
	 * Kept alongside operatingBaseCode, and nothing in this class keeps the two consistent with
	 * each other.
	 */
	private BaseOperationCityDto operatingBase;
	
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
	public String getOperationType() {
		return operationType;
	}
	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}
	public BaseOperationCityDto getOperatingBase() {
		return operatingBase;
	}
	public void setOperatingBase(BaseOperationCityDto operatingBase) {
		this.operatingBase = operatingBase;
	}
	
}
