/*
 * Maps one row of CONF_RESTRICAO_PTOVTA, linking a PuntoVenta to a ConfRestricaoCanalVenta and a
 * ConfRestricaoTramo, with an active flag, a modification timestamp and a user id. Equality and
 * hashing use the active flag, the tramo and the PuntoVenta, and leave out the id and the channel
 * link. For auditing, clonar stores a copy in a transient field that getCloneObject later returns,
 * so clonar must be called first. getTextoInclusaoExclusao labels the row by the PuntoVenta name.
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
 * The persistent class for the CONF_RESTRICAO_PTOVTA database table.
 *
 */
@AuditarClasse(nome = "ConfRestricaoOrgaoConcedente", tela = "auditarClasse.ConfRestricaoPtovta")
@Entity
@SequenceGenerator(name = "CONF_RESTRICAO_PTOVTA_SEQ", sequenceName = "CONF_RESTRICAO_PTOVTA_SEQ", allocationSize = 1)
@Table(name = "CONF_RESTRICAO_PTOVTA")
public class ConfRestricaoPtovta implements Serializable, Auditavel<ConfRestricaoPtovta> {
	private static final long serialVersionUID = 1L;

	/**
	 * The Integer key comes from CONF_RESTRICAO_PTOVTA_SEQ, and each insert takes exactly one
	 * sequence value.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONF_RESTRICAO_PTOVTA_SEQ")
	@Column(name = "CONFRESTRICAOPTOVTA_ID")
	private Integer confRestricaoPtovtaId;

	/**
	 * Many rows here may reference the same ConfRestricaoCanalVenta, and the same PuntoVenta
	 * through the mapping below.
	 */
	@JoinColumn(name = "CONFRESTRICAOCANALVENTA_ID", referencedColumnName = "CONFRESTRICAOCANALVENTA_ID")
	@ManyToOne
	private ConfRestricaoCanalVenta confRestricaoCanalVenta;
	@ManyToOne
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	private PuntoVenta puntoVenta;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * One-to-one link joined on CONFRESTRICAOTRAMO_ID. It takes part in equals and hashCode but is
	 * left out of toString.
	 */
	@JoinColumn(name = "CONFRESTRICAOTRAMO_ID", referencedColumnName = "CONFRESTRICAOTRAMO_ID")
	@OneToOne
	private ConfRestricaoTramo confRestricaoTramo;
	
	/**
	 * The copy made by clonar. It is never persisted or audited, and it stays null until clonar
	 * runs.
	 */
	@Transient
	@NaoAuditar
	private ConfRestricaoPtovta confRestricaoPtovtaClone;

	public Integer getConfRestricaoPtovtaId() {
		return confRestricaoPtovtaId;
	}

	public void setConfRestricaoPtovtaId(Integer confRestricaoPtovtaId) {
		this.confRestricaoPtovtaId = confRestricaoPtovtaId;
	}

	public ConfRestricaoCanalVenta getConfRestricaoCanalVenta() {
		return confRestricaoCanalVenta;
	}

	public void setConfRestricaoCanalVenta(ConfRestricaoCanalVenta confRestricaoCanalVenta) {
		this.confRestricaoCanalVenta = confRestricaoCanalVenta;
	}

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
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
		// Folds activo, confRestricaoTramo and puntoVenta in that order. With all three null the
		// result is 31*(31*(31*1+0)+0)+0 = 29791. With only activo set to TRUE, whose hash is
		// 1231, it is 31*31*1262 = 1212782. Flipping activo therefore changes the hash of an
		// object already in a hashed set.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((activo == null) ? 0 : activo.hashCode());
		result = prime * result + ((confRestricaoTramo == null) ? 0 : confRestricaoTramo.hashCode());
		result = prime * result + ((puntoVenta == null) ? 0 : puntoVenta.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The instanceof test lets a subclass instance compare equal to this class when the three
		// compared fields match.
		if (!(obj instanceof ConfRestricaoPtovta))
			return false;
		ConfRestricaoPtovta other = (ConfRestricaoPtovta) obj;
		// Each of the three fields matches when both sides are null or when its own equals says
		// so. The first mismatch returns false.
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
		if (puntoVenta == null) {
			if (other.puntoVenta != null)
				return false;
		} else if (!puntoVenta.equals(other.puntoVenta))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// The text lists the id, channel, point of sale, flag, timestamp and user, but not
		// confRestricaoTramo.
		return "ConfRestricaoPtovta [confRestricaoPtovtaId=" + confRestricaoPtovtaId + ", confRestricaoCanalVenta="
				+ confRestricaoCanalVenta + ", puntoVenta=" + puntoVenta + ", activo=" + activo + ", fecmodif="
				+ fecmodif + ", usuarioId=" + usuarioId + "]";
	}

	public void clonar() throws CloneNotSupportedException {
		
		confRestricaoPtovtaClone = new ConfRestricaoPtovta();
	
		// The field-by-field copy shares its PuntoVenta, tramo and channel objects with this
		// instance. A failure surfaces as CloneNotSupportedException to the caller.
		confRestricaoPtovtaClone = (ConfRestricaoPtovta) this.clone();		
		// Loads the channel association now, so the audit copy can be read without a later lazy
		// load.
		Hibernate.initialize(confRestricaoPtovtaClone.getConfRestricaoCanalVenta());		
		
	}

	@Override
	public ConfRestricaoPtovta getCloneObject() throws CloneNotSupportedException {
		return confRestricaoPtovtaClone;	
	}

	public String getTextoInclusaoExclusao() {
		// Produces "ID [" followed by the PuntoVenta name and "]". puntoVenta must be non-null.
		return String.format("ID [%s]", this.getPuntoVenta().getNombpuntoventa());
	}



}
