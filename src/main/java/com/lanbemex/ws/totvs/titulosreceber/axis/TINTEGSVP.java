/*
 * Holds the 24 values of one receivable title and tells the Axis bean serializer how to write
 * them. A caller fills the fields through the setters. An instance goes into the TTITULOS array of
 * TTITS, and UTLWS104SOAPStub sends it. The static TypeDesc gives each field its element name, its
 * XML schema type, its place in the sequence and whether it may be left out. Axis finds that
 * TypeDesc through getTypeDesc. Eleven elements are required, and the thirteen marked minOccurs 0
 * are optional.
 */
package com.lanbemex.ws.totvs.titulosreceber.axis;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

import javax.xml.namespace.QName;
import org.apache.axis.description.ElementDesc;
import org.apache.axis.description.TypeDesc;

/**
 * One receivable title as the Axis stub sends it; the elements, their order and which are optional
 * are those of the TINTEGSVP type of the UTLWS104 service, with the dates sent as xsd:date.
 */
public class TINTEGSVP implements Serializable {

	/**
	 * Optional, like DOCTEF, NATUREZ, NOSSONUM, NSUTEF, XAGENCIA and XLINEST. Each of these
	 * strings has minOccurs 0 in the TypeDesc below.
	 */
	private String BANDEIRA;
	/**
	 * Required string, like EMPRESA, PARCELA, TIPO and XIDFOLIO. None of them has minOccurs 0, so
	 * each one is expected to be set before sending.
	 */
	private String CNPJ;
	private String DOCTEF;
	/**
	 * A date type: only the calendar day reaches the message, because the element is xsd:date, so
	 * the time of day is not sent.
	 */
	private Date EMISSAO;
	private String EMPRESA;
	/**
	 * A boxed Float, so that null can stand for "not sent". JUROS and MULTA are the only optional
	 * float elements.
	 */
	private Float JUROS;
	private Float MULTA;
	private String NATUREZ;
	private String NOSSONUM;
	private String NSUTEF;
	private String PARCELA;
	private String TIPO;
	/**
	 * A primitive float, unlike JUROS and MULTA, so it can never be null. The element is required,
	 * and a title whose VALOR is never set sends 0.0.
	 */
	private float VALOR;
	/**
	 * VENCORI, VENCREA and VENCTO are required dates, and EMISSAO is one as well. XDTABRT is the
	 * only optional date.
	 */
	private Date VENCORI;
	private Date VENCREA;
	private Date VENCTO;
	private String XAGENCIA;
	/**
	 * BigInteger maps to xsd:integer, which has no size limit. XCARRO, XQTDREL and XTURNO are
	 * optional, and XIDNUM is required.
	 */
	private BigInteger XCARRO;
	private Date XDTABRT;
	private String XIDFOLIO;
	/**
	 * Required integer: unlike the other three BigInteger fields it has no minOccurs 0.
	 */
	private BigInteger XIDNUM;
	private String XLINEST;
	private BigInteger XQTDREL;
	private BigInteger XTURNO;

	public String getBANDEIRA() {
		return BANDEIRA;
	}

	public void setBANDEIRA(String BANDEIRA) {
		this.BANDEIRA = BANDEIRA;
	}

	public String getCNPJ() {
		return CNPJ;
	}

	public void setCNPJ(String CNPJ) {
		this.CNPJ = CNPJ;
	}

	public String getDOCTEF() {
		return DOCTEF;
	}

	public void setDOCTEF(String DOCTEF) {
		this.DOCTEF = DOCTEF;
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

	public Float getJUROS() {
		return JUROS;
	}

	public void setJUROS(Float JUROS) {
		this.JUROS = JUROS;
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

	public String getNOSSONUM() {
		return NOSSONUM;
	}

	public void setNOSSONUM(String NOSSONUM) {
		this.NOSSONUM = NOSSONUM;
	}

	public String getNSUTEF() {
		return NSUTEF;
	}

	public void setNSUTEF(String NSUTEF) {
		this.NSUTEF = NSUTEF;
	}

	public String getPARCELA() {
		return PARCELA;
	}

	public void setPARCELA(String PARCELA) {
		this.PARCELA = PARCELA;
	}

	public String getTIPO() {
		return TIPO;
	}

	public void setTIPO(String TIPO) {
		this.TIPO = TIPO;
	}

	/**
	 * Reads the primitive field, so it returns 0.0 rather than null when VALOR was never set.
	 */
	public float getVALOR() {
		return VALOR;
	}

	/**
	 * A float holds about seven significant digits, so a large amount loses its last cents. For
	 * example, 123456789.12f is stored as 123456792.0.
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

	public String getXAGENCIA() {
		return XAGENCIA;
	}

	public void setXAGENCIA(String XAGENCIA) {
		this.XAGENCIA = XAGENCIA;
	}

	public BigInteger getXCARRO() {
		return XCARRO;
	}

	/**
	 * A null here leaves XCARRO out of the message, because the element has minOccurs 0.
	 */
	public void setXCARRO(BigInteger XCARRO) {
		this.XCARRO = XCARRO;
	}

	public Date getXDTABRT() {
		return XDTABRT;
	}

	public void setXDTABRT(Date XDTABRT) {
		this.XDTABRT = XDTABRT;
	}

	public String getXIDFOLIO() {
		return XIDFOLIO;
	}

	public void setXIDFOLIO(String XIDFOLIO) {
		this.XIDFOLIO = XIDFOLIO;
	}

	public BigInteger getXIDNUM() {
		return XIDNUM;
	}

	/**
	 * XIDNUM is required, so a null here gives no valid message for the service.
	 */
	public void setXIDNUM(BigInteger XIDNUM) {
		this.XIDNUM = XIDNUM;
	}

	public String getXLINEST() {
		return XLINEST;
	}

	public void setXLINEST(String XLINEST) {
		this.XLINEST = XLINEST;
	}

	public BigInteger getXQTDREL() {
		return XQTDREL;
	}

	public void setXQTDREL(BigInteger XQTDREL) {
		this.XQTDREL = XQTDREL;
	}

	public BigInteger getXTURNO() {
		return XTURNO;
	}

	public void setXTURNO(BigInteger XTURNO) {
		this.XTURNO = XTURNO;
	}

	/**
	 * Element names, schema types and order of the TINTEGSVP type, read by the Axis bean serializer.
	 */
	private static TypeDesc typeDesc = new TypeDesc(TINTEGSVP.class, true);

	static {
		// The XML type must match the type name the stub registers for TINTEGSVP, in the
		// Integra_Svp_Receber namespace.
		typeDesc.setXmlType(new QName("Integra_Svp_Receber", "TINTEGSVP"));
		// The fields are added one by one, reusing this variable. The order of the addFieldDesc
		// calls sets the order of the elements in the XML, here alphabetical, so moving a block
		// changes the sequence that the service receives.
		ElementDesc elemField;
		elemField = new ElementDesc();
		elemField.setFieldName("BANDEIRA");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "BANDEIRA"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		// minOccurs 0 together with nillable false lets a null value be left out of the message
		// instead of being sent as xsi:nil.
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("CNPJ");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "CNPJ"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		// This block has no setMinOccurs call, so CNPJ keeps the default minimum of one and must
		// be present.
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("DOCTEF");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "DOCTEF"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("EMISSAO");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "EMISSAO"));
		// xsd:date rather than xsd:dateTime, so the java.util.Date value is written as a day only.
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "date"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("EMPRESA");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "EMPRESA"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("JUROS");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "JUROS"));
		// JUROS and MULTA are written as xsd:float, like VALOR, but unlike VALOR they may be
		// omitted.
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "float"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("MULTA");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "MULTA"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "float"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("NATUREZ");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "NATUREZ"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("NOSSONUM");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "NOSSONUM"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("NSUTEF");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "NSUTEF"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("PARCELA");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "PARCELA"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("TIPO");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "TIPO"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("VALOR");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "VALOR"));
		// Required and typed xsd:float. Because the field is a primitive, this element is always
		// written.
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "float"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("VENCORI");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "VENCORI"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "date"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("VENCREA");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "VENCREA"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "date"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("VENCTO");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "VENCTO"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "date"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("XAGENCIA");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "XAGENCIA"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("XCARRO");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "XCARRO"));
		// XCARRO, XIDNUM, XQTDREL and XTURNO are written as xsd:integer from BigInteger values.
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "integer"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("XDTABRT");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "XDTABRT"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "date"));
		// XDTABRT is the only date element that may be left out.
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("XIDFOLIO");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "XIDFOLIO"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("XIDNUM");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "XIDNUM"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "integer"));
		// Required integer with no minOccurs 0. It differs from XQTDREL and XTURNO, which follow.
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("XLINEST");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "XLINEST"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("XQTDREL");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "XQTDREL"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "integer"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
		elemField = new ElementDesc();
		elemField.setFieldName("XTURNO");
		elemField.setXmlName(new QName("Integra_Svp_Receber", "XTURNO"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "integer"));
		elemField.setMinOccurs(0);
		elemField.setNillable(false);
		typeDesc.addFieldDesc(elemField);
	}

	/**
	 * Axis finds this method on the bean class by its name and static signature, so renaming it or
	 * changing its signature loses the mapping.
	 */
	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}

}
