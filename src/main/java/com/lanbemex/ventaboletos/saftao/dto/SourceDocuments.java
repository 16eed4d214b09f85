/*
 * Summary block of source documents for JAXB output. It has an optional SalesInvoices child and an
 * optional Payments child, each holding only a count and two totals, not the documents themselves.
 * The two nested classes have the same fields but are separate anonymous types, so each is written
 * only under its own element name.
 */
package com.lanbemex.ventaboletos.saftao.dto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Source documents of the period, as totals of the sales invoices and of the payments received.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "salesInvoices", "payments" })
@XmlRootElement(name = "SourceDocuments")
public class SourceDocuments {

	// Optional: when this is null, neither the SalesInvoices element nor its totals are written.
	@XmlElement(name = "SalesInvoices")
	protected SalesInvoices salesInvoices;
	@XmlElement(name = "Payments")
	protected Payments payments;

	public SalesInvoices getSalesInvoices() {
		return salesInvoices;
	}

	public void setSalesInvoices(SalesInvoices value) {
		this.salesInvoices = value;
	}

	public Payments getPayments() {
		return payments;
	}

	public void setPayments(Payments value) {
		this.payments = value;
	}

	/**
	 * Number of sales invoices and their debit and credit totals.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "numberOfEntries", "totalDebit", "totalCredit" })
	public static class SalesInvoices {

		// Counts use BigInteger and totals use BigDecimal, so this class has no int overflow or
		// binary rounding. No rounding happens here either, so the caller decides the precision of
		// the totals.
		@XmlElement(name = "NumberOfEntries", required = true)
		protected java.math.BigInteger numberOfEntries;
		@XmlElement(name = "TotalDebit", required = true)
		protected java.math.BigDecimal totalDebit;
		@XmlElement(name = "TotalCredit", required = true)
		protected java.math.BigDecimal totalCredit;

		public java.math.BigInteger getNumberOfEntries() {
			return numberOfEntries;
		}

		public void setNumberOfEntries(java.math.BigInteger value) {
			this.numberOfEntries = value;
		}

		public java.math.BigDecimal getTotalDebit() {
			return totalDebit;
		}

		public void setTotalDebit(java.math.BigDecimal value) {
			this.totalDebit = value;
		}

		public java.math.BigDecimal getTotalCredit() {
			return totalCredit;
		}

		public void setTotalCredit(java.math.BigDecimal value) {
			this.totalCredit = value;
		}
	}

	/**
	 * Number of payments received and their debit and credit totals.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "numberOfEntries", "totalDebit", "totalCredit" })
	public static class Payments {

		// Filled the same way as SalesInvoices but independently. The payment count and totals set
		// here are not cross-checked against the invoice figures.
		@XmlElement(name = "NumberOfEntries", required = true)
		protected java.math.BigInteger numberOfEntries;
		@XmlElement(name = "TotalDebit", required = true)
		protected java.math.BigDecimal totalDebit;
		@XmlElement(name = "TotalCredit", required = true)
		protected java.math.BigDecimal totalCredit;

		public java.math.BigInteger getNumberOfEntries() {
			return numberOfEntries;
		}

		public void setNumberOfEntries(java.math.BigInteger value) {
			this.numberOfEntries = value;
		}

		public java.math.BigDecimal getTotalDebit() {
			return totalDebit;
		}

		public void setTotalDebit(java.math.BigDecimal value) {
			this.totalDebit = value;
		}

		public java.math.BigDecimal getTotalCredit() {
			return totalCredit;
		}

		public void setTotalCredit(java.math.BigDecimal value) {
			this.totalCredit = value;
		}
	}
}
