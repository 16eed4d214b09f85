/*
 * Holds one customer record as 27 string fields and lets JAXB turn it into the CLIENTEWS element
 * of the UTLWS107A request and back. Field access means JAXB reads and writes the protected fields
 * directly, so the uppercase getter and setter names play no part in the XML mapping. Callers fill
 * the record through the setters and wrap it in UTLWS107A, and the SOAP proxy marshals it in the
 * element order declared on the type. No value is checked, trimmed or converted on the way in or
 * out.
 */
package com.lanbemex.ws.totvs.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element sequence to this list. Any field added to the class must also be
 * added here, or JAXB rejects the class when it builds its context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TCADCLISVP", propOrder = {"bairro", "cep", "cgc", "codmun", "codpais", "complem", "conta", "contrib", "ddd", "email", "empresa", "endere", "entid", "fator", "fax", "inscr", "inscrm", "natur", "nome", "nreduz", "obs", "pais", "pessoa", "tel", "tipo", "uf", "xidsvp"})
public class TCADCLISVP {

    // Twenty-one of the 27 elements are marked required. This shapes the schema, but JAXB does not
    // enforce it when marshalling, so a null here is simply left out of the request unless schema
    // validation is turned on.
    @XmlElement(name = "BAIRRO", required = true)
    protected String bairro;
    @XmlElement(name = "CEP", required = true)
    protected String cep;
    @XmlElement(name = "CGC", required = true)
    protected String cgc;
    @XmlElement(name = "CODMUN", required = true)
    protected String codmun;
    @XmlElement(name = "CODPAIS", required = true)
    protected String codpais;
    // COMPLEM is one of six optional elements, with DDD, FAX, NATUR, PAIS and TEL, and leaving it
    // null omits the element from the message.
    @XmlElement(name = "COMPLEM")
    protected String complem;
    @XmlElement(name = "CONTA", required = true)
    protected String conta;
    @XmlElement(name = "CONTRIB", required = true)
    protected String contrib;
    @XmlElement(name = "DDD")
    protected String ddd;
    @XmlElement(name = "EMAIL", required = true)
    protected String email;
    @XmlElement(name = "EMPRESA", required = true)
    protected String empresa;
    @XmlElement(name = "ENDERE", required = true)
    protected String endere;
    @XmlElement(name = "ENTID", required = true)
    protected String entid;
    @XmlElement(name = "FATOR", required = true)
    protected String fator;
    @XmlElement(name = "FAX")
    protected String fax;
    @XmlElement(name = "INSCR", required = true)
    protected String inscr;
    @XmlElement(name = "INSCRM", required = true)
    protected String inscrm;
    @XmlElement(name = "NATUR")
    protected String natur;
    @XmlElement(name = "NOME", required = true)
    protected String nome;
    @XmlElement(name = "NREDUZ", required = true)
    protected String nreduz;
    @XmlElement(name = "OBS", required = true)
    protected String obs;
    @XmlElement(name = "PAIS")
    protected String pais;
    @XmlElement(name = "PESSOA", required = true)
    protected String pessoa;
    @XmlElement(name = "TEL")
    protected String tel;
    @XmlElement(name = "TIPO", required = true)
    protected String tipo;
    @XmlElement(name = "UF", required = true)
    protected String uf;
    // XIDSVP is last in propOrder, so it is the last child written inside CLIENTEWS.
    @XmlElement(name = "XIDSVP", required = true)
    protected String xidsvp;

    // Accessors return and store the value as given, with no defaulting or null check, so
    // getBAIRRO on a new object returns null.
    public String getBAIRRO() {
        return bairro;
    }

    public void setBAIRRO(String value) {
        this.bairro = value;
    }

    public String getCEP() {
        return cep;
    }

    public void setCEP(String value) {
        this.cep = value;
    }

    // Like every field here, CGC is a String, so any digits, separators or leading zeros pass
    // through to the XML exactly as set.
    public String getCGC() {
        return cgc;
    }

    public void setCGC(String value) {
        this.cgc = value;
    }

    public String getCODMUN() {
        return codmun;
    }

    public void setCODMUN(String value) {
        this.codmun = value;
    }

    public String getCODPAIS() {
        return codpais;
    }

    public void setCODPAIS(String value) {
        this.codpais = value;
    }

    public String getCOMPLEM() {
        return complem;
    }

    public void setCOMPLEM(String value) {
        this.complem = value;
    }

    public String getCONTA() {
        return conta;
    }

    public void setCONTA(String value) {
        this.conta = value;
    }

    public String getCONTRIB() {
        return contrib;
    }

    public void setCONTRIB(String value) {
        this.contrib = value;
    }

    public String getDDD() {
        return ddd;
    }

    public void setDDD(String value) {
        this.ddd = value;
    }

    public String getEMAIL() {
        return email;
    }

    public void setEMAIL(String value) {
        this.email = value;
    }

    public String getEMPRESA() {
        return empresa;
    }

    public void setEMPRESA(String value) {
        this.empresa = value;
    }

    public String getENDERE() {
        return endere;
    }

    public void setENDERE(String value) {
        this.endere = value;
    }

    public String getENTID() {
        return entid;
    }

    public void setENTID(String value) {
        this.entid = value;
    }

    public String getFATOR() {
        return fator;
    }

    public void setFATOR(String value) {
        this.fator = value;
    }

    public String getFAX() {
        return fax;
    }

    public void setFAX(String value) {
        this.fax = value;
    }

    public String getINSCR() {
        return inscr;
    }

    public void setINSCR(String value) {
        this.inscr = value;
    }

    public String getINSCRM() {
        return inscrm;
    }

    public void setINSCRM(String value) {
        this.inscrm = value;
    }

    public String getNATUR() {
        return natur;
    }

    public void setNATUR(String value) {
        this.natur = value;
    }

    public String getNOME() {
        return nome;
    }

    public void setNOME(String value) {
        this.nome = value;
    }

    public String getNREDUZ() {
        return nreduz;
    }

    public void setNREDUZ(String value) {
        this.nreduz = value;
    }

    public String getOBS() {
        return obs;
    }

    public void setOBS(String value) {
        this.obs = value;
    }

    public String getPAIS() {
        return pais;
    }

    public void setPAIS(String value) {
        this.pais = value;
    }

    public String getPESSOA() {
        return pessoa;
    }

    public void setPESSOA(String value) {
        this.pessoa = value;
    }

    public String getTEL() {
        return tel;
    }

    public void setTEL(String value) {
        this.tel = value;
    }

    public String getTIPO() {
        return tipo;
    }

    public void setTIPO(String value) {
        this.tipo = value;
    }

    public String getUF() {
        return uf;
    }

    public void setUF(String value) {
        this.uf = value;
    }

    public String getXIDSVP() {
        return xidsvp;
    }

    // Setters may be called in any order. Only propOrder, not call order, decides where each value
    // appears in the XML.
    public void setXIDSVP(String value) {
        this.xidsvp = value;
    }

}
