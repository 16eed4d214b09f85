package com.lanbemex.ws.totvs.titulosreceber.jaxws;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * One title to be received; propOrder fixes the element order in the XML, which is alphabetical
 * here and independent of the order the fields are declared or set in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TINTEGSVP", propOrder = {
    "bandeira",
    "cnpj",
    "doctef",
    "emissao",
    "empresa",
    "juros",
    "multa",
    "naturez",
    "nossonum",
    "nsutef",
    "parcela",
    "tipo",
    "valor",
    "vencori",
    "vencrea",
    "vencto",
    "xagencia",
    "xcarro",
    "xdtabrt",
    "xidfolio",
    "xidnum",
    "xlinest",
    "xqtdrel",
    "xturno"
})
public class TINTEGSVP {

    // Optional; the sender writes an empty string in place of null, so the element still appears.
    @XmlElement(name = "BANDEIRA")
    protected String bandeira;
    // Required by the schema; JAXB itself does not reject null when marshalling, so the caller
    // must supply it.
    @XmlElement(name = "CNPJ", required = true)
    protected String cnpj;
    // Optional text; a null value omits the element.
    @XmlElement(name = "DOCTEF")
    protected String doctef;
    // Marked as a schema date, so only the date part is meant to be carried; any time of day in
    // the value is not part of the contract.
    @XmlElement(name = "EMISSAO", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar emissao;
    // Required by the schema.
    @XmlElement(name = "EMPRESA", required = true)
    protected String empresa;
    // Boxed type, so a null value omits the element instead of sending zero.
    @XmlElement(name = "JUROS")
    protected Float juros;
    // Boxed like juros, so null means the element is absent.
    @XmlElement(name = "MULTA")
    protected Float multa;
    // Optional text.
    @XmlElement(name = "NATUREZ")
    protected String naturez;
    // Optional text; null omits the element.
    @XmlElement(name = "NOSSONUM")
    protected String nossonum;
    // Optional text.
    @XmlElement(name = "NSUTEF")
    protected String nsutef;
    // Required, and kept as text so values with leading zeros keep them.
    @XmlElement(name = "PARCELA", required = true)
    protected String parcela;
    // Required text.
    @XmlElement(name = "TIPO", required = true)
    protected String tipo;
    // Primitive float, so this element is always written and defaults to 0.0 when never set; float
    // holds about seven significant digits, so e.g. 123456.78 may come back as 123456.78125.
    @XmlElement(name = "VALOR")
    protected float valor;
    // Required schema date.
    @XmlElement(name = "VENCORI", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar vencori;
    // Required schema date.
    @XmlElement(name = "VENCREA", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar vencrea;
    // Required schema date.
    @XmlElement(name = "VENCTO", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar vencto;
    // Optional text.
    @XmlElement(name = "XAGENCIA")
    protected String xagencia;
    // Arbitrary-size integer, so no overflow limit applies on this side; null omits the element.
    @XmlElement(name = "XCARRO")
    protected BigInteger xcarro;
    // Optional schema date; null omits the element.
    @XmlElement(name = "XDTABRT")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar xdtabrt;
    // Required text.
    @XmlElement(name = "XIDFOLIO", required = true)
    protected String xidfolio;
    // Required integer of any size.
    @XmlElement(name = "XIDNUM", required = true)
    protected BigInteger xidnum;
    // Optional text.
    @XmlElement(name = "XLINEST")
    protected String xlinest;
    // Optional integer; null omits the element.
    @XmlElement(name = "XQTDREL")
    protected BigInteger xqtdrel;
    // Optional integer; null omits the element.
    @XmlElement(name = "XTURNO")
    protected BigInteger xturno;

    /**
     * Gets the value of the bandeira property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBANDEIRA() {
        // May be null when the element was absent.
        return bandeira;
    }

    /**
     * Sets the value of the bandeira property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBANDEIRA(String value) {
        // Null makes the element disappear from the output.
        this.bandeira = value;
    }

    /**
     * Gets the value of the cnpj property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCNPJ() {
        return cnpj;
    }

    /**
     * Sets the value of the cnpj property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCNPJ(String value) {
        this.cnpj = value;
    }

    /**
     * Gets the value of the doctef property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDOCTEF() {
        return doctef;
    }

    /**
     * Sets the value of the doctef property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDOCTEF(String value) {
        this.doctef = value;
    }

    /**
     * Gets the value of the emissao property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getEMISSAO() {
        // Returned as is, so changes to the calendar affect this record.
        return emissao;
    }

    /**
     * Sets the value of the emissao property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setEMISSAO(XMLGregorianCalendar value) {
        // Stores the same calendar instance the caller passed in.
        this.emissao = value;
    }

    /**
     * Gets the value of the empresa property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEMPRESA() {
        return empresa;
    }

    /**
     * Sets the value of the empresa property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEMPRESA(String value) {
        this.empresa = value;
    }

    /**
     * Gets the value of the juros property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getJUROS() {
        // Null when the element was absent; unboxing it would throw.
        return juros;
    }

    /**
     * Sets the value of the juros property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setJUROS(Float value) {
        // Null clears the value and omits the element.
        this.juros = value;
    }

    /**
     * Gets the value of the multa property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getMULTA() {
        // Null when the element was absent; unboxing it would throw.
        return multa;
    }

    /**
     * Sets the value of the multa property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setMULTA(Float value) {
        this.multa = value;
    }

    /**
     * Gets the value of the naturez property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNATUREZ() {
        return naturez;
    }

    /**
     * Sets the value of the naturez property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNATUREZ(String value) {
        this.naturez = value;
    }

    /**
     * Gets the value of the nossonum property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNOSSONUM() {
        return nossonum;
    }

    /**
     * Sets the value of the nossonum property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNOSSONUM(String value) {
        this.nossonum = value;
    }

    /**
     * Gets the value of the nsutef property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNSUTEF() {
        return nsutef;
    }

    /**
     * Sets the value of the nsutef property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNSUTEF(String value) {
        this.nsutef = value;
    }

    /**
     * Gets the value of the parcela property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPARCELA() {
        return parcela;
    }

    /**
     * Sets the value of the parcela property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPARCELA(String value) {
        this.parcela = value;
    }

    /**
     * Gets the value of the tipo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTIPO() {
        return tipo;
    }

    /**
     * Sets the value of the tipo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTIPO(String value) {
        this.tipo = value;
    }

    /**
     * Gets the value of the valor property.
     * 
     */
    public float getVALOR() {
        // Returns 0.0 both when unset and when zero was sent; the two cannot be told apart.
        return valor;
    }

    /**
     * Sets the value of the valor property.
     * 
     */
    public void setVALOR(float value) {
        this.valor = value;
    }

    /**
     * Gets the value of the vencori property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getVENCORI() {
        return vencori;
    }

    /**
     * Sets the value of the vencori property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setVENCORI(XMLGregorianCalendar value) {
        this.vencori = value;
    }

    /**
     * Gets the value of the vencrea property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getVENCREA() {
        return vencrea;
    }

    /**
     * Sets the value of the vencrea property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setVENCREA(XMLGregorianCalendar value) {
        this.vencrea = value;
    }

    /**
     * Gets the value of the vencto property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getVENCTO() {
        return vencto;
    }

    /**
     * Sets the value of the vencto property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setVENCTO(XMLGregorianCalendar value) {
        this.vencto = value;
    }

    /**
     * Gets the value of the xagencia property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getXAGENCIA() {
        return xagencia;
    }

    /**
     * Sets the value of the xagencia property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setXAGENCIA(String value) {
        this.xagencia = value;
    }

    /**
     * Gets the value of the xcarro property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getXCARRO() {
        return xcarro;
    }

    /**
     * Sets the value of the xcarro property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setXCARRO(BigInteger value) {
        this.xcarro = value;
    }

    /**
     * Gets the value of the xdtabrt property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getXDTABRT() {
        return xdtabrt;
    }

    /**
     * Sets the value of the xdtabrt property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setXDTABRT(XMLGregorianCalendar value) {
        this.xdtabrt = value;
    }

    /**
     * Gets the value of the xidfolio property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getXIDFOLIO() {
        return xidfolio;
    }

    /**
     * Sets the value of the xidfolio property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setXIDFOLIO(String value) {
        this.xidfolio = value;
    }

    /**
     * Gets the value of the xidnum property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getXIDNUM() {
        // Null only when the element was absent, despite being required by the schema.
        return xidnum;
    }

    /**
     * Sets the value of the xidnum property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setXIDNUM(BigInteger value) {
        this.xidnum = value;
    }

    /**
     * Gets the value of the xlinest property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getXLINEST() {
        return xlinest;
    }

    /**
     * Sets the value of the xlinest property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setXLINEST(String value) {
        this.xlinest = value;
    }

    /**
     * Gets the value of the xqtdrel property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getXQTDREL() {
        return xqtdrel;
    }

    /**
     * Sets the value of the xqtdrel property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setXQTDREL(BigInteger value) {
        this.xqtdrel = value;
    }

    /**
     * Gets the value of the xturno property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getXTURNO() {
        return xturno;
    }

    /**
     * Sets the value of the xturno property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setXTURNO(BigInteger value) {
        this.xturno = value;
    }

}
