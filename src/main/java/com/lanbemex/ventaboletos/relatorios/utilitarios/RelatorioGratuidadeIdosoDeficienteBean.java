/*
 * Holds the values of one report row as a mutable JavaBean: each private field starts as null, is
 * filled only through its setter and is read back unchanged through its getter, with no
 * validation, defaults or derived values. Property names come from the accessor names under the
 * JavaBeans rule, so getNombpasajero exposes the property nombpasajero, and renaming an accessor
 * renames the property that any name-based reader looks up.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Row of the elderly and disabled free-pass report: the passenger and the document, the ticket's
 * folio and trip, and the fare in force on the travel date.
 */
public class RelatorioGratuidadeIdosoDeficienteBean {

	private String nombpasajero;
	private String descorgaodoc;
	private String desctipodoc;
	private String descnumdoc;
	private String numfoliosistema;
	/**
	 * The setter keeps the caller's Date reference without copying it, so changing that Date
	 * object later also changes the date this row returns.
	 */
	private Date feccorrida;
	private String origen;
	private String destino;
	/**
	 * BigDecimal.equals also compares scale, so 10.0 and 10.00 are unequal; compare prices with
	 * compareTo.
	 */
	private BigDecimal precio;

	public String getNombpasajero() {
		return nombpasajero;
	}

	public void setNombpasajero(String nombpasajero) {
		this.nombpasajero = nombpasajero;
	}

	public String getDescorgaodoc() {
		return descorgaodoc;
	}

	public void setDescorgaodoc(String descorgaodoc) {
		this.descorgaodoc = descorgaodoc;
	}

	public String getDesctipodoc() {
		return desctipodoc;
	}

	public void setDesctipodoc(String desctipodoc) {
		this.desctipodoc = desctipodoc;
	}

	public String getDescnumdoc() {
		return descnumdoc;
	}

	public void setDescnumdoc(String descnumdoc) {
		this.descnumdoc = descnumdoc;
	}

	public String getNumfoliosistema() {
		return numfoliosistema;
	}

	public void setNumfoliosistema(String numfoliosistema) {
		this.numfoliosistema = numfoliosistema;
	}

	public Date getFeccorrida() {
		return feccorrida;
	}

	public void setFeccorrida(Date feccorrida) {
		this.feccorrida = feccorrida;
	}

	public String getOrigen() {
		return origen;
	}

	public void setOrigen(String origen) {
		this.origen = origen;
	}

	public String getDestino() {
		return destino;
	}

	public void setDestino(String destino) {
		this.destino = destino;
	}

	public BigDecimal getPrecio() {
		return precio;
	}

	public void setPrecio(BigDecimal precio) {
		this.precio = precio;
	}
}
