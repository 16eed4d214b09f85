/*
 * Maps TIPO_INFORMATIVO rows holding a description, the last modifying user and time, and an
 * active flag, keyed by a Short id drawn from a database sequence. Equality and hashing use only
 * that id, and toString returns the description.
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
@SequenceGenerator(name = "TIPO_INFORMATIVO_SEQ", sequenceName = "TIPO_INFORMATIVO_SEQ", allocationSize = 1)
@Table(name = "TIPO_INFORMATIVO")
public class TipoInformativoComissao implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Short limits keys to the range -32768 to 32767. The value stays null until the entity is
	 * persisted.
	 */
	@Id
	@Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "TIPO_INFORMATIVO_SEQ")
	@Column(name = "TIPOINFORMATIVO_ID")
	private Short tipoinformativoId;

	@Column(name = "DESCTIPO")
	private String desctipo;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECMODIF")
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@Column(name = "ACTIVO")
	private Boolean activo;

	public TipoInformativoComissao() {
	}

	public Short getTipoinformativoId() {
		return tipoinformativoId;
	}

	public void setTipoinformativoId(Short tipoinformativoId) {
		this.tipoinformativoId = tipoinformativoId;
	}

	public String getDesctipo() {
		return desctipo;
	}

	public void setDesctipo(String desctipo) {
		this.desctipo = desctipo;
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

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	/**
	 * Short's hash is its numeric value, so id 7 hashes to 7 and a null id hashes to 0.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (tipoinformativoId != null ? tipoinformativoId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof TipoInformativoComissao)) {
			return false;
		}
		TipoInformativoComissao other = (TipoInformativoComissao) object;
		// Fails only when exactly one id is null or the two ids differ. Two instances that both
		// lack an id therefore compare equal.
		if ((this.tipoinformativoId == null && other.tipoinformativoId != null)
				|| (this.tipoinformativoId != null && !this.tipoinformativoId
						.equals(other.tipoinformativoId))) {
			return false;
		}
		return true;
	}

	/**
	 * Gives the raw description, which is null while it is unset.
	 */
	@Override
	public String toString() {
		return desctipo;
	};
}
