/*
 * Bean that the Axis bean serializer turns into a TINTPAGSVP element: thirty-three fields, each
 * with a getter and a setter, plus a static TypeDesc that the static block fills once when the
 * class loads. For every field that description pairs the Java property with an element in the
 * Integra_Svp_Pagar namespace, a schema type and a required-or-optional flag, and Axis fetches it
 * through getTypeDesc when writing the bean. Amounts are Float, codes and texts String, MOEDA and
 * XIDNUM BigInteger and dates java.util.Date, with VALOR the one primitive.
 */
package com.lanbemex.ws.totvs.titulospagar.axis;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

import javax.xml.namespace.QName;
import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

/**
 * One payable title as the Axis stub sends it; the elements, their order and which are optional
 * are those of the TINTPAGSVP type of the UTLWS106 service, with the dates sent as xsd:date.
 */
public class TINTPAGSVP implements Serializable {

	/**
	 * Boxed Float, like the other optional amounts, so null can stand for no value, which a
	 * primitive could not.
	 */
	private Float ACRESC;
	/**
	 * Field names are all capitals and match the element names one to one; java.beans.Introspector
	 * leaves a name starting with two capitals undecapitalized, so getCCD maps to property CCD,
	 * the name the descriptors use.
	 */
	private String CCD;
	private String CLVLDB;
	private String CNPJ;
	/**
	 * COFINS, CSLL, INSS, IRRF, ISS and PIS, like ACRESC, are optional float elements held as
	 * boxed Float.
	 */
	private Float COFINS;
	private String CONTAD;
	private Float CSLL;
	private String DEBITO;
	private Float DECRESC;
	/**
	 * java.util.Date carries a time of day, but the schema type for this element is a calendar day
	 * alone.
	 */
	private Date EMISSAO;
	private String EMPRESA;
	private String HIST;
	private Float INSS;
	private Float IRRF;
	private Float ISS;
	private String ITEMD;
	private Float JUROS;
	/**
	 * BigInteger because the element is xsd:integer, which has no size limit in the schema.
	 */
	private BigInteger MOEDA;
	private Float MULTA;
	private String NATUREZ;
	/**
	 * Held as text, so any leading zeros survive unchanged.
	 */
	private String NUMERO;
	private String PARCELA;
	private Float PIS;
	private Float PORCJUR;
	private String PREFIXO;
	private String TIPO;
	private Float TXMOEDA;
	private Float VALJUR;
	/**
	 * The only primitive field: it is 0.0 when never set, so it always has a value to send, and
	 * its descriptor marks it required.
	 */
	private float VALOR;
	private Date VENCORI;
	private Date VENCREA;
	private Date VENCTO;
	/**
	 * Required, like VALOR, but boxed, so it can still be null until set.
	 */
	private BigInteger XIDNUM;

	/**
	 * Getters and setters are plain field access; the serializer reads values through them, so a
	 * getter that changed its return value would change the message.
	 */
	public Float getACRESC() {
		return ACRESC;
	}

	/**
	 * Setter parameters share the field's name, so this. is needed to reach the field.
	 */
	public void setACRESC(Float ACRESC) {
		this.ACRESC = ACRESC;
	}

	public String getCCD() {
		return CCD;
	}

	public void setCCD(String CCD) {
		this.CCD = CCD;
	}

	public String getCLVLDB() {
		return CLVLDB;
	}

	public void setCLVLDB(String CLVLDB) {
		this.CLVLDB = CLVLDB;
	}

	public String getCNPJ() {
		return CNPJ;
	}

	public void setCNPJ(String CNPJ) {
		this.CNPJ = CNPJ;
	}

	public Float getCOFINS() {
		return COFINS;
	}

	public void setCOFINS(Float COFINS) {
		this.COFINS = COFINS;
	}

	public String getCONTAD() {
		return CONTAD;
	}

	public void setCONTAD(String CONTAD) {
		this.CONTAD = CONTAD;
	}

	public Float getCSLL() {
		return CSLL;
	}

	public void setCSLL(Float CSLL) {
		this.CSLL = CSLL;
	}

	public String getDEBITO() {
		return DEBITO;
	}

	public void setDEBITO(String DEBITO) {
		this.DEBITO = DEBITO;
	}

	public Float getDECRESC() {
		return DECRESC;
	}

	public void setDECRESC(Float DECRESC) {
		this.DECRESC = DECRESC;
	}

	public Date getEMISSAO() {
		return EMISSAO;
	}

	public void setEMISSAO(Date EMISSAO) {
		this.EMISSAO = EMISSAO;
	}

	public String getEMPRESA() {
		return EMPRESA;
	}

	public void setEMPRESA(String EMPRESA) {
		this.EMPRESA = EMPRESA;
	}

	public String getHIST() {
		return HIST;
	}

	public void setHIST(String HIST) {
		this.HIST = HIST;
	}

	public Float getINSS() {
		return INSS;
	}

	public void setINSS(Float INSS) {
		this.INSS = INSS;
	}

	public Float getIRRF() {
		return IRRF;
	}

	public void setIRRF(Float IRRF) {
		this.IRRF = IRRF;
	}

	public Float getISS() {
		return ISS;
	}

	public void setISS(Float ISS) {
		this.ISS = ISS;
	}

	public String getITEMD() {
		return ITEMD;
	}

	public void setITEMD(String ITEMD) {
		this.ITEMD = ITEMD;
	}

	public Float getJUROS() {
		return JUROS;
	}

	public void setJUROS(Float JUROS) {
		this.JUROS = JUROS;
	}

	public BigInteger getMOEDA() {
		return MOEDA;
	}

	public void setMOEDA(BigInteger MOEDA) {
		this.MOEDA = MOEDA;
	}

	public Float getMULTA() {
		return MULTA;
	}

	public void setMULTA(Float MULTA) {
		this.MULTA = MULTA;
	}

	public String getNATUREZ() {
		return NATUREZ;
	}

	public void setNATUREZ(String NATUREZ) {
		this.NATUREZ = NATUREZ;
	}

	public String getNUMERO() {
		return NUMERO;
	}

	public void setNUMERO(String NUMERO) {
		this.NUMERO = NUMERO;
	}

	public String getPARCELA() {
		return PARCELA;
	}

	public void setPARCELA(String PARCELA) {
		this.PARCELA = PARCELA;
	}

	public Float getPIS() {
		return PIS;
	}

	public void setPIS(Float PIS) {
		this.PIS = PIS;
	}

	public Float getPORCJUR() {
		return PORCJUR;
	}

	public void setPORCJUR(Float PORCJUR) {
		this.PORCJUR = PORCJUR;
	}

	public String getPREFIXO() {
		return PREFIXO;
	}

	public void setPREFIXO(String PREFIXO) {
		this.PREFIXO = PREFIXO;
	}

	public String getTIPO() {
		return TIPO;
	}

	public void setTIPO(String TIPO) {
		this.TIPO = TIPO;
	}

	public Float getTXMOEDA() {
		return TXMOEDA;
	}

	public void setTXMOEDA(Float TXMOEDA) {
		this.TXMOEDA = TXMOEDA;
	}

	public Float getVALJUR() {
		return VALJUR;
	}

	public void setVALJUR(Float VALJUR) {
		this.VALJUR = VALJUR;
	}

	/**
	 * float holds about seven significant digits: 12345.67 fits, while 1234567.89 is stored as
	 * 1234567.875.
	 */
	public float getVALOR() {
		return VALOR;
	}

	/**
	 * Takes a primitive, so there is no way to clear VALOR back to no value.
	 */
	public void setVALOR(float VALOR) {
		this.VALOR = VALOR;
	}

	public Date getVENCORI() {
		return VENCORI;
	}

	public void setVENCORI(Date VENCORI) {
		this.VENCORI = VENCORI;
	}

	public Date getVENCREA() {
		return VENCREA;
	}

	public void setVENCREA(Date VENCREA) {
		this.VENCREA = VENCREA;
	}

	public Date getVENCTO() {
		return VENCTO;
	}

	public void setVENCTO(Date VENCTO) {
		this.VENCTO = VENCTO;
	}

	public BigInteger getXIDNUM() {
		return XIDNUM;
	}

	/**
	 * Setters accept any value, null included, with no check against the required flags in the
	 * descriptors.
	 */
	public void setXIDNUM(BigInteger XIDNUM) {
		this.XIDNUM = XIDNUM;
	}

	/**
	 * Element names, schema types and order of the TINTPAGSVP type, read by the Axis bean serializer.
	 */
	private static TypeDesc typeDesc = new TypeDesc(TINTPAGSVP.class, true);

	static {
		// All element QNames below use this same namespace, so every child element is
		// namespace-qualified, not only the type.
		typeDesc.setXmlType(new QName("Integra_Svp_Pagar", "TINTPAGSVP"));
		// One ElementDesc per field, reusing this variable; each must be added with addFieldDesc
		// before the variable is pointed at a new one.
		ElementDesc elemField;
		elemField = new ElementDesc();
		// The field name must match the bean property exactly, including case, for Axis to pair
		// the description with getACRESC and setACRESC.
		elemField.setFieldName("ACRESC");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "ACRESC"));
		// Schema types come from the XML Schema namespace: float for amounts, string for codes,
		// date for dates, integer for the two BigInteger fields.
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "float"));
		// minOccurs 0 marks the element optional; descriptors without this call keep ElementDesc's
		// default of 1, which makes the element required.
		elemField.setMinOccurs(0);
		// nillable false on every element: the schema allows no xsi:nil for any of them.
		elemField.setNillable(false);
		// The order of addFieldDesc calls is the order Axis writes the elements, alphabetical
		// here; inserting a new element elsewhere changes the sequence the receiver gets.
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("CCD");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "CCD"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("CLVLDB");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "CLVLDB"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("CNPJ");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "CNPJ"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		// CNPJ is the first required element: of the 33, eleven have no setMinOccurs(0), namely
		// CNPJ, EMISSAO, EMPRESA, NUMERO, PARCELA, PREFIXO, TIPO, VALOR, VENCREA, VENCTO and
		// XIDNUM.
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("COFINS");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "COFINS"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "float"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("CONTAD");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "CONTAD"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("CSLL");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "CSLL"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "float"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("DEBITO");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "DEBITO"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("DECRESC");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "DECRESC"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "float"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("EMISSAO");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "EMISSAO"));
		// The value is a day without time; the same schema type is used for VENCORI, VENCREA and
		// VENCTO.
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "date"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("EMPRESA");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "EMPRESA"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		// HIST is optional and a string; the text travels as is, with no length check here.
		elemField.setFieldName("HIST");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "HIST"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("INSS");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "INSS"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "float"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("IRRF");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "IRRF"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "float"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("ISS");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "ISS"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "float"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("ITEMD");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "ITEMD"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("JUROS");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "JUROS"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "float"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("MOEDA");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "MOEDA"));
		// MOEDA is the first of two xsd:integer elements, both backed by BigInteger.
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "integer"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("MULTA");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "MULTA"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "float"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("NATUREZ");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "NATUREZ"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("NUMERO");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "NUMERO"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		// NUMERO keeps minOccurs 1, so it is required even though it is a String that can be null.
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("PARCELA");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "PARCELA"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("PIS");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "PIS"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "float"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("PORCJUR");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "PORCJUR"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "float"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("PREFIXO");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "PREFIXO"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("TIPO");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "TIPO"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("TXMOEDA");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "TXMOEDA"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "float"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("VALJUR");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "VALJUR"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "float"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("VALOR");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "VALOR"));
		// VALOR is a float element like the other amounts, but the only required one among them.
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "float"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("VENCORI");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "VENCORI"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "date"));
		// VENCORI is the one optional date; EMISSAO, VENCREA and VENCTO are required.
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("VENCREA");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "VENCREA"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "date"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("VENCTO");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "VENCTO"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "date"));
		elemField.setNillable(false);
		// The descriptor flags only describe the schema; nothing in this class stops a required
		// field from being null.
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("XIDNUM");
		elemField.setXmlName(new QName("Integra_Svp_Pagar", "XIDNUM"));
		// XIDNUM, an xsd:integer with the default minOccurs, closes the sequence as the last
		// required element.
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "integer"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
	}

	/**
	 * Static accessor that Axis looks up by name on the bean class to find this description.
	 */
	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}

}
