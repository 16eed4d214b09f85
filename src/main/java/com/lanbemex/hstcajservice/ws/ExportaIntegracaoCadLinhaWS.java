package com.lanbemex.hstcajservice.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de exportaIntegracaoCadLinhaWS complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exportaIntegracaoCadLinhaWS", propOrder = {
    "classeLinha",
    "codEmpresaLinha",
    "codLinha",
    "descLinha",
    "detalheLinha",
    "orgConcedLinha",
    "prefixoLinha"
})
public class ExportaIntegracaoCadLinhaWS {

    // All line attributes are strings bound directly by JAXB. Their order in the XML follows
    // propOrder.
    protected String classeLinha;
    // The company code is text, unlike the Integer group code in the request types, so leading
    // zeros survive. Compare it as a string.
    protected String codEmpresaLinha;
    // The line code is text; parsing it as a number could fail or lose leading zeros.
    protected String codLinha;
    protected String descLinha;
    protected String detalheLinha;
    // Shares its name with a field of the benefit export class, but each maps only within its own
    // XML type.
    protected String orgConcedLinha;
    protected String prefixoLinha;

    /**
     * Obt√©m o valor da propriedade classeLinha.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getClasseLinha() {
    	return classeLinha;
    }

    /**
     * Define o valor da propriedade classeLinha.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setClasseLinha(String value) {
    	this.classeLinha = value;
    }

    /**
     * Obt√©m o valor da propriedade codEmpresaLinha.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodEmpresaLinha() {
    	return codEmpresaLinha;
    }

    /**
     * Define o valor da propriedade codEmpresaLinha.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setCodEmpresaLinha(String value) {
    	this.codEmpresaLinha = value;
    }

    /**
     * Obt√©m o valor da propriedade codLinha.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodLinha() {
    	return codLinha;
    }

    /**
     * Define o valor da propriedade codLinha.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setCodLinha(String value) {
    	this.codLinha = value;
    }

    /**
     * Obt√©m o valor da propriedade descLinha.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescLinha() {
    	return descLinha;
    }

    /**
     * Define o valor da propriedade descLinha.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setDescLinha(String value) {
    	this.descLinha = value;
    }

    /**
     * Obt√©m o valor da propriedade detalheLinha.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDetalheLinha() {
    	return detalheLinha;
    }

    /**
     * Define o valor da propriedade detalheLinha.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setDetalheLinha(String value) {
    	this.detalheLinha = value;
    }

    /**
     * Obt√©m o valor da propriedade orgConcedLinha.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getOrgConcedLinha() {
    	return orgConcedLinha;
    }

    /**
     * Define o valor da propriedade orgConcedLinha.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setOrgConcedLinha(String value) {
    	this.orgConcedLinha = value;
    }

    /**
     * Obt√©m o valor da propriedade prefixoLinha.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getPrefixoLinha() {
    	return prefixoLinha;
    }

    /**
     * Define o valor da propriedade prefixoLinha.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setPrefixoLinha(String value) {
    	this.prefixoLinha = value;
    }

}
