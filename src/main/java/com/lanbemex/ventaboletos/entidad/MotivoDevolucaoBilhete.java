/*
 * Maps one row of MOTIVO_DEVOLUCAO_BILHETE through JPA, with a description, an active flag and
 * audit fields. The class declares no constructor, so the implicit no-argument one is what the
 * provider uses. equals and hashCode depend only on the id, and toString prints the id and the
 * description.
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

@Entity
@SequenceGenerator(name="MOTIVO_DEVOLUCAO_BILHETE_SEQ", sequenceName="MOTIVO_DEVOLUCAO_BILHETE_SEQ", allocationSize = 1)
@Table(name = "MOTIVO_DEVOLUCAO_BILHETE")
public class MotivoDevolucaoBilhete implements Serializable{

	/**
	 * This fixed serial version keeps serialized instances compatible until it is changed.
	 */
	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="MOTIVO_DEVOLUCAO_BILHETE_SEQ")
	@Column(name = "MOTIVODEVOLUCAOBILHETE_ID")
	private Integer motivodevolucaobilheteId;
	
	@Column(name = "DESCMOTIVO")
	private String descmotivo;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	/**
	 * The user is a raw Integer column, not a relation to a user entity.
	 */
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getMotivodevolucaobilheteId() {
		return motivodevolucaobilheteId;
	}

	public void setMotivodevolucaobilheteId(Integer motivodevolucaobilheteId) {
		this.motivodevolucaobilheteId = motivodevolucaobilheteId;
	}

	public String getDescmotivo() {
		return descmotivo;
	}

	public void setDescmotivo(String descmotivo) {
		this.descmotivo = descmotivo;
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
		// With the 31 multiplier and 1 as the start, id 5 hashes to 31 + 5 = 36 and a null id
		// hashes to 31.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((motivodevolucaobilheteId == null) ? 0 : motivodevolucaobilheteId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Unlike an instanceof test, getClass requires the exact same runtime class, so a subclass
		// instance is never equal to this one.
		if (getClass() != obj.getClass())
			return false;
		MotivoDevolucaoBilhete other = (MotivoDevolucaoBilhete) obj;
		// Two instances whose ids are both null are treated as equal.
		if (motivodevolucaobilheteId == null) {
			if (other.motivodevolucaobilheteId != null)
				return false;
		} else if (!motivodevolucaobilheteId.equals(other.motivodevolucaobilheteId))
			return false;
		return true;
	}

	

	@Override
	public String toString() {
		// The string is built by concatenation, so null fields appear as the text "null".
		return "MotivoDevolucaoBilhete [motivodevolucaobilheteId=" + motivodevolucaobilheteId + ", descmotivo="
				+ descmotivo + "]";
	}

	
}
