package com.lanbemex.ventaboletos.transporte;

import java.util.Date;

/**
 * One stop of an itinerary. Every field is a wrapper, String or Date and may be null, and nothing
 * here checks that departure comes before arrival.
 */
public class ItemItinerario {

	private String descParada;
	private String descParadaDestino;
	/**
	 * Date values are stored and returned by reference in every constructor, getter and setter
	 * here. Changing a Date obtained from this item changes the item too.
	 */
	private Date fechorSalida;
	private Date fechorllegada;
	private Float kms;

	private String tiempoRecorridoTotal;
	private Integer corridaId;
	/**
	 * Unlike the other ids, this one is a String, so compare it with equals rather than
	 * numerically.
	 */
	private String equivalenciaId;
	private Integer paradaId;
	private Integer origenId;
	private String cveParada;

	private Date tiempoEstancia;
	
	private String indstatuscorrida;

	/**
	 * Filled only through their setters. No constructor copies fechorSalida or fechorllegada into
	 * them.
	 */
	private Date fechorSalidaOriginal;
	private Date fechorllegadaOriginal;
	
	private String tipoParada, nombvia;

	/**
	 * Leaves every field null, for callers that fill the item through setters.
	 */
	public ItemItinerario() {

	}

	/**
	 * Sets only the stop name and the two times. paradaId, origenId and every other field stay
	 * null.
	 */
	public ItemItinerario(String descParada, Date fechorSalida, Date fechorllegada) {
		super();
		this.descParada = descParada;
		this.fechorSalida = fechorSalida;
		this.fechorllegada = fechorllegada;
	}

	/**
	 * Also fills the ids and status, but kms, descParadaDestino, tiempoEstancia and the two
	 * Original times still need their setters.
	 */
	public ItemItinerario(String descParada, Date fechorSalida, Date fechorllegada, Integer paradaId, String indstatuscorrida, Integer origenId, String cveParada) {
		super();
		this.descParada = descParada;
		this.fechorSalida = fechorSalida;
		this.fechorllegada = fechorllegada;
		this.paradaId = paradaId;
		this.indstatuscorrida = indstatuscorrida;
		this.origenId = origenId;
		this.cveParada = cveParada;
	}	
	

	/**
	 * @return the indstatuscorrida
	 */
	public String getIndstatuscorrida() {
		return indstatuscorrida;
	}

	/**
	 * @param indstatuscorrida the indstatuscorrida to set
	 */
	public void setIndstatuscorrida(String indstatuscorrida) {
		this.indstatuscorrida = indstatuscorrida;
	}

	/**
	 * @return the tiempoEstancia
	 */
	public Date getTiempoEstancia() {
		return tiempoEstancia;
	}

	/**
	 * @param tiempoEstancia
	 *            the tiempoEstancia to set
	 */
	public void setTiempoEstancia(Date tiempoEstancia) {
		this.tiempoEstancia = tiempoEstancia;
	}

	/**
	 * @return the cveParada
	 */
	public String getCveParada() {
		return cveParada;
	}

	/**
	 * @param cveParada
	 *            the cveParada to set
	 */
	public void setCveParada(String cveParada) {
		this.cveParada = cveParada;
	}

	/**
	 * @return the paradaId
	 */
	public Integer getParadaId() {
		return paradaId;
	}

	/**
	 * @param paradaId
	 *            the paradaId to set
	 */
	public void setParadaId(Integer paradaId) {
		this.paradaId = paradaId;
	}

	/**
	 * @return the origenId
	 */
	public Integer getOrigenId() {
		return origenId;
	}

	/**
	 * @param origenId
	 *            the origenId to set
	 */
	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}

	/**
	 * @return the equivalenciaId
	 */
	public String getEquivalenciaId() {
		return equivalenciaId;
	}

	/**
	 * @param equivalenciaId
	 *            the equivalenciaId to set
	 */
	public void setEquivalenciaId(String equivalenciaId) {
		this.equivalenciaId = equivalenciaId;
	}

	/**
	 * @return the corridaId
	 */
	public Integer getCorridaId() {
		return corridaId;
	}

	/**
	 * @param corridaId
	 *            the corridaId to set
	 */
	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	public String getDescParada() {
		return descParada;
	}

	public void setDescParada(String descParada) {
		this.descParada = descParada;
	}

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

	/**
	 * @return the descParadaDestino
	 */
	public String getDescParadaDestino() {
		return descParadaDestino;
	}

	/**
	 * @param descParadaDestino
	 *            the descParadaDestino to set
	 */
	public void setDescParadaDestino(String descParadaDestino) {
		this.descParadaDestino = descParadaDestino;
	}

	/**
	 * @return the kms
	 */
	public Float getKms() {
		return kms;
	}

	/**
	 * @param kms
	 *            the kms to set
	 */
	public void setKms(Float kms) {
		this.kms = kms;
	}

	/**
	 * @return the tiempoRecorridoTotal
	 */
	public String getTiempoRecorridoTotal() {
		return tiempoRecorridoTotal;
	}

	/**
	 * @param tiempoRecorridoTotal
	 *            the tiempoRecorridoTotal to set
	 */
	public void setTiempoRecorridoTotal(String tiempoRecorridoTotal) {
		this.tiempoRecorridoTotal = tiempoRecorridoTotal;
	}

	/**
	 * @return the fechorSalidaOriginal
	 */
	public Date getFechorSalidaOriginal() {
		return fechorSalidaOriginal;
	}

	/**
	 * @param fechorSalidaOriginal
	 *            the fechorSalidaOriginal to set
	 */
	public void setFechorSalidaOriginal(Date fechorSalidaOriginal) {
		this.fechorSalidaOriginal = fechorSalidaOriginal;
	}

	/**
	 * @return the fechorllegadaOriginal
	 */
	public Date getFechorllegadaOriginal() {
		return fechorllegadaOriginal;
	}

	/**
	 * @param fechorllegadaOriginal
	 *            the fechorllegadaOriginal to set
	 */
	public void setFechorllegadaOriginal(Date fechorllegadaOriginal) {
		this.fechorllegadaOriginal = fechorllegadaOriginal;
	}

	public String getTipoParada() {
		return tipoParada;
	}

	/**
	 * The parameter is spelled tipoparada, but it sets the tipoParada field, so the bean property
	 * remains tipoParada.
	 */
	public void setTipoParada(String tipoparada) {
		this.tipoParada = tipoparada;
	}

	public String getNombvia() {
		return nombvia;
	}

	public void setNombvia(String nombvia) {
		this.nombvia = nombvia;
	}
	
	
	
	
}
