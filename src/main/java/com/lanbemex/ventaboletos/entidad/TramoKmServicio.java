/*
 * Maps a TRAMO_KM_SERVICIO row that ties a Tramo, a ClaseServicio and an Empresa to a
 * CANTKMPAGOCONDUCTOR kilometre value. It also carries activo, modification time and user id
 * columns. Identity rests on the generated tramokmservicioId alone: equals and hashCode use only
 * that field, and toString prints it. The entity takes its ids from the same database sequence as
 * TramoServicio.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "TRAMO_SERVICIO_SEQ", sequenceName = "TRAMO_SERVICIO_SEQ", allocationSize = 1)
@Table(name = "TRAMO_KM_SERVICIO")
public class TramoKmServicio  implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Drawn from TRAMO_SERVICIO_SEQ, the sequence TramoServicio also uses, so this table and
	 * TRAMO_SERVICIO take their ids from one counter. Each insert takes one value because
	 * allocationSize is 1. The column name is TRAMOKMSERVICIO, with no _ID suffix.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TRAMO_SERVICIO_SEQ")
	@Column(name = "TRAMOKMSERVICIO")
	private Integer tramokmservicioId;
	/**
	 * This field and activo are declared non-optional. The three-argument constructor is the one
	 * that fills both along with the id.
	 */
	@Basic(optional = false)
	@Column(name = "CANTKMPAGOCONDUCTOR")
	private BigDecimal cantkmpagoconductor;
	@Basic(optional = false)
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	@JoinColumn(name = "TRAMO_ID", referencedColumnName = "TRAMO_ID")
	@ManyToOne
	private Tramo tramo;
	@JoinColumn(name = "CLASESERVICIO_ID", referencedColumnName = "CLASESERVICIO_ID")
	@ManyToOne
	private ClaseServicio claseServicio;

	@JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
	@ManyToOne
	private Empresa  empresa;


	public TramoKmServicio() {
	}

	public TramoKmServicio(Integer tramokmservicio) {
		this.tramokmservicioId = tramokmservicio;
	}

	/**
	 * Sets the id, the kilometre value and activo, and leaves the tramo, class, company and audit
	 * fields null.
	 */
	public TramoKmServicio(Integer tramokmservicio, BigDecimal cantkmpagoconductor, Boolean activo) {
		this.tramokmservicioId = tramokmservicio;
		this.cantkmpagoconductor = cantkmpagoconductor;
		this.activo = activo;
	}

	public Integer getTramokmservicioId() {
		return tramokmservicioId;
	}

	public void setTramokmservicioId(Integer tramokmservicioId) {
		this.tramokmservicioId = tramokmservicioId;
	}

	public BigDecimal getCantkmpagoconductor() {
		return cantkmpagoconductor;
	}

	public void setCantkmpagoconductor(BigDecimal cantkmpagoconductor) {
		this.cantkmpagoconductor = cantkmpagoconductor;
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

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Tramo getTramo() {
		return tramo;
	}

	public void setTramo(Tramo tramo) {
		this.tramo = tramo;
	}

	/**
	 * Hashes only the id, which matches equals. All unsaved instances with a null id hash to 0.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (tramokmservicioId != null ? tramokmservicioId.hashCode() : 0);
		return hash;
	}

	/**
	 * Two instances with null ids compare equal. Otherwise the result follows Integer.equals on
	 * the ids, so ids 7 and 7 are equal.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof TramoKmServicio)) {
			return false;
		}
		TramoKmServicio other = (TramoKmServicio) object;
		if ((this.tramokmservicioId == null && other.tramokmservicioId != null) || (this.tramokmservicioId != null && !this.tramokmservicioId.equals(other.tramokmservicioId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Shows only the id, so it touches no relation.
		return "com.lanbemex.ventaboletos.entidad.TramoKmServicio[tramokmservicio=" + tramokmservicioId + "]";
	}

}
