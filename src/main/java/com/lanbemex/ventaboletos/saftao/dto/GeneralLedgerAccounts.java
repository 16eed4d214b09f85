/*
 * One general ledger account for JAXB output: three required text elements, always written in the
 * order AccountID, AccountDescription, GroupingCategory, whatever the field order. Values go out
 * as set; nothing is checked or trimmed here.
 */
package com.lanbemex.ventaboletos.saftao.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One account of the general ledger.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "accountID", "accountDescription", "groupingCategory" })
@XmlRootElement(name = "GeneralLedgerAccounts")
public class GeneralLedgerAccounts {

	@XmlElement(name = "AccountID", required = true)
	protected String accountID;
	@XmlElement(name = "AccountDescription", required = true)
	protected String accountDescription;
	// GroupingCategory is free text here; any allowed set of codes is left to the caller.
	@XmlElement(name = "GroupingCategory", required = true)
	protected String groupingCategory;

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String value) {
		this.accountID = value;
	}

	public String getAccountDescription() {
		return accountDescription;
	}

	public void setAccountDescription(String value) {
		this.accountDescription = value;
	}

	public String getGroupingCategory() {
		return groupingCategory;
	}

	public void setGroupingCategory(String value) {
		this.groupingCategory = value;
	}
}
