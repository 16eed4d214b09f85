/*
 * Maps a PTOVTA_CHECKIN row that ties a PuntoVenta to a Parada with an active flag and
 * modification columns, and plugs into the auditing library through Auditavel. clonar() stores a
 * shallow snapshot in a transient field, and getCloneObject() returns that snapshot, so it yields
 * null until clonar() has run. getTextoInclusaoExclusao() gives a short id label. Hashing and
 * equality rest only on the id.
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

@AuditarClasse(nome = "PtoVtaCheckin", tela = "auditarClasse.PtoVtaCheckin")
@Entity
@SequenceGenerator(name = "PTOVTA_CHECKIN_SEQ", sequenceName = "PTOVTA_CHECKIN_SEQ", allocationSize = 1)
@Table(name = "PTOVTA_CHECKIN")
public class PtoVtaCheckin implements Serializable, Auditavel<PtoVtaCheckin>{

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PTOVTA_CHECKIN_SEQ")
	@Column(name = "PTOVTACHECKIN_ID")
	private Integer ptoVtaCheckinId;

	/**
	 * One-to-one join on PUNTOVENTA_ID, referencing the same-named column of the point-of-sale
	 * table.
	 */
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	@OneToOne
	private PuntoVenta puntoventaId;

	/**
	 * Many check-in rows may point to the same Parada through PARADA_ID.
	 */
	@JoinColumn(name = "PARADA_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada paradaId;

	/**
	 * Declared non-optional, so a row is expected to carry a value here.
	 */
	@Column(name = "ACTIVO")
	@Basic(optional = false)
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	/**
	 * A primitive int, so it defaults to 0 when never set.
	 */
	@Column(name = "USUARIO_ID")
	private int usuarioId;

	/**
	 * Transient, so it is never written to the table, and marked NaoAuditar for the auditing
	 * library.
	 */
	@Transient
	@NaoAuditar
	private PtoVtaCheckin ptoVtaCheckinClone;

	public PtoVtaCheckin() {
	}

	public PtoVtaCheckin(Integer ptoVtaCheckinId) {
		this.ptoVtaCheckinId = ptoVtaCheckinId;
	}

	public Integer getPtoVtaCheckinId() {
		return ptoVtaCheckinId;
	}

	public void setPtoVtaCheckinId(Integer ptoVtaCheckinId) {
		this.ptoVtaCheckinId = ptoVtaCheckinId;
	}

	public PuntoVenta getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(PuntoVenta puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public Parada getParadaId() {
		return paradaId;
	}

	public void setParadaId(Parada paradaId) {
		this.paradaId = paradaId;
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

	public int getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(int usuarioId) {
		this.usuarioId = usuarioId;
	}

	/**
	 * clone() here is Object.clone, a shallow copy, so the snapshot shares the same PuntoVenta and
	 * Parada references as this instance.
	 */
	public void clonar() throws CloneNotSupportedException {
		ptoVtaCheckinClone = new PtoVtaCheckin();
		
		ptoVtaCheckinClone = (PtoVtaCheckin) clone();

		// Forces the shared PuntoVenta reference to load now, while a session can still fetch it,
		// so the snapshot can be read later.
		Hibernate.initialize(ptoVtaCheckinClone.getPuntoventaId());

	}

	@Override
	public PtoVtaCheckin getCloneObject() throws CloneNotSupportedException {
		return ptoVtaCheckinClone;
	}

	public String getTextoInclusaoExclusao() {
		// With id 7 this yields "ID [7]"; an unsaved instance yields "ID [null]".
		return String.format("ID [%s]", getPtoVtaCheckinId());
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// Id 42 gives hash 42, and a null id gives 0.
		hash += (ptoVtaCheckinId != null ? ptoVtaCheckinId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof PtoVtaCheckin)) {
			return false;
		}
		PtoVtaCheckin other = (PtoVtaCheckin) object;
		// Two instances with null ids fall through to true, while ids 3 and 4 fail Integer.equals
		// and return false.
		if ((this.ptoVtaCheckinId == null && other.ptoVtaCheckinId != null)
				|| (this.ptoVtaCheckinId != null
						&& !this.ptoVtaCheckinId.equals(other.ptoVtaCheckinId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.PtoVtaCheckin[ ptoVtaCheckinId="
				+ ptoVtaCheckinId + " ]";
	}

}
