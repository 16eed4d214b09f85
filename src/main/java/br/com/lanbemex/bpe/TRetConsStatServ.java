/*
 * Holds the answer of a service status query as a JAXB bean bound by field: each field is a child
 * element written in propOrder, and versao is an attribute. The getters and setters serve only
 * Java callers. Every value, times and codes included, is kept as the text received, with no
 * parsing or formatting.
 */
package br.com.lanbemex.bpe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Answer of the service status query: status code, reason, average answer time and when the
 * service is expected back.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TRetConsStatServ", propOrder = { "tpAmb", "verAplic", "cStat", "xMotivo", "cUF", "dhRecbto", "tMed", "dhRetorno", "xObs" })
public class TRetConsStatServ {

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
	// dhRecbto is the last element marked required; tMed, dhRetorno and xObs after it may be
	// absent, and then those fields stay null and write nothing.
	@XmlElement(required = true)
	protected String dhRecbto;
	// Kept as text, so turning it into a number is up to the caller.
	protected String tMed;
	protected String dhRetorno;
	protected String xObs;
	// An attribute, so it sits outside propOrder and has no effect on element order.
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

	public String getDhRecbto() {
		return dhRecbto;
	}

	public void setDhRecbto(String value) {
		this.dhRecbto = value;
	}

	// Named getTMed after the field tMed; under field access JAXB ignores accessor names, so
	// renaming these methods does not change the XML.
	public String getTMed() {
		return tMed;
	}

	public void setTMed(String value) {
		this.tMed = value;
	}

	public String getDhRetorno() {
		return dhRetorno;
	}

	public void setDhRetorno(String value) {
		this.dhRetorno = value;
	}

	public String getXObs() {
		return xObs;
	}

	public void setXObs(String value) {
		this.xObs = value;
	}

	public String getVersao() {
		return versao;
	}

	public void setVersao(String value) {
		this.versao = value;
	}
}
