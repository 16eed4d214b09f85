/*
 * Customer record of the SAF-T AO file, marshalled by JAXB from its fields in the propOrder
 * sequence. As a root element named Customer, it can also be marshalled on its own. Every field is
 * required, and the billing address is a nested AddressStructure written under BillingAddress.
 */
package com.lanbemex.ventaboletos.saftao.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Customer of the invoices in the file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "customerID", "accountID", "customerTaxID", "companyName", "billingAddress", "selfBillingIndicator" })
@XmlRootElement(name = "Customer")
public class Customer {

	@XmlElement(name = "CustomerID", required = true)
	protected String customerID;
	@XmlElement(name = "AccountID", required = true)
	protected String accountID;
	@XmlElement(name = "CustomerTaxID", required = true)
	protected String customerTaxID;
	@XmlElement(name = "CompanyName", required = true)
	protected String companyName;
	// Held by reference: if the same AddressStructure is set on several owners, it is written
	// under each of them, and a change to it shows in all.
	@XmlElement(name = "BillingAddress", required = true)
	protected AddressStructure billingAddress;
	// Text, not a boolean: the value is written exactly as set, with no check.
	@XmlElement(name = "SelfBillingIndicator", required = true)
	protected String selfBillingIndicator;

	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String value) {
		this.customerID = value;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String value) {
		this.accountID = value;
	}

	public String getCustomerTaxID() {
		return customerTaxID;
	}

	public void setCustomerTaxID(String value) {
		this.customerTaxID = value;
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
