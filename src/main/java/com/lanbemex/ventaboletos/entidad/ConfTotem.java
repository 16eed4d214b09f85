/*
 * Maps one totem setting as a key/value pair of strings with an active flag, change time and user,
 * identified only by its generated id.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * One setting of the self-service totem, stored as a key/value row in CONF_TOTEM.
 */
@Entity
@SequenceGenerator(name = "CONF_TOTEM_SEQ", sequenceName = "CONF_TOTEM_SEQ", allocationSize = 1)
@Table(name = "CONF_TOTEM")
public class ConfTotem implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONF_TOTEM_SEQ")
	@Column(name = "CONFTOTEM_ID")
	private Integer confTotemId;
	/**
	 * Key and value are both free strings; nothing here converts or validates the value.
	 */
	@Column(name = "CHAVE")
	private String chave;
	@Column(name = "VALOR")
	private String valor;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getConfTotemId() {
		return confTotemId;
	}

	public void setConfTotemId(Integer confTotemId) {
		this.confTotemId = confTotemId;
	}

	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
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

	/**
	 * Matches equals by depending on the id alone; a null id hashes to 0.
	 */
	@Override
	public int hashCode() {
		return confTotemId != null ? confTotemId.hashCode() : 0;
	}

	/**
	 * Id-only equality, as the other catalog entities.
	 */
	@Override
	public boolean equals(Object object) {
		// instanceof rejects null and other types. Two unsaved settings, both with null ids, are
		// equal, so a hash set keeps only one of them until ids are assigned. A saved setting and
		// an unsaved one are never equal.
		if (!(object instanceof ConfTotem)) {
			return false;
		}
		ConfTotem other = (ConfTotem) object;
		return this.confTotemId == null ? other.confTotemId == null : this.confTotemId.equals(other.confTotemId);
	}

	@Override
	public String toString() {
		// Shows only the id, e.g. "...ConfTotem[confTotemId=3]", not the key or value.
		return "com.lanbemex.ventaboletos.entidad.ConfTotem[confTotemId=" + confTotemId + "]";
	}
}
