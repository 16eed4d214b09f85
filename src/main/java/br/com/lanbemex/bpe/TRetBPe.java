package br.com.lanbemex.bpe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The root name and the type name are both "retBPe"; propOrder lists the Java field "cuf", not the
 * XML name "cUF".
 */
@XmlRootElement(name = "retBPe")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retBPe", propOrder = { "tpAmb", "cuf", "verAplic", "cStat", "xMotivo", "protBPe" })
public class TRetBPe {

	// Field access means the JAXB mapping depends on these field names and annotations, not on the
	// getter names.
	@XmlElement(required = true)
	protected java.lang.String tpAmb;
	
	// The explicit name keeps the XML element as "cUF"; the Java field and accessors use other
	// casing.
	@XmlElement(name = "cUF", required = true)
	protected java.lang.String cuf;
	
	@XmlElement(required = true)
	protected java.lang.String verAplic;
	
	@XmlElement(required = true)
	protected java.lang.String cStat;
	
	@XmlElement(required = true)
	protected java.lang.String xMotivo;
	
	// Holds the nested protocol. JAXB leaves it null if the element is absent, even though it is
	// flagged required.
	@XmlElement(required = true)
	protected TProtBPe protBPe;
	
	// The version travels as an attribute of the root element, not as a child element.
	@XmlAttribute(name = "versao", required = true)
	protected java.lang.String versao;

	/**
	 * Obtém o valor da propriedade tpAmb.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public java.lang.String getTpAmb() {
		return tpAmb;
	}

	/**
	 * Define o valor da propriedade tpAmb.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setTpAmb(java.lang.String value) {
		this.tpAmb = value;
	}

	/**
	 * Código da UF
	 */
	public java.lang.String getCUF() {
		return cuf;
	}

	/**
	 * Código da UF
	 */
	public void setCUF(java.lang.String value) {
		this.cuf = value;
	}

	/**
	 * Obtém o valor da propriedade verAplic.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public java.lang.String getVerAplic() {
		return verAplic;
	}

	/**
	 * Define o valor da propriedade verAplic.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setVerAplic(java.lang.String value) {
		this.verAplic = value;
	}

	/**
	 * Obtém o valor da propriedade cStat.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public java.lang.String getCStat() {
		return cStat;
	}

	/**
	 * Define o valor da propriedade cStat.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setCStat(java.lang.String value) {
		this.cStat = value;
	}

	/**
	 * Obtém o valor da propriedade xMotivo.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public java.lang.String getXMotivo() {
		return xMotivo;
	}

	/**
	 * Define o valor da propriedade xMotivo.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setXMotivo(java.lang.String value) {
		this.xMotivo = value;
	}

	/**
	 * Obtém o valor da propriedade protBPe.
	 * 
	 * @return possible object is {@link TProtBPe }
	 * 
	 */
	public TProtBPe getProtBPe() {
		return protBPe;
	}

	/**
	 * Define o valor da propriedade protBPe.
	 * 
	 * @param value allowed object is {@link TProtBPe }
	 * 
	 */
	public void setProtBPe(TProtBPe value) {
		this.protBPe = value;
	}

	/**
	 * Obtém o valor da propriedade versao.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public java.lang.String getVersao() {
		return versao;
	}

	/**
	 * Define o valor da propriedade versao.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setVersao(java.lang.String value) {
		this.versao = value;
	}

}
