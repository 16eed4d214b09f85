/*
 * Holds one entry of an itinerary: a parada with its description and key, departure and arrival
 * Date times, kms, total travel time as text, and the original times kept alongside. Three
 * constructors fill from none up to seven of these values, and setters cover the rest. Nothing is
 * computed between fields, and the getters return stored values unchanged.
 */
package com.lanbemex.ventaboletos.transporte;

import java.util.Date;

public class ItemItinerario {
	
	private String descParada;
	private String descParadaDestino;
	private Date fechorSalida;
	private Date fechorllegada;
	private Float kms;
	/**
	 * Kept as a String supplied by the caller. It is not derived from fechorSalida and
	 * fechorllegada here.
	 */
	private String tiempoRecorridoTotal;
	private Integer corridaId;
	private String equivalenciaId;
	private Integer paradaId;
	private Integer origenId;
	private String cveParada;
	private Date tiempoEstancia;
	private String indstatuscorrida;
	/**
	 * The two Original times are never copied from fechorSalida and fechorllegada. They stay null
	 * unless their setters are called.
	 */
	private Date fechorSalidaOriginal;
	private Date fechorllegadaOriginal;
	private String tipoParada;
	private String nombvia;
	/**
	 * The accessors are named getIsBloqueioCanalVenda and setIsBloqueioCanalVenda, so bean
	 * introspection exposes the property as isBloqueioCanalVenda, not bloqueioCanalVenda. Being a
	 * primitive, it defaults to false.
	 */
	private boolean isBloqueioCanalVenda;
	
	/**
	 * Leaves every object field null and isBloqueioCanalVenda false. Everything has to be filled
	 * in through setters.
	 */
	public ItemItinerario (){};
	
	/**
	 * Sets only the description and the two times. paradaId, origenId, cveParada and the status
	 * stay null.
	 */
	public ItemItinerario(String descParada, Date fechorSalida,
			Date fechorllegada) {
		super();
		this.descParada = descParada;
		this.fechorSalida = fechorSalida;
		this.fechorllegada = fechorllegada;
	}
	
	/**
	 * paradaId and origenId are both Integer, in the fourth and sixth positions. Passing them
	 * swapped still compiles, so callers need to check the order.
	 */
	public ItemItinerario(String descParada, Date fechorSalida,
			Date fechorllegada, Integer paradaId, String indstatuscorrida, Integer origenId, String cveParada) {
		super();
		this.descParada = descParada;
		this.fechorSalida = fechorSalida;
		this.fechorllegada = fechorllegada;
		this.paradaId = paradaId;
		this.indstatuscorrida = indstatuscorrida;
		this.origenId = origenId;
		this.cveParada = cveParada;
	}
	
	public String getIndstatuscorrida() {
		return indstatuscorrida;
	}
	public void setIndstatuscorrida(String indstatuscorrida) {
		this.indstatuscorrida = indstatuscorrida;
	}
	
	public Date getTiempoEstancia() {
		return tiempoEstancia;
	}
	public void setTiempoEstancia(Date tiempoEstancia) {
		this.tiempoEstancia = tiempoEstancia;
	}
	public String getCveParada() {
		return cveParada;
	}

	public void setCveParada(String cveParada) {
		this.cveParada = cveParada;
	}

	public Integer getParadaId() {
		return paradaId;
	}

	public void setParadaId(Integer paradaId) {
		this.paradaId = paradaId;
	}

	public Integer getOrigenId() {
		return origenId;
	}

	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}

	public String getEquivalenciaId() {
		return equivalenciaId;
	}
	public void setEquivalenciaId(String equivalenciaId) {
		this.equivalenciaId = equivalenciaId;
	}
	public Integer getCorridaId() {
		return corridaId;
	}
	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}
	public String getDescParada() {
		return descParada;
	}
	public void setDescParada(String descParada) {
		this.descParada = descParada;
	}
	/**
	 * Returns the stored Date object itself, so a caller that changes it changes this entry.
	 */
	public Date getFechorSalida() {
		return fechorSalida;
	}
	public void setFechorSalida(Date fechorSalida) {
		this.fechorSalida = fechorSalida;
	}
	public Date getFechorllegada() {
		return fechorllegada;
	}
	public void setFechorllegada(Date fechorllegada) {
		this.fechorllegada = fechorllegada;
	}
	public String getDescParadaDestino() {
		return descParadaDestino;
	}
	public void setDescParadaDestino(String descParadaDestino) {
		this.descParadaDestino = descParadaDestino;
	}
	public Float getKms() {
		return kms;
	}
	public void setKms(Float kms) {
		this.kms = kms;
	}
	public String getTiempoRecorridoTotal() {
		return tiempoRecorridoTotal;
	}
	public void setTiempoRecorridoTotal(String tiempoRecorridoTotal) {
		this.tiempoRecorridoTotal = tiempoRecorridoTotal;
	}
	public Date getFechorSalidaOriginal() {
		return fechorSalidaOriginal;
	}
	public void setFechorSalidaOriginal(Date fechorSalidaOriginal) {
		this.fechorSalidaOriginal = fechorSalidaOriginal;
	}
	public Date getFechorllegadaOriginal() {
		return fechorllegadaOriginal;
	}
	public void setFechorllegadaOriginal(Date fechorllegadaOriginal) {
		this.fechorllegadaOriginal = fechorllegadaOriginal;
	}
	public String getTipoParada() {
		return tipoParada;
	}
	public void setTipoParada(String tipoParada) {
		this.tipoParada = tipoParada;
	}
	public String getNombvia() {
		return nombvia;
	}
	public void setNombvia(String nombvia) {
		this.nombvia = nombvia;
	}
	public boolean getIsBloqueioCanalVenda() {
		return isBloqueioCanalVenda;
	}
	public void setIsBloqueioCanalVenda(boolean isBloqueioCanalVenda) {
		this.isBloqueioCanalVenda = isBloqueioCanalVenda;
	}
	
}
