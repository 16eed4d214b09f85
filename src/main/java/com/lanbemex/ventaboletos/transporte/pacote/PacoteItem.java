/*
 * PacoteItem is a serializable bean pairing an id, an active flag, a modification date, a user id
 * and descitemadicional with a reference to a Pacote.
 */
package com.lanbemex.ventaboletos.transporte.pacote;

import java.io.Serializable;
import java.util.Date;

public class PacoteItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer pacoteItemId;
	private Boolean activo;
	private Date fecmodif;
	private Integer usuarioId;
	/**
	 * Together with Pacote's list of items, this field can form a reference cycle, which Java
	 * serialization handles by writing each object once. Since equals and hashCode are not
	 * overridden, items compare by identity.
	 */
	private Pacote pacote;
	private String descitemadicional;
	
	public Integer getPacoteItemId() {
		return pacoteItemId;
	}
	public void setPacoteItemId(Integer pacoteItemId) {
		this.pacoteItemId = pacoteItemId;
	}
	public Boolean getActivo() {
		return activo;
	}
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	public Date getFecmodif() {
		return fecmodif;
	}
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}
	public Integer getUsuarioId() {
		return usuarioId;
	}
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
	public Pacote getPacote() {
		return pacote;
	}
	public void setPacote(Pacote pacote) {
		this.pacote = pacote;
	}
	public String getDescitemadicional() {
		return descitemadicional;
	}
	public void setDescitemadicional(String descitemadicional) {
		this.descitemadicional = descitemadicional;
	}
	
	

}
