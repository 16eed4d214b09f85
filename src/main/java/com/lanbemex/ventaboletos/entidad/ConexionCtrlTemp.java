/*
 * Maps CONEXION_CTRL_TEMP, a table with the same id, origin, destination, active and audit columns
 * as CONEXION_CTRL but without the pricing flag or the transient group count. Its equals, hashCode
 * and toString follow the same id-only pattern as ConexionCtrl.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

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
 * Uses the same generator name and database sequence, CONEXION_CTRL_SEQ, as ConexionCtrl. Inserts
 * into both tables therefore draw ids from one counter, and each sequence value goes to only one
 * row across the two tables.
 */
@Entity
@SequenceGenerator(name = "CONEXION_CTRL_SEQ", sequenceName = "CONEXION_CTRL_SEQ", allocationSize = 1)
@Table(name = "CONEXION_CTRL_TEMP")
public class ConexionCtrlTemp implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CONEXION_CTRL_SEQ")
    @Column(name = "CONEXIONCTRL_ID")
    private Long conexionctrlId;

    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    @Column(name = "ORIGEN_ID")
    private Integer origenId;
    
    @Column(name = "DESTINO_ID")
    private Integer destinoId;
    
    public ConexionCtrlTemp() {

    }

    public ConexionCtrlTemp(Long conexionctrlId) {
	this.conexionctrlId = conexionctrlId;
    }

    public Long getConexionctrlId() {
	return conexionctrlId;
    }

    public void setConexionctrlId(Long conexionctrlId) {
	this.conexionctrlId = conexionctrlId;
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

    @Override
    public int hashCode() {
	int hash = 0;
	// The hash is 0 while the entity is unsaved and the id's hash afterwards, so it changes at the
	// first persist.
	hash += (conexionctrlId != null ? conexionctrlId.hashCode() : 0);
	return hash;
    }

    @Override
    public boolean equals(Object object) {
      if (!(object instanceof ConexionCtrlTemp)) {
  	    return false;
  	}
	ConexionCtrlTemp other = (ConexionCtrlTemp) object;
	// Same rule as ConexionCtrl: null ids on both sides count as equal, a single null id counts as
	// unequal, and otherwise the ids decide. The instanceof check above also lets subclasses
	// match.
	if ((this.conexionctrlId == null && other.conexionctrlId != null) || (this.conexionctrlId != null && !this.conexionctrlId.equals(other.conexionctrlId))) {
	    return false;
	}
	return true;
    }

    @Override
    public String toString() {
	// Includes the id alone, so instances that differ only in origin or destination print the
	// same.
	return "com.lanbemex.entidad.ConexionCtrlTemp[ conexionctrlId=" + conexionctrlId + " ]";
    }

	public Integer getOrigenId() {
		return origenId;
	}

	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}

}
