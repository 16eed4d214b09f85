/*
 * Holds one price row with the same origin, destination, sequence, PRECIO and route fields as
 * TarifaEscalaVO. It adds four more BigDecimal amounts: TAXAEMBARQUE, PEDAGIO, OUTROS and SEGURO.
 * Each amount is stored separately and the class computes no total. Setters use the field's own
 * name as the parameter, so each assignment depends on the this. prefix.
 */
package com.lanbemex.ventaboletos.vo.tarifa;

import java.math.BigDecimal;

public class TarifaOficialEscalaVO {

	private String CVEORIGEM;
	private String DESCORIGEM;
	private String CVEDESTINO;
	private String DESCDESTINO;
	/**
	 * Sequence numbers are BigDecimal. equals compares scale, so 3 and 3.0 differ, while compareTo
	 * treats them as equal.
	 */
	private BigDecimal NUMSECORIGEM;
	private BigDecimal NUMSECDESTINO;
	private BigDecimal PRECIO;
	/**
	 * Every amount starts null and stays null until its setter runs. Passing an unset one to
	 * BigDecimal.add throws NullPointerException, so PRECIO 100.00 added to an unset SEGURO fails.
	 */
	private BigDecimal TAXAEMBARQUE;
	private BigDecimal PEDAGIO;
	private BigDecimal OUTROS;
	private BigDecimal SEGURO;
	private BigDecimal RUTAID;
	private String DESCRUTA;

	public String getCVEDESTINO() {
		return CVEDESTINO;
	}

	/**
	 * The this. prefix is required because the parameter has the field's exact name. Without it,
	 * the value would be assigned to the parameter and lost.
	 */
	public void setCVEDESTINO(String CVEDESTINO) {
		this.CVEDESTINO = CVEDESTINO;
	}

	public String getCVEORIGEM() {
		return CVEORIGEM;
	}

	public void setCVEORIGEM(String CVEORIGEM) {
		this.CVEORIGEM = CVEORIGEM;
	}

	public String getDESCDESTINO() {
		return DESCDESTINO;
	}

	public void setDESCDESTINO(String DESCDESTINO) {
		this.DESCDESTINO = DESCDESTINO;
	}

	public String getDESCORIGEM() {
		return DESCORIGEM;
	}

	public void setDESCORIGEM(String DESCORIGEM) {
		this.DESCORIGEM = DESCORIGEM;
	}

	public String getDESCRUTA() {
		return DESCRUTA;
	}

	public void setDESCRUTA(String DESCRUTA) {
		this.DESCRUTA = DESCRUTA;
	}

	public BigDecimal getNUMSECDESTINO() {
		return NUMSECDESTINO;
	}

	public void setNUMSECDESTINO(BigDecimal NUMSECDESTINO) {
		this.NUMSECDESTINO = NUMSECDESTINO;
	}

	public BigDecimal getNUMSECORIGEM() {
		return NUMSECORIGEM;
	}

	public void setNUMSECORIGEM(BigDecimal NUMSECORIGEM) {
		this.NUMSECORIGEM = NUMSECORIGEM;
	}

	public BigDecimal getPRECIO() {
		return PRECIO;
	}

	public void setPRECIO(BigDecimal PRECIO) {
		this.PRECIO = PRECIO;
	}

	public BigDecimal getRUTAID() {
		return RUTAID;
	}

	public void setRUTAID(BigDecimal RUTAID) {
		this.RUTAID = RUTAID;
	}

	/**
	 * These accessors for the four extra amounts return the stored reference. BigDecimal is
	 * immutable, so holding the returned value cannot change this object.
	 */
	public BigDecimal getOUTROS() {
		return OUTROS;
	}

	public void setOUTROS(BigDecimal OUTROS) {
		this.OUTROS = OUTROS;
	}

	public BigDecimal getPEDAGIO() {
		return PEDAGIO;
	}

	public void setPEDAGIO(BigDecimal PEDAGIO) {
		this.PEDAGIO = PEDAGIO;
	}

	public BigDecimal getSEGURO() {
		return SEGURO;
	}

	public void setSEGURO(BigDecimal SEGURO) {
		this.SEGURO = SEGURO;
	}

	public BigDecimal getTAXAEMBARQUE() {
		return TAXAEMBARQUE;
	}

	public void setTAXAEMBARQUE(BigDecimal TAXAEMBARQUE) {
		this.TAXAEMBARQUE = TAXAEMBARQUE;
	}

}
