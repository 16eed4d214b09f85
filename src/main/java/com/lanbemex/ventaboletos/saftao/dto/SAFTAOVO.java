/*
 * Plain mutable holder for nineteen string fields. Each field has a bean-style getter and setter
 * with no validation or conversion, so dates, the fiscal year and codes are kept in whatever text
 * format the caller supplies, and unset values stay null. It carries no XML binding annotations,
 * unlike the JAXB-bound types in the same package.
 */
package com.lanbemex.ventaboletos.saftao.dto;

public class SAFTAOVO {

	/**
	 * Field names start with a capital letter, but the accessor names follow bean conventions, so
	 * a bean-based mapper sees properties such as taxRegistrationNumber, not the field names.
	 */
	private String TaxRegistrationNumber;
	private String TaxAccountingBasis;
	private String CompanyName;
	private String BusinessName;
	private String BuildingNumber;
	private String StreetName;
	private String AddressDetail;
	private String City;
	private String PostalCode;
	private String Province;
	private String Country;
	/**
	 * FiscalYear is a String rather than a number, so leading zeros or non-numeric text pass
	 * through unchanged.
	 */
	private String FiscalYear;
	/**
	 * StartDate, EndDate and DateCreated are plain strings, so neither a date format nor
	 * start-before-end ordering is enforced.
	 */
	private String StartDate;
	private String EndDate;
	private String CurrencyCode;
	private String DateCreated;
	private String ProductCompanyTaxID;
	private String SoftwareValidationNumber;
	private String CustomerID;



	public String getBuildingNumber() {
		return BuildingNumber;
	}

	/**
	 * Field and parameter differ only in case, so the bare assignment targets the field; renaming
	 * the parameter to match the field would turn each such setter into a self-assignment and
	 * silently drop the value.
	 */
	public void setBuildingNumber(String buildingNumber) {
		BuildingNumber = buildingNumber;
	}

	public String getStreetName() {
		return StreetName;
	}

	public void setStreetName(String streetName) {
		StreetName = streetName;
	}

	public String getAddressDetail() {
		return AddressDetail;
	}

	public void setAddressDetail(String addressDetail) {
		AddressDetail = addressDetail;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		City = city;
	}

	public String getPostalCode() {
		return PostalCode;
	}

	public void setPostalCode(String postalCode) {
		PostalCode = postalCode;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	public String getCountry() {
		return Country;
	}

	public void setCountry(String country) {
		Country = country;
	}

	public String getFiscalYear() {
		return FiscalYear;
	}

	public void setFiscalYear(String fiscalYear) {
		FiscalYear = fiscalYear;
	}

	public String getStartDate() {
		return StartDate;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public String getCurrencyCode() {
		return CurrencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		CurrencyCode = currencyCode;
	}

	public String getDateCreated() {
		return DateCreated;
	}

	public void setDateCreated(String dateCreated) {
		DateCreated = dateCreated;
	}

	public String getProductCompanyTaxID() {
		return ProductCompanyTaxID;
	}

	public void setProductCompanyTaxID(String productCompanyTaxID) {
		ProductCompanyTaxID = productCompanyTaxID;
	}

	public String getSoftwareValidationNumber() {
		return SoftwareValidationNumber;
	}

	public void setSoftwareValidationNumber(String softwareValidationNumber) {
		SoftwareValidationNumber = softwareValidationNumber;
	}

	public String getCustomerID() {
		return CustomerID;
	}

	public void setCustomerID(String customerID) {
		CustomerID = customerID;
	}

	public String getTaxRegistrationNumber() {
		return TaxRegistrationNumber;
	}

	public void setTaxRegistrationNumber(String taxRegistrationNumber) {
		TaxRegistrationNumber = taxRegistrationNumber;
	}

	public String getTaxAccountingBasis() {
		return TaxAccountingBasis;
	}

	public void setTaxAccountingBasis(String taxAccountingBasis) {
		TaxAccountingBasis = taxAccountingBasis;
	}

	public String getCompanyName() {
		return CompanyName;
	}

	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}

	public String getBusinessName() {
		return BusinessName;
	}

	public void setBusinessName(String businessName) {
		BusinessName = businessName;
	}

}
