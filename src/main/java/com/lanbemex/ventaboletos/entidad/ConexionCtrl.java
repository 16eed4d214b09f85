/*
 * Maps a row of CONEXION_CTRL, a control record keyed by an id from the CONEXION_CTRL_SEQ
 * sequence. It pairs an origin id with a destination id and carries active, pricing and audit
 * columns, and ConexionConf rows reference it by that id. A transient grupos count travels with
 * the object but is never stored. Equality and hashing use only the id.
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
import javax.persistence.Transient;

@Entity
@SequenceGenerator(name = "CONEXION_CTRL_SEQ", sequenceName = "CONEXION_CTRL_SEQ", allocationSize = 1)
@Table(name = "CONEXION_CTRL")
public class ConexionCtrl implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CONEXION_CTRL_SEQ")
    @Column(name = "CONEXIONCTRL_ID")
    private Long conexionctrlId;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    @Column(name = "ORIGEN_ID")
    private Integer origenId;

    @Column(name = "DESTINO_ID")
    private Integer destinoId;

    @Column(name = "INDPRICING")
    private Boolean indPricing;

    /**
     * Transient: kept only in memory, so it is lost when the entity is reloaded and is never
     * written to CONEXION_CTRL.
     */
    @Transient
    private Integer grupos;


    public ConexionCtrl() {

    }

    /**
     * Builds an unsaved instance with a null id. Because equals compares ids only, every instance
     * built this way equals every other one, whatever its origin or destination.
     */
    public ConexionCtrl(Integer origenId, Integer destinoId, Integer grupos) {
	this();
	this.origenId = origenId;
	this.destinoId = destinoId;
	this.grupos = grupos;
    }

    public ConexionCtrl(Long conexionctrlId) {
	this.conexionctrlId = conexionctrlId;
    }

    public Long getConexionctrlId() {
	return conexionctrlId;
    }

    public void setConexionctrlId(Long conexionctrlId) {
	this.conexionctrlId = conexionctrlId;
    }

    public Date getFecmodif() {
	return fecmodif;
    }

    public void setFecmodif(Date fecmodif) {
	this.fecmodif = fecmodif;
    }

    public Boolean getActivo() {
	return activo;
    }

    public void setActivo(Boolean activo) {
	this.activo = activo;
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
	// The hash is the id's own hash, or 0 while the id is null, so it changes when the entity is
	// first persisted.
	hash += (getConexionctrlId() != null ? getConexionctrlId().hashCode() : 0);
	return hash;
    }

    @Override
    public boolean equals(Object object) {
	// TODO: Warning - this method won't work in the case the id fields are not set
	if (!(object instanceof ConexionCtrl)) {
	    return false;
	}
	ConexionCtrl other = (ConexionCtrl) object;
	// Returns false only when exactly one id is null, or when both are set and differ. For
	// example, ids 5 and 5 give true, 5 and null give false, and null and null give true. The
	// instanceof check above rejects null and admits subclasses.
	if ((this.getConexionctrlId() == null && other.getConexionctrlId() != null)
		|| (this.getConexionctrlId() != null && !this.getConexionctrlId().equals(other.getConexionctrlId()))) {
	    return false;
	}
	return true;
    }

    @Override
    public String toString() {
	// Prints only the id, so two instances with different origin and destination but the same id
	// look identical in logs.
	return "com.lanbemex.entidad.ConexionCtrl[ conexionctrlId=" + conexionctrlId + " ]";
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

    public Integer getGrupos() {
	return grupos;
    }

    public void setGrupos(Integer grupos) {
	this.grupos = grupos;
    }

    /**
     * True only when both stored ids are set and equal the arguments. With origenId 10 and
     * destinoId 20, the call (10, 20) gives true and (20, 10) gives false. Any call gives false
     * while either stored id is null, and null arguments also give false because
     * Integer.equals(null) is false.
     */
    public boolean isOrigemDestinoIgual(Integer origemConexaoCtrl, Integer destinoConexaoCtrl) {
	return getOrigenId() != null && getDestinoId() != null && getOrigenId().equals(origemConexaoCtrl) && getDestinoId().equals(destinoConexaoCtrl);
    }

  public Boolean getIndPricing() {
    // A null column value reads as false, so callers always get a non-null Boolean, even though
    // the setter accepts null and the field stays null in the database.
    return indPricing == null ? false : indPricing;
  }

  public void setIndPricing(Boolean indPricing) {
    this.indPricing = indPricing;
  }

}
