/*
 * Models the ICMS block of a BPe as six optional child groups, written in the order ICMS00,
 * ICMS20, ICMS45, ICMS90, ICMSOutraUF, ICMSSN. Each group is a static nested class with an
 * anonymous XML type (empty name), so its layout exists only inside this element. Every setter
 * assigns only its own field and clears none of the others. The single-group rule is therefore
 * kept by whoever fills the object, and dropping a group means setting it to null. All amounts and
 * rates are held as text and written as given.
 */
package br.inf.portalfiscal.bpe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * ICMS of one BPe; exactly one of the groups is filled, the one matching the tax situation (CST).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TImp", propOrder = { "icms00", "icms20", "icms45", "icms90", "icmsOutraUF", "icmssn" })
public class TImp {

	// None of the group fields is required; a null group produces no element, which is how the
	// unused groups drop out of the XML.
	@XmlElement(name = "ICMS00")
	protected TImp.ICMS00 icms00;
	@XmlElement(name = "ICMS20")
	protected TImp.ICMS20 icms20;
	@XmlElement(name = "ICMS45")
	protected TImp.ICMS45 icms45;
	@XmlElement(name = "ICMS90")
	protected TImp.ICMS90 icms90;
	@XmlElement(name = "ICMSOutraUF")
	protected TImp.ICMSOutraUF icmsOutraUF;
	@XmlElement(name = "ICMSSN")
	protected TImp.ICMSSN icmssn;

	public TImp.ICMS00 getICMS00() {
		return icms00;
	}

	// Setting one group does not null the others; replacing, say, ICMS00 with ICMS20 takes two
	// calls, one of which passes null.
	public void setICMS00(TImp.ICMS00 value) {
		this.icms00 = value;
	}

	public TImp.ICMS20 getICMS20() {
		return icms20;
	}

	public void setICMS20(TImp.ICMS20 value) {
		this.icms20 = value;
	}

	public TImp.ICMS45 getICMS45() {
		return icms45;
	}

	public void setICMS45(TImp.ICMS45 value) {
		this.icms45 = value;
	}

	public TImp.ICMS90 getICMS90() {
		return icms90;
	}

	public void setICMS90(TImp.ICMS90 value) {
		this.icms90 = value;
	}

	public TImp.ICMSOutraUF getICMSOutraUF() {
		return icmsOutraUF;
	}

	public void setICMSOutraUF(TImp.ICMSOutraUF value) {
		this.icmsOutraUF = value;
	}

	public TImp.ICMSSN getICMSSN() {
		return icmssn;
	}

	public void setICMSSN(TImp.ICMSSN value) {
		this.icmssn = value;
	}

	/**
	 * Taxed in full: base, rate and tax.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "cst", "vbc", "picms", "vicms" })
	public static class ICMS00 {

		// cst, vbc, picms and vicms are plain strings copied into the XML unchanged, so any
		// decimal formatting of the figures is the caller's job.
		@XmlElement(name = "CST")
		protected String cst;
		@XmlElement(name = "vBC")
		protected String vbc;
		@XmlElement(name = "pICMS")
		protected String picms;
		@XmlElement(name = "vICMS")
		protected String vicms;

		public String getCST() {
			return cst;
		}

		public void setCST(String value) {
			this.cst = value;
		}

		public String getVBC() {
			return vbc;
		}

		public void setVBC(String value) {
			this.vbc = value;
		}

		public String getPICMS() {
			return picms;
		}

		public void setPICMS(String value) {
			this.picms = value;
		}

		public String getVICMS() {
			return vicms;
		}

		public void setVICMS(String value) {
			this.vicms = value;
		}
	}

	/**
	 * Taxed on a base reduced by pRedBC percent.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "cst", "pRedBC", "vbc", "picms", "vicms" })
	public static class ICMS20 {

		// The order is CST, pRedBC, vBC, pICMS, vICMS; changing propOrder changes the order of the
		// written elements.
		@XmlElement(name = "CST")
		protected String cst;
		// pRedBC has no annotation, so its element name comes from the field name, pRedBC. The
		// class does not derive vBC or vICMS from it; each value is set separately.
		protected String pRedBC;
		@XmlElement(name = "vBC")
		protected String vbc;
		@XmlElement(name = "pICMS")
		protected String picms;
		@XmlElement(name = "vICMS")
		protected String vicms;

		public String getCST() {
			return cst;
		}

		public void setCST(String value) {
			this.cst = value;
		}

		public String getPRedBC() {
			return pRedBC;
		}

		public void setPRedBC(String value) {
			this.pRedBC = value;
		}

		public String getVBC() {
			return vbc;
		}

		public void setVBC(String value) {
			this.vbc = value;
		}

		public String getPICMS() {
			return picms;
		}

		public void setPICMS(String value) {
			this.picms = value;
		}

		public String getVICMS() {
			return vicms;
		}

		public void setVICMS(String value) {
			this.vicms = value;
		}
	}

	/**
	 * Exempt, not taxed or deferred; only the CST (40, 41 or 51) is sent.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "cst" })
	public static class ICMS45 {

		// Any string is accepted here; nothing in the class limits the value to particular codes.
		@XmlElement(name = "CST")
		protected String cst;

		public String getCST() {
			return cst;
		}

		public void setCST(String value) {
			this.cst = value;
		}
	}

	/**
	 * Other situations.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "cst" })
	public static class ICMS90 {

		// ICMS90, ICMSOutraUF and ICMSSN have the same single-CST shape as ICMS45. They differ
		// only in the element name under TImp, which is what marks the situation.
		@XmlElement(name = "CST")
		protected String cst;

		public String getCST() {
			return cst;
		}

		public void setCST(String value) {
			this.cst = value;
		}
	}

	/**
	 * Tax due to another state.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "cst" })
	public static class ICMSOutraUF {

		// Same single-CST shape; the enclosing element name ICMSOutraUF is what distinguishes it.
		@XmlElement(name = "CST")
		protected String cst;

		public String getCST() {
			return cst;
		}

		public void setCST(String value) {
			this.cst = value;
		}
	}

	/**
	 * Simples Nacional issuer.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "cst" })
	public static class ICMSSN {

		// Same single-CST shape; it is written under the ICMSSN element of TImp.
		@XmlElement(name = "CST")
		protected String cst;

		public String getCST() {
			return cst;
		}

		public void setCST(String value) {
			this.cst = value;
		}
	}
}
