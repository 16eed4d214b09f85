/*
 * Carries the SICFE invoice data printed on a ticket as strings. It is Serializable so it can
 * travel inside serialized objects. Nothing here parses or validates the values.
 */
package com.lanbemex.ventaboletos.transporte;

import java.io.Serializable;

/**
 * Electronic invoice (SICFE) data printed on the ticket: series, number, security code, the
 * authorization (CAE) and its QR code text.
 */
public class DadosFacturaSicfe implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String serie;
	private String numero;
	private String codigoSeguridad;
	private String numeroCae;
	/**
	 * The CAE expiry is a string, not a Date, so any parsing or formatting happens outside this
	 * class.
	 */
	private String fechaVencimientoCae;
	/**
	 * Holds the QR text exactly as received. It is neither encoded nor checked here.
	 */
	private String urlQr;

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getCodigoSeguridad() {
		return codigoSeguridad;
	}

	public void setCodigoSeguridad(String codigoSeguridad) {
		this.codigoSeguridad = codigoSeguridad;
	}

	public String getNumeroCae() {
		return numeroCae;
	}

	public void setNumeroCae(String numeroCae) {
		this.numeroCae = numeroCae;
	}

	public String getFechaVencimientoCae() {
		return fechaVencimientoCae;
	}

	public void setFechaVencimientoCae(String fechaVencimientoCae) {
		this.fechaVencimientoCae = fechaVencimientoCae;
	}

	public String getUrlQr() {
		return urlQr;
	}

	public void setUrlQr(String urlQr) {
		this.urlQr = urlQr;
	}
}
