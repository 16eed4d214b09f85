/*
 * Holds the answer of a BPe situation query as a JAXB bean bound by field, so each field is a
 * child element written in propOrder and versao is an attribute. The class has no XmlRootElement,
 * so it is read or written through a JAXBElement with its declared type, or as a child of another
 * element.
 */
package br.com.lanbemex.bpe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Answer of the situation query of one BPe: status, reason and, when authorized, its protocol.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TRetConsSitServ", propOrder = { "tpAmb", "verAplic", "cStat", "xMotivo", "cUF", "protBPe" })
public class TRetConsSitServ {

	@XmlElement(required = true)
	protected String tpAmb;
	@XmlElement(required = true)
	protected String verAplic;
	@XmlElement(required = true)
	protected String cStat;
	@XmlElement(required = true)
	protected String xMotivo;
	@XmlElement(required = true)
	protected String cUF;
	// Left null, it writes no protBPe element in the answer; its content is the TProtBPe type.
	protected TProtBPe protBPe;
	// Written as an attribute of the enclosing element, so it stays out of propOrder and does not
	// move the element order.
	@XmlAttribute(name = "versao", required = true)
	protected String versao;

	public String getTpAmb() {
		return tpAmb;
	}

	public void setTpAmb(String value) {
		this.tpAmb = value;
	}

	public String getVerAplic() {
		return verAplic;
	}

	public void setVerAplic(String value) {
		this.verAplic = value;
	}

	public String getCStat() {
		return cStat;
	}

	public void setCStat(String value) {
		this.cStat = value;
	}

	public String getXMotivo() {
		return xMotivo;
	}

	public void setXMotivo(String value) {
		this.xMotivo = value;
	}

	public String getCUF() {
		return cUF;
	}

	public void setCUF(String value) {
		this.cUF = value;
	}

	public TProtBPe getProtBPe() {
		return protBPe;
	}

	public void setProtBPe(TProtBPe value) {
		this.protBPe = value;
	}

	public String getVersao() {
		return versao;
	}

	public void setVersao(String value) {
		this.versao = value;
	}
}
