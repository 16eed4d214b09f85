package com.lanbemex.hstcajservice.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de exportaIntegracaoCadFormaPagamentoWS complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exportaIntegracaoCadFormaPagamentoWS", propOrder = {
    "codFormaPag",
    "descFormaPag"
})
public class ExportaIntegracaoCadFormaPagamentoWS {

    // Both fields bind by field access in propOrder sequence. A missing element leaves the field
    // null.
    protected String codFormaPag;
    // Free text passed through unchanged.
    protected String descFormaPag;

    /**
     * Obt√©m o valor da propriedade codFormaPag.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodFormaPag() {
    	return codFormaPag;
    }

    /**
     * Define o valor da propriedade codFormaPag.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setCodFormaPag(String value) {
    	this.codFormaPag = value;
    }

    /**
     * Obt√©m o valor da propriedade descFormaPag.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescFormaPag() {
    	return descFormaPag;
    }

    /**
     * Define o valor da propriedade descFormaPag.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setDescFormaPag(String value) {
    	this.descFormaPag = value;
    }

}
