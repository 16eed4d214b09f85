/*
 * JPA entity for AUDIT_MODULE holding a module name and an indAuditable flag under a
 * sequence-generated id, with id-based equality and the name as its string form.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * Entity for AUDIT_MODULE: a module of the system whose services may be audited. Only modules
 * with indAuditable set have their saves, updates and deletes written to AUDIT_LOG.
 */
@Entity
@SequenceGenerator(name = "AUDIT_MODULE_SEQ", sequenceName = "AUDIT_MODULE_SEQ", allocationSize = 1)
@Table(name = "AUDIT_MODULE")
public class AuditModule implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "AUDIT_MODULE_SEQ")
	@Column(name = "AUDITMODULE_ID")
	private Long auditModuleId;

	@Column(name = "NAMEMODULE")
	private String nameModule;

	/**
	 * A Boolean wrapper, so the flag may be null as well as true or false; a bare if
	 * (getIndAuditable()) throws NullPointerException when the column is null.
	 */
	@Column(name = "INDAUDITABLE")
	private Boolean indAuditable;

	public AuditModule() {
	}

	public Long getAuditModuleId() {
		return auditModuleId;
	}

	public void setAuditModuleId(Long auditModuleId) {
		this.auditModuleId = auditModuleId;
	}

	public String getNameModule() {
		return nameModule;
	}

	public void setNameModule(String nameModule) {
		this.nameModule = nameModule;
	}

	public Boolean getIndAuditable() {
		return indAuditable;
	}

	public void setIndAuditable(Boolean indAuditable) {
		this.indAuditable = indAuditable;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		hash += (auditModuleId != null ? auditModuleId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof AuditModule)) {
			return false;
		}
		AuditModule other = (AuditModule) object;
		// A null id equals any other module with a null id; otherwise the ids must match, so two
		// unsaved modules count as equal.
		if ((this.auditModuleId == null && other.auditModuleId != null) || (this.auditModuleId != null && !this.auditModuleId.equals(other.auditModuleId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Returns nameModule as is, so a module with no name prints as null and string
		// concatenation of a module shows its name.
		return nameModule;
	}

}
