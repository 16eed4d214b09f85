/*
 * Binds the general ledger section of the XML to a tree of nested types: a count and totals at the
 * top, then journals, each journal's transactions, and each transaction's debit and credit lines.
 * Every level uses field access and a fixed propOrder, so element order in the output follows
 * those lists. Repeating children are lists created lazily by their getters and filled through the
 * returned live list; single values use plain setters. Nothing is computed here: TotalDebit,
 * TotalCredit and NumberOfEntries hold whatever the caller sets, independent of the journal
 * contents.
 */
package com.lanbemex.ventaboletos.saftao.dto;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Also a root element, so this section can be marshalled or unmarshalled on its own as well as
 * inside AuditFile.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "numberOfEntries", "totalDebit", "totalCredit", "journal" })
@XmlRootElement(name = "GeneralLedgerEntries")
public class GeneralLedgerEntries {

	// Declared as xsd:nonNegativeInteger, but the setter does not check the sign, so a negative
	// BigInteger is stored as given.
	@XmlElement(name = "NumberOfEntries", required = true)
	@XmlSchemaType(name = "nonNegativeInteger")
	protected BigInteger numberOfEntries;

	// Both totals are BigDecimal to keep exact decimal amounts; they are not checked against each
	// other or against the line amounts.
	@XmlElement(name = "TotalDebit", required = true)
	protected BigDecimal totalDebit;

	@XmlElement(name = "TotalCredit", required = true)
	protected BigDecimal totalCredit;

	@XmlElement(name = "Journal")
	protected List<Journal> journal;

	public BigInteger getNumberOfEntries() {
		return numberOfEntries;
	}

	public void setNumberOfEntries(BigInteger value) {
		this.numberOfEntries = value;
	}

	public BigDecimal getTotalDebit() {
		return totalDebit;
	}

	public void setTotalDebit(BigDecimal value) {
		this.totalDebit = value;
	}

	public BigDecimal getTotalCredit() {
		return totalCredit;
	}

	public void setTotalCredit(BigDecimal value) {
		this.totalCredit = value;
	}

	// No journal setter exists, so journals are added through the live list this getter returns,
	// created empty on first call.
	public List<Journal> getJournal() {
		if (journal == null) {
			journal = new ArrayList<Journal>();
		}
		return this.journal;
	}

	// One journal: an identifier, a description and any number of transactions, written in that
	// order.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "journalID", "description", "transaction" })
	public static class Journal {

		@XmlElement(name = "JournalID", required = true)
		protected String journalID;

		@XmlElement(name = "Description", required = true)
		protected String description;

		@XmlElement(name = "Transaction")
		protected List<Journal.Transaction> transaction;

		public String getJournalID() {
			return journalID;
		}

		public void setJournalID(String value) {
			this.journalID = value;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String value) {
			this.description = value;
		}

		public List<Journal.Transaction> getTransaction() {
			if (transaction == null) {
				transaction = new ArrayList<Journal.Transaction>();
			}
			return this.transaction;
		}

		// One ledger transaction with eleven child elements in the listed order; Period,
		// CustomerID and SupplierID are the only ones not marked required.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "transactionID", "period", "transactionDate", "sourceID", "description",
				"docArchivalNumber", "transactionType", "glPostingDate", "customerID", "supplierID", "lines" })
		public static class Transaction {

			@XmlElement(name = "TransactionID", required = true)
			protected String transactionID;

			// Primitive int, so it can never be null and is always written; a transaction whose
			// period was never set goes out with Period 0.
			@XmlElement(name = "Period")
			@XmlSchemaType(name = "integer")
			protected int period;

			// Declared as xsd:date, while the line-level SystemEntryDate is xsd:dateTime; the
			// calendar object is stored as passed, with no check that only date fields are set.
			@XmlElement(name = "TransactionDate", required = true)
			@XmlSchemaType(name = "date")
			protected XMLGregorianCalendar transactionDate;

			@XmlElement(name = "SourceID", required = true)
			protected String sourceID;

			@XmlElement(name = "Description", required = true)
			protected String description;

			@XmlElement(name = "DocArchivalNumber", required = true)
			protected String docArchivalNumber;

			@XmlElement(name = "TransactionType", required = true)
			protected String transactionType;

			@XmlElement(name = "GLPostingDate", required = true)
			@XmlSchemaType(name = "date")
			protected XMLGregorianCalendar glPostingDate;

			@XmlElement(name = "CustomerID")
			protected String customerID;

			@XmlElement(name = "SupplierID")
			protected String supplierID;

			// A single required Lines child; unlike the list getters, getLines returns null until
			// setLines is called.
			@XmlElement(name = "Lines", required = true)
			protected Journal.Transaction.Lines lines;

			public String getTransactionID() {
				return transactionID;
			}

			public void setTransactionID(String value) {
				this.transactionID = value;
			}

			public int getPeriod() {
				return period;
			}

			public void setPeriod(int value) {
				this.period = value;
			}

			public XMLGregorianCalendar getTransactionDate() {
				return transactionDate;
			}

			public void setTransactionDate(XMLGregorianCalendar value) {
				this.transactionDate = value;
			}

			public String getSourceID() {
				return sourceID;
			}

			public void setSourceID(String value) {
				this.sourceID = value;
			}

			public String getDescription() {
				return description;
			}

			public void setDescription(String value) {
				this.description = value;
			}

			public String getDocArchivalNumber() {
				return docArchivalNumber;
			}

			public void setDocArchivalNumber(String value) {
				this.docArchivalNumber = value;
			}

			public String getTransactionType() {
				return transactionType;
			}

			public void setTransactionType(String value) {
				this.transactionType = value;
			}

			public XMLGregorianCalendar getGLPostingDate() {
				return glPostingDate;
			}

			public void setGLPostingDate(XMLGregorianCalendar value) {
				this.glPostingDate = value;
			}

			public String getCustomerID() {
				return customerID;
			}

			public void setCustomerID(String value) {
				this.customerID = value;
			}

			public String getSupplierID() {
				return supplierID;
			}

			public void setSupplierID(String value) {
				this.supplierID = value;
			}

			public Journal.Transaction.Lines getLines() {
				return lines;
			}

			public void setLines(Journal.Transaction.Lines value) {
				this.lines = value;
			}

			// Holds debit and credit lines as two separate lists. propOrder writes every DebitLine
			// before any CreditLine, so insertion order is kept only within each kind: adding
			// debit A, credit B, then debit C produces DebitLine A, DebitLine C, CreditLine B.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = { "debitLineGroup", "creditLineGroup" })
			public static class Lines {

				// The fields end in Group but each list item becomes one DebitLine or CreditLine
				// element, with no wrapper element around the group.
				@XmlElement(name = "DebitLine", required = true)
				protected List<Lines.DebitLine> debitLineGroup;

				@XmlElement(name = "CreditLine", required = true)
				protected List<Lines.CreditLine> creditLineGroup;

				// Both getters create an empty list on first call and hand back the live list; an
				// empty list writes no elements even though these elements are marked required.
				public List<Lines.DebitLine> getDebitLineGroup() {
					if (debitLineGroup == null) {
						debitLineGroup = new ArrayList<Journal.Transaction.Lines.DebitLine>();
					}
					return this.debitLineGroup;
				}

				public List<Lines.CreditLine> getCreditLineGroup() {
					if (creditLineGroup == null) {
						creditLineGroup = new ArrayList<Journal.Transaction.Lines.CreditLine>();
					}
					return this.creditLineGroup;
				}

				// A credit posting that mirrors DebitLine field for field, except that the last
				// element is CreditAmount.
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = { "recordID", "accountID", "sourceDocumentID", "systemEntryDate",
						"description", "creditAmount" })
				public static class CreditLine {

					@XmlElement(name = "RecordID", required = true)
					protected String recordID;

					@XmlElement(name = "AccountID", required = true)
					protected String accountID;

					// SourceDocumentID is the only optional element of a line; the other five are
					// marked required.
					@XmlElement(name = "SourceDocumentID")
					protected String sourceDocumentID;

					@XmlElement(name = "SystemEntryDate", required = true)
					@XmlSchemaType(name = "dateTime")
					protected XMLGregorianCalendar systemEntryDate;

					@XmlElement(name = "Description", required = true)
					protected String description;

					// The amount is stored as given; nothing checks its sign or compares it with
					// the debit side.
					@XmlElement(name = "CreditAmount", required = true)
					protected BigDecimal creditAmount;

					public String getRecordID() {
						return recordID;
					}

					public void setRecordID(String value) {
						this.recordID = value;
					}

					public String getAccountID() {
						return accountID;
					}

					public void setAccountID(String value) {
						this.accountID = value;
					}

					public String getSourceDocumentID() {
						return sourceDocumentID;
					}

					public void setSourceDocumentID(String value) {
						this.sourceDocumentID = value;
					}

					public XMLGregorianCalendar getSystemEntryDate() {
						return systemEntryDate;
					}

					public void setSystemEntryDate(XMLGregorianCalendar value) {
						this.systemEntryDate = value;
					}

					public String getDescription() {
						return description;
					}

					public void setDescription(String value) {
						this.description = value;
					}

					public BigDecimal getCreditAmount() {
						return creditAmount;
					}

					public void setCreditAmount(BigDecimal value) {
						this.creditAmount = value;
					}

				}

				// A debit posting with the same six elements as CreditLine, ending in DebitAmount
				// instead of CreditAmount.
				@XmlAccessorType(XmlAccessType.FIELD)
				@XmlType(name = "", propOrder = { "recordID", "accountID", "sourceDocumentID", "systemEntryDate",
						"description", "debitAmount" })
				public static class DebitLine {

					@XmlElement(name = "RecordID", required = true)
					protected String recordID;

					@XmlElement(name = "AccountID", required = true)
					protected String accountID;

					@XmlElement(name = "SourceDocumentID")
					protected String sourceDocumentID;

					@XmlElement(name = "SystemEntryDate", required = true)
					@XmlSchemaType(name = "dateTime")
					protected XMLGregorianCalendar systemEntryDate;

					@XmlElement(name = "Description", required = true)
					protected String description;

					@XmlElement(name = "DebitAmount", required = true)
					protected BigDecimal debitAmount;

					public String getRecordID() {
						return recordID;
					}

					public void setRecordID(String value) {
						this.recordID = value;
					}

					public String getAccountID() {
						return accountID;
					}

					public void setAccountID(String value) {
						this.accountID = value;
					}

					public String getSourceDocumentID() {
						return sourceDocumentID;
					}

					public void setSourceDocumentID(String value) {
						this.sourceDocumentID = value;
					}

					public XMLGregorianCalendar getSystemEntryDate() {
						return systemEntryDate;
					}

					public void setSystemEntryDate(XMLGregorianCalendar value) {
						this.systemEntryDate = value;
					}

					public String getDescription() {
						return description;
					}

					public void setDescription(String value) {
						this.description = value;
					}

					public BigDecimal getDebitAmount() {
						return debitAmount;
					}

					public void setDebitAmount(BigDecimal value) {
						this.debitAmount = value;
					}

				}

			}

		}

	}

}
