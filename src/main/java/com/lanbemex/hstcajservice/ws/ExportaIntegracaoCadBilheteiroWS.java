package com.lanbemex.hstcajservice.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de exportaIntegracaoCadBilheteiroWS complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exportaIntegracaoCadBilheteiroWS", propOrder = {
    "agenciaBilheteiro",
    "ativo",
    "codBilheteiro",
    "documentoBilheteiro",
    "nomeBilheteiro"
})
public class ExportaIntegracaoCadBilheteiroWS {

    // Field access binds these directly; the order of fields in XML follows propOrder, not
    // declaration order.
    protected String agenciaBilheteiro;
    // Kept as text with no conversion to boolean; an absent element leaves it null.
    protected String ativo;
    // Identifier held as text, so leading zeros are kept; compare as strings.
    protected String codBilheteiro;
    // The document is stored as given, including any punctuation, with no format check in this
    // class.
    protected String documentoBilheteiro;
    protected String nomeBilheteiro;

    /**
     * Obt√©m o valor da propriedade agenciaBilheteiro.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAgenciaBilheteiro() {
    	return agenciaBilheteiro;
    }

    /**
     * Define o valor da propriedade agenciaBilheteiro.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setAgenciaBilheteiro(String value) {
    	this.agenciaBilheteiro = value;
    }

    /**
     * Obt√©m o valor da propriedade ativo.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAtivo() {
    	return ativo;
    }

    /**
     * Define o valor da propriedade ativo.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setAtivo(String value) {
    	this.ativo = value;
    }

    /**
     * Obt√©m o valor da propriedade codBilheteiro.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodBilheteiro() {
    	return codBilheteiro;
    }

    /**
     * Define o valor da propriedade codBilheteiro.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setCodBilheteiro(String value) {
    	this.codBilheteiro = value;
    }

    /**
     * Obt√©m o valor da propriedade documentoBilheteiro.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDocumentoBilheteiro() {
    	return documentoBilheteiro;
    }

    /**
     * Define o valor da propriedade documentoBilheteiro.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setDocumentoBilheteiro(String value) {
    	this.documentoBilheteiro = value;
    }

    /**
     * Obt√©m o valor da propriedade nomeBilheteiro.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNomeBilheteiro() {
    	return nomeBilheteiro;
    }

    /**
     * Define o valor da propriedade nomeBilheteiro.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setNomeBilheteiro(String value) {
    	this.nomeBilheteiro = value;
    }

}
