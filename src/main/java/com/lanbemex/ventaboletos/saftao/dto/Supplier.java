/*
 * Supplier record for JAXB output, laid out like Customer but with SupplierID and SupplierTaxID in
 * place of the customer fields. Every element is required and written in propOrder order. As a
 * root element named Supplier, it can also be marshalled on its own.
 */
package com.lanbemex.ventaboletos.saftao.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Supplier of the company.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "supplierID", "accountID", "supplierTaxID", "companyName", "billingAddress", "selfBillingIndicator" })
@XmlRootElement(name = "Supplier")
public class Supplier {

	@XmlElement(name = "SupplierID", required = true)
	protected String supplierID;
	@XmlElement(name = "AccountID", required = true)
	protected String accountID;
	@XmlElement(name = "SupplierTaxID", required = true)
	protected String supplierTaxID;
	@XmlElement(name = "CompanyName", required = true)
	protected String companyName;
	// Nested AddressStructure held by reference. A null address drops the BillingAddress element
	// even though it is marked required.
	@XmlElement(name = "BillingAddress", required = true)
	protected AddressStructure billingAddress;
	// Free text written as set; no yes/no check is made here.
	@XmlElement(name = "SelfBillingIndicator", required = true)
	protected String selfBillingIndicator;

	public String getSupplierID() {
		return supplierID;
	}

	public void setSupplierID(String value) {
		this.supplierID = value;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String value) {
		this.accountID = value;
	}

	public String getSupplierTaxID() {
		return supplierTaxID;
	}

	public void setSupplierTaxID(String value) {
		this.supplierTaxID = value;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String value) {
		this.companyName = value;
	}

	public AddressStructure getBillingAddress() {
		return billingAddress;
	}

	public void setBillingAddress(AddressStructure value) {
		this.billingAddress = value;
	}

	public String getSelfBillingIndicator() {
		return selfBillingIndicator;
	}

	public void setSelfBillingIndicator(String value) {
		this.selfBillingIndicator = value;
	}
}
