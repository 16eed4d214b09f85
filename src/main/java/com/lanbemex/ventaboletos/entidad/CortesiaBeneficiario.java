/*
 * Maps one row of CORTESIA_BENEFICIARIO, holding three name strings, an INDTIPOBENEF indicator,
 * two timestamps, an active flag and a link to a TipoCortesiaDescuento row. Its cortesia field
 * owns the CORTESIA_ID foreign key that the parent's beneficiary list is mapped by. Its activo
 * value decides whether Cortesia.getCortesiaBeneficiarioList returns it. Equality and hashing use
 * the generated id alone.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "CORTESIA_BENEFICIARIO_SEQ", sequenceName = "CORTESIA_BENEFICIARIO_SEQ", allocationSize = 1)
@Table(name = "CORTESIA_BENEFICIARIO")
public class CortesiaBeneficiario implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CORTESIA_BENEFICIARIO_SEQ")
	@Column(name = "CORTESIABENEFICIARIO_ID")
	private Integer cortesiaBeneficiarioId;

	@Column(name = "NOMBBENEF")
	private String nombBenef;

	@Column(name = "NOMBPATERNO")
	private String nombPaterno;

	@Column(name = "NOMBMATERNO")
	private String nombMaterno;
	
	@Column(name = "INDTIPOBENEF")
	private String indtipobenef;

	@Column(name = "FECUTILIZACIONIDA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecUtilizacionIda;

	@Column(name = "FECUTILIZACIONREGRESO")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecUtilizacionRegreso;

	/**
	 * Only Boolean.TRUE keeps this row in the list returned by the parent's getter; false or null
	 * hides it there without deleting the row.
	 */
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * This is the owning side of the link: setting this field is what writes CORTESIA_ID. A
	 * beneficiary added to the parent's list must also have its cortesia set, or the cascade saves
	 * it with no parent.
	 */
	@JoinColumn(name = "CORTESIA_ID", referencedColumnName = "CORTESIA_ID")
	@ManyToOne
	private Cortesia cortesia;

	/**
	 * Many beneficiaries may share one TipoCortesiaDescuento, joined on TIPOCORTESIADESCUENTO_ID
	 * and exposed through getDescuento and setDescuento.
	 */
	@JoinColumn(name = "TIPOCORTESIADESCUENTO_ID", referencedColumnName = "TIPOCORTESIADESCUENTO_ID")
	@ManyToOne
	private TipoCortesiaDescuento descuento;

	
	public TipoCortesiaDescuento getDescuento() {
		return descuento;
	}

	public void setDescuento(TipoCortesiaDescuento descuento) {
		this.descuento = descuento;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Cortesia getCortesia() {
		return cortesia;
	}

	public void setCortesia(Cortesia cortesia) {
		this.cortesia = cortesia;
	}

	public Integer getCortesiaBeneficiarioId() {
		return cortesiaBeneficiarioId;
	}

	public void setCortesiaBeneficiarioId(Integer cortesiaBeneficiarioId) {
		this.cortesiaBeneficiarioId = cortesiaBeneficiarioId;
	}

	public Date getFecUtilizacionIda() {
		return fecUtilizacionIda;
	}

	public void setFecUtilizacionIda(Date fecUtilizacionIda) {
		this.fecUtilizacionIda = fecUtilizacionIda;
	}

	public Date getFecUtilizacionRegreso() {
		return fecUtilizacionRegreso;
	}

	public void setFecUtilizacionRegreso(Date fecUtilizacionRegreso) {
		this.fecUtilizacionRegreso = fecUtilizacionRegreso;
	}
	
	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public String getNombBenef() {
		return nombBenef;
	}

	public void setNombBenef(String nombBenef) {
		this.nombBenef = nombBenef;
	}

	public String getNombMaterno() {
		return nombMaterno;
	}

	public void setNombMaterno(String nombMaterno) {
		this.nombMaterno = nombMaterno;
	}

	public String getNombPaterno() {
		return nombPaterno;
	}

	public void setNombPaterno(String nombPaterno) {
		this.nombPaterno = nombPaterno;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public String getIndtipobenef() {
		return indtipobenef;
	}

	public void setIndtipobenef(String indtipobenef) {
		this.indtipobenef = indtipobenef;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// A null id adds 0, so every unsaved beneficiary hashes to 0 until its sequence value is
		// assigned.
		hash += (cortesiaBeneficiarioId != null ? cortesiaBeneficiarioId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof CortesiaBeneficiario)) {
			return false;
		}
		CortesiaBeneficiario other = (CortesiaBeneficiario) object;
		// Two instances are equal when both ids are null or both ids are equal; names, dates and
		// links are ignored.
		if ((this.cortesiaBeneficiarioId == null && other.cortesiaBeneficiarioId != null) || (this.cortesiaBeneficiarioId != null && !this.cortesiaBeneficiarioId.equals(other.cortesiaBeneficiarioId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.CortesiaBeneficiario[cortesiaBeneficiarioId=" + cortesiaBeneficiarioId + "]";
	}
}
