package com.lanbemex.ws.totvs.fornecedor;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access means JAXB reads and writes these fields directly, so the getters and setters have
 * no effect on the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TSVPFORNECEDOR", propOrder = { "agencia", "bairro", "banco", "cep", "cgc", "cnae", "codmun",
		"codpais", "complemen", "conta", "ctacorr", "ddd", "dgverag", "dgverct", "email", "empresa", "endereco", "est",
		"inscr", "inscrm", "naturez", "nome", "nreduz", "simpnac", "tel", "tipo", "tpessoa", "xidsvp" })
public class TSVPFORNECEDOR {

	// The XML names are upper case and can differ from the field names, for example codmun maps to
	// COD_MUN.
	@XmlElement(name = "AGENCIA", required = true)
	protected String agencia;

	@XmlElement(name = "BAIRRO", required = true)
	protected String bairro;

	@XmlElement(name = "BANCO", required = true)
	protected String banco;

	@XmlElement(name = "CEP", required = true)
	protected String cep;

	@XmlElement(name = "CGC", required = true)
	protected String cgc;

	@XmlElement(name = "CNAE", required = true)
	protected String cnae;

	// The underscore in COD_MUN exists only in the XML name. Changing the name here changes the
	// payload the service receives.
	@XmlElement(name = "COD_MUN", required = true)
	protected String codmun;

	@XmlElement(name = "CODPAIS", required = true)
	protected String codpais;

	@XmlElement(name = "COMPLEMEN", required = true)
	protected String complemen;

	@XmlElement(name = "CONTA", required = true)
	protected String conta;

	@XmlElement(name = "CTACORR", required = true)
	protected String ctacorr;

	@XmlElement(name = "DDD", required = true)
	protected String ddd;

	@XmlElement(name = "DGVERAG", required = true)
	protected String dgverag;

	// One of only two elements without required = true, so the schema allows it to be absent.
	@XmlElement(name = "DGVERCT")
	protected String dgverct;

	@XmlElement(name = "EMAIL", required = true)
	protected String email;

	@XmlElement(name = "EMPRESA", required = true)
	protected String empresa;

	@XmlElement(name = "ENDERECO", required = true)
	protected String endereco;

	@XmlElement(name = "EST", required = true)
	protected String est;

	@XmlElement(name = "INSCR", required = true)
	protected String inscr;

	@XmlElement(name = "INSCRM", required = true)
	protected String inscrm;

	// Optional like DGVERCT; every other element is marked required.
	@XmlElement(name = "NATUREZ")
	protected String naturez;

	@XmlElement(name = "NOME", required = true)
	protected String nome;

	@XmlElement(name = "NREDUZ", required = true)
	protected String nreduz;

	@XmlElement(name = "SIMPNAC", required = true)
	protected String simpnac;

	@XmlElement(name = "TEL", required = true)
	protected String tel;

	@XmlElement(name = "TIPO", required = true)
	protected String tipo;

	@XmlElement(name = "TPESSOA", required = true)
	protected String tpessoa;

	// Last entry in propOrder, so this element is written last.
	@XmlElement(name = "XIDSVP", required = true)
	protected String xidsvp;

	/**
	 * Gets the value of the agencia property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAGENCIA() {
		return agencia;
	}

	/**
	 * Sets the value of the agencia property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAGENCIA(String value) {
		this.agencia = value;
	}

	/**
	 * Gets the value of the bairro property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBAIRRO() {
		return bairro;
	}

	/**
	 * Sets the value of the bairro property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setBAIRRO(String value) {
		this.bairro = value;
	}

	/**
	 * Gets the value of the banco property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBANCO() {
		return banco;
	}

	/**
	 * Sets the value of the banco property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setBANCO(String value) {
		this.banco = value;
	}

	/**
	 * Gets the value of the cep property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCEP() {
		return cep;
	}

	/**
	 * Sets the value of the cep property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCEP(String value) {
		this.cep = value;
	}

	/**
	 * Gets the value of the cgc property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCGC() {
		return cgc;
	}

	/**
	 * Sets the value of the cgc property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCGC(String value) {
		this.cgc = value;
	}

	/**
	 * Gets the value of the cnae property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCNAE() {
		return cnae;
	}

	/**
	 * Sets the value of the cnae property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCNAE(String value) {
		this.cnae = value;
	}

	/**
	 * Gets the value of the codmun property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCODMUN() {
		return codmun;
	}

	/**
	 * Sets the value of the codmun property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCODMUN(String value) {
		this.codmun = value;
	}

	/**
	 * Gets the value of the codpais property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCODPAIS() {
		return codpais;
	}

	/**
	 * Sets the value of the codpais property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCODPAIS(String value) {
		this.codpais = value;
	}

	/**
	 * Gets the value of the complemen property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCOMPLEMEN() {
		return complemen;
	}

	/**
	 * Sets the value of the complemen property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCOMPLEMEN(String value) {
		this.complemen = value;
	}

	/**
	 * Gets the value of the conta property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCONTA() {
		return conta;
	}

	/**
	 * Sets the value of the conta property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCONTA(String value) {
		this.conta = value;
	}

	/**
	 * Gets the value of the ctacorr property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCTACORR() {
		return ctacorr;
	}

	/**
	 * Sets the value of the ctacorr property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCTACORR(String value) {
		this.ctacorr = value;
	}

	/**
	 * Gets the value of the ddd property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDDD() {
		return ddd;
	}

	/**
	 * Sets the value of the ddd property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDDD(String value) {
		this.ddd = value;
	}

	/**
	 * Gets the value of the dgverag property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDGVERAG() {
		return dgverag;
	}

	/**
	 * Sets the value of the dgverag property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDGVERAG(String value) {
		this.dgverag = value;
	}

	/**
	 * Gets the value of the dgverct property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDGVERCT() {
		return dgverct;
	}

	/**
	 * Sets the value of the dgverct property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDGVERCT(String value) {
		this.dgverct = value;
	}

	/**
	 * Gets the value of the email property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEMAIL() {
		return email;
	}

	/**
	 * Sets the value of the email property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEMAIL(String value) {
		this.email = value;
	}

	/**
	 * Gets the value of the empresa property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEMPRESA() {
		return empresa;
	}

	/**
	 * Sets the value of the empresa property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEMPRESA(String value) {
		this.empresa = value;
	}

	/**
	 * Gets the value of the endereco property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getENDERECO() {
		return endereco;
	}

	/**
	 * Sets the value of the endereco property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setENDERECO(String value) {
		this.endereco = value;
	}

	/**
	 * Gets the value of the est property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEST() {
		return est;
	}

	/**
	 * Sets the value of the est property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEST(String value) {
		this.est = value;
	}

	/**
	 * Gets the value of the inscr property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getINSCR() {
		return inscr;
	}

	/**
	 * Sets the value of the inscr property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setINSCR(String value) {
		this.inscr = value;
	}

	/**
	 * Gets the value of the inscrm property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getINSCRM() {
		return inscrm;
	}

	/**
	 * Sets the value of the inscrm property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setINSCRM(String value) {
		this.inscrm = value;
	}

	/**
	 * Gets the value of the naturez property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNATUREZ() {
		return naturez;
	}

	/**
	 * Sets the value of the naturez property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNATUREZ(String value) {
		this.naturez = value;
	}

	/**
	 * Gets the value of the nome property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNOME() {
		return nome;
	}

	/**
	 * Sets the value of the nome property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNOME(String value) {
		this.nome = value;
	}

	/**
	 * Gets the value of the nreduz property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNREDUZ() {
		return nreduz;
	}

	/**
	 * Sets the value of the nreduz property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNREDUZ(String value) {
		this.nreduz = value;
	}

	/**
	 * Gets the value of the simpnac property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSIMPNAC() {
		return simpnac;
	}

	/**
	 * Sets the value of the simpnac property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSIMPNAC(String value) {
		this.simpnac = value;
	}

	/**
	 * Gets the value of the tel property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTEL() {
		return tel;
	}

	/**
	 * Sets the value of the tel property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTEL(String value) {
		this.tel = value;
	}

	/**
	 * Gets the value of the tipo property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTIPO() {
		return tipo;
	}

	/**
	 * Sets the value of the tipo property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTIPO(String value) {
		this.tipo = value;
	}

	/**
	 * Gets the value of the tpessoa property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTPESSOA() {
		return tpessoa;
	}

	/**
	 * Sets the value of the tpessoa property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTPESSOA(String value) {
		this.tpessoa = value;
	}

	/**
	 * Gets the value of the xidsvp property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getXIDSVP() {
		return xidsvp;
	}

	/**
	 * Sets the value of the xidsvp property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setXIDSVP(String value) {
		this.xidsvp = value;
	}

}
