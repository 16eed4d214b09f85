/*
 * Maps one row of CONF_REST_ORGAOCONCEDENTE, tying an OrgaoConcedente to a ConfRestricaoCanalVenta
 * with an active flag, a modification timestamp and a user id. Equality and hashing look only at
 * the OrgaoConcedente, so the id and the other fields play no part in set or map lookups. For
 * auditing, clonar must run before getCloneObject, which returns the copy clonar stored.
 * getTextoInclusaoExclusao builds its text from the linked OrgaoConcedente description.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.Hibernate;

/**
 * The persistent class for the CONF_REST_ORGAOCONCEDENTE database table.
 *
 */
@AuditarClasse(nome = "ConfRestricaoOrgaoConcedente", tela = "auditarClasse.ConfRestricaoOrgaoConcedente")
@Entity
@SequenceGenerator(name = "CONF_REST_ORGAOCONCEDENTE_SEQ", sequenceName = "CONF_REST_ORGAOCONCEDENTE_SEQ", allocationSize = 1)
@Table(name = "CONF_REST_ORGAOCONCEDENTE")
public class ConfRestricaoOrgaoConcedente implements Serializable, Auditavel<ConfRestricaoOrgaoConcedente> {
	private static final long serialVersionUID = 1L;

	/**
	 * The key comes from CONF_REST_ORGAOCONCEDENTE_SEQ, and allocationSize 1 means each insert
	 * takes exactly one value from that sequence.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONF_REST_ORGAOCONCEDENTE_SEQ")
	@Column(name = "CONFRESTORGAOCONCEDENTE_ID")
	private Long confRestOrgaoConcedenteId;

	@OneToOne
	@JoinColumn(name = "ORGAOCONCEDENTE_ID")
	private OrgaoConcedente orgaoConcedente;

	@JoinColumn(name = "CONFRESTRICAOCANALVENTA_ID", referencedColumnName = "CONFRESTRICAOCANALVENTA_ID")
	@ManyToOne
	private ConfRestricaoCanalVenta confRestricaoCanalVenta;
	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * Holds the copy made by clonar. It is transient and marked NaoAuditar, so it is never
	 * persisted or audited, and it stays null until clonar runs.
	 */
	@Transient
	@NaoAuditar
	private ConfRestricaoOrgaoConcedente confRestricaoOrgaoConcedenteClone;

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

	public Long getConfRestOrgaoConcedenteId() {
		return confRestOrgaoConcedenteId;
	}

	public void setConfRestOrgaoConcedenteId(Long confRestOrgaoConcedenteId) {
		this.confRestOrgaoConcedenteId = confRestOrgaoConcedenteId;
	}

	public OrgaoConcedente getOrgaoConcedente() {
		return orgaoConcedente;
	}

	public void setOrgaoConcedente(OrgaoConcedente orgaoConcedente) {
		this.orgaoConcedente = orgaoConcedente;
	}

	public ConfRestricaoCanalVenta getConfRestricaoCanalVenta() {
		return confRestricaoCanalVenta;
	}

	public void setConfRestricaoCanalVenta(ConfRestricaoCanalVenta confRestricaoCanalVenta) {
		this.confRestricaoCanalVenta = confRestricaoCanalVenta;
	}

	@Override
	public int hashCode() {
		// Matches equals by hashing orgaoConcedente alone: null gives 31*1+0 = 31, and a hash h
		// gives 31+h. Changing orgaoConcedente while the object sits in a hashed collection
		// strands it under the old hash.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((orgaoConcedente == null) ? 0 : orgaoConcedente.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class check means an instance of a subclass never equals an instance of this
		// class, even with the same OrgaoConcedente.
		if (getClass() != obj.getClass())
			return false;
		ConfRestricaoOrgaoConcedente other = (ConfRestricaoOrgaoConcedente) obj;
		// Two instances whose orgaoConcedente is null are equal. Otherwise the result comes from
		// OrgaoConcedente.equals.
		if (orgaoConcedente == null) {
			if (other.orgaoConcedente != null)
				return false;
		} else if (!orgaoConcedente.equals(other.orgaoConcedente))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "ConfRestricaoOrgaoConcedente [confRestOrgaoConcedenteId=" + confRestOrgaoConcedenteId
				+ ", orgaoConcedente=" + orgaoConcedente + ", confRestricaoCanalVenta=" + confRestricaoCanalVenta
				+ ", activo=" + activo + ", fecmodif=" + fecmodif + ", usuarioId=" + usuarioId + "]";
	}
	
	public void clonar() throws CloneNotSupportedException {
	
		confRestricaoOrgaoConcedenteClone = new ConfRestricaoOrgaoConcedente();
	
		// this.clone() copies the fields one by one, so the copy shares the same OrgaoConcedente
		// and ConfRestricaoCanalVenta objects with this instance. If it throws, the exception
		// reaches the caller.
		confRestricaoOrgaoConcedenteClone = (ConfRestricaoOrgaoConcedente) this.clone();		
		// Forces the shared ConfRestricaoCanalVenta to load now, so the auditor can read it from
		// the copy later.
		Hibernate.initialize(confRestricaoOrgaoConcedenteClone.getConfRestricaoCanalVenta());		
	}

	@Override
	public ConfRestricaoOrgaoConcedente getCloneObject() throws CloneNotSupportedException {
		// Returns null if clonar has not run on this instance.
		return confRestricaoOrgaoConcedenteClone;
	}

	public String getTextoInclusaoExclusao() {
		// Yields "ID [" followed by the OrgaoConcedente description and "]". orgaoConcedente must
		// be set first.
		return String.format("ID [%s]", this.getOrgaoConcedente().getDescOrgao());
	}
	
	
}
