/*
 * Plain holder of a city's code, name and state as text, with no serialization, checks or
 * conversions; each value is returned as it was set.
 */
package com.lanbemex.ventaboletos.transporte.safer;

/**
 * City of an operating base of the voucher service.
 */
public class BaseOperationCityDto {

	private String code;
	private String name;
	private String state;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
