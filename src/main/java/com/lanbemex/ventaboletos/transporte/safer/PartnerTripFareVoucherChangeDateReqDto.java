/*
 * Request holder for a locator code, the code that replaces it, and an arrival date kept as a
 * String. It has only getters and setters, with no validation or format check.
 */
package com.lanbemex.ventaboletos.transporte.safer;

public class PartnerTripFareVoucherChangeDateReqDto {

	private String locatorCode;
	private String locatorCodeReplace;
	private String arrivalDate;
	
	public String getLocatorCode() {
		return locatorCode;
	}
	public void setLocatorCode(String locatorCode) {
		this.locatorCode = locatorCode;
	}
	public String getLocatorCodeReplace() {
		return locatorCodeReplace;
	}
	public void setLocatorCodeReplace(String locatorCodeReplace) {
		this.locatorCodeReplace = locatorCodeReplace;
	}
	public String getArrivalDate() {
		return arrivalDate;
	}
	public void setArrivalDate(String arrivalDate) {
		this.arrivalDate = arrivalDate;
	}
	
}
