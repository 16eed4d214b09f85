/*
 * Holds the data for one bank deposit slip: nombreEmpresa, two currency flags, convenio and
 * referencia strings, the date as separate dia, mes and anio strings, efectivo, cheque and overall
 * totals, and thirty numbered cheque slots, each a number string paired with an amount. Every
 * field is read and written only through its own getter and setter, with no checks and no
 * arithmetic, so the totals and the cheque slots never update one another. The constructor sets
 * the starting state, a caller then fills whatever it needs, and any slot it skips stays null.
 */
package com.lanbemex.ventaboletos.transporte.eventoextra.reporte;

import java.math.BigDecimal;

public class DepositoBancarioBncmr {

	
	private String nombreEmpresa;
	/**
	 * The constructor sets this to false, not a field initializer; being a Boolean wrapper, a
	 * setter call with null leaves it null, and unboxing that value then throws
	 * NullPointerException.
	 */
	private Boolean indMonedaNacional;
	/**
	 * Starts false from its initializer; nothing links it to indMonedaNacional, so both flags can
	 * be true, or both false, at the same time.
	 */
	private Boolean indMonedaDolares = false;
	
	private String convenio;
	private String referencia;
	/**
	 * The date is kept as three unvalidated strings, so the format and padding, such as "05" or
	 * "5", is whatever the caller passes.
	 */
	private String dia;
	private String mes;
	private String anio;
	
	/**
	 * Starts at zero in the constructor and is never summed from any other field.
	 */
	private BigDecimal totalEfectivo;
	/**
	 * Starts at zero and is never recomputed from the impChequeN amounts: with 1500.00 in slot 1
	 * and 250.50 in slot 2 it still reads 0 until a caller sets 1750.50 itself.
	 */
	private BigDecimal totalCheques;
	/**
	 * Unlike the other two totals, the constructor leaves this one unset, so it is null until
	 * setTotalDeposito is called; it is not derived from totalEfectivo plus totalCheques.
	 */
	private BigDecimal totalDeposito;
	
	/**
	 * Cheque slots come in pairs numbered 1 to 30: nChequeN holds the cheque number as a string
	 * and impChequeN holds its amount; the two share an index, but nothing forces both halves to
	 * be set.
	 */
	private String nCheque1;
	private BigDecimal impCheque1;
	
	private String nCheque2;
	private BigDecimal impCheque2;
	private String nCheque3;
	private BigDecimal impCheque3;

	private String nCheque4;
	private BigDecimal impCheque4;
	private String nCheque5;
	private BigDecimal impCheque5;

	
	private String nCheque6;
	private BigDecimal impCheque6;
	private String nCheque7;
	private BigDecimal impCheque7;

	private String nCheque8;
	private BigDecimal impCheque8;
	private String nCheque9;
	private BigDecimal impCheque9;

	private String nCheque10;
	private BigDecimal impCheque10;
	private String nCheque11;
	private BigDecimal impCheque11;

	private String nCheque12;
	private BigDecimal impCheque12;
	private String nCheque13;
	private BigDecimal impCheque13;

	private String nCheque14;
	private BigDecimal impCheque14;
	private String nCheque15;
	private BigDecimal impCheque15;

	private String nCheque16;
	private BigDecimal impCheque16;
	private String nCheque17;
	private BigDecimal impCheque17;

	private String nCheque18;
	private BigDecimal impCheque18;
	private String nCheque19;
	private BigDecimal impCheque19;

	private String nCheque20;
	private BigDecimal impCheque20;
	private String nCheque21;
	private BigDecimal impCheque21;

	private String nCheque22;
	private BigDecimal impCheque22;
	private String nCheque23;
	private BigDecimal impCheque23;

	private String nCheque24;
	private BigDecimal impCheque24;
	private String nCheque25;
	private BigDecimal impCheque25;

	private String nCheque26;
	private BigDecimal impCheque26;
	private String nCheque27;
	private BigDecimal impCheque27;

	private String nCheque28;
	private BigDecimal impCheque28;
	private String nCheque29;
	private BigDecimal impCheque29;

	/**
	 * The thirtieth pair is the last slot, and there is no field for a thirty-first cheque.
	 */
	private String nCheque30;
	private BigDecimal impCheque30;
	
	
	

	/**
	 * Covers what the field initializers leave out: indMonedaNacional is set to false and the
	 * efectivo and cheque totals to zero, while totalDeposito and every cheque slot stay null.
	 */
	public DepositoBancarioBncmr() {
		this.indMonedaNacional = false;
		// new BigDecimal(0) has scale 0, so equals against a zero of scale 2 such as new
		// BigDecimal("0.00") returns false; compareTo returns 0 for that pair.
		this.totalCheques = new BigDecimal(0);
		this.totalEfectivo = new BigDecimal(0);
	}
	
	public String getNombreEmpresa() {
		return nombreEmpresa;
	}


	public void setNombreEmpresa(String nombreEmpresa) {
		this.nombreEmpresa = nombreEmpresa;
	}


	public Boolean getIndMonedaNacional() {
		return indMonedaNacional;
	}


	/**
	 * Assigns the value as given, null included, replacing the false set by the constructor.
	 */
	public void setIndMonedaNacional(Boolean indMonedaNacional) {
		this.indMonedaNacional = indMonedaNacional;
	}


	public Boolean getIndMonedaDolares() {
		return indMonedaDolares;
	}


	public void setIndMonedaDolares(Boolean indMonedaDolares) {
		this.indMonedaDolares = indMonedaDolares;
	}


	public String getConvenio() {
		return convenio;
	}


	public void setConvenio(String convenio) {
		this.convenio = convenio;
	}


	public String getReferencia() {
		return referencia;
	}


	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}


	public String getDia() {
		return dia;
	}


	public void setDia(String dia) {
		this.dia = dia;
	}


	public String getMes() {
		return mes;
	}


	public void setMes(String mes) {
		this.mes = mes;
	}


	public String getAnio() {
		return anio;
	}


	public void setAnio(String anio) {
		this.anio = anio;
	}


	public BigDecimal getTotalEfectivo() {
		return totalEfectivo;
	}


	/**
	 * Stores the reference that is passed in; because BigDecimal is immutable, sharing it with the
	 * caller cannot change the stored total afterwards.
	 */
	public void setTotalEfectivo(BigDecimal totalEfectivo) {
		this.totalEfectivo = totalEfectivo;
	}


	public BigDecimal getTotalCheques() {
		return totalCheques;
	}


	/**
	 * Overwrites the zero start value, and no check ties it to the amounts held in the cheque
	 * slots.
	 */
	public void setTotalCheques(BigDecimal totalCheques) {
		this.totalCheques = totalCheques;
	}


	public BigDecimal getTotalDeposito() {
		return totalDeposito;
	}


	/**
	 * Only this setter ever gives totalDeposito a value; the class never adds the efectivo and
	 * cheque totals by itself.
	 */
	public void setTotalDeposito(BigDecimal totalDeposito) {
		this.totalDeposito = totalDeposito;
	}


	/**
	 * The number-half accessors put a lower-case n after get and set, as in getnCheque1 and
	 * setnCheque1, so any code that calls them by name must use that spelling.
	 */
	public String getnCheque1() {
		return nCheque1;
	}


	public void setnCheque1(String nCheque1) {
		this.nCheque1 = nCheque1;
	}


	/**
	 * Amount slots have no default, so this returns null for a slot that was never filled.
	 */
	public BigDecimal getImpCheque1() {
		return impCheque1;
	}


	public void setImpCheque1(BigDecimal impCheque1) {
		this.impCheque1 = impCheque1;
	}


	public String getnCheque2() {
		return nCheque2;
	}


	public void setnCheque2(String nCheque2) {
		this.nCheque2 = nCheque2;
	}


	public BigDecimal getImpCheque2() {
		return impCheque2;
	}


	public void setImpCheque2(BigDecimal impCheque2) {
		this.impCheque2 = impCheque2;
	}


	public String getnCheque3() {
		return nCheque3;
	}


	public void setnCheque3(String nCheque3) {
		this.nCheque3 = nCheque3;
	}


	public BigDecimal getImpCheque3() {
		return impCheque3;
	}


	public void setImpCheque3(BigDecimal impCheque3) {
		this.impCheque3 = impCheque3;
	}


	public String getnCheque4() {
		return nCheque4;
	}


	public void setnCheque4(String nCheque4) {
		this.nCheque4 = nCheque4;
	}


	public BigDecimal getImpCheque4() {
		return impCheque4;
	}


	public void setImpCheque4(BigDecimal impCheque4) {
		this.impCheque4 = impCheque4;
	}


	public String getnCheque5() {
		return nCheque5;
	}


	public void setnCheque5(String nCheque5) {
		this.nCheque5 = nCheque5;
	}


	public BigDecimal getImpCheque5() {
		return impCheque5;
	}


	public void setImpCheque5(BigDecimal impCheque5) {
		this.impCheque5 = impCheque5;
	}


	public String getnCheque6() {
		return nCheque6;
	}


	public void setnCheque6(String nCheque6) {
		this.nCheque6 = nCheque6;
	}


	public BigDecimal getImpCheque6() {
		return impCheque6;
	}


	public void setImpCheque6(BigDecimal impCheque6) {
		this.impCheque6 = impCheque6;
	}


	public String getnCheque7() {
		return nCheque7;
	}


	public void setnCheque7(String nCheque7) {
		this.nCheque7 = nCheque7;
	}


	public BigDecimal getImpCheque7() {
		return impCheque7;
	}


	public void setImpCheque7(BigDecimal impCheque7) {
		this.impCheque7 = impCheque7;
	}


	public String getnCheque8() {
		return nCheque8;
	}


	public void setnCheque8(String nCheque8) {
		this.nCheque8 = nCheque8;
	}


	public BigDecimal getImpCheque8() {
		return impCheque8;
	}


	public void setImpCheque8(BigDecimal impCheque8) {
		this.impCheque8 = impCheque8;
	}


	public String getnCheque9() {
		return nCheque9;
	}


	public void setnCheque9(String nCheque9) {
		this.nCheque9 = nCheque9;
	}


	public BigDecimal getImpCheque9() {
		return impCheque9;
	}


	public void setImpCheque9(BigDecimal impCheque9) {
		this.impCheque9 = impCheque9;
	}


	public String getnCheque10() {
		return nCheque10;
	}


	public void setnCheque10(String nCheque10) {
		this.nCheque10 = nCheque10;
	}


	public BigDecimal getImpCheque10() {
		return impCheque10;
	}


	public void setImpCheque10(BigDecimal impCheque10) {
		this.impCheque10 = impCheque10;
	}


	public String getnCheque11() {
		return nCheque11;
	}


	public void setnCheque11(String nCheque11) {
		this.nCheque11 = nCheque11;
	}


	public BigDecimal getImpCheque11() {
		return impCheque11;
	}


	public void setImpCheque11(BigDecimal impCheque11) {
		this.impCheque11 = impCheque11;
	}


	public String getnCheque12() {
		return nCheque12;
	}


	public void setnCheque12(String nCheque12) {
		this.nCheque12 = nCheque12;
	}


	public BigDecimal getImpCheque12() {
		return impCheque12;
	}


	public void setImpCheque12(BigDecimal impCheque12) {
		this.impCheque12 = impCheque12;
	}


	public String getnCheque13() {
		return nCheque13;
	}


	public void setnCheque13(String nCheque13) {
		this.nCheque13 = nCheque13;
	}


	public BigDecimal getImpCheque13() {
		return impCheque13;
	}


	public void setImpCheque13(BigDecimal impCheque13) {
		this.impCheque13 = impCheque13;
	}


	public String getnCheque14() {
		return nCheque14;
	}


	public void setnCheque14(String nCheque14) {
		this.nCheque14 = nCheque14;
	}


	public BigDecimal getImpCheque14() {
		return impCheque14;
	}


	public void setImpCheque14(BigDecimal impCheque14) {
		this.impCheque14 = impCheque14;
	}


	public String getnCheque15() {
		return nCheque15;
	}


	public void setnCheque15(String nCheque15) {
		this.nCheque15 = nCheque15;
	}


	public BigDecimal getImpCheque15() {
		return impCheque15;
	}


	public void setImpCheque15(BigDecimal impCheque15) {
		this.impCheque15 = impCheque15;
	}


	public String getnCheque16() {
		return nCheque16;
	}


	public void setnCheque16(String nCheque16) {
		this.nCheque16 = nCheque16;
	}


	public BigDecimal getImpCheque16() {
		return impCheque16;
	}


	public void setImpCheque16(BigDecimal impCheque16) {
		this.impCheque16 = impCheque16;
	}


	public String getnCheque17() {
		return nCheque17;
	}


	public void setnCheque17(String nCheque17) {
		this.nCheque17 = nCheque17;
	}


	public BigDecimal getImpCheque17() {
		return impCheque17;
	}


	public void setImpCheque17(BigDecimal impCheque17) {
		this.impCheque17 = impCheque17;
	}


	public String getnCheque18() {
		return nCheque18;
	}


	public void setnCheque18(String nCheque18) {
		this.nCheque18 = nCheque18;
	}


	public BigDecimal getImpCheque18() {
		return impCheque18;
	}


	public void setImpCheque18(BigDecimal impCheque18) {
		this.impCheque18 = impCheque18;
	}


	public String getnCheque19() {
		return nCheque19;
	}


	public void setnCheque19(String nCheque19) {
		this.nCheque19 = nCheque19;
	}


	public BigDecimal getImpCheque19() {
		return impCheque19;
	}


	public void setImpCheque19(BigDecimal impCheque19) {
		this.impCheque19 = impCheque19;
	}


	public String getnCheque20() {
		return nCheque20;
	}


	public void setnCheque20(String nCheque20) {
		this.nCheque20 = nCheque20;
	}


	public BigDecimal getImpCheque20() {
		return impCheque20;
	}


	public void setImpCheque20(BigDecimal impCheque20) {
		this.impCheque20 = impCheque20;
	}


	public String getnCheque21() {
		return nCheque21;
	}


	public void setnCheque21(String nCheque21) {
		this.nCheque21 = nCheque21;
	}


	public BigDecimal getImpCheque21() {
		return impCheque21;
	}


	public void setImpCheque21(BigDecimal impCheque21) {
		this.impCheque21 = impCheque21;
	}


	public String getnCheque22() {
		return nCheque22;
	}


	public void setnCheque22(String nCheque22) {
		this.nCheque22 = nCheque22;
	}


	public BigDecimal getImpCheque22() {
		return impCheque22;
	}


	public void setImpCheque22(BigDecimal impCheque22) {
		this.impCheque22 = impCheque22;
	}


	public String getnCheque23() {
		return nCheque23;
	}


	public void setnCheque23(String nCheque23) {
		this.nCheque23 = nCheque23;
	}


	public BigDecimal getImpCheque23() {
		return impCheque23;
	}


	public void setImpCheque23(BigDecimal impCheque23) {
		this.impCheque23 = impCheque23;
	}


	public String getnCheque24() {
		return nCheque24;
	}


	public void setnCheque24(String nCheque24) {
		this.nCheque24 = nCheque24;
	}


	public BigDecimal getImpCheque24() {
		return impCheque24;
	}


	public void setImpCheque24(BigDecimal impCheque24) {
		this.impCheque24 = impCheque24;
	}


	public String getnCheque25() {
		return nCheque25;
	}


	public void setnCheque25(String nCheque25) {
		this.nCheque25 = nCheque25;
	}


	public BigDecimal getImpCheque25() {
		return impCheque25;
	}


	public void setImpCheque25(BigDecimal impCheque25) {
		this.impCheque25 = impCheque25;
	}


	public String getnCheque26() {
		return nCheque26;
	}


	public void setnCheque26(String nCheque26) {
		this.nCheque26 = nCheque26;
	}


	public BigDecimal getImpCheque26() {
		return impCheque26;
	}


	public void setImpCheque26(BigDecimal impCheque26) {
		this.impCheque26 = impCheque26;
	}


	public String getnCheque27() {
		return nCheque27;
	}


	public void setnCheque27(String nCheque27) {
		this.nCheque27 = nCheque27;
	}


	public BigDecimal getImpCheque27() {
		return impCheque27;
	}


	public void setImpCheque27(BigDecimal impCheque27) {
		this.impCheque27 = impCheque27;
	}


	public String getnCheque28() {
		return nCheque28;
	}


	public void setnCheque28(String nCheque28) {
		this.nCheque28 = nCheque28;
	}


	public BigDecimal getImpCheque28() {
		return impCheque28;
	}


	public void setImpCheque28(BigDecimal impCheque28) {
		this.impCheque28 = impCheque28;
	}


	public String getnCheque29() {
		return nCheque29;
	}


	public void setnCheque29(String nCheque29) {
		this.nCheque29 = nCheque29;
	}


	public BigDecimal getImpCheque29() {
		return impCheque29;
	}


	public void setImpCheque29(BigDecimal impCheque29) {
		this.impCheque29 = impCheque29;
	}


	public String getnCheque30() {
		return nCheque30;
	}


	public void setnCheque30(String nCheque30) {
		this.nCheque30 = nCheque30;
	}


	public BigDecimal getImpCheque30() {
		return impCheque30;
	}


	/**
	 * Last amount setter; like the other twenty-nine, it stores only its own slot and adds nothing
	 * to totalCheques.
	 */
	public void setImpCheque30(BigDecimal impCheque30) {
		this.impCheque30 = impCheque30;
	}
	
	
}
