/*
 * One line item of the request, which JAXB marshals straight from its fields in propOrder
 * sequence. That sequence matches the field order here, but only propOrder decides element order,
 * so editing it changes the XML. Callers fill an item through the setters and add it to the list
 * in ARRAYOFTITEMPCSVP. Nothing here checks or links values to each other, so every amount travels
 * exactly as set.
 */
package com.lanbemex.ws.totvs.comissao;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TITEMPCSVP", propOrder = {
    "ccusto",
    "cond",
    "emissao",
    "empresa",
    "fornece",
    "ipi",
    "item",
    "obs",
    "preco",
    "produto",
    "quant",
    "total",
    "valicm",
    "vldesc",
    "xidsvp"
})
public class TITEMPCSVP {

    // XML element names come from the name attributes, not the lower-case field names, so renaming
    // a field leaves the wire format unchanged; required = true is schema metadata only, and the
    // setters do not reject null.
    @XmlElement(name = "CCUSTO", required = true)
    protected String ccusto;
    @XmlElement(name = "COND", required = true)
    protected String cond;
    // Declared as xs:date in the schema, so a calendar carrying only year, month and day, plus an
    // optional timezone, fits this element.
    @XmlElement(name = "EMISSAO", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar emissao;
    @XmlElement(name = "EMPRESA", required = true)
    protected String empresa;
    @XmlElement(name = "FORNECE", required = true)
    protected String fornece;
    // Primitive float fields have no required flag because they cannot be null: an unset one
    // marshals as zero, and one missing from incoming XML stays zero.
    @XmlElement(name = "IPI")
    protected float ipi;
    @XmlElement(name = "ITEM", required = true)
    protected String item;
    @XmlElement(name = "OBS", required = true)
    protected String obs;
    // A float keeps only about seven significant digits, so a price of 123456.789 is stored as
    // 123456.7890625.
    @XmlElement(name = "PRECO")
    protected float preco;
    @XmlElement(name = "PRODUTO", required = true)
    protected String produto;
    @XmlElement(name = "QUANT")
    protected float quant;
    // Stored on its own: nothing in this class computes or checks it against PRECO, QUANT, VLDESC
    // or the other amounts.
    @XmlElement(name = "TOTAL")
    protected float total;
    @XmlElement(name = "VALICM")
    protected float valicm;
    @XmlElement(name = "VLDESC")
    protected float vldesc;
    // JAXB maps BigInteger to xs:integer, so values larger than a long still round-trip; it stays
    // null until set.
    @XmlElement(name = "XIDSVP", required = true)
    protected BigInteger xidsvp;

    // JAXB reads and writes the fields directly because of XmlAccessType.FIELD, so any logic added
    // to these accessors would not run during marshalling or unmarshalling.
    public String getCCUSTO() {
        return ccusto;
    }

    public void setCCUSTO(String value) {
        this.ccusto = value;
    }

    public String getCOND() {
        return cond;
    }

    public void setCOND(String value) {
        this.cond = value;
    }

    public XMLGregorianCalendar getEMISSAO() {
        return emissao;
    }

    public void setEMISSAO(XMLGregorianCalendar value) {
        this.emissao = value;
    }

    public String getEMPRESA() {
        return empresa;
    }

    public void setEMPRESA(String value) {
        this.empresa = value;
    }

    public String getFORNECE() {
        return fornece;
    }

    public void setFORNECE(String value) {
        this.fornece = value;
    }

    public float getIPI() {
        return ipi;
    }

    public void setIPI(float value) {
        this.ipi = value;
    }

    public String getITEM() {
        return item;
    }

    public void setITEM(String value) {
        this.item = value;
    }

    public String getOBS() {
        return obs;
    }

    public void setOBS(String value) {
        this.obs = value;
    }

    public float getPRECO() {
        return preco;
    }

    public void setPRECO(float value) {
        this.preco = value;
    }

    public String getPRODUTO() {
        return produto;
    }

    public void setPRODUTO(String value) {
        this.produto = value;
    }

    public float getQUANT() {
        return quant;
    }

    public void setQUANT(float value) {
        this.quant = value;
    }

    public float getTOTAL() {
        return total;
    }

    public void setTOTAL(float value) {
        this.total = value;
    }

    public float getVALICM() {
        return valicm;
    }

    public void setVALICM(float value) {
        this.valicm = value;
    }

    public float getVLDESC() {
        return vldesc;
    }

    public void setVLDESC(float value) {
        this.vldesc = value;
    }

    public BigInteger getXIDSVP() {
        return xidsvp;
    }

    public void setXIDSVP(BigInteger value) {
        this.xidsvp = value;
    }

}
