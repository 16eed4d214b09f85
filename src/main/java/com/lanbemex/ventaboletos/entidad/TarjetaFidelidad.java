/*
 * JPA entity for one loyalty card, with its key taken from TARJETA_FIDELIDAD_SEQ one value per
 * insert. It overrides neither equals nor hashCode, so two instances loaded separately for the
 * same row are different objects to a set or list lookup.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Loyalty card (TARJETA_FIDELIDAD); cards are generated in batches named by descGeneracion and
 * handed to clients through ClienteFidelidad.
 */
@Entity
@SequenceGenerator(name = "TARJETA_FIDELIDAD_SEQ", sequenceName = "TARJETA_FIDELIDAD_SEQ", allocationSize = 1)
@Table(name = "TARJETA_FIDELIDAD")
public class TarjetaFidelidad implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no setter. The provider writes this field directly, because the mapping annotations
	 * are on the fields.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TARJETA_FIDELIDAD_SEQ")
	@Column(name = "TARJETAFIDELIDAD_ID")
	private Integer tarjetaFidelidadId;

	@Column(name = "NUMTARJETA")
	private String numTarjeta;

	/**
	 * Cards of one batch share this text. TarjetaFidelidadCuenta carries the count of active cards
	 * for each value.
	 */
	@Column(name = "DESCGENERACION")
	private String descGeneracion;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public TarjetaFidelidad() {
	}

	public Integer getTarjetaFidelidadId() {
		return tarjetaFidelidadId;
	}

	public String getNumTarjeta() {
		return numTarjeta;
	}

	public void setNumTarjeta(String numTarjeta) {
		this.numTarjeta = numTarjeta;
	}

	public String getDescGeneracion() {
		return descGeneracion;
	}

	public void setDescGeneracion(String descGeneracion) {
		this.descGeneracion = descGeneracion;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	/**
	 * The modification date and the user have setters but no getters in this class.
	 */
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

}
