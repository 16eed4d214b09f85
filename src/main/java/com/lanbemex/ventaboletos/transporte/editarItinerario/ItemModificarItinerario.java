/*
 * Holds one editable stop of an itinerary as a serializable bean: its sequence number, stop and
 * state names with their ids, platform, several arrival times in Date and String form, a period
 * range and a new-itinerary flag. The class does no computing apart from upper-casing the
 * platform, and it defines equality and hashing on the sequence number alone. So collections and
 * lookups treat two items as the same stop when their secuencia matches, whatever the other fields
 * hold.
 */
package com.lanbemex.ventaboletos.transporte.editarItinerario;

import java.io.Serializable;
import java.util.Date;

public class ItemModificarItinerario implements Serializable {
	
	/**
	 * Fixed version id for Java serialization; changing it makes previously serialized instances
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The only field that equals and hashCode read, so it acts as the item's identity.
	 */
	private Integer secuencia;
	private String parada;
	private Integer paradaId;
	private String estancia; 
	private String estado;
	private Integer estadoId;
	private Date tmpRecorrido;
	private String msgError;
	private Date fechortarjetaviaje;
	private String plataforma;
	private String fechorllegada;
	private Date fechaLlegada;
	private Date fechaLlegadaNormal;
	private Integer difFuso;
	
	private String tipoPassagem;
	
	private String fechorllegadaHusoVerano;
	private Date fechaLlegadaHusoVerano;
	
	private Date periodoInicial;
	private Date periodoFinal;
	
	/**
	 * Primitive flag, so it starts as false until setNovoItinerario is called.
	 */
	private boolean novoItinerario;

	public Date getFechortarjetaviaje() {
		return fechortarjetaviaje;
	}

	public void setFechortarjetaviaje(Date fechortarjetaviaje) {
		this.fechortarjetaviaje = fechortarjetaviaje;
	}

	public String getMsgError() {
		return msgError;
	}

	public void setMsgError(String msgError) {
		this.msgError = msgError;
	}

	public Integer getSecuencia() {
		return secuencia;
	}

	public void setSecuencia(Integer secuencia) {
		this.secuencia = secuencia;
	}

	public String getParada() {
		return parada;
	}

	public void setParada(String parada) {
		this.parada = parada;
	}

	public String getEstancia() {
		return estancia;
	}

	public void setEstancia(String estancia) {
		this.estancia = estancia;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public Date getTmpRecorrido() {
		return tmpRecorrido;
	}

	public void setTmpRecorrido(Date tmpRecorrido) {
		this.tmpRecorrido = tmpRecorrido;
	}

	public Integer getParadaId() {
		return paradaId;
	}

	public void setParadaId(Integer paradaId) {
		this.paradaId = paradaId;
	}

	public Integer getEstadoId() {
		return estadoId;
	}

	public void setEstadoId(Integer estadoId) {
		this.estadoId = estadoId;
	}

	public String getPlataforma() {
		return plataforma;
	}

	public void setPlataforma(String plataforma) {
		// The stored value is always upper case, for example "b2" becomes "B2"; null is kept as
		// null rather than causing a NullPointerException.
		this.plataforma = plataforma == null ? null : plataforma.toUpperCase();
	}

	public String getFechorllegada() {
		return fechorllegada;
	}

	public void setFechorllegada(String fechorllegada) {
		this.fechorllegada = fechorllegada;
	}

	public Date getFechaLlegada() {
		return fechaLlegada;
	}

	public void setFechaLlegada(Date fechaLlegada) {
		this.fechaLlegada = fechaLlegada;
	}

	public Date getFechaLlegadaNormal() {
		return fechaLlegadaNormal;
	}

	public void setFechaLlegadaNormal(Date fechaLlegadaNormal) {
		this.fechaLlegadaNormal = fechaLlegadaNormal;
	}

	public Integer getDifFuso() {
		return difFuso;
	}

	public void setDifFuso(Integer difFuso) {
		this.difFuso = difFuso;
	}

	public String getFechorllegadaHusoVerano() {
		return fechorllegadaHusoVerano;
	}

	public void setFechorllegadaHusoVerano(String fechorllegadaHusoVerano) {
		this.fechorllegadaHusoVerano = fechorllegadaHusoVerano;
	}

	public Date getFechaLlegadaHusoVerano() {
		return fechaLlegadaHusoVerano;
	}

	public void setFechaLlegadaHusoVerano(Date fechaLlegadaHusoVerano) {
		this.fechaLlegadaHusoVerano = fechaLlegadaHusoVerano;
	}

	public String getTipoPassagem() {
		return tipoPassagem;
	}

	public void setTipoPassagem(String tipoPassagem) {
		this.tipoPassagem = tipoPassagem;
	}

	public Date getPeriodoInicial() {
		return periodoInicial;
	}

	public void setPeriodoInicial(Date periodoInicial) {
		this.periodoInicial = periodoInicial;
	}

	public Date getPeriodoFinal() {
		return periodoFinal;
	}

	public void setPeriodoFinal(Date periodoFinal) {
		this.periodoFinal = periodoFinal;
	}

	@Override
	public int hashCode() {
		// Uses the usual 31-based hash over secuencia only, matching equals: secuencia 5 gives
		// 31*1+5 = 36, and a null secuencia gives 31.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((secuencia == null) ? 0 : secuencia.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses instanceof, so an instance of a subclass can compare equal to a plain item with the
		// same secuencia.
		if (!(obj instanceof ItemModificarItinerario))
			return false;
		ItemModificarItinerario other = (ItemModificarItinerario) obj;
		// Two items whose secuencia is null count as equal.
		if (secuencia == null) {
			if (other.secuencia != null)
				return false;
		} else if (!secuencia.equals(other.secuencia))
			return false;
		return true;
	}

	public boolean isNovoItinerario() {
		return novoItinerario;
	}

	public void setNovoItinerario(boolean novoItinerario) {
		this.novoItinerario = novoItinerario;
	}

}
