/*
 * JPA entity for exclusive seat holds: a sequence-generated id, the run as a raw id and date, the
 * seat number, origin and destination stops, and sellable and active flags. No equals or hashCode
 * is overridden, so instances compare by object identity.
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

/**
 * Maps ASIENTO_EXCLUSIVO: a seat of a run (CORRIDA_ID, FECCORRIDA) held from a stop (PARADA_ID)
 * to a destination (DESTINO_ID, null for the run's end), sellable or blocked (VENDIBLE).
 */
@Entity
@SequenceGenerator(name = "ASIENTO_EXCLUSIVO_SEQ", sequenceName = "ASIENTO_EXCLUSIVO_SEQ", allocationSize = 1)
@Table(name = "ASIENTO_EXCLUSIVO")
public class AsientoExclusivo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * allocationSize 1 makes each insert fetch the next ASIENTO_EXCLUSIVO_SEQ value.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "ASIENTO_EXCLUSIVO_SEQ")
	@Column(name = "ASIENTOEXCLUSIVO_ID")
	private Integer asientoExclusivoId;

	/**
	 * The run is kept as a raw id, not an association, so loading a hold never joins or fetches
	 * the run itself.
	 */
	@Column(name = "CORRIDA_ID")
	private Integer corridaId;

	/**
	 * DATE keeps only the day of the run, so a value with a time of day is stored without it.
	 */
	@Column(name = "FECCORRIDA")
	@Temporal(TemporalType.DATE)
	private Date feccorrida;

	@Column(name = "NUMASIENTO")
	private String numAsiento;

	/**
	 * The origin stop joins PARADA through this table's PARADA_ID column.
	 */
	@ManyToOne
	@JoinColumn(name = "PARADA_ID", referencedColumnName = "PARADA_ID")
	private Parada parada;

	/**
	 * The destination also points at PARADA, but through DESTINO_ID. A null here leaves the
	 * destination empty.
	 */
	@ManyToOne
	@JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
	private Parada destino;

	/**
	 * vendible and activo are separate flags: a hold can stay active while marked not sellable.
	 */
	@Column(name = "VENDIBLE")
	private Boolean vendible;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getAsientoExclusivoId() {
		return asientoExclusivoId;
	}

	public void setAsientoExclusivoId(Integer asientoExclusivoId) {
		this.asientoExclusivoId = asientoExclusivoId;
	}

	public Integer getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Integer corridaId) {
		this.corridaId = corridaId;
	}

	public Date getFeccorrida() {
		return feccorrida;
	}

	public void setFeccorrida(Date feccorrida) {
		this.feccorrida = feccorrida;
	}

	public String getNumAsiento() {
		return numAsiento;
	}

	public void setNumAsiento(String numAsiento) {
		this.numAsiento = numAsiento;
	}

	public Parada getParada() {
		return parada;
	}

	public void setParada(Parada parada) {
		this.parada = parada;
	}

	public Parada getDestino() {
		return destino;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	public Boolean getVendible() {
		return vendible;
	}

	public void setVendible(Boolean vendible) {
		this.vendible = vendible;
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
}
