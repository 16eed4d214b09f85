/*
 * Holds one report line as nine String properties. Numeric-looking columns such as KM, TARIFA,
 * TOTAL and TOTALFINAL are kept as already formatted text, so no arithmetic or parsing happens
 * here.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

public class RelatorioMovimentoPorOrgaoConcedenteBean {
	private String SECCOES;
	private String KM;
	private String SEQ;
	private String IDA;
	private String VOLTA;
	private String SOMA;
	private String TARIFA;
	private String TOTAL;
	private String TOTALFINAL;

	public String getSECCOES() {
		return SECCOES;
	}

	/**
	 * The parameter differs from the field only in letter case. Because Java names are case
	 * sensitive, that is enough for the unqualified assignment to target the field; the same
	 * pattern repeats in every setter below.
	 */
	public void setSECCOES(String sECCOES) {
		SECCOES = sECCOES;
	}

	public String getKM() {
		return KM;
	}

	public void setKM(String kM) {
		KM = kM;
	}

	public String getSEQ() {
		return SEQ;
	}

	public void setSEQ(String sEQ) {
		SEQ = sEQ;
	}

	public String getIDA() {
		return IDA;
	}

	public void setIDA(String iDA) {
		IDA = iDA;
	}

	public String getVOLTA() {
		return VOLTA;
	}

	public void setVOLTA(String vOLTA) {
		VOLTA = vOLTA;
	}

	public String getSOMA() {
		return SOMA;
	}

	public void setSOMA(String sOMA) {
		SOMA = sOMA;
	}

	public String getTARIFA() {
		return TARIFA;
	}

	public void setTARIFA(String tARIFA) {
		TARIFA = tARIFA;
	}

	public String getTOTAL() {
		return TOTAL;
	}

	public void setTOTAL(String tOTAL) {
		TOTAL = tOTAL;
	}

	public String getTOTALFINAL() {
		return TOTALFINAL;
	}

	public void setTOTALFINAL(String tOTALFINAL) {
		TOTALFINAL = tOTALFINAL;
	}

}
