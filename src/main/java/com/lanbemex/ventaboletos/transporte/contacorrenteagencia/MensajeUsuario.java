/*
 * Links a user to a message, with the read time, the last-change time and user, an active flag, a
 * message-type flag and the message text. Objects are built either empty or with every field at
 * once, and the class does nothing beyond storing values.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia;

import java.util.Date;

public class MensajeUsuario {

	private Integer mensajeUsuarioId;
	private Integer usuarioId;
	private Integer mensajeId;
	private Date fecLeido;
	private Date fecModif;
	private Boolean activo;
	private Integer usuarioModifId;
	/**
	 * A Boolean, so it can be null as well as true or false. Callers that unbox it need to allow
	 * for null.
	 */
	private Boolean indTipoMensaje;
	private String descripcionMensaje;

	/**
	 * Leaves every field null; values arrive only through the setters.
	 */
	public MensajeUsuario() {

	}

	/**
	 * Arguments follow the field order except for the last two: descripcionMensaje comes before
	 * indTipoMensaje. Callers must keep this order even though it differs from the field
	 * declarations.
	 */
	public MensajeUsuario(Integer mensajeUsuarioId, Integer usuarioId, Integer mensajeId, Date fecLeido, Date fecModif,
			Boolean activo, Integer usuarioModifId, String descripcionMensaje, Boolean indTipoMensaje) {
		this.mensajeUsuarioId = mensajeUsuarioId;
		this.usuarioId = usuarioId;
		this.mensajeId = mensajeId;
		this.fecLeido = fecLeido;
		this.fecModif = fecModif;
		this.activo = activo;
		this.usuarioModifId = usuarioModifId;
		this.descripcionMensaje = descripcionMensaje;
		this.indTipoMensaje = indTipoMensaje;
	}

	public Integer getMensajeUsuarioId() {
		return mensajeUsuarioId;
	}

	public void setMensajeUsuarioId(Integer mensajeUsuarioId) {
		this.mensajeUsuarioId = mensajeUsuarioId;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Integer getMensajeId() {
		return mensajeId;
	}

	public void setMensajeId(Integer mensajeId) {
		this.mensajeId = mensajeId;
	}

	public Date getFecLeido() {
		return fecLeido;
	}

	public void setFecLeido(Date fecLeido) {
		this.fecLeido = fecLeido;
	}

	public Date getFecModif() {
		return fecModif;
	}

	public void setFecModif(Date fecModif) {
		this.fecModif = fecModif;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Integer getUsuarioModifId() {
		return usuarioModifId;
	}

	public void setUsuarioModifId(Integer usuarioModifId) {
		this.usuarioModifId = usuarioModifId;
	}

	public String getDescripcionMensaje() {
		return descripcionMensaje;
	}

	public void setDescripcionMensaje(String descripcionMensaje) {
		this.descripcionMensaje = descripcionMensaje;
	}

	public Boolean getIndTipoMensaje() {
		return indTipoMensaje;
	}

	public void setIndTipoMensaje(Boolean indTipoMensaje) {
		this.indTipoMensaje = indTipoMensaje;
	}
	
	

}
