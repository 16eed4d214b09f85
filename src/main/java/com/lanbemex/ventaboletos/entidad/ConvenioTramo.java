/*
 * Maps one row of CONVENIO_TRAMO, which ties a Convenio to an origin and a destination Parada and
 * carries an active flag, a modification timestamp and a user id. The key comes from
 * CONVENIO_TRAMO_SEQ on insert. Equality ignores the key and compares the flag, the Convenio and
 * both stops. As a result, a saved row and an unsaved copy with the same values are equal.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "CONVENIO_TRAMO_SEQ",
	sequenceName = "CONVENIO_TRAMO_SEQ",
	allocationSize = 1)
@Table(name = "CONVENIO_TRAMO")
public class ConvenioTramo implements Serializable {

	private static final long serialVersionUID = 1L;
	@Id
	@Basic(optional = false)	
	@GeneratedValue(strategy = GenerationType.AUTO,
	generator = "CONVENIO_TRAMO_SEQ")
	@Column(name = "CONVENIOTRAMO_ID")
	private Integer convenioTramoId;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	@JoinColumn(name = "CONVENIO_ID", referencedColumnName = "CONVENIO_ID")
	@ManyToOne
	private Convenio convenio;
	/**
	 * Both stop relations point at PARADA_ID of Parada. Order matters: equals compares origin with
	 * origin and destination with destination, so a pair A to B is distinct from B to A.
	 */
	@JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada paradaOrigem;
	@JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada paradaDestino;

	public ConvenioTramo() {
	}

	/**
	 * There is no identity shortcut. Each field check passes when both sides hold the same
	 * reference, which includes both being null, or when this side's value equals the other. A
	 * null on only one side fails: on this side by the null test, on the other side through
	 * equals(null).
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final ConvenioTramo other = (ConvenioTramo) obj;
		if (this.activo != other.activo && (this.activo == null || !this.activo.equals(other.activo))) {
			return false;
		}
		if (this.convenio != other.convenio && (this.convenio == null || !this.convenio.equals(other.convenio))) {
			return false;
		}
		if (this.paradaOrigem != other.paradaOrigem && (this.paradaOrigem == null || !this.paradaOrigem.equals(other.paradaOrigem))) {
			return false;
		}
		if (this.paradaDestino != other.paradaDestino && (this.paradaDestino == null || !this.paradaDestino.equals(other.paradaDestino))) {
			return false;
		}
		return true;
	}

	/**
	 * Mixes the same four fields equals uses, seeding with 5 and multiplying by 73 at each step.
	 * With all four null the result is 5*73^4 = 141991205. Because activo is included, changing it
	 * alters the hash of an instance already held in a hash-based collection.
	 */
	@Override
	public int hashCode() {
		int hash = 5;
		hash = 73 * hash + (this.activo != null ? this.activo.hashCode() : 0);
		hash = 73 * hash + (this.convenio != null ? this.convenio.hashCode() : 0);
		hash = 73 * hash + (this.paradaOrigem != null ? this.paradaOrigem.hashCode() : 0);
		hash = 73 * hash + (this.paradaDestino != null ? this.paradaDestino.hashCode() : 0);
		return hash;
	}

	/**
	 * Only the key is shown, so an unsaved instance prints null for it.
	 */
	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.ConvenioTramo[conveniaTramoId="
				+ this.convenioTramoId + "]";
	}

	public Integer getConvenioTramoId() {
		return convenioTramoId;
	}

	public void setConvenioTramoId(Integer convenioTramoId) {
		this.convenioTramoId = convenioTramoId;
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

	public Convenio getConvenio() {
		return convenio;
	}

	public void setConvenio(Convenio convenio) {
		this.convenio = convenio;
	}

	public Parada getParadaOrigem() {
		return paradaOrigem;
	}

	public void setParadaOrigem(Parada paradaOrigem) {
		this.paradaOrigem = paradaOrigem;
	}

	public Parada getParadaDestino() {
		return paradaDestino;
	}

	public void setParadaDestino(Parada paradaDestino) {
		this.paradaDestino = paradaDestino;
	}

}
