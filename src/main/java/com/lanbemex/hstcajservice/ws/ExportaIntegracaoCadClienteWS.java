package com.lanbemex.hstcajservice.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de exportaIntegracaoCadClienteWS complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exportaIntegracaoCadClienteWS", propOrder = {
    "bairroCli",
    "cepCli",
    "codCli",
    "dataNascCli",
    "emailCli",
    "nacioCli",
    "nomeCli",
    "numDocCli",
    "ruaCli",
    "telCli",
    "tipoDocCli"
})
public class ExportaIntegracaoCadClienteWS {

    // Every client attribute is kept as a String exactly as sent. No trimming, formatting or
    // validation occurs here, so null means the element was missing, and an empty string is a
    // separate case.
    protected String bairroCli;
    // The postal code is text, so leading zeros are preserved; never store it as a number.
    protected String cepCli;
    protected String codCli;
    // The birth date is a raw string, not a date type. Its format is whatever the sender produced,
    // so it must be parsed by the caller, which has to handle null and malformed text.
    protected String dataNascCli;
    protected String emailCli;
    protected String nacioCli;
    protected String nomeCli;
    // The document number is text, which keeps leading zeros and separators. Its meaning depends
    // on tipoDocCli, so interpret the two together.
    protected String numDocCli;
    protected String ruaCli;
    // The phone number is kept as text, which preserves leading zeros and any symbols.
    protected String telCli;
    // Type of the document in numDocCli. It is not checked against any fixed set here.
    protected String tipoDocCli;

    /**
     * Obt√©m o valor da propriedade bairroCli.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getBairroCli() {
    	return bairroCli;
    }

    /**
     * Define o valor da propriedade bairroCli.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setBairroCli(String value) {
    	this.bairroCli = value;
    }

    /**
     * Obt√©m o valor da propriedade cepCli.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCepCli() {
    	return cepCli;
    }

    /**
     * Define o valor da propriedade cepCli.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setCepCli(String value) {
    	this.cepCli = value;
    }

    /**
     * Obt√©m o valor da propriedade codCli.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodCli() {
    	return codCli;
    }

    /**
     * Define o valor da propriedade codCli.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setCodCli(String value) {
    	this.codCli = value;
    }

    /**
     * Obt√©m o valor da propriedade dataNascCli.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDataNascCli() {
    	return dataNascCli;
    }

    /**
     * Define o valor da propriedade dataNascCli.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setDataNascCli(String value) {
    	this.dataNascCli = value;
    }

    /**
     * Obt√©m o valor da propriedade emailCli.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEmailCli() {
    	return emailCli;
    }

    /**
     * Define o valor da propriedade emailCli.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setEmailCli(String value) {
    	this.emailCli = value;
    }

    /**
     * Obt√©m o valor da propriedade nacioCli.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNacioCli() {
    	return nacioCli;
    }

    /**
     * Define o valor da propriedade nacioCli.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setNacioCli(String value) {
    	this.nacioCli = value;
    }

    /**
     * Obt√©m o valor da propriedade nomeCli.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNomeCli() {
    	return nomeCli;
    }

    /**
     * Define o valor da propriedade nomeCli.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setNomeCli(String value) {
    	this.nomeCli = value;
    }

    /**
     * Obt√©m o valor da propriedade numDocCli.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNumDocCli() {
    	return numDocCli;
    }

    /**
     * Define o valor da propriedade numDocCli.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setNumDocCli(String value) {
    	this.numDocCli = value;
    }

    /**
     * Obt√©m o valor da propriedade ruaCli.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getRuaCli() {
    	return ruaCli;
    }

    /**
     * Define o valor da propriedade ruaCli.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setRuaCli(String value) {
    	this.ruaCli = value;
    }

    /**
     * Obt√©m o valor da propriedade telCli.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTelCli() {
    	return telCli;
    }

    /**
     * Define o valor da propriedade telCli.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setTelCli(String value) {
    	this.telCli = value;
    }

    /**
     * Obt√©m o valor da propriedade tipoDocCli.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTipoDocCli() {
    	return tipoDocCli;
    }

    /**
     * Define o valor da propriedade tipoDocCli.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setTipoDocCli(String value) {
    	this.tipoDocCli = value;
    }

}
