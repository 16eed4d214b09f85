/*
 * JPA entity for a shift, with the key taken from TURNO_SEQ one value per insert and identity
 * decided by the id alone. The int constructor builds an instance that carries only its id, as for
 * shift 99. Its description and flags stay null until it is read from the database.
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
 * Work shift (TURNO) of the ticket offices; turno 99 is the automatic one used for postings made
 * by the system.
 */
@Entity
@SequenceGenerator(name = "TURNO_SEQ", sequenceName = "TURNO_SEQ", allocationSize = 1)
@Table(name = "TURNO")
public class Turno implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TURNO_SEQ")
	@Column(name = "TURNO_ID")
	private Integer turnoId;

	@Column(name = "DESCTURNO")
	private String descturno;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Turno() {
	}

	/**
	 * The int is boxed to Integer: new Turno(99) has id 99 and every other field null.
	 */
	public Turno(int turnoId) {
		this.turnoId = turnoId;
	}

	public Integer getTurnoId() {
		return turnoId;
	}

	public void setTurnoId(Integer turnoId) {
		this.turnoId = turnoId;
	}

	public String getDescturno() {
		return descturno;
	}

	public void setDescturno(String descturno) {
		this.descturno = descturno;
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

	@Override
	public int hashCode() {
		int hash = 0;
		// Adding to 0 keeps Integer's hash, so shift 99 hashes to 99 and a shift without an id
		// hashes to 0.
		hash += (turnoId != null ? turnoId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Turno)) {
			return false;
		}
		Turno other = (Turno) object;
		// Two shifts without an id compare equal. 99 against 99 is true, and 99 against null is
		// false.
		if ((this.turnoId == null && other.turnoId != null) || (this.turnoId != null && !this.turnoId.equals(other.turnoId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Returns null for a shift built by the int constructor, since its description is never
		// set.
		return getDescturno();
	}
}

