/*
 * Persists one origin-destination stretch of a channel restriction and gives it value semantics:
 * equals and hashCode use only the two stops and ignore the id, the owning restriction and the
 * bookkeeping columns. toString builds the stop text that getTextoInclusaoExclusao wraps for audit
 * logs. clonar stores a shallow snapshot, returned by getCloneObject, and forces the owning
 * restriction to load.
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
 * The persistent class for the CONF_REST_TRAMO_OC database table: a restricted origin-destination
 * stretch of the routes of the granting bodies of a channel restriction. Equality rests on origin
 * and destination, so the same stretch is not added twice.
 */
@AuditarClasse(nome = "ConfRestricaoTramoOC", tela = "auditarClasse.ConfRestricaoTramoOC")
@Entity
@SequenceGenerator(name = "CONF_REST_TRAMO_OC_SEQ", sequenceName = "CONF_REST_TRAMO_OC_SEQ", allocationSize = 1)
@Table(name = "CONF_REST_TRAMO_OC")
public class ConfRestricaoTramoOC implements Serializable, Auditavel<ConfRestricaoTramoOC> {
	private static final long serialVersionUID = 1L;

	/**
	 * An Integer id, while the section entity beside it uses Long; the sequence hands out one
	 * value per insert.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONF_REST_TRAMO_OC_SEQ")
	@Column(name = "CONFRESTTRAMOOC_ID")
	private Integer confRestTramoOCId;

	@OneToOne
	@JoinColumn(name = "ORIGEN_ID")
	private Parada origem;

	@OneToOne
	@JoinColumn(name = "DESTINO_ID")
	private Parada destino;

	/**
	 * Not part of equality, so the same stop pair under two different restrictions compares equal.
	 */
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
	 * Memory-only snapshot, skipped by persistence and by auditing; null until clonar runs.
	 */
	@Transient
	@NaoAuditar
	private ConfRestricaoTramoOC confRestricaoTramoOCClone;

	public Integer getConfRestTramoOCId() {
		return confRestTramoOCId;
	}

	public void setConfRestTramoOCId(Integer confRestTramoOCId) {
		this.confRestTramoOCId = confRestTramoOCId;
	}

	public Parada getOrigem() {
		return origem;
	}

	public void setOrigem(Parada origem) {
		this.origem = origem;
	}

	public Parada getDestino() {
		return destino;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	public ConfRestricaoCanalVenta getConfRestricaoCanalVenta() {
		return confRestricaoCanalVenta;
	}

	public void setConfRestricaoCanalVenta(ConfRestricaoCanalVenta confRestricaoCanalVenta) {
		this.confRestricaoCanalVenta = confRestricaoCanalVenta;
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
	 * Starts at 1, then result = 31*result + hash for origin and then destination, with null
	 * counting as 0. With stop hashes 2 and 3 this gives 31*(31+2)+3 = 1026.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((origem == null) ? 0 : origem.hashCode());
		result = prime * result + ((destino == null) ? 0 : destino.hashCode());
		return result;
	}

	/**
	 * Checks each stop in turn: both null matches, one null fails, and otherwise the stop's own
	 * equals decides. Order matters, so A to B does not equal B to A.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof ConfRestricaoTramoOC))
			return false;
		ConfRestricaoTramoOC other = (ConfRestricaoTramoOC) obj;
		if (origem == null) {
			if (other.origem != null)
				return false;
		} else if (!origem.equals(other.origem))
			return false;
		if (destino == null) {
			if (other.destino != null)
				return false;
		} else if (!destino.equals(other.destino))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// A missing stop shows as "-"; origin A with no destination gives "A - -".
		return (origem == null ? "-" : origem.getDescparada()) + " - " + (destino == null ? "-" : destino.getDescparada());
	}

	/**
	 * The clone is shallow and shares the stop and restriction objects; initializing the
	 * restriction loads it if it is still a proxy, so the snapshot holds its data.
	 */
	@Override
	public void clonar() throws CloneNotSupportedException {
		confRestricaoTramoOCClone = (ConfRestricaoTramoOC) this.clone();
		Hibernate.initialize(confRestricaoTramoOCClone.getConfRestricaoCanalVenta());
	}

	@Override
	public ConfRestricaoTramoOC getCloneObject() throws CloneNotSupportedException {
		return confRestricaoTramoOCClone;
	}

	@Override
	public String getTextoInclusaoExclusao() {
		return String.format("ID [%s]", toString());
	}
}
