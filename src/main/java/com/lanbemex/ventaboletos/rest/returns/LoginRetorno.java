package com.lanbemex.ventaboletos.rest.returns;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the device login: status SUCCESS or ERROR with its message, and for a known user the
 * user, the device's station, the user's point of sale and the companies the user works for.
 */
public class LoginRetorno {

	private String status;
	private String mensagem;
	private Integer usuarioId;
	private String nombusuario;
	private Integer estacionId;
	private Integer puntoventaId;
	/**
	 * Starts as an empty list and has no setter. Callers add ids through getEmpresasId(), and the
	 * getter never returns null.
	 */
	private List<Integer> empresasId = new ArrayList<Integer>();

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getNombusuario() {
		return nombusuario;
	}

	public void setNombusuario(String nombusuario) {
		this.nombusuario = nombusuario;
	}

	public Integer getEstacionId() {
		return estacionId;
	}

	public void setEstacionId(Integer estacionId) {
		this.estacionId = estacionId;
	}

	public Integer getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public List<Integer> getEmpresasId() {
		return empresasId;
	}

}
