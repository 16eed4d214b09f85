/*
 * Maps one row of ESQUEMA_ASIENTO, a seat entry in an EsquemaCorrida with a seat number, saleable
 * flag, release time, block reason, a stop and a destination stop, plus the usual active flag and
 * audit fields. It implements Auditavel: clonar stores a copy of the current state in a transient
 * field and getCloneObject hands that copy back, so clonar must run first for a copy to exist.
 * Equality and hashing use only the generated key, read through its getter, and
 * getTextoInclusaoExclusao builds a one-line description from the id, seat number and stop name.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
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

@Entity
@SequenceGenerator(name = "ESQUEMA_ASIENTO_SEQ", sequenceName = "ESQUEMA_ASIENTO_SEQ", allocationSize = 1)
@Table(name = "ESQUEMA_ASIENTO")
public class EsquemaAsiento implements Serializable, Auditavel<EsquemaAsiento> {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@Column(name = "ESQUEMAASIENTO_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "ESQUEMA_ASIENTO_SEQ")
	private Integer esquemaasientoId;
	
	@Column(name = "NUMASIENTO")
	private String numasiento;
	
	@Column(name = "INDVENDIBLE")
	private Boolean indvendible;
	
	@Column(name = "TIEMPOLIBERACION")
	private Integer tiempoLiberacion;

	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * Origin stop, many-to-one against Parada's PARADA_ID column.
	 */
	@JoinColumn(name = "PARADA_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada parada;
	
	/**
	 * CascadeType.MERGE means merging this seat also merges the linked EsquemaCorrida along with
	 * any changes made to it.
	 */
	@JoinColumn(name = "ESQUEMACORRIDA_ID", referencedColumnName = "ESQUEMACORRIDA_ID")
	@ManyToOne(cascade = CascadeType.MERGE)
	@NaoAuditar
	private EsquemaCorrida esquemaCorrida;
	
	@Column(name = "MOTIVOBLOQUEO")
	private String motivobloqueo;
	
	/**
	 * Second link to Parada, separate from parada, stored in DESTINO_ID but joined to the same
	 * PARADA_ID key column.
	 */
	@OneToOne
	@JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
	private Parada destino;
	
	/**
	 * Transient, so the copy is never written to the database; it lives only in memory between
	 * clonar and getCloneObject.
	 */
	@Transient
	@NaoAuditar
	private EsquemaAsiento esquemaAsientoClone;

	public EsquemaAsiento() {
	}

	public EsquemaAsiento(Integer esquemaasientoId) {
	this.esquemaasientoId = esquemaasientoId;
	}

	public Integer getEsquemaasientoId() {
		return esquemaasientoId;
	}

	public void setEsquemaasientoId(Integer esquemaasientoId) {
		this.esquemaasientoId = esquemaasientoId;
	}

	public String getNumasiento() {
		return numasiento;
	}

	public void setNumasiento(String numasiento) {
		this.numasiento = numasiento;
	}

	public Boolean getIndvendible() {
		return indvendible;
	}

	public void setIndvendible(Boolean indvendible) {
		this.indvendible = indvendible;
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

	public Parada getParada() {
		return parada;
	}

	public void setParada(Parada parada) {
		this.parada = parada;
	}

	public EsquemaCorrida getEsquemaCorrida() {
		return esquemaCorrida;
	}

	public void setEsquemaCorrida(EsquemaCorrida esquemaCorrida) {
		this.esquemaCorrida = esquemaCorrida;
	}
	
	public Parada getDestino() {
		return destino;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	public String getMotivobloqueo() {
		return motivobloqueo;
	}

	public void setMotivobloqueo(String motivobloqueo) {
		this.motivobloqueo = motivobloqueo;
	}
	
	public Integer getTiempoLiberacion() {
		return tiempoLiberacion;
	}

	public void setTiempoLiberacion(Integer tiempoLiberacion) {
		this.tiempoLiberacion = tiempoLiberacion;
	}

	@Override
	public int hashCode() {
	int hash = 0;
	// Reads the key through the getter, so a subclass that overrides getEsquemaasientoId changes
	// both the hash and equals together; a null key gives 0.
	hash += (getEsquemaasientoId() != null ? getEsquemaasientoId().hashCode() : 0);
	return hash;
	}

	@Override
	public boolean equals(Object object) {
	// TODO: Warning - this method won't work in the case the id fields are not set
	if (!(object instanceof EsquemaAsiento)) {
	return false;
	}
	EsquemaAsiento other = (EsquemaAsiento) object;
	if ((this.getEsquemaasientoId() == null && other.getEsquemaasientoId() != null) || (this.getEsquemaasientoId() != null && !this.getEsquemaasientoId().equals (other.getEsquemaasientoId()))) {
	return false;
	}
	return true;
	}

	@Override
	public String toString() {
	return "com.lanbemex.ventaboletos.entidad.test.EsquemaAsiento[esquemaasientoId=" + esquemaasientoId + "]";
	}

	/**
	 * CloneNotSupportedException from clone propagates to the caller; each successful call
	 * replaces any previous copy.
	 */
	public void clonar() throws CloneNotSupportedException {
		esquemaAsientoClone = new EsquemaAsiento();
		esquemaAsientoClone = (EsquemaAsiento) this.clone();
	}

	@Override
	public EsquemaAsiento getCloneObject() throws CloneNotSupportedException {
		// Returns null if clonar has never been called on this instance.
		return esquemaAsientoClone;
	}

	/**
	 * A null stop prints as "null"; for example, id 5 with seat "12" and no stop gives "ID [5] -
	 * ASSENTOS [12] - Localidade [null]".
	 */
	public String getTextoInclusaoExclusao() {
		return String.format("ID [%s] - ASSENTOS [%s] - Localidade [%s]",
				getEsquemaasientoId(),
				getNumasiento(),
				getParada() != null ? getParada().getDescparada() : null);
	}

}
