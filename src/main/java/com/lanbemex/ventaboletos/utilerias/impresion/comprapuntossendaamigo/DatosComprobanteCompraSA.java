/*
 * Mutable holder of twelve fields: seven Strings, a Long, a Date, an Integer and two BigDecimals.
 * It can be built empty and filled through setters, or built with the ten-argument constructor and
 * then completed with setMsgError and setNumFolioPreImpreso. No method validates or relates the
 * values, and costoTotal is stored as given rather than computed from cantPuntos or costoXpunto.
 */
package com.lanbemex.ventaboletos.utilerias.impresion.comprapuntossendaamigo;

import java.math.BigDecimal;
import java.util.Date;

public class DatosComprobanteCompraSA {
	
	private String numSerie;
	private String numFolio;
	private Long numTransaccion;
	private String numFolioSA;
	private String nombCliente;
	/**
	 * Date is mutable and kept by reference, so changing the passed object after
	 * setFecHorOperacion or the constructor also changes what getFecHorOperacion returns.
	 */
	private Date fecHorOperacion;
	private Integer cantPuntos;
	private BigDecimal costoXpunto;
	private BigDecimal costoTotal;
	private String cadenaHexa;
	/**
	 * Only setMsgError assigns this field.
	 */
	private String msgError;
	private String numFolioPreImpreso;
	
	
	public String getNumFolioPreImpreso() {
		return numFolioPreImpreso;
	}
	public void setNumFolioPreImpreso(String numFolioPreImpreso) {
		this.numFolioPreImpreso = numFolioPreImpreso;
	}
	/**
	 * Leaves every field null, including the wrapper types Long and Integer, so the numeric
	 * getters can return null.
	 */
	public DatosComprobanteCompraSA() {
	}
	public String getNumSerie() {
		return numSerie;
	}
	public void setNumSerie(String numSerie) {
		this.numSerie = numSerie;
	}
	public String getNumFolio() {
		return numFolio;
	}
	public void setNumFolio(String numFolio) {
		this.numFolio = numFolio;
	}
	public Long getNumTransaccion() {
		return numTransaccion;
	}
	public void setNumTransaccion(Long numTransaccion) {
		this.numTransaccion = numTransaccion;
	}
	public String getNumFolioSA() {
		return numFolioSA;
	}
	public void setNumFolioSA(String numFolioSA) {
		this.numFolioSA = numFolioSA;
	}
	public String getNombCliente() {
		return nombCliente;
	}
	public void setNombCliente(String nombCliente) {
		this.nombCliente = nombCliente;
	}
	public Date getFecHorOperacion() {
		return fecHorOperacion;
	}
	public void setFecHorOperacion(Date fecHorOperacion) {
		this.fecHorOperacion = fecHorOperacion;
	}
	public Integer getCantPuntos() {
		return cantPuntos;
	}
	public void setCantPuntos(Integer cantPuntos) {
		this.cantPuntos = cantPuntos;
	}
	public BigDecimal getCostoXpunto() {
		return costoXpunto;
	}
	public void setCostoXpunto(BigDecimal costoXpunto) {
		this.costoXpunto = costoXpunto;
	}
	public BigDecimal getCostoTotal() {
		return costoTotal;
	}
	public void setCostoTotal(BigDecimal costoTotal) {
		this.costoTotal = costoTotal;
	}
	public String getCadenaHexa() {
		return cadenaHexa;
	}
	public void setCadenaHexa(String cadenaHexa) {
		this.cadenaHexa = cadenaHexa;
	}

	/**
	 * Assigns ten fields from its arguments in declaration order. msgError and numFolioPreImpreso
	 * are not parameters and stay null.
	 */
	public DatosComprobanteCompraSA(String numSerie, String numFolio, Long numTransaccion, String numFolioSA, String nombCliente,
			Date fecHorOperacion, Integer cantPuntos, BigDecimal costoXpunto, BigDecimal costoTotal, String cadenaHexa) {
		this.numSerie = numSerie;
		this.numFolio = numFolio;
		this.numTransaccion = numTransaccion;
		this.numFolioSA = numFolioSA;
		this.nombCliente = nombCliente;
		this.fecHorOperacion = fecHorOperacion;
		this.cantPuntos = cantPuntos;
		this.costoXpunto = costoXpunto;
		this.costoTotal = costoTotal;
		this.cadenaHexa = cadenaHexa;
	}

	public String getMsgError() {
		return msgError;
	}

	public void setMsgError(String msgError) {
		this.msgError = msgError;
	}
}
