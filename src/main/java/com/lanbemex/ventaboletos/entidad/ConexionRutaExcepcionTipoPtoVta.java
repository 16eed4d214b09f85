/*
 * Maps CONEXION_RUTAEXCEPCIONTIPOPTA, where each row links one TipoPuntoVenta to one
 * ConexionRutaConf with an active flag, an audit timestamp and a user id. It mirrors the
 * per-PuntoVenta exception entity but keys on a TipoPuntoVenta instead of a single PuntoVenta.
 * Equality and hashing rest on the sequence-generated id alone, and toString prints the linked
 * type's description.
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
@SequenceGenerator(name = "CONEXIORUTAEXCEPCIOTIPOPTA_SEQ", sequenceName = "CONEXIORUTAEXCEPCIOTIPOPTA_SEQ", allocationSize = 1)
@Table(name = "CONEXION_RUTAEXCEPCIONTIPOPTA")
public class ConexionRutaExcepcionTipoPtoVta implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONEXIORUTAEXCEPCIOTIPOPTA_SEQ")
	@Column(name = "CONEXIONRUTATIPOPTOVTA_ID")
	private Integer conexionRutatipoptovtaId;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * Joins on TIPOPTOVTA_ID on both sides and, with no fetch setting, loads the TipoPuntoVenta
	 * eagerly by JPA default.
	 */
	@ManyToOne
	@JoinColumn(name = "TIPOPTOVTA_ID", referencedColumnName = "TIPOPTOVTA_ID")
	private TipoPuntoVenta tipoPtovta;

	/**
	 * Many type rows may share one configuration through CONEXIONRUTACONF_ID.
	 */
	@JoinColumn(name = "CONEXIONRUTACONF_ID", referencedColumnName = "CONEXIONRUTACONF_ID")
	@ManyToOne
	private ConexionRutaConf conexionRutaConf;

	public Integer getConexionRutatipoptovtaId() {
		return conexionRutatipoptovtaId;
	}

	public void setConexionRutatipoptovtaId(Integer conexionRutatipoptovtaId) {
		this.conexionRutatipoptovtaId = conexionRutatipoptovtaId;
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

	public TipoPuntoVenta getTipoPtovta() {
		return tipoPtovta;
	}

	public void setTipoPtovta(TipoPuntoVenta tipoPtovta) {
		this.tipoPtovta = tipoPtovta;
	}

	public ConexionRutaConf getConexionRutaConf() {
		return conexionRutaConf;
	}

	public void setConexionRutaConf(ConexionRutaConf conexionRutaConf) {
		this.conexionRutaConf = conexionRutaConf;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// The hash is just the id's hash, or 0 when the id is null; id 12 gives 12.
		hash += (getConexionRutatipoptovtaId() != null ? getConexionRutatipoptovtaId().hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof ConexionRutaExcepcionTipoPtoVta)) {
			return false;
		}
		ConexionRutaExcepcionTipoPtoVta other = (ConexionRutaExcepcionTipoPtoVta) object;
		// && binds tighter than ||, so the test is two alternatives: this id null while the
		// other's is set, or this id set and not equal to the other's; two null ids count as
		// equal.
		if (this.getConexionRutatipoptovtaId() == null && other.getConexionRutatipoptovtaId() != null
				|| this.getConexionRutatipoptovtaId() != null
						&& !this.conexionRutatipoptovtaId.equals(other.getConexionRutatipoptovtaId())) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Requires tipoPtovta to be set; a null link throws NullPointerException here.
		return tipoPtovta.getDesctipo();
	}
}
