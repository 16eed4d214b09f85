/*
 * Maps one row of MOTIVO_CANCEL_VENDA_PACOTE through JPA, holding a description, a type, a fine
 * percentage, an active flag and audit fields. Identity rests only on the generated id: equals and
 * hashCode compare nothing else, and toString returns the description. Serializable lets instances
 * be written out with their fields.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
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
@SequenceGenerator(name="MOTIVO_CANCEL_VENDA_PACOTE_SEQ", sequenceName="MOTIVO_CANCEL_VENDA_PACOTE_SEQ", allocationSize = 1)
@Table(name = "MOTIVO_CANCEL_VENDA_PACOTE")	
public class MotivoCancelVendaPacote implements Serializable {

	/**
	 * This is fixed at 1, so serialized forms stay compatible until the value is changed by hand.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="MOTIVO_CANCEL_VENDA_PACOTE_SEQ")
	@Column(name = "MOTIVOCANCELVENDAPACOTE_ID")
	private Integer motivocancelvendapacoteId;
	
	@Column(name = "DESCMOTIVOCANCEL")
	private String descmotivocancel;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	@Column(name = "TIPOMOTIVOCANCEL")
	private String tipomotivocancel;
	
	/**
	 * BigDecimal keeps the fine percentage exact rather than rounding it as a double would.
	 */
	@Column(name = "PORCMULTA")
	private BigDecimal porcmulta;
	
	public MotivoCancelVendaPacote() {
	}

	public Integer getMotivocancelvendapacoteId() {
		return motivocancelvendapacoteId;
	}

	public void setMotivocancelvendapacoteId(Integer motivocancelvendapacoteId) {
		this.motivocancelvendapacoteId = motivocancelvendapacoteId;
	}

	public String getDescmotivocancel() {
		return descmotivocancel;
	}

	public void setDescmotivocancel(String descmotivocancel) {
		this.descmotivocancel = descmotivocancel;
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

	public String getTipomotivocancel() {
		return tipomotivocancel;
	}

	public void setTipomotivocancel(String tipomotivocancel) {
		this.tipomotivocancel = tipomotivocancel;
	}

	public BigDecimal getPorcmulta() {
		return porcmulta;
	}

	public void setPorcmulta(BigDecimal porcmulta) {
		this.porcmulta = porcmulta;
	}


	@Override
	public int hashCode() {
		// The hash is the id's own hash, so id 7 gives 7, and an unsaved entity with a null id
		// gives 0.
		int hash = 0;
		hash += (motivocancelvendapacoteId != null ? motivocancelvendapacoteId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof MotivoCancelVendaPacote)) {
			return false;
		}
		MotivoCancelVendaPacote other = (MotivoCancelVendaPacote) object;
		// Two entities that both have null ids fall through both conditions and compare equal.
		if ( (this.motivocancelvendapacoteId == null && other.motivocancelvendapacoteId != null) || (this.motivocancelvendapacoteId != null && !this.motivocancelvendapacoteId.equals(other.motivocancelvendapacoteId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// This returns the description as it is, so it is null when the description is unset.
		return getDescmotivocancel();
	}

	
}
