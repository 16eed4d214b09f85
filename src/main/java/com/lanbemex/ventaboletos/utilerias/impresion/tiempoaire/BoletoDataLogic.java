/*
 * Holds the text of one record in plain String fields with a getter and setter each; nothing is
 * formatted, checked or derived, so every value comes back exactly as the caller set it.
 */
package com.lanbemex.ventaboletos.utilerias.impresion.tiempoaire;

/**
 * Printable data of a DataLogic air-time ticket: header values, twelve rows of label (campo) and
 * value (etiqueta) text, and four short auxiliary lines.
 */
public class BoletoDataLogic {

	/**
	 * All fields are String and start as null until set; concatenating an unset one into other
	 * text yields the word "null".
	 */
	private String empresa;
	/**
	 * fechaTransaccion is already text and never parsed here, so its layout is whatever the caller
	 * wrote.
	 */
	private String fechaTransaccion;
	/**
	 * folioBoleto and folioBoletoInterno are separate values, and setting one leaves the other
	 * unchanged; the same holds for serieBoleto and serieBoletoInterno.
	 */
	private String folioBoleto;
	private String folioBoletoInterno;
	/**
	 * puntoVentaId is text, so an identifier with leading zeros keeps them.
	 */
	private String puntoVentaId;
	private String rfc;
	private String serieBoleto;
	private String serieBoletoInterno;
	/**
	 * tipoPago is free text; no list of allowed values is enforced.
	 */
	private String tipoPago;
	private String cajero;
	/**
	 * campo1 to campo12 are twelve separate fields rather than an array or list, so a caller sets
	 * each one through its own setter and cannot loop over them; a thirteenth row needs a new
	 * field and accessor pair.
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
	/**
	 * etiqueta1 to etiqueta12 follow the same numbering as the campo fields, but nothing links a
	 * campo to the etiqueta with the same number; each is set and read on its own.
	 */
	private String etiqueta1;
	private String etiqueta2;
	private String etiqueta3;
	private String etiqueta4;
	private String etiqueta5;
	private String etiqueta6;
	private String etiqueta7;
	private String etiqueta8;
	private String etiqueta9;
	private String etiqueta10;
	private String etiqueta11;
	private String etiqueta12;
	/**
	 * The four etiquetaAux fields are separate from the numbered rows and from each other; none of
	 * them is required.
	 */
	private String etiquetaAux1;
	private String etiquetaAux2;
	private String etiquetaAux3;
	private String etiquetaAux4;

	/**
	 * Getters return the stored reference, or null when the setter was never called.
	 */
	public String getEmpresa() {
		return empresa;
	}

	/**
	 * Setters accept any text, including null and empty strings, and replace the previous value.
	 */
	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public String getFechaTransaccion() {
		return fechaTransaccion;
	}

	public void setFechaTransaccion(String fechaTransaccion) {
		this.fechaTransaccion = fechaTransaccion;
	}

	public String getFolioBoleto() {
		return folioBoleto;
	}

	public void setFolioBoleto(String folioBoleto) {
		this.folioBoleto = folioBoleto;
	}

	public String getFolioBoletoInterno() {
		return folioBoletoInterno;
	}

	public void setFolioBoletoInterno(String folioBoletoInterno) {
		this.folioBoletoInterno = folioBoletoInterno;
	}

	public String getPuntoVentaId() {
		return puntoVentaId;
	}

	public void setPuntoVentaId(String puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}

	public String getRfc() {
		return rfc;
	}

	public void setRfc(String rfc) {
		this.rfc = rfc;
	}

	public String getSerieBoleto() {
		return serieBoleto;
	}

	public void setSerieBoleto(String serieBoleto) {
		this.serieBoleto = serieBoleto;
	}

	public String getSerieBoletoInterno() {
		return serieBoletoInterno;
	}

	public void setSerieBoletoInterno(String serieBoletoInterno) {
		this.serieBoletoInterno = serieBoletoInterno;
	}

	public String getTipoPago() {
		return tipoPago;
	}

	public void setTipoPago(String tipoPago) {
		this.tipoPago = tipoPago;
	}

	public String getCajero() {
		return cajero;
	}

	public void setCajero(String cajero) {
		this.cajero = cajero;
	}

	/**
	 * Like every numbered accessor, this returns only its own field; the other eleven campo fields
	 * are untouched.
	 */
	public String getCampo1() {
		return campo1;
	}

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

	/**
	 * The etiqueta accessors mirror the campo ones; reading etiqueta1 says nothing about campo1.
	 */
	public String getEtiqueta1() {
		return etiqueta1;
	}

	public void setEtiqueta1(String etiqueta1) {
		this.etiqueta1 = etiqueta1;
	}

	public String getEtiqueta2() {
		return etiqueta2;
	}

	public void setEtiqueta2(String etiqueta2) {
		this.etiqueta2 = etiqueta2;
	}

	public String getEtiqueta3() {
		return etiqueta3;
	}

	public void setEtiqueta3(String etiqueta3) {
		this.etiqueta3 = etiqueta3;
	}

	public String getEtiqueta4() {
		return etiqueta4;
	}

	public void setEtiqueta4(String etiqueta4) {
		this.etiqueta4 = etiqueta4;
	}

	public String getEtiqueta5() {
		return etiqueta5;
	}

	public void setEtiqueta5(String etiqueta5) {
		this.etiqueta5 = etiqueta5;
	}

	public String getEtiqueta6() {
		return etiqueta6;
	}

	public void setEtiqueta6(String etiqueta6) {
		this.etiqueta6 = etiqueta6;
	}

	public String getEtiqueta7() {
		return etiqueta7;
	}

	public void setEtiqueta7(String etiqueta7) {
		this.etiqueta7 = etiqueta7;
	}

	public String getEtiqueta8() {
		return etiqueta8;
	}

	public void setEtiqueta8(String etiqueta8) {
		this.etiqueta8 = etiqueta8;
	}

	public String getEtiqueta9() {
		return etiqueta9;
	}

	public void setEtiqueta9(String etiqueta9) {
		this.etiqueta9 = etiqueta9;
	}

	public String getEtiqueta10() {
		return etiqueta10;
	}

	public void setEtiqueta10(String etiqueta10) {
		this.etiqueta10 = etiqueta10;
	}

	public String getEtiqueta11() {
		return etiqueta11;
	}

	public void setEtiqueta11(String etiqueta11) {
		this.etiqueta11 = etiqueta11;
	}

	public String getEtiqueta12() {
		return etiqueta12;
	}

	public void setEtiqueta12(String etiqueta12) {
		this.etiqueta12 = etiqueta12;
	}

	/**
	 * etiquetaAux1 is read on its own, with no fallback to a numbered etiqueta when it is null.
	 */
	public String getEtiquetaAux1() {
		return etiquetaAux1;
	}

	public void setEtiquetaAux1(String etiquetaAux1) {
		this.etiquetaAux1 = etiquetaAux1;
	}

	public String getEtiquetaAux2() {
		return etiquetaAux2;
	}

	public void setEtiquetaAux2(String etiquetaAux2) {
		this.etiquetaAux2 = etiquetaAux2;
	}

	public String getEtiquetaAux3() {
		return etiquetaAux3;
	}

	public void setEtiquetaAux3(String etiquetaAux3) {
		this.etiquetaAux3 = etiquetaAux3;
	}

	public String getEtiquetaAux4() {
		return etiquetaAux4;
	}

	/**
	 * Like all the others here, the last setter keeps no history and does no trimming, so
	 * surrounding spaces reach the reader unchanged.
	 */
	public void setEtiquetaAux4(String etiquetaAux4) {
		this.etiquetaAux4 = etiquetaAux4;
	}
}
