/*
 * Root of a JAXB-bound XML document: an AuditFile element whose four children are written and read
 * in the fixed order Header, MasterFiles, GeneralLedgerEntries, SourceDocuments. Field access
 * means JAXB reads and writes the protected fields directly and bypasses the accessors. The nested
 * MasterFiles holds four repeating lists, created on first access, plus one optional tax table.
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
 * propOrder fixes the order of child elements in the output regardless of field declaration order,
 * so editing it changes the XML layout.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "header", "masterFiles", "generalLedgerEntries", "sourceDocuments" })
@XmlRootElement(name = "AuditFile")
public class AuditFile {

	// required=true is recorded for schema generation only; the setter still accepts null.
	@XmlElement(name = "Header", required = true)
	protected Header header;

	@XmlElement(name = "MasterFiles", required = true)
	protected MasterFiles masterFiles;

	@XmlElement(name = "GeneralLedgerEntries")
	protected GeneralLedgerEntries generalLedgerEntries;

	@XmlElement(name = "SourceDocuments")
	protected SourceDocuments sourceDocuments;

	public Header getHeader() {
		return header;
	}

	public void setHeader(Header value) {
		this.header = value;
	}

	public MasterFiles getMasterFiles() {
		return masterFiles;
	}

	public void setMasterFiles(MasterFiles value) {
		this.masterFiles = value;
	}

	public GeneralLedgerEntries getGeneralLedgerEntries() {
		return generalLedgerEntries;
	}

	public void setGeneralLedgerEntries(GeneralLedgerEntries value) {
		this.generalLedgerEntries = value;
	}

	public SourceDocuments getSourceDocuments() {
		return sourceDocuments;
	}

	public void setSourceDocuments(SourceDocuments value) {
		this.sourceDocuments = value;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "generalLedgerAccounts", "customer", "supplier", "product", "taxTable" })
	public static class MasterFiles {

		// The list getters below never return null: a missing list is replaced with an empty
		// ArrayList on first call, and since there are no list setters, callers fill these lists
		// by adding to the returned live list.
		@XmlElement(name = "GeneralLedgerAccounts")
		protected List<GeneralLedgerAccounts> generalLedgerAccounts;

		@XmlElement(name = "Customer")
		protected List<Customer> customer;

		@XmlElement(name = "Supplier")
		protected List<Supplier> supplier;

		@XmlElement(name = "Product")
		protected List<Product> product;

		@XmlElement(name = "TaxTable")
		protected TaxTable taxTable;

		public List<GeneralLedgerAccounts> getGeneralLedgerAccounts() {
			if (generalLedgerAccounts == null) {
				generalLedgerAccounts = new ArrayList<GeneralLedgerAccounts>();
			}
			return this.generalLedgerAccounts;
		}

		public List<Customer> getCustomer() {
			if (customer == null) {
				customer = new ArrayList<Customer>();
			}
			return this.customer;
		}

		public List<Supplier> getSupplier() {
			if (supplier == null) {
				supplier = new ArrayList<Supplier>();
			}
			return this.supplier;
		}

		public List<Product> getProduct() {
			if (product == null) {
				product = new ArrayList<Product>();
			}
			return this.product;
		}

		public TaxTable getTaxTable() {
			return taxTable;
		}

		public void setTaxTable(TaxTable value) {
			this.taxTable = value;
		}

	}

}
