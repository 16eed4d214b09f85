package com.lanbemex.hstcajservice.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de exportaIntegracaoCadBeneficioWS complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exportaIntegracaoCadBeneficioWS", propOrder = {
    "classeBeneficio",
    "codBeneficio",
    "descontoBeneficio",
    "descricaoBeneficio",
    "empresaBeneficio",
    "linhaBeneficio",
    "orgConcedLinha",
    "temTaxaEmbarque",
    "temTaxaSeguro"
})
public class ExportaIntegracaoCadBeneficioWS {

    // Every property here is a String, including the discount and the two fee flags. Values are
    // carried as received, with no numeric parsing, rounding or validation in this class, so
    // callers must parse them themselves and handle null or empty text.
    protected String classeBeneficio;
    // Compare the code as text. Numeric parsing would drop leading zeros and fail on non-digits.
    protected String codBeneficio;
    // The discount is stored as text, so its decimal format and separator are whatever the sender
    // used. Parse with care, because a null, empty or malformed value is not rejected here.
    protected String descontoBeneficio;
    protected String descricaoBeneficio;
    protected String empresaBeneficio;
    protected String linhaBeneficio;
    // The name appears in both this class and the line export class. Each maps independently
    // within its own XML type.
    protected String orgConcedLinha;
    // These flags are held as strings, not booleans. The set of accepted values is not enforced by
    // this class, so a null field simply means the element was absent.
    protected String temTaxaEmbarque;
    protected String temTaxaSeguro;

    /**
     * Obt√©m o valor da propriedade classeBeneficio.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getClasseBeneficio() {
    	return classeBeneficio;
    }

    /**
     * Define o valor da propriedade classeBeneficio.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setClasseBeneficio(String value) {
    	this.classeBeneficio = value;
    }

    /**
     * Obt√©m o valor da propriedade codBeneficio.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodBeneficio() {
    	return codBeneficio;
    }

    /**
     * Define o valor da propriedade codBeneficio.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setCodBeneficio(String value) {
    	this.codBeneficio = value;
    }

    /**
     * Obt√©m o valor da propriedade descontoBeneficio.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescontoBeneficio() {
    	return descontoBeneficio;
    }

    /**
     * Define o valor da propriedade descontoBeneficio.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setDescontoBeneficio(String value) {
    	this.descontoBeneficio = value;
    }

    /**
     * Obt√©m o valor da propriedade descricaoBeneficio.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescricaoBeneficio() {
    	return descricaoBeneficio;
    }

    /**
     * Define o valor da propriedade descricaoBeneficio.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setDescricaoBeneficio(String value) {
    	this.descricaoBeneficio = value;
    }

    /**
     * Obt√©m o valor da propriedade empresaBeneficio.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEmpresaBeneficio() {
    	return empresaBeneficio;
    }

    /**
     * Define o valor da propriedade empresaBeneficio.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setEmpresaBeneficio(String value) {
    	this.empresaBeneficio = value;
    }

    /**
     * Obt√©m o valor da propriedade linhaBeneficio.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getLinhaBeneficio() {
    	return linhaBeneficio;
    }

    /**
     * Define o valor da propriedade linhaBeneficio.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setLinhaBeneficio(String value) {
    	this.linhaBeneficio = value;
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
     * Obt√©m o valor da propriedade temTaxaEmbarque.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTemTaxaEmbarque() {
    	return temTaxaEmbarque;
    }

    /**
     * Define o valor da propriedade temTaxaEmbarque.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setTemTaxaEmbarque(String value) {
    	this.temTaxaEmbarque = value;
    }

    /**
     * Obt√©m o valor da propriedade temTaxaSeguro.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTemTaxaSeguro() {
    	return temTaxaSeguro;
    }

    /**
     * Define o valor da propriedade temTaxaSeguro.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setTemTaxaSeguro(String value) {
    	this.temTaxaSeguro = value;
    }

}
