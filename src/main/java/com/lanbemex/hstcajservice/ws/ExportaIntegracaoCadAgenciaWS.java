package com.lanbemex.hstcajservice.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de exportaIntegracaoCadAgenciaWS complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exportaIntegracaoCadAgenciaWS", propOrder = {
    "ativo",
    "codAgencia",
    "descAgencia"
})
public class ExportaIntegracaoCadAgenciaWS {

    // All three fields are plain strings bound by field access. The flag is kept as text exactly
    // as received, with no conversion to boolean.
    protected String ativo;
    // The code is text, so leading zeros survive; compare it as a string, not as a number.
    protected String codAgencia;
    // Field names must stay in step with propOrder, or the JAXB context fails to build.
    protected String descAgencia;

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
     * Obt√©m o valor da propriedade codAgencia.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodAgencia() {
    	return codAgencia;
    }

    /**
     * Define o valor da propriedade codAgencia.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setCodAgencia(String value) {
    	this.codAgencia = value;
    }

    /**
     * Obt√©m o valor da propriedade descAgencia.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescAgencia() {
    	return descAgencia;
    }

    /**
     * Define o valor da propriedade descAgencia.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setDescAgencia(String value) {
    	this.descAgencia = value;
    }

}
