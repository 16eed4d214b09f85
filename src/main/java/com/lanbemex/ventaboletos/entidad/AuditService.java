/*
 * JPA entity for AUDIT_SERVICE, a row pairing one AuditModule with one FuncionSistema under a
 * sequence-generated id; it has no columns of its own beyond the id and the two foreign keys.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;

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

/**
 * Entity for AUDIT_SERVICE: ties a system function (a menu route) to the audit module it belongs
 * to.
 */
@Entity
@SequenceGenerator(name = "AUDIT_SERVICE_SEQ", sequenceName = "AUDIT_SERVICE_SEQ", allocationSize = 1)
@Table(name = "AUDIT_SERVICE")
public class AuditService implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "AUDIT_SERVICE_SEQ")
	@Column(name = "AUDITSERVICE_ID")
	private Long auditServiceId;

	@ManyToOne
	@JoinColumn(name = "AUDITMODULE_ID")
	private AuditModule module;

	@ManyToOne
	@JoinColumn(name = "FUNCIONSISTEMA_ID")
	private FuncionSistema funcionSistema;

	/**
	 * JPA needs a no-argument constructor to build the instances it loads.
	 */
	public AuditService() {
	}

	public Long getAuditServiceId() {
		return auditServiceId;
	}

	public void setAuditServiceId(Long auditServiceId) {
		this.auditServiceId = auditServiceId;
	}

	public AuditModule getModule() {
		return module;
	}

	public void setModule(AuditModule module) {
		this.module = module;
	}

	public FuncionSistema getFuncionSistema() {
		return funcionSistema;
	}

	public void setFuncionSistema(FuncionSistema funcionSistema) {
		this.funcionSistema = funcionSistema;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Every unsaved service hashes to 0; after persisting, the hash is that of the Long id.
		hash += (auditServiceId != null ? auditServiceId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof AuditService)) {
			return false;
		}
		AuditService other = (AuditService) object;
		// Compares ids only: null matches null, so unsaved services equal one another, and the
		// module and function are ignored.
		if ((this.auditServiceId == null && other.auditServiceId != null) || (this.auditServiceId != null && !this.auditServiceId.equals(other.auditServiceId))) {
			return false;
		}
		return true;
	}

}
