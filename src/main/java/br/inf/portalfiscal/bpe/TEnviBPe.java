/*
 * Wraps one BPe in the TEnviBPe XML type with a versao attribute. The type has no @XmlRootElement,
 * so to marshal it as a document it must be wrapped in a JAXBElement that supplies the root name.
 */
package br.inf.portalfiscal.bpe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Envelope that sends one BPe for authorization.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TEnviBPe", propOrder = { "bPe" })
public class TEnviBPe {

	// The element is named BPe explicitly, while the field is bPe.
	@XmlElement(name = "BPe", required = true)
	protected TBPe bPe;
	@XmlAttribute(name = "versao", required = true)
	protected String versao;

	public TBPe getBPe() {
		return bPe;
	}

	public void setBPe(TBPe value) {
		this.bPe = value;
	}

	public String getVersao() {
		return versao;
	}

	public void setVersao(String value) {
		this.versao = value;
	}
}
