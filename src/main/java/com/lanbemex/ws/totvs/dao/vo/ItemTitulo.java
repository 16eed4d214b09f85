/*
 * Plain mutable bean for one title row: every field starts null, each setter stores exactly what
 * it receives, and nothing is validated, trimmed or converted. The thirty-three campo values are
 * all kept as text, so turning any of them into numbers or dates is the job of whoever reads them.
 * The bean holds no logic of its own and no field depends on another.
 */
package com.lanbemex.ws.totvs.dao.vo;

import java.util.Date;

/**
 * One row of TITULO_INTEGRACION as read by DAO.getTitulos: the id, the type ("P" payable, "R"
 * receivable), the integration date (null while pending), the sales point, the cut-off date and
 * the 33 text columns CAMPO1 to CAMPO33 in the order the inserts of DAO.initStatements write them.
 */
public class ItemTitulo {

	/**
	 * Integer, so it is null until set; unboxing it to int before then throws
	 * NullPointerException.
	 */
	private Integer titulointegracaoId;
	/**
	 * Stored as given; no check limits it to particular codes.
	 */
	private String tipo;
	/**
	 * The setter keeps the caller's Date object itself, so changing that Date afterwards also
	 * changes this bean, and the getter hands out the same instance.
	 */
	private Date fecintegracion;
	/**
	 * Only a setter is defined for this field and for feccorte, so outside code can set them but
	 * cannot read them through this class.
	 */
	private Integer puntoventaId;
	/**
	 * A java.util.Date holds both day and time; nothing here strips the time part.
	 */
	private Date feccorte;
	/**
	 * campo1 to campo33 are plain text slots that differ only by number; each has exactly one
	 * getter and one setter of the same number.
	 */
	private String campo1;
	private String campo2;
	private String campo3;
	private String campo4;
	private String campo5;
	private String campo6;
	private String campo7;
	private String campo8;
	private String campo9;
	private String campo10;
	private String campo11;
	private String campo12;
	private String campo13;
	private String campo14;
	private String campo15;
	private String campo16;
	private String campo17;
	private String campo18;
	private String campo19;
	private String campo20;
	private String campo21;
	private String campo22;
	private String campo23;
	private String campo24;
	private String campo25;
	private String campo26;
	private String campo27;
	private String campo28;
	private String campo29;
	private String campo30;
	private String campo31;
	private String campo32;
	/**
	 * Adding a slot means adding the field with its getter and setter, following the same
	 * numbering.
	 */
	private String campo33;

	/**
	 * Returns null for a row whose id was never set.
	 */
	public Integer getTitulointegracaoId() {
		return titulointegracaoId;
	}

	/**
	 * Overwrites any earlier id without a check.
	 */
	public void setTitulointegracaoId(Integer titulointegracaoId) {
		this.titulointegracaoId = titulointegracaoId;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	/**
	 * Can be null when no integration date was set.
	 */
	public Date getFecintegracion() {
		return fecintegracion;
	}

	public void setFecintegracion(Date fecintegracion) {
		this.fecintegracion = fecintegracion;
	}

	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	/**
	 * Stores the same Date instance, like setFecintegracion.
	 */
	public void setFeccorte(Date feccorte) {
		this.feccorte = feccorte;
	}

	/**
	 * Each campo getter returns the text exactly as set, null included; no trimming or defaulting
	 * happens.
	 */
	public String getCampo1() {
		return campo1;
	}

	/**
	 * Accepts null and empty text alike.
	 */
	public void setCampo1(String campo1) {
		this.campo1 = campo1;
	}

	public String getCampo2() {
		return campo2;
	}

	public void setCampo2(String campo2) {
		this.campo2 = campo2;
	}

	public String getCampo3() {
		return campo3;
	}

	public void setCampo3(String campo3) {
		this.campo3 = campo3;
	}

	public String getCampo4() {
		return campo4;
	}

	public void setCampo4(String campo4) {
		this.campo4 = campo4;
	}

	public String getCampo5() {
		return campo5;
	}

	public void setCampo5(String campo5) {
		this.campo5 = campo5;
	}

	public String getCampo6() {
		return campo6;
	}

	public void setCampo6(String campo6) {
		this.campo6 = campo6;
	}

	public String getCampo7() {
		return campo7;
	}

	public void setCampo7(String campo7) {
		this.campo7 = campo7;
	}

	public String getCampo8() {
		return campo8;
	}

	public void setCampo8(String campo8) {
		this.campo8 = campo8;
	}

	public String getCampo9() {
		return campo9;
	}

	public void setCampo9(String campo9) {
		this.campo9 = campo9;
	}

	public String getCampo10() {
		return campo10;
	}

	public void setCampo10(String campo10) {
		this.campo10 = campo10;
	}

	public String getCampo11() {
		return campo11;
	}

	public void setCampo11(String campo11) {
		this.campo11 = campo11;
	}

	public String getCampo12() {
		return campo12;
	}

	public void setCampo12(String campo12) {
		this.campo12 = campo12;
	}

	public String getCampo13() {
		return campo13;
	}

	public void setCampo13(String campo13) {
		this.campo13 = campo13;
	}

	public String getCampo14() {
		return campo14;
	}

	public void setCampo14(String campo14) {
		this.campo14 = campo14;
	}

	public String getCampo15() {
		return campo15;
	}

	public void setCampo15(String campo15) {
		this.campo15 = campo15;
	}

	public String getCampo16() {
		return campo16;
	}

	public void setCampo16(String campo16) {
		this.campo16 = campo16;
	}

	public String getCampo17() {
		return campo17;
	}

	public void setCampo17(String campo17) {
		this.campo17 = campo17;
	}

	public String getCampo18() {
		return campo18;
	}

	public void setCampo18(String campo18) {
		this.campo18 = campo18;
	}

	public String getCampo19() {
		return campo19;
	}

	public void setCampo19(String campo19) {
		this.campo19 = campo19;
	}

	public String getCampo20() {
		return campo20;
	}

	public void setCampo20(String campo20) {
		this.campo20 = campo20;
	}

	public String getCampo21() {
		return campo21;
	}

	public void setCampo21(String campo21) {
		this.campo21 = campo21;
	}

	public String getCampo22() {
		return campo22;
	}

	public void setCampo22(String campo22) {
		this.campo22 = campo22;
	}

	public String getCampo23() {
		return campo23;
	}

	public void setCampo23(String campo23) {
		this.campo23 = campo23;
	}

	public String getCampo24() {
		return campo24;
	}

	public void setCampo24(String campo24) {
		this.campo24 = campo24;
	}

	public String getCampo25() {
		return campo25;
	}

	public void setCampo25(String campo25) {
		this.campo25 = campo25;
	}

	public String getCampo26() {
		return campo26;
	}

	public void setCampo26(String campo26) {
		this.campo26 = campo26;
	}

	public String getCampo27() {
		return campo27;
	}

	public void setCampo27(String campo27) {
		this.campo27 = campo27;
	}

	public String getCampo28() {
		return campo28;
	}

	public void setCampo28(String campo28) {
		this.campo28 = campo28;
	}

	public String getCampo29() {
		return campo29;
	}

	public void setCampo29(String campo29) {
		this.campo29 = campo29;
	}

	public String getCampo30() {
		return campo30;
	}

	public void setCampo30(String campo30) {
		this.campo30 = campo30;
	}

	public String getCampo31() {
		return campo31;
	}

	public void setCampo31(String campo31) {
		this.campo31 = campo31;
	}

	public String getCampo32() {
		return campo32;
	}

	public void setCampo32(String campo32) {
		this.campo32 = campo32;
	}

	/**
	 * campo33 is the last slot; there is no accessor beyond this number.
	 */
	public String getCampo33() {
		return campo33;
	}

	/**
	 * Like the other campo setters it stores the reference without copying; Strings are immutable,
	 * so the stored text cannot change behind the bean's back.
	 */
	public void setCampo33(String campo33) {
		this.campo33 = campo33;
	}

}
