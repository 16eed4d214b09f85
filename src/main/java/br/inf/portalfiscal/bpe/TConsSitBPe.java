/*
 * Binds the situation query for one BPe to the consSitBPe XML root element. JAXB reads and writes
 * the fields directly, not the accessors. The three child elements are written in the order tpAmb,
 * xServ, chBPe, and versao is an attribute of the root.
 */
package br.inf.portalfiscal.bpe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request for the situation of one BPe, identified by its key; xServ is "CONSULTAR".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TConsSitBPe", propOrder = { "tpAmb", "xServ", "chBPe" })
@XmlRootElement(name = "consSitBPe")
public class TConsSitBPe {

	// Each required flag marks the element as mandatory in a generated schema; a field left null
	// is simply omitted when marshalling.
	@XmlElement(required = true)
	protected String tpAmb;
	@XmlElement(required = true)
	protected String xServ;
	@XmlElement(required = true)
	protected String chBPe;
	@XmlAttribute(name = "versao", required = true)
	protected String versao;

	public String getTpAmb() {
		return tpAmb;
	}

	public void setTpAmb(String value) {
		this.tpAmb = value;
	}

	public String getXServ() {
		return xServ;
	}

	public void setXServ(String value) {
		this.xServ = value;
	}

	public String getChBPe() {
		return chBPe;
	}

	public void setChBPe(String value) {
		this.chBPe = value;
	}

	public String getVersao() {
		return versao;
	}

	public void setVersao(String value) {
		this.versao = value;
	}
}
