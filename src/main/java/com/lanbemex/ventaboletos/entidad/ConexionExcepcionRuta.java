/*
 * Maps CONEXION_EXCEPCION_RUTA, rows that link a Ruta entity to a ConexionCtrl id, with active and
 * audit columns, using ids from CONEXION_EXCEPCION_RUTA_SEQ. The class declares no constructor,
 * equals or hashCode. JPA therefore uses the implicit no-argument constructor, and instances
 * compare by object identity even when their ids match.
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
@SequenceGenerator(name = "CONEXION_EXCEPCION_RUTA_SEQ", sequenceName = "CONEXION_EXCEPCION_RUTA_SEQ", allocationSize = 1)
@Table(name = "CONEXION_EXCEPCION_RUTA")
public class ConexionExcepcionRuta implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CONEXION_EXCEPCION_RUTA_SEQ")
    @Column(name = "CONEXIONEXCEPCIONRUTA_ID")
    private Long conexionExcepcionRutaId;

    /**
     * Many rows may point to the same Ruta. The RUTA_ID foreign key references the Ruta's RUTA_ID
     * column, and JPA loads the full Ruta entity, unlike the control id below.
     */
    @JoinColumn(name = "RUTA_ID", referencedColumnName = "RUTA_ID")
    @ManyToOne
    private Ruta ruta;

    /**
     * A raw Long, as in ConexionExcepcion: JPA does not fetch the control row, and the caller must
     * keep this id matching an existing ConexionCtrl.
     */
    @Column(name = "CONEXIONCTRL_ID")
    private Long conexionctrlId;

    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    public Long getConexionExcepcionRutaId() {
	return conexionExcepcionRutaId;
    }

    public void setConexionExcepcionRutaId(Long conexionExcepcionRutaId) {
	this.conexionExcepcionRutaId = conexionExcepcionRutaId;
    }

    public Ruta getRuta() {
	return ruta;
    }

    public void setRuta(Ruta ruta) {
	this.ruta = ruta;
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

}
