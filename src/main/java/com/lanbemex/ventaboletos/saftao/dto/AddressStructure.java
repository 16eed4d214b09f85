/*
 * Holds one address of the SAF-T AO XML. JAXB reads and writes the fields directly because of
 * FIELD access, so the getters and setters serve only Java callers. The element order comes from
 * propOrder, not from the order of the fields. The type is named AddressStructure and is reused
 * under CompanyAddress in Header and under BillingAddress in Customer and Supplier.
 */
package com.lanbemex.ventaboletos.saftao.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Address of the SAF-T AO file (company, customer, supplier).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AddressStructure", propOrder = { "buildingNumber", "streetName", "addressDetail", "city", "postalCode", "province", "country" })
public class AddressStructure {

	@XmlElement(name = "BuildingNumber")
	protected String buildingNumber;
	@XmlElement(name = "StreetName")
	protected String streetName;
	// AddressDetail, City and Country are marked required, which shows in a generated schema. When
	// marshalling, a null field is simply left out rather than rejected, so callers must set these
	// three.
	@XmlElement(name = "AddressDetail", required = true)
	protected String addressDetail;
	@XmlElement(name = "City", required = true)
	protected String city;
	@XmlElement(name = "PostalCode")
	protected String postalCode;
	@XmlElement(name = "Province")
	protected String province;
	@XmlElement(name = "Country", required = true)
	protected String country;

	public String getBuildingNumber() {
		return buildingNumber;
	}

	public void setBuildingNumber(String value) {
		this.buildingNumber = value;
	}

	public String getStreetName() {
		return streetName;
	}

	public void setStreetName(String value) {
		this.streetName = value;
	}

	public String getAddressDetail() {
		return addressDetail;
	}

	public void setAddressDetail(String value) {
		this.addressDetail = value;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String value) {
		this.city = value;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String value) {
		this.postalCode = value;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String value) {
		this.province = value;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String value) {
		this.country = value;
	}
}
