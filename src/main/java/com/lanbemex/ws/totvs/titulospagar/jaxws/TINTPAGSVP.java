package com.lanbemex.ws.totvs.titulospagar.jaxws;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for TINTPAGSVP complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TINTPAGSVP"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="ACRESC" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/&gt;
 *         &lt;element name="CCD" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="CLVLDB" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="CNPJ" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="COFINS" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/&gt;
 *         &lt;element name="CONTAD" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="CSLL" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/&gt;
 *         &lt;element name="DEBITO" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="DECRESC" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/&gt;
 *         &lt;element name="EMISSAO" type="{http://www.w3.org/2001/XMLSchema}date"/&gt;
 *         &lt;element name="EMPRESA" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="HIST" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="INSS" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/&gt;
 *         &lt;element name="IRRF" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/&gt;
 *         &lt;element name="ISS" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/&gt;
 *         &lt;element name="ITEMD" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="JUROS" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/&gt;
 *         &lt;element name="MOEDA" type="{http://www.w3.org/2001/XMLSchema}integer" minOccurs="0"/&gt;
 *         &lt;element name="MULTA" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/&gt;
 *         &lt;element name="NATUREZ" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="NUMERO" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="PARCELA" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="PIS" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/&gt;
 *         &lt;element name="PORCJUR" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/&gt;
 *         &lt;element name="PREFIXO" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="TIPO" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="TXMOEDA" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/&gt;
 *         &lt;element name="VALJUR" type="{http://www.w3.org/2001/XMLSchema}float" minOccurs="0"/&gt;
 *         &lt;element name="VALOR" type="{http://www.w3.org/2001/XMLSchema}float"/&gt;
 *         &lt;element name="VENCORI" type="{http://www.w3.org/2001/XMLSchema}date" minOccurs="0"/&gt;
 *         &lt;element name="VENCREA" type="{http://www.w3.org/2001/XMLSchema}date"/&gt;
 *         &lt;element name="VENCTO" type="{http://www.w3.org/2001/XMLSchema}date"/&gt;
 *         &lt;element name="XIDNUM" type="{http://www.w3.org/2001/XMLSchema}integer"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TINTPAGSVP", propOrder = {
    "acresc",
    "ccd",
    "clvldb",
    "cnpj",
    "cofins",
    "contad",
    "csll",
    "debito",
    "decresc",
    "emissao",
    "empresa",
    "hist",
    "inss",
    "irrf",
    "iss",
    "itemd",
    "juros",
    "moeda",
    "multa",
    "naturez",
    "numero",
    "parcela",
    "pis",
    "porcjur",
    "prefixo",
    "tipo",
    "txmoeda",
    "valjur",
    "valor",
    "vencori",
    "vencrea",
    "vencto",
    "xidnum"
})
public class TINTPAGSVP {

    // Fields typed Float or String with no required flag are optional. When they are null, they
    // are left out of the XML entirely.
    @XmlElement(name = "ACRESC")
    protected Float acresc;
    @XmlElement(name = "CCD")
    protected String ccd;
    @XmlElement(name = "CLVLDB")
    protected String clvldb;
    // Required elements are still written only when they hold a value. JAXB does not reject a null
    // here while marshalling.
    @XmlElement(name = "CNPJ", required = true)
    protected String cnpj;
    @XmlElement(name = "COFINS")
    protected Float cofins;
    @XmlElement(name = "CONTAD")
    protected String contad;
    @XmlElement(name = "CSLL")
    protected Float csll;
    @XmlElement(name = "DEBITO")
    protected String debito;
    @XmlElement(name = "DECRESC")
    protected Float decresc;
    // The xs:date schema type means only the date part is written. Time-of-day from a parsed
    // timestamp is not sent.
    @XmlElement(name = "EMISSAO", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar emissao;
    @XmlElement(name = "EMPRESA", required = true)
    protected String empresa;
    @XmlElement(name = "HIST")
    protected String hist;
    @XmlElement(name = "INSS")
    protected Float inss;
    @XmlElement(name = "IRRF")
    protected Float irrf;
    @XmlElement(name = "ISS")
    protected Float iss;
    @XmlElement(name = "ITEMD")
    protected String itemd;
    @XmlElement(name = "JUROS")
    protected Float juros;
    // BigInteger matches xs:integer, so values are not limited to the long range.
    @XmlElement(name = "MOEDA")
    protected BigInteger moeda;
    @XmlElement(name = "MULTA")
    protected Float multa;
    @XmlElement(name = "NATUREZ")
    protected String naturez;
    // NUMERO must be set explicitly, because its position in propOrder fixes where it appears in
    // the sequence.
    @XmlElement(name = "NUMERO", required = true)
    protected String numero;
    @XmlElement(name = "PARCELA", required = true)
    protected String parcela;
    @XmlElement(name = "PIS")
    protected Float pis;
    @XmlElement(name = "PORCJUR")
    protected Float porcjur;
    // PREFIXO and TIPO are required elements in the schema sequence.
    @XmlElement(name = "PREFIXO", required = true)
    protected String prefixo;
    @XmlElement(name = "TIPO", required = true)
    protected String tipo;
    @XmlElement(name = "TXMOEDA")
    protected Float txmoeda;
    @XmlElement(name = "VALJUR")
    protected Float valjur;
    // VALOR is a primitive float, so it can never be null. An unset VALOR goes out as 0.0, never
    // as a missing element.
    @XmlElement(name = "VALOR")
    protected float valor;
    // VENCORI is the only optional date. The three date fields after it are required.
    @XmlElement(name = "VENCORI")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar vencori;
    @XmlElement(name = "VENCREA", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar vencrea;
    @XmlElement(name = "VENCTO", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar vencto;
    // XIDNUM is required and comes last in the schema sequence.
    @XmlElement(name = "XIDNUM", required = true)
    protected BigInteger xidnum;

    /**
     * Gets the value of the acresc property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getACRESC() {
        // Returns null when ACRESC was absent from the XML.
        return acresc;
    }

    /**
     * Sets the value of the acresc property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setACRESC(Float value) {
        // Passing null removes ACRESC from the marshalled output.
        this.acresc = value;
    }

    /**
     * Gets the value of the ccd property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCCD() {
        return ccd;
    }

    /**
     * Sets the value of the ccd property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCCD(String value) {
        this.ccd = value;
    }

    /**
     * Gets the value of the clvldb property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCLVLDB() {
        return clvldb;
    }

    /**
     * Sets the value of the clvldb property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCLVLDB(String value) {
        this.clvldb = value;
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
        // Returns null if the CNPJ was never set, even though the element is required.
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
     * Gets the value of the cofins property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getCOFINS() {
        return cofins;
    }

    /**
     * Sets the value of the cofins property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setCOFINS(Float value) {
        this.cofins = value;
    }

    /**
     * Gets the value of the contad property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCONTAD() {
        return contad;
    }

    /**
     * Sets the value of the contad property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCONTAD(String value) {
        this.contad = value;
    }

    /**
     * Gets the value of the csll property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getCSLL() {
        return csll;
    }

    /**
     * Sets the value of the csll property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setCSLL(Float value) {
        this.csll = value;
    }

    /**
     * Gets the value of the debito property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDEBITO() {
        return debito;
    }

    /**
     * Sets the value of the debito property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDEBITO(String value) {
        this.debito = value;
    }

    /**
     * Gets the value of the decresc property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getDECRESC() {
        return decresc;
    }

    /**
     * Sets the value of the decresc property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setDECRESC(Float value) {
        this.decresc = value;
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
        // Returns null if the date was never set. Otherwise, only the date fields are meaningful
        // when marshalled.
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
     * Gets the value of the hist property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHIST() {
        return hist;
    }

    /**
     * Sets the value of the hist property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHIST(String value) {
        this.hist = value;
    }

    /**
     * Gets the value of the inss property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getINSS() {
        return inss;
    }

    /**
     * Sets the value of the inss property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setINSS(Float value) {
        this.inss = value;
    }

    /**
     * Gets the value of the irrf property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getIRRF() {
        return irrf;
    }

    /**
     * Sets the value of the irrf property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setIRRF(Float value) {
        this.irrf = value;
    }

    /**
     * Gets the value of the iss property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getISS() {
        return iss;
    }

    /**
     * Sets the value of the iss property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setISS(Float value) {
        this.iss = value;
    }

    /**
     * Gets the value of the itemd property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getITEMD() {
        return itemd;
    }

    /**
     * Sets the value of the itemd property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setITEMD(String value) {
        this.itemd = value;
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
        this.juros = value;
    }

    /**
     * Gets the value of the moeda property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getMOEDA() {
        // Returns null when MOEDA is absent.
        return moeda;
    }

    /**
     * Sets the value of the moeda property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setMOEDA(BigInteger value) {
        this.moeda = value;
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
     * Gets the value of the numero property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNUMERO() {
        return numero;
    }

    /**
     * Sets the value of the numero property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNUMERO(String value) {
        this.numero = value;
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
     * Gets the value of the pis property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getPIS() {
        return pis;
    }

    /**
     * Sets the value of the pis property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setPIS(Float value) {
        this.pis = value;
    }

    /**
     * Gets the value of the porcjur property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getPORCJUR() {
        return porcjur;
    }

    /**
     * Sets the value of the porcjur property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setPORCJUR(Float value) {
        this.porcjur = value;
    }

    /**
     * Gets the value of the prefixo property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPREFIXO() {
        return prefixo;
    }

    /**
     * Sets the value of the prefixo property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPREFIXO(String value) {
        this.prefixo = value;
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
     * Gets the value of the txmoeda property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getTXMOEDA() {
        return txmoeda;
    }

    /**
     * Sets the value of the txmoeda property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setTXMOEDA(Float value) {
        this.txmoeda = value;
    }

    /**
     * Gets the value of the valjur property.
     * 
     * @return
     *     possible object is
     *     {@link Float }
     *     
     */
    public Float getVALJUR() {
        return valjur;
    }

    /**
     * Sets the value of the valjur property.
     * 
     * @param value
     *     allowed object is
     *     {@link Float }
     *     
     */
    public void setVALJUR(Float value) {
        this.valjur = value;
    }

    /**
     * Gets the value of the valor property.
     * 
     */
    public float getVALOR() {
        // Returns 0.0f when VALOR was never set.
        return valor;
    }

    /**
     * Sets the value of the valor property.
     * 
     */
    public void setVALOR(float value) {
        // The value is stored as a float. Amounts with more than about seven significant digits
        // lose precision; for example, 12345678.9f is stored as 12345679.0.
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
     * Gets the value of the xidnum property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getXIDNUM() {
        // Returns null until it is set.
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
        // Required when marshalling, because XIDNUM has no minOccurs of 0.
        this.xidnum = value;
    }

}
