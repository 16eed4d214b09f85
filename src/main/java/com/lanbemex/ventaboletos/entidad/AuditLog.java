/*
 * JPA entity for AUDIT_LOG rows, each naming the audited entity, its text detail, an action code,
 * the creation time, and the AuditService, Sistema and Usuario involved. Two dates marked
 * @Transient go along for search forms and are never written to the table, and equality depends on
 * the sequence-generated id alone.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Entity for AUDIT_LOG: one save, update or delete of an entity made through an audited service.
 * action holds the id of an EnumAuditAction and entityDetail the entity as JSON-like text.
 * dataInicio and dataFim are not stored; they only carry the date range of a search.
 */
@Entity
@SequenceGenerator(name = "AUDIT_LOG_SEQ", sequenceName = "AUDIT_LOG_SEQ", allocationSize = 1)
@Table(name = "AUDIT_LOG")
public class AuditLog implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "AUDIT_LOG_SEQ")
	@Column(name = "AUDITLOG_ID")
	private Long auditLogId;

	@Column(name = "CREATEDDATE")
	@Temporal(TemporalType.TIMESTAMP)
	private Date createdDate;

	@Column(name = "ENTITYNAME")
	private String entityName;

	@Lob
	@Column(name = "ENTITYDETAIL")
	private String entityDetail;

	/**
	 * A plain Integer column, so an unknown or null code loads without any error from the mapping.
	 */
	@Column(name = "ACTION")
	private Integer action;

	@ManyToOne
	@JoinColumn(name = "AUDITSERVICE_ID")
	private AuditService service;

	@ManyToOne
	@JoinColumn(name = "SISTEMA_ID")
	private Sistema sistema;

	@ManyToOne
	@JoinColumn(name = "USUARIO_ID")
	private Usuario usuario;

	@Transient
	private Date dataInicio;

	@Transient
	private Date dataFim;

	public AuditLog() {
	}

	public Long getAuditLogId() {
		return auditLogId;
	}

	public void setAuditLogId(Long auditLogId) {
		this.auditLogId = auditLogId;
	}

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public String getEntityDetail() {
		return entityDetail;
	}

	public void setEntityDetail(String entityDetail) {
		this.entityDetail = entityDetail;
	}

	public Integer getAction() {
		return action;
	}

	public void setAction(Integer action) {
		this.action = action;
	}

	public AuditService getService() {
		return service;
	}

	public void setService(AuditService service) {
		this.service = service;
	}

	public Sistema getSistema() {
		return sistema;
	}

	public void setSistema(Sistema sistema) {
		this.sistema = sistema;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	public Date getDataFim() {
		return dataFim;
	}

	public void setDataFim(Date dataFim) {
		this.dataFim = dataFim;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Starts from 0 and adds the id's hash, so every unsaved log hashes to 0.
		hash += (auditLogId != null ? auditLogId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof AuditLog)) {
			return false;
		}
		AuditLog other = (AuditLog) object;
		// Only auditLogId is compared: a null id equals another null id, and a null id never
		// equals a non-null one.
		if ((this.auditLogId == null && other.auditLogId != null) || (this.auditLogId != null && !this.auditLogId.equals(other.auditLogId))) {
			return false;
		}
		return true;
	}

}
