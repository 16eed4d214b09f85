package com.lanbemex.ventaboletos.transporte;

import java.io.Serializable;

/**
 * Place where a user works: the stop and the point of sale, and whether it is the default one.
 */
public class UsuarioUbicacion implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer usuarioubicacionId;
	private Integer paradaId;
	private Integer puntoventaId;
	/**
	 * Boolean, so null is distinct from false. Unboxing it without a check throws
	 * NullPointerException.
	 */
	private Boolean padrao;

	public Integer getUsuarioubicacionId() {
		return usuarioubicacionId;
	}

	public void setUsuarioubicacionId(Integer usuarioubicacionId) {
		this.usuarioubicacionId = usuarioubicacionId;
	}

	public Integer getParadaId() {
		return paradaId;
	}

	public void setParadaId(Integer paradaId) {
		this.paradaId = paradaId;
	}

	public Integer getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public Boolean getPadrao() {
		return padrao;
	}

	public void setPadrao(Boolean padrao) {
		this.padrao = padrao;
	}
}
