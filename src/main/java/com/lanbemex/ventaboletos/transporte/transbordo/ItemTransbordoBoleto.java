/*
 * Serializable row built around one boletoId. It carries the origin and destination (id, code and
 * description each), category, class and brand descriptions, seat, folio, passenger name and
 * surname, price paid, rutaId, tramoId and two Float quantities. The only constructor sets those
 * nineteen values. The three paradaTransbordo fields and the five BigDecimal valor fields start
 * null and change only through their setters, so any reader must allow for null until the caller
 * has filled them. There is no no-argument constructor, so every instance starts from the
 * nineteen-argument one.
 */
package com.lanbemex.ventaboletos.transporte.transbordo;

import java.io.Serializable;
import java.math.BigDecimal;

public class ItemTransbordoBoleto implements Serializable {

	/**
	 * Instances serialized earlier fail to deserialize once this value or the field layout changes
	 * incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	private Long boletoId;
	private Integer origenId;
	private String cveOrigen;
	private String descOrigen;
	private Integer destinoId;
	private String cveDestino;
	private String descDestino;
	private String descCategoria;
	private String descClase;
	private String descMarca;
	private String numAsiento;
	private String numFoliosistema;
	private String nombPasajero;
	private String apellido;
	/**
	 * Being a BigDecimal, equals also compares scale, so 2.0 and 2.00 are unequal under equals;
	 * compareTo treats them as equal.
	 */
	private BigDecimal precioPagado;
	private Integer rutaId;
	private Integer tramoId;
	/**
	 * This field and the two after it are absent from the constructor and remain null until their
	 * setters are called.
	 */
	private Integer paradaTransbordoId;
	private String cveParadaTransbordo;
	private String descParadaTransbordo;
	/**
	 * Boxed Float fields may be null, and unboxing one into float arithmetic throws
	 * NullPointerException. Their values are binary floating point, unlike the BigDecimal amounts
	 * below.
	 */
	private Float cantKmReal;
	private Float cantKmPagoConductor;
	/**
	 * These five amounts are never set by the constructor; each starts null and is only changed by
	 * its own setter.
	 */
	private BigDecimal valorLiquidacionDespacho;
	private BigDecimal valorKmLiquidacion;
	private BigDecimal valorTransbordoLiquidacion;
	private BigDecimal valorKmPasajero;
	private BigDecimal valorTransbordoPasajero;

	/**
	 * Many neighbouring parameters share a type, such as cveOrigen and descOrigen or nombPasajero
	 * and apellido, so passing two of them in swapped order compiles and stores each value in the
	 * wrong field.
	 */
	public ItemTransbordoBoleto(Long boletoId, Integer origenId,
			String cveOrigen, String descOrigen, Integer destinoId,
			String cveDestino, String descDestino, String descCategoria,
			String descClase, String descMarca, String numAsiento,
			String numFoliosistema, String nombPasajero, String apellido,
			BigDecimal precioPagado, Integer rutaId, Integer tramoId,
			Float cantKmReal, Float cantKmPagoConductor) {
		super();
		this.boletoId = boletoId;
		this.origenId = origenId;
		this.cveOrigen = cveOrigen;
		this.descOrigen = descOrigen;
		this.destinoId = destinoId;
		this.cveDestino = cveDestino;
		this.descDestino = descDestino;
		this.descCategoria = descCategoria;
		this.descClase = descClase;
		this.descMarca = descMarca;
		this.numAsiento = numAsiento;
		this.numFoliosistema = numFoliosistema;
		this.nombPasajero = nombPasajero;
		this.apellido = apellido;
		this.precioPagado = precioPagado;
		this.rutaId = rutaId;
		this.tramoId = tramoId;
		this.cantKmReal = cantKmReal;
		this.cantKmPagoConductor = cantKmPagoConductor;
	}

	public Long getBoletoId() {
		return boletoId;
	}

	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}

	public Integer getOrigenId() {
		return origenId;
	}

	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}

	public String getCveOrigen() {
		return cveOrigen;
	}

	public void setCveOrigen(String cveOrigen) {
		this.cveOrigen = cveOrigen;
	}

	public String getDescOrigen() {
		return descOrigen;
	}

	public void setDescOrigen(String descOrigen) {
		this.descOrigen = descOrigen;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}

	public String getCveDestino() {
		return cveDestino;
	}

	public void setCveDestino(String cveDestino) {
		this.cveDestino = cveDestino;
	}

	public String getDescDestino() {
		return descDestino;
	}

	public void setDescDestino(String descDestino) {
		this.descDestino = descDestino;
	}

	public String getDescCategoria() {
		return descCategoria;
	}

	public void setDescCategoria(String descCategoria) {
		this.descCategoria = descCategoria;
	}

	public String getDescClase() {
		return descClase;
	}

	public void setDescClase(String descClase) {
		this.descClase = descClase;
	}

	public String getDescMarca() {
		return descMarca;
	}

	public void setDescMarca(String descMarca) {
		this.descMarca = descMarca;
	}
	
	public String getNumAsiento() {
		return numAsiento;
	}

	public void setNumAsiento(String numAsiento) {
		this.numAsiento = numAsiento;
	}

	public String getNumFoliosistema() {
		return numFoliosistema;
	}

	public void setNumFoliosistema(String numFoliosistema) {
		this.numFoliosistema = numFoliosistema;
	}

	public String getNombPasajero() {
		return nombPasajero;
	}

	public void setNombPasajero(String nombPasajero) {
		this.nombPasajero = nombPasajero;
	}

	public String getApellido() {
		return apellido;
	}

	public void setApellido(String apellido) {
		this.apellido = apellido;
	}

	/**
	 * Returns the stored BigDecimal; since BigDecimal is immutable, callers cannot alter this
	 * object's amount through it.
	 */
	public BigDecimal getPrecioPagado() {
		return precioPagado;
	}

	public void setPrecioPagado(BigDecimal precioPagado) {
		this.precioPagado = precioPagado;
	}

	public Integer getRutaId() {
		return rutaId;
	}

	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}

	public Integer getTramoId() {
		return tramoId;
	}

	public void setTramoId(Integer tramoId) {
		this.tramoId = tramoId;
	}

	/**
	 * Null until setParadaTransbordoId is called, because the constructor never assigns it.
	 */
	public Integer getParadaTransbordoId() {
		return paradaTransbordoId;
	}

	public void setParadaTransbordoId(Integer paradaTransbordoId) {
		this.paradaTransbordoId = paradaTransbordoId;
	}

	public String getCveParadaTransbordo() {
		return cveParadaTransbordo;
	}

	public void setCveParadaTransbordo(String cveParadaTransbordo) {
		this.cveParadaTransbordo = cveParadaTransbordo;
	}

	public String getDescParadaTransbordo() {
		return descParadaTransbordo;
	}

	public void setDescParadaTransbordo(String descParadaTransbordo) {
		this.descParadaTransbordo = descParadaTransbordo;
	}

	public Float getCantKmReal() {
		return cantKmReal;
	}

	public void setCantKmReal(Float cantKmReal) {
		this.cantKmReal = cantKmReal;
	}

	/**
	 * May return null, so callers should check before unboxing.
	 */
	public Float getCantKmPagoConductor() {
		return cantKmPagoConductor;
	}

	public void setCantKmPagoConductor(Float cantKmPagoConductor) {
		this.cantKmPagoConductor = cantKmPagoConductor;
	}

	/**
	 * Stays null unless setValorLiquidacionDespacho has been called.
	 */
	public BigDecimal getValorLiquidacionDespacho() {
		return valorLiquidacionDespacho;
	}

	public void setValorLiquidacionDespacho(BigDecimal valorLiquidacionDespacho) {
		this.valorLiquidacionDespacho = valorLiquidacionDespacho;
	}

	public BigDecimal getValorKmLiquidacion() {
		return valorKmLiquidacion;
	}

	public void setValorKmLiquidacion(BigDecimal valorKmLiquidacion) {
		this.valorKmLiquidacion = valorKmLiquidacion;
	}

	public BigDecimal getValorTransbordoLiquidacion() {
		return valorTransbordoLiquidacion;
	}

	public void setValorTransbordoLiquidacion(
			BigDecimal valorTransbordoLiquidacion) {
		this.valorTransbordoLiquidacion = valorTransbordoLiquidacion;
	}

	public BigDecimal getValorKmPasajero() {
		return valorKmPasajero;
	}

	public void setValorKmPasajero(BigDecimal valorKmPasajero) {
		this.valorKmPasajero = valorKmPasajero;
	}

	public BigDecimal getValorTransbordoPasajero() {
		return valorTransbordoPasajero;
	}

	public void setValorTransbordoPasajero(BigDecimal valorTransbordoPasajero) {
		this.valorTransbordoPasajero = valorTransbordoPasajero;
	}
	

}
