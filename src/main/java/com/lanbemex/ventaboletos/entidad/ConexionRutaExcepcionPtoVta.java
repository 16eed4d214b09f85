/*
 * Maps CONEXION_RUTA_EXCEPCION_PTOVTA, where each row links one PuntoVenta to one ConexionRutaConf
 * with an active flag, an audit timestamp and a user id. Both links are many-to-one, so a
 * configuration can carry many such rows and a PuntoVenta can appear under many configurations.
 * Equality and hashing depend only on the sequence-generated id, and toString shows the linked
 * PuntoVenta's name.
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
@SequenceGenerator(name = "CONEXIORUTAEXCEPCIONPTOVTA_SEQ", sequenceName = "CONEXIORUTAEXCEPCIONPTOVTA_SEQ", allocationSize = 1)
@Table(name = "CONEXION_RUTA_EXCEPCION_PTOVTA")
public class ConexionRutaExcepcionPtoVta implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONEXIORUTAEXCEPCIONPTOVTA_SEQ")	
	@Column(name = "CONEXIONRUTAPTOVTA_ID")
	private Integer conexionRutaPtovtaId;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * Joins on PUNTOVENTA_ID on both sides and, with no fetch setting, loads eagerly by JPA's
	 * ManyToOne default.
	 */
	@ManyToOne
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	private PuntoVenta puntoVenta;
	
	/**
	 * Many rows may point to the same configuration through CONEXIONRUTACONF_ID.
	 */
	@JoinColumn(name = "CONEXIONRUTACONF_ID", referencedColumnName = "CONEXIONRUTACONF_ID")
	@ManyToOne
	private ConexionRutaConf conexionRutaConf;

	public Integer getConexionRutaPtovtaId() {
		return conexionRutaPtovtaId;
	}

	public void setConexionRutaPtovtaId(Integer conexionRutaPtovtaId) {
		this.conexionRutaPtovtaId = conexionRutaPtovtaId;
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

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	public ConexionRutaConf getConexionRutaConf() {
		return conexionRutaConf;
	}

	public void setConexionRutaConf(ConexionRutaConf conexionRutaConf) {
		this.conexionRutaConf = conexionRutaConf;
	}

	@Override
	public int hashCode() {
		// Starts at 0 and adds the id's hash, so the result is the id's own hash: id 7 gives 7, a
		// null id gives 0.
		int hash = 0;
		hash += (getConexionRutaPtovtaId() != null ? getConexionRutaPtovtaId().hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not
		// set
		if (!(object instanceof ConexionRutaExcepcionPtoVta)) {
			return false;
		}
		ConexionRutaExcepcionPtoVta other = (ConexionRutaExcepcionPtoVta) object;
		// Unequal when this id is null and the other's is set, or when this id is set and differs;
		// two null ids compare equal.
		if ((this.getConexionRutaPtovtaId() == null && other.getConexionRutaPtovtaId() != null)
				|| (this.getConexionRutaPtovtaId() != null && !this.getConexionRutaPtovtaId().equals(other.conexionRutaPtovtaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Requires puntoVenta to be set; a null link throws NullPointerException here.
		return puntoVenta.getNombpuntoventa();
	}
}
