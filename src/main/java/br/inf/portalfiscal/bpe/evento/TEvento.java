/*
 * Maps a BPe event to the TEvento XML type: a versao attribute and one infEvento element. That
 * element holds the identifying fields and a detEvento with the event details. The objects nest
 * from DetEvento to InfEvento to TEvento, linked only by plain setters, so every level must be
 * filled before marshalling for the XML to be complete. All values, including the event time, type
 * and sequence number, are strings written as given. Like TEnviBPe, the type has no
 * @XmlRootElement.
 */
package br.inf.portalfiscal.bpe.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An event (cancellation, seat change, excess baggage...) reported on an authorized BPe.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TEvento", propOrder = { "infEvento" })
public class TEvento {

	// A null infEvento leaves the event with only its versao attribute when marshalled.
	@XmlElement(required = true)
	protected InfEvento infEvento;
	@XmlAttribute(name = "versao", required = true)
	protected String versao;

	public InfEvento getInfEvento() {
		return infEvento;
	}

	public void setInfEvento(InfEvento value) {
		this.infEvento = value;
	}

	public String getVersao() {
		return versao;
	}

	public void setVersao(String value) {
		this.versao = value;
	}

	/**
	 * Who reports the event, on which BPe, when, and its type and sequence number.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "cOrgao", "tpAmb", "cnpj", "chBPe", "dhEvento", "tpEvento", "nSeqEvento", "detEvento" })
	public static class InfEvento {

		// The eight child elements follow propOrder from cOrgao to detEvento. Each is flagged
		// required, but a null one is omitted rather than rejected when marshalling.
		@XmlElement(required = true)
		protected String cOrgao;
		@XmlElement(required = true)
		protected String tpAmb;
		// The only explicit element name among these fields: cnpj is written as CNPJ.
		@XmlElement(name = "CNPJ", required = true)
		protected String cnpj;
		@XmlElement(required = true)
		protected String chBPe;
		// dhEvento is text, so the date-time format written is whatever the caller supplies.
		@XmlElement(required = true)
		protected String dhEvento;
		@XmlElement(required = true)
		protected String tpEvento;
		// nSeqEvento is a string, so any padding or counting of repeated events on one BPe is
		// decided by the caller.
		@XmlElement(required = true)
		protected String nSeqEvento;
		@XmlElement(required = true)
		protected DetEvento detEvento;
		// Id is written as an attribute of infEvento, not as a child element. The class does not
		// build it from chBPe, tpEvento or nSeqEvento; the caller sets it.
		@XmlAttribute(name = "Id", required = true)
		protected String id;

		public String getCOrgao() {
			return cOrgao;
		}

		public void setCOrgao(String value) {
			this.cOrgao = value;
		}

		public String getTpAmb() {
			return tpAmb;
		}

		public void setTpAmb(String value) {
			this.tpAmb = value;
		}

		public String getCNPJ() {
			return cnpj;
		}

		public void setCNPJ(String value) {
			this.cnpj = value;
		}

		public String getChBPe() {
			return chBPe;
		}

		public void setChBPe(String value) {
			this.chBPe = value;
		}

		public String getDhEvento() {
			return dhEvento;
		}

		public void setDhEvento(String value) {
			this.dhEvento = value;
		}

		public String getTpEvento() {
			return tpEvento;
		}

		public void setTpEvento(String value) {
			this.tpEvento = value;
		}

		public String getNSeqEvento() {
			return nSeqEvento;
		}

		public void setNSeqEvento(String value) {
			this.nSeqEvento = value;
		}

		public DetEvento getDetEvento() {
			return detEvento;
		}

		public void setDetEvento(DetEvento value) {
			this.detEvento = value;
		}

		public String getId() {
			return id;
		}

		public void setId(String value) {
			this.id = value;
		}
	}

	/**
	 * Event detail: description, authorization protocol of the BPe and the justification.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "descEvento", "nProt", "xJust" })
	public static class DetEvento {

		// descEvento and nProt are required, and they precede xJust in the written order.
		@XmlElement(required = true)
		protected String descEvento;
		@XmlElement(required = true)
		protected String nProt;
		// xJust is the only optional element of the detail; a null value leaves it out.
		protected String xJust;
		// versaoEvento is a second version attribute, placed on detEvento and set independently of
		// TEvento's versao.
		@XmlAttribute(name = "versaoEvento", required = true)
		protected String versaoEvento;

		public String getDescEvento() {
			return descEvento;
		}

		public void setDescEvento(String value) {
			this.descEvento = value;
		}

		public String getNProt() {
			return nProt;
		}

		public void setNProt(String value) {
			this.nProt = value;
		}

		public String getXJust() {
			return xJust;
		}

		public void setXJust(String value) {
			this.xJust = value;
		}

		public String getVersaoEvento() {
			return versaoEvento;
		}

		public void setVersaoEvento(String value) {
			this.versaoEvento = value;
		}
	}
}
