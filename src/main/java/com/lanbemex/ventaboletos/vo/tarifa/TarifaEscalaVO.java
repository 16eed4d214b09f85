/*
 * Holds one price row between a CVEORIGEM and a CVEDESTINO point, each with its description and
 * sequence number. It also holds PRECIO and the route id and description. It only stores values
 * and computes nothing.
 */
package com.lanbemex.ventaboletos.vo.tarifa;

import java.math.BigDecimal;

public class TarifaEscalaVO {

	private String CVEORIGEM;
	private String DESCORIGEM;
	private String CVEDESTINO;
	private String DESCDESTINO;
	/**
	 * Sequence numbers are BigDecimal. equals treats new BigDecimal("2") and new BigDecimal("2.0")
	 * as different, while compareTo returns 0 for them.
	 */
	private BigDecimal NUMSECORIGEM;
	private BigDecimal NUMSECDESTINO;
	/**
	 * BigDecimal keeps exact decimal digits, so 10.10 stays 10.10 instead of becoming a binary
	 * double approximation.
	 */
	private BigDecimal PRECIO;
	private BigDecimal RUTAID;
	private String DESCRUTA;

	public String getCVEDESTINO() {
		return CVEDESTINO;
	}

	/**
	 * The setter parameter differs from the field only in its first letter's case, which is what
	 * lets the assignment without this reach the field.
	 */
	public void setCVEDESTINO(String cVEDESTINO) {
		CVEDESTINO = cVEDESTINO;
	}

	public String getCVEORIGEM() {
		return CVEORIGEM;
	}

	public void setCVEORIGEM(String cVEORIGEM) {
		CVEORIGEM = cVEORIGEM;
	}

	public String getDESCDESTINO() {
		return DESCDESTINO;
	}

	public void setDESCDESTINO(String dESCDESTINO) {
		DESCDESTINO = dESCDESTINO;
	}

	public String getDESCORIGEM() {
		return DESCORIGEM;
	}

	public void setDESCORIGEM(String dESCORIGEM) {
		DESCORIGEM = dESCORIGEM;
	}

	public String getDESCRUTA() {
		return DESCRUTA;
	}

	public void setDESCRUTA(String dESCRUTA) {
		DESCRUTA = dESCRUTA;
	}

	public BigDecimal getNUMSECDESTINO() {
		return NUMSECDESTINO;
	}

	public void setNUMSECDESTINO(BigDecimal nUMSECDESTINO) {
		NUMSECDESTINO = nUMSECDESTINO;
	}

	public BigDecimal getNUMSECORIGEM() {
		return NUMSECORIGEM;
	}

	public void setNUMSECORIGEM(BigDecimal nUMSECORIGEM) {
		NUMSECORIGEM = nUMSECORIGEM;
	}

	public BigDecimal getPRECIO() {
		return PRECIO;
	}

	public void setPRECIO(BigDecimal pRECIO) {
		PRECIO = pRECIO;
	}

	public BigDecimal getRUTAID() {
		return RUTAID;
	}

	public void setRUTAID(BigDecimal rUTAID) {
		RUTAID = rUTAID;
	}

}
