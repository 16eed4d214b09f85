/*
 * Plain holder with getters and setters only; it does no conversion or validation. Field names are
 * upper-case, ids are BigDecimal, and the validity start and end are java.util.Date values.
 */
package com.lanbemex.ventaboletos.vo.tarifa;

import java.math.BigDecimal;
import java.util.Date;

public class TarifaEscalaGroupVO {

	private String DESCRUTA;
	/**
	 * Ids are BigDecimal rather than Integer or Long, so comparing them with RutaVO ids needs
	 * intValue or longValue. BigDecimal.equals also compares scale, so 5 and 5.0 are not equal.
	 */
	private BigDecimal RUTA_ID;
	private BigDecimal MONEDA_ID;
	private BigDecimal VIGENCIATARIFA_ID;
	private BigDecimal MARCA_ID;
	private String DESCMONEDA;
	/**
	 * Date is mutable and the getter returns the stored reference, so changing a returned date
	 * changes this object too.
	 */
	private Date FECINICIOVIGENCIA;
	private Date FECFINVIGENCIA;
	private String DESCMARCA;
	private String DESCCLASE;

	public String getDESCCLASE() {
		return DESCCLASE;
	}

	/**
	 * The parameter name differs from the field only in its first letter's case, so the plain
	 * assignment without this reaches the field.
	 */
	public void setDESCCLASE(String dESCCLASE) {
		DESCCLASE = dESCCLASE;
	}

	public String getDESCMARCA() {
		return DESCMARCA;
	}

	public void setDESCMARCA(String dESCMARCA) {
		DESCMARCA = dESCMARCA;
	}

	public String getDESCMONEDA() {
		return DESCMONEDA;
	}

	public void setDESCMONEDA(String dESCMONEDA) {
		DESCMONEDA = dESCMONEDA;
	}

	public String getDESCRUTA() {
		return DESCRUTA;
	}

	public void setDESCRUTA(String dESCRUTA) {
		DESCRUTA = dESCRUTA;
	}

	public Date getFECFINVIGENCIA() {
		return FECFINVIGENCIA;
	}

	public void setFECFINVIGENCIA(Date fECFINVIGENCIA) {
		FECFINVIGENCIA = fECFINVIGENCIA;
	}

	public Date getFECINICIOVIGENCIA() {
		return FECINICIOVIGENCIA;
	}

	public void setFECINICIOVIGENCIA(Date fECINICIOVIGENCIA) {
		FECINICIOVIGENCIA = fECINICIOVIGENCIA;
	}

	public BigDecimal getMARCA_ID() {
		return MARCA_ID;
	}

	public void setMARCA_ID(BigDecimal mARCA_ID) {
		MARCA_ID = mARCA_ID;
	}

	public BigDecimal getMONEDA_ID() {
		return MONEDA_ID;
	}

	public void setMONEDA_ID(BigDecimal mONEDA_ID) {
		MONEDA_ID = mONEDA_ID;
	}

	public BigDecimal getRUTA_ID() {
		return RUTA_ID;
	}

	public void setRUTA_ID(BigDecimal rUTA_ID) {
		RUTA_ID = rUTA_ID;
	}

	public BigDecimal getVIGENCIATARIFA_ID() {
		return VIGENCIATARIFA_ID;
	}

	public void setVIGENCIATARIFA_ID(BigDecimal vIGENCIATARIFA_ID) {
		VIGENCIATARIFA_ID = vIGENCIATARIFA_ID;
	}

}
