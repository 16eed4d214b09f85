package com.lanbemex.hstcajservice.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de exportaIntegracaoCadEstadoWS complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exportaIntegracaoCadEstadoWS", propOrder = {
    "codEstado",
    "codServidorEstado",
    "descEstado",
    "siglaEstado",
    "taxaEmbarqueEstado",
    "valorICMSEstado"
})
public class ExportaIntegracaoCadEstadoWS {

    // All state fields, including the fee and tax figures, are strings bound by field access.
    // Nothing here parses or validates them.
    protected String codEstado;
    // Held as text alongside codEstado. The two are separate elements in propOrder.
    protected String codServidorEstado;
    protected String descEstado;
    protected String siglaEstado;
    // The fee amount is text. Its decimal separator and scale come from the sender, so parse it
    // explicitly and expect null when the element is absent.
    protected String taxaEmbarqueEstado;
    // The tax value is also text, so it is unclear from this class alone whether it is a rate or
    // an amount, and it is never converted here.
    protected String valorICMSEstado;

    /**
     * Obt√©m o valor da propriedade codEstado.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodEstado() {
    	return codEstado;
    }

    /**
     * Define o valor da propriedade codEstado.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setCodEstado(String value) {
    	this.codEstado = value;
    }

    /**
     * Obt√©m o valor da propriedade codServidorEstado.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCodServidorEstado() {
    	return codServidorEstado;
    }

    /**
     * Define o valor da propriedade codServidorEstado.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setCodServidorEstado(String value) {
    	this.codServidorEstado = value;
    }

    /**
     * Obt√©m o valor da propriedade descEstado.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescEstado() {
    	return descEstado;
    }

    /**
     * Define o valor da propriedade descEstado.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setDescEstado(String value) {
    	this.descEstado = value;
    }

    /**
     * Obt√©m o valor da propriedade siglaEstado.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSiglaEstado() {
    	return siglaEstado;
    }

    /**
     * Define o valor da propriedade siglaEstado.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setSiglaEstado(String value) {
    	this.siglaEstado = value;
    }

    /**
     * Obt√©m o valor da propriedade taxaEmbarqueEstado.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTaxaEmbarqueEstado() {
    	return taxaEmbarqueEstado;
    }

    /**
     * Define o valor da propriedade taxaEmbarqueEstado.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setTaxaEmbarqueEstado(String value) {
    	this.taxaEmbarqueEstado = value;
    }

    /**
     * Obt√©m o valor da propriedade valorICMSEstado.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getValorICMSEstado() {
    	return valorICMSEstado;
    }

    /**
     * Define o valor da propriedade valorICMSEstado.
     * 
     * @param value
     *     allowed object is {@link String }
     * 
     */
    public void setValorICMSEstado(String value) {
    	this.valorICMSEstado = value;
    }

}
