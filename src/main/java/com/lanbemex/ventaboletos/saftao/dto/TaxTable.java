/*
 * Tax table of the file for JAXB. Its list is written as repeated TaxTableEntry elements, each
 * with its fields in propOrder order. There is no setter for the list: callers add entries to the
 * list the getter returns, and JAXB fills the field directly because of FIELD access.
 */
package com.lanbemex.ventaboletos.saftao.dto;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Taxes used in the file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "taxTableEntry" })
@XmlRootElement(name = "TaxTable")
public class TaxTable {

	@XmlElement(name = "TaxTableEntry", required = true)
	protected List<TaxTableEntry> taxTableEntry;

	/**
	 * Created on first use; entries are added through the returned list.
	 */
	public List<TaxTableEntry> getTaxTableEntry() {
		// The list is created lazily, so an untouched table writes no entries. On a fresh table,
		// getTaxTableEntry().add(entry) starts from an empty list and keeps that list for later
		// calls.
		if (taxTableEntry == null) {
			taxTableEntry = new ArrayList<TaxTableEntry>();
		}
		return this.taxTableEntry;
	}

	/**
	 * One tax: type, region, code and rate.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "taxType", "taxCountryRegion", "taxCode", "description", "taxPercentage" })
	public static class TaxTableEntry {

		@XmlElement(name = "TaxType", required = true)
		protected String taxType;
		@XmlElement(name = "TaxCountryRegion", required = true)
		protected String taxCountryRegion;
		@XmlElement(name = "TaxCode", required = true)
		protected String taxCode;
		@XmlElement(name = "Description", required = true)
		protected String description;
		// The only optional element of an entry: a null percentage is left out. The BigDecimal is
		// not rounded here.
		@XmlElement(name = "TaxPercentage")
		protected java.math.BigDecimal taxPercentage;

		public String getTaxType() {
			return taxType;
		}

		public void setTaxType(String value) {
			this.taxType = value;
		}

		public String getTaxCountryRegion() {
			return taxCountryRegion;
		}

		public void setTaxCountryRegion(String value) {
			this.taxCountryRegion = value;
		}

		public String getTaxCode() {
			return taxCode;
		}

		public void setTaxCode(String value) {
			this.taxCode = value;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String value) {
			this.description = value;
		}

		public java.math.BigDecimal getTaxPercentage() {
			return taxPercentage;
		}

		public void setTaxPercentage(java.math.BigDecimal value) {
			this.taxPercentage = value;
		}
	}
}
