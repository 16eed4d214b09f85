/*
 * Maps one row of CONF_REST_RUTAS, linking a Ruta to a ConfRestricaoCanalVenta with an active
 * flag, a modification timestamp and a user id. Equality and hashing depend on the Ruta alone. For
 * auditing, clonar stores a copy that getCloneObject returns, so the two must be called in that
 * order. getTextoInclusaoExclusao labels the row by the route description.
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
 * The persistent class for the CONF_REST_RUTAS database table.
 *
 */
@AuditarClasse(nome = "ConfRestricaoRutas", tela = "auditarClasse.ConfRestricaoRutas")
@Entity
@SequenceGenerator(name = "CONF_REST_RUTAS_SEQ", sequenceName = "CONF_REST_RUTAS_SEQ", allocationSize = 1)
@Table(name = "CONF_REST_RUTAS")
public class ConfRestricaoRutas implements Serializable, Auditavel<ConfRestricaoRutas> {
	private static final long serialVersionUID = 1L;

	/**
	 * Each insert draws one value from CONF_REST_RUTAS_SEQ.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONF_REST_RUTAS_SEQ")
	@Column(name = "CONFRESTRUTAS_ID")
	private Long confRestRutasId;

	@OneToOne
	@JoinColumn(name = "RUTA_ID")
	private Ruta ruta;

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
	 * Copy produced by clonar. It is transient, not audited, and null until clonar runs.
	 */
	@Transient
	@NaoAuditar
	private ConfRestricaoRutas confRestricaoRutasClone;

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

	public Long getConfRestRutasId() {
		return confRestRutasId;
	}

	public void setConfRestRutasId(Long confRestRutasId) {
		this.confRestRutasId = confRestRutasId;
	}

	public ConfRestricaoCanalVenta getConfRestricaoCanalVenta() {
		return confRestricaoCanalVenta;
	}

	public void setConfRestricaoCanalVenta(ConfRestricaoCanalVenta confRestricaoCanalVenta) {
		this.confRestricaoCanalVenta = confRestricaoCanalVenta;
	}

	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
	}

	@Override
	public int hashCode() {
		// Only ruta is hashed, in line with equals. A null ruta gives 31, and a ruta with hash h
		// gives 31+h.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ruta == null) ? 0 : ruta.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so a subclass instance with the same ruta is not equal.
		if (getClass() != obj.getClass())
			return false;
		ConfRestricaoRutas other = (ConfRestricaoRutas) obj;
		// Two instances without a ruta compare equal. Otherwise Ruta.equals decides.
		if (ruta == null) {
			if (other.ruta != null)
				return false;
		} else if (!ruta.equals(other.ruta))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "ConfRestricaoRutas [confRestRutasId=" + confRestRutasId + ", ruta=" + ruta
				+ ", confRestricaoCanalVenta=" + confRestricaoCanalVenta + ", activo=" + activo + ", fecmodif="
				+ fecmodif + ", usuarioId=" + usuarioId + "]";
	}
	
	public void clonar() throws CloneNotSupportedException {	
		
		confRestricaoRutasClone = new ConfRestricaoRutas();	
		// The copy is field-by-field, so it shares its Ruta and channel objects with this
		// instance.
		confRestricaoRutasClone = (ConfRestricaoRutas) this.clone();		
		// Makes sure the channel on the copy is loaded before the auditor reads it.
		Hibernate.initialize(confRestricaoRutasClone.getConfRestricaoCanalVenta());		
	}

	@Override
	public ConfRestricaoRutas getCloneObject() throws CloneNotSupportedException {
		// Null unless clonar ran earlier on this instance.
		return confRestricaoRutasClone;		
	}

	public String getTextoInclusaoExclusao() {
		// Formats "ID [" followed by the route description and "]". It needs ruta to be set.
		return String.format("ID [%s]", this.getRuta().getDescruta());
	}
	
	
}
