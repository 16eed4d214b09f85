/*
 * Maps a row of CONF_RESTRICAO_EXCECAO as an audited JPA entity: an exception date attached to a
 * ConfRestricaoCanalVenta and a ConfRestricaoTramo, with an active flag, modification time and
 * user id. For the Auditavel contract it keeps an in-memory snapshot, and clonar must run before
 * getCloneObject, which otherwise returns null. getTextoInclusaoExclusao builds the label from the
 * tramo's origin and destination descriptions. Equality and hashing use activo, confRestricaoTramo
 * and fecExcecao, not the generated id.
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

@Entity
@AuditarClasse(nome = "ConfRestricaoExcecao", tela = "auditarClasse.ConfRestricaoExcecao")
@SequenceGenerator(name = "CONF_RESTRICAO_EXCECAO_SEQ", sequenceName = "CONF_RESTRICAO_EXCECAO_SEQ", allocationSize=1)
@Table(name="CONF_RESTRICAO_EXCECAO")
public class ConfRestricaoExcecao implements Serializable, Auditavel<ConfRestricaoExcecao>{

	private static final long serialVersionUID = 1L;
	/**
	 * Assigned on persist from CONF_RESTRICAO_EXCECAO_SEQ, one value per insert, and ignored by
	 * equals and hashCode.
	 */
	@Id
	@Basic(optional = false)
	@Column(name = "CONFRESTRICAOEXCECAO_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONF_RESTRICAO_EXCECAO_SEQ")
	private Integer confRestricaoExcecaoId;
	@JoinColumn(name = "CONFRESTRICAOCANALVENTA_ID", referencedColumnName = "CONFRESTRICAOCANALVENTA_ID")
	@ManyToOne
	private ConfRestricaoCanalVenta confRestricaoCanalVenta;
	@Column(name="FECEXCECAO")
	private Date fecExcecao;
	@Column(name="ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	@NaoAuditar
	@JoinColumn(name = "CONFRESTRICAOTRAMO_ID", referencedColumnName = "CONFRESTRICAOTRAMO_ID")
	@OneToOne
	private ConfRestricaoTramo confRestricaoTramo;
	
	/**
	 * Transient snapshot that is never persisted; it is filled only by clonar.
	 */
	@NaoAuditar
	@Transient
	private ConfRestricaoExcecao confRestricaoExcecaoClone;
	
	
	public Integer getConfRestricaoExcecaoId() {
		return confRestricaoExcecaoId;
	}
	public void setConfRestricaoExcecaoId(Integer confRestricaoExcecaoId) {
		this.confRestricaoExcecaoId = confRestricaoExcecaoId;
	}
	public ConfRestricaoCanalVenta getConfRestricaoCanalVenta() {
		return confRestricaoCanalVenta;
	}
	public void setConfRestricaoCanalVenta(
			ConfRestricaoCanalVenta confRestricaoCanalVenta) {
		this.confRestricaoCanalVenta = confRestricaoCanalVenta;
	}
	public Date getFecExcecao() {
		return fecExcecao;
	}
	public void setFecExcecao(Date fecExcecao) {
		this.fecExcecao = fecExcecao;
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
	public ConfRestricaoTramo getConfRestricaoTramo() {
		return confRestricaoTramo;
	}
	public void setConfRestricaoTramo(ConfRestricaoTramo confRestricaoTramo) {
		this.confRestricaoTramo = confRestricaoTramo;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Starts from 1 and folds in activo, confRestricaoTramo and fecExcecao with factor 31;
		// with all three null it gives 31, then 961, then 29791. Changing any of these after
		// adding the object to a HashSet leaves it in the wrong bucket.
		result = prime * result + ((activo == null) ? 0 : activo.hashCode());
		result = prime
				* result
				+ ((confRestricaoTramo == null) ? 0 : confRestricaoTramo
						.hashCode());
		result = prime * result
				+ ((fecExcecao == null) ? 0 : fecExcecao.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ConfRestricaoExcecao))
			return false;
		ConfRestricaoExcecao other = (ConfRestricaoExcecao) obj;
		// The id and confRestricaoCanalVenta are not compared, so two different rows with the same
		// activo, tramo and exception date are equal, while comparing the tramo delegates to
		// ConfRestricaoTramo.equals.
		if (activo == null) {
			if (other.activo != null)
				return false;
		} else if (!activo.equals(other.activo))
			return false;
		if (confRestricaoTramo == null) {
			if (other.confRestricaoTramo != null)
				return false;
		} else if (!confRestricaoTramo.equals(other.confRestricaoTramo))
			return false;
		if (fecExcecao == null) {
			if (other.fecExcecao != null)
				return false;
		} else if (!fecExcecao.equals(other.fecExcecao))
			return false;
		return true;
	}
	
	/**
	 * Must run before getCloneObject. Object.clone makes a shallow copy, so the snapshot shares
	 * the same ConfRestricaoCanalVenta and ConfRestricaoTramo references as this object.
	 */
	public void clonar() throws CloneNotSupportedException {
		this.confRestricaoExcecaoClone = new ConfRestricaoExcecao();
		this.confRestricaoExcecaoClone = (ConfRestricaoExcecao) this.clone();
		
		// Forces the shared canal venta association to load now, so the snapshot can still be read
		// after the session closes.
		Hibernate.initialize(confRestricaoExcecaoClone.getConfRestricaoCanalVenta());
		
	}

@Override
public ConfRestricaoExcecao getCloneObject() throws CloneNotSupportedException {
	return this.confRestricaoExcecaoClone;
}

/**
 * Yields, for an origin described as A and a destination described as B, the text "ID [A-B]". A
 * null tramo, origin or destination throws NullPointerException.
 */
public String getTextoInclusaoExclusao() {
	return String.format("ID [%s]", 
			this.getConfRestricaoTramo().getOrigem().getDescparada() + "-" + this.getConfRestricaoTramo().getDestino().getDescparada());
}

}
