/*
 * Header block of the SAF-T AO file, marshalled by JAXB straight from its fields in the
 * seventeen-element propOrder sequence. It names the company and its address, the period covered
 * and the producing software. Every value is plain text, so any formatting is done by the caller
 * before setting it. BusinessName is the only optional element. A required field left null is
 * omitted from the output, not reported.
 */
package com.lanbemex.ventaboletos.saftao.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Header of the SAF-T AO file: the company, the period covered and the software that produced it.
 * Dates are written as yyyy-MM-dd text.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "auditFileVersion", "companyID", "taxRegistrationNumber", "taxAccountingBasis", "companyName", "businessName", "companyAddress", "fiscalYear", "startDate", "endDate", "currencyCode", "dateCreated", "taxEntity", "productCompanyTaxID", "softwareValidationNumber", "productID", "productVersion" })
@XmlRootElement(name = "Header")
public class Header {

	// The audit file version is written verbatim; nothing here checks it against a list of known
	// versions.
	@XmlElement(name = "AuditFileVersion", required = true)
	protected String auditFileVersion;
	@XmlElement(name = "CompanyID", required = true)
	protected String companyID;
	@XmlElement(name = "TaxRegistrationNumber", required = true)
	protected String taxRegistrationNumber;
	// The accounting basis code is written as given; this class enforces no set of allowed codes.
	@XmlElement(name = "TaxAccountingBasis", required = true)
	protected String taxAccountingBasis;
	@XmlElement(name = "CompanyName", required = true)
	protected String companyName;
	@XmlElement(name = "BusinessName")
	protected String businessName;
	// Written as a nested CompanyAddress element whose children follow AddressStructure's own
	// order. A null address drops the whole element even though it is marked required.
	@XmlElement(name = "CompanyAddress", required = true)
	protected AddressStructure companyAddress;
	// FiscalYear, StartDate, EndDate and DateCreated are strings, so JAXB writes them as they are.
	// The yyyy-MM-dd form must therefore be produced before these fields are set; a Date-to-text
	// conversion never happens here.
	@XmlElement(name = "FiscalYear", required = true)
	protected String fiscalYear;
	@XmlElement(name = "StartDate", required = true)
	protected String startDate;
	@XmlElement(name = "EndDate", required = true)
	protected String endDate;
	// The currency code is copied to the output unchanged, with no validation.
	@XmlElement(name = "CurrencyCode", required = true)
	protected String currencyCode;
	@XmlElement(name = "DateCreated", required = true)
	protected String dateCreated;
	// TaxEntity is required text written as set; nothing in this class derives it from the company
	// fields above.
	@XmlElement(name = "TaxEntity", required = true)
	protected String taxEntity;
	// The software identity fields, from ProductCompanyTaxID to ProductVersion, are all required
	// and written as given. None of them is filled or derived by this class.
	@XmlElement(name = "ProductCompanyTaxID", required = true)
	protected String productCompanyTaxID;
	@XmlElement(name = "SoftwareValidationNumber", required = true)
	protected String softwareValidationNumber;
	@XmlElement(name = "ProductID", required = true)
	protected String productID;
	@XmlElement(name = "ProductVersion", required = true)
	protected String productVersion;

	public String getAuditFileVersion() {
		return auditFileVersion;
	}

	public void setAuditFileVersion(String value) {
		this.auditFileVersion = value;
	}

	public String getCompanyID() {
		return companyID;
	}

	public void setCompanyID(String value) {
		this.companyID = value;
	}

	public String getTaxRegistrationNumber() {
		return taxRegistrationNumber;
	}

	public void setTaxRegistrationNumber(String value) {
		this.taxRegistrationNumber = value;
	}

	public String getTaxAccountingBasis() {
		return taxAccountingBasis;
	}

	public void setTaxAccountingBasis(String value) {
		this.taxAccountingBasis = value;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String value) {
		this.companyName = value;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String value) {
		this.businessName = value;
	}

	public AddressStructure getCompanyAddress() {
		return companyAddress;
	}

	public void setCompanyAddress(AddressStructure value) {
		this.companyAddress = value;
	}

	public String getFiscalYear() {
		return fiscalYear;
	}

	public void setFiscalYear(String value) {
		this.fiscalYear = value;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String value) {
		this.startDate = value;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String value) {
		this.endDate = value;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String value) {
		this.currencyCode = value;
	}

	public String getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(String value) {
		this.dateCreated = value;
	}

	public String getTaxEntity() {
		return taxEntity;
	}

	public void setTaxEntity(String value) {
		this.taxEntity = value;
	}

	public String getProductCompanyTaxID() {
		return productCompanyTaxID;
	}

	public void setProductCompanyTaxID(String value) {
		this.productCompanyTaxID = value;
	}

	public String getSoftwareValidationNumber() {
		return softwareValidationNumber;
	}

	public void setSoftwareValidationNumber(String value) {
		this.softwareValidationNumber = value;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String value) {
		this.productID = value;
	}

	public String getProductVersion() {
		return productVersion;
	}

	public void setProductVersion(String value) {
		this.productVersion = value;
	}
}
