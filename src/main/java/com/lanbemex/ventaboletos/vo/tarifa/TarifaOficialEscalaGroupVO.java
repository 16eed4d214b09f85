/*
 * Holds one grouping row with the same route, currency, marca and class fields as
 * TarifaEscalaGroupVO. It lacks VIGENCIATARIFA_ID and both validity dates, so it carries no date
 * range.
 */
package com.lanbemex.ventaboletos.vo.tarifa;

import java.math.BigDecimal;

public class TarifaOficialEscalaGroupVO {

	private String DESCRUTA;
	/**
	 * Ids are BigDecimal. Converting to Integer or Long needs intValue or longValue, and equals
	 * also compares scale.
	 */
	private BigDecimal RUTA_ID;
	private BigDecimal MONEDA_ID;
	private BigDecimal MARCA_ID;
	private String DESCMONEDA;
	private String DESCMARCA;
	private String DESCCLASE;

	public String getDESCCLASE() {
		return DESCCLASE;
	}

	/**
	 * Parameters share their field's exact name here, so the this. prefix is required. Without it,
	 * each setter would assign the parameter to itself and leave the field unchanged.
	 */
	public void setDESCCLASE(String DESCCLASE) {
		this.DESCCLASE = DESCCLASE;
	}

	public String getDESCMARCA() {
		return DESCMARCA;
	}

	public void setDESCMARCA(String DESCMARCA) {
		this.DESCMARCA = DESCMARCA;
	}

	public String getDESCMONEDA() {
		return DESCMONEDA;
	}

	public void setDESCMONEDA(String DESCMONEDA) {
		this.DESCMONEDA = DESCMONEDA;
	}

	public String getDESCRUTA() {
		return DESCRUTA;
	}

	public void setDESCRUTA(String DESCRUTA) {
		this.DESCRUTA = DESCRUTA;
	}

	public BigDecimal getMARCA_ID() {
		return MARCA_ID;
	}

	public void setMARCA_ID(BigDecimal MARCA_ID) {
		this.MARCA_ID = MARCA_ID;
	}

	public BigDecimal getMONEDA_ID() {
		return MONEDA_ID;
	}

	public void setMONEDA_ID(BigDecimal MONEDA_ID) {
		this.MONEDA_ID = MONEDA_ID;
	}

	public BigDecimal getRUTA_ID() {
		return RUTA_ID;
	}

	public void setRUTA_ID(BigDecimal RUTA_ID) {
		this.RUTA_ID = RUTA_ID;
	}

}
