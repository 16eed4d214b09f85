/*
 * Maps ALIQUOTA_ESTADO_DESTINO, where each row holds a BigDecimal rate for one Estado under an
 * EmpresaImposto, with an active flag and modification fields. As an Auditavel, the entity can
 * take a snapshot of itself: clonar stores a copy in a transient field, and getCloneObject later
 * returns that copy. Equality compares only aliquotaEstadoDestinoId, read through its getter.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.Hibernate;

@Entity
@SequenceGenerator(name = "ALIQUOTAESTADODESTINO_SEQ", sequenceName = "ALIQUOTAESTADODESTINO_SEQ", allocationSize = 1)
@Table(name = "ALIQUOTA_ESTADO_DESTINO")
public class AliquotaEstadoDestino implements Serializable, Auditavel<AliquotaEstadoDestino> {

	private static final long serialVersionUID = 1L;
	
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator="ALIQUOTAESTADODESTINO_SEQ")	
	@Basic(optional = false)
	@Column(name = "ALIQUOTAESTADODESTINO_ID")
    private Integer aliquotaEstadoDestinoId;	
	/**
	 * One-to-one link to the Estado whose rate this row holds, joined through ESTADO_ID.
	 */
	@OneToOne
	@JoinColumn(name = "ESTADO_ID")
	private Estado estado;
	@Column(name = "ALIQUOTA")
	private BigDecimal aliquota;
	/**
	 * ManyToOne means many rate rows can share the same EmpresaImposto, joined on
	 * EMPRESAIMPOSTO_ID.
	 */
	@JoinColumn(name = "EMPRESAIMPOSTO_ID", referencedColumnName="EMPRESAIMPOSTO_ID")
	@ManyToOne
	private EmpresaImposto empresaImposto;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	@Transient
	@NaoAuditar
	private AliquotaEstadoDestino aliquotaEstadoDestinoClone;
	
	/**
	 * JPA needs this no-argument constructor to create instances when loading rows.
	 */
	public AliquotaEstadoDestino() {
	}
	
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof AliquotaEstadoDestino)) {
			return false;
		}
		AliquotaEstadoDestino other = (AliquotaEstadoDestino) object;
		// Traced cases: ids 8 and 8 match; null and 8 differ; 8 and null differ through
		// Integer.equals(null); null and null count as equal.
		if ((this.getAliquotaEstadoDestinoId() == null && other.getAliquotaEstadoDestinoId() != null)
				|| (this.getAliquotaEstadoDestinoId() != null && !this.getAliquotaEstadoDestinoId().equals(
						other.getAliquotaEstadoDestinoId()))) {
			return false;
		}
		return true;
	}

	public Integer getAliquotaEstadoDestinoId() {
		return aliquotaEstadoDestinoId;
	}

	public void setAliquotaEstadoDestinoId(Integer aliquotaEstadoDestinoId) {
		this.aliquotaEstadoDestinoId = aliquotaEstadoDestinoId;
	}

	public Estado getEstado() {
		return estado;
	}

	public void setEstado(Estado estado) {
		this.estado = estado;
	}

	public BigDecimal getAliquota() {
		return aliquota;
	}

	public void setAliquota(BigDecimal aliquota) {
		this.aliquota = aliquota;
	}

	public EmpresaImposto getEmpresaImposto() {
		return empresaImposto;
	}

	public void setEmpresaImposto(EmpresaImposto empresaImposto) {
		this.empresaImposto = empresaImposto;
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
	 * this.clone() resolves to Object.clone because the class extends nothing else, so the
	 * snapshot is a shallow copy that shares the same Estado and EmpresaImposto instances with
	 * this object.
	 */
	public void clonar() throws CloneNotSupportedException {
		aliquotaEstadoDestinoClone = new AliquotaEstadoDestino();
		aliquotaEstadoDestinoClone = (AliquotaEstadoDestino) this.clone();
		// Hibernate.initialize forces the shared EmpresaImposto reference to load if it is an
		// uninitialized proxy, so the snapshot holds loaded data for it.
		Hibernate.initialize(aliquotaEstadoDestinoClone.getEmpresaImposto());
	}

	@Override
	public AliquotaEstadoDestino getCloneObject() throws CloneNotSupportedException {
		return this.aliquotaEstadoDestinoClone;
	}

	/**
	 * Always returns null.
	 */
	public String getTextoInclusaoExclusao() {
		return null;
	}
	

}
