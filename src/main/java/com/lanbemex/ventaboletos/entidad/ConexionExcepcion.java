/*
 * Maps CONEXION_EXCEPCION rows, each attaching a numcorrida value to a ConexionCtrl by storing
 * that control's id as a plain number, alongside active and audit columns. Ids are drawn from
 * CONEXION_EXCEPCION_SEQ. equals and hashCode depend only on that id and follow the same pattern
 * as ConexionConf.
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

@Entity
@SequenceGenerator(name = "CONEXION_EXCEPCION_SEQ", sequenceName = "CONEXION_EXCEPCION_SEQ", allocationSize = 1)
@Table(name = "CONEXION_EXCEPCION")
public class ConexionExcepcion implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * optional = false marks the id as required to the provider, while its value is still taken
     * from CONEXION_EXCEPCION_SEQ through the generator.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CONEXION_EXCEPCION_SEQ")
    @Column(name = "CONEXIONEXCEPCION_ID")
    private Long conexionExcepcionId;

    @Column(name = "NUMCORRIDA")
    private Integer numcorrida;

    @Column(name = "CONEXIONCTRL_ID")
    private Long conexionctrlId;

    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    public ConexionExcepcion() {
    }

    public ConexionExcepcion(Long conexionExcepcionId) {
	this.conexionExcepcionId = conexionExcepcionId;
    }

    /**
     * Copies all six values as given, including the id, with no null checks or defaults.
     */
    public ConexionExcepcion(Long conexionExcepcionId, Integer numcorrida, Long conexionctrlId, Boolean activo,
	    Date fecmodif, Integer usuarioId) {
	this.conexionExcepcionId = conexionExcepcionId;
	this.numcorrida = numcorrida;
	this.conexionctrlId = conexionctrlId;
	this.activo = activo;
	this.fecmodif = fecmodif;
	this.usuarioId = usuarioId;
    }

    public Long getConexionExcepcionId() {
	return conexionExcepcionId;
    }

    public void setConexionExcepcionId(Long conexionExcepcionId) {
	this.conexionExcepcionId = conexionExcepcionId;
    }

    public Integer getNumcorrida() {
	return numcorrida;
    }

    public void setNumcorrida(Integer numcorrida) {
	this.numcorrida = numcorrida;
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
	final int prime = 31;
	int result = 1;
	// With a null id the result is 31. Once the sequence assigns, say, id 7, it becomes 31 +
	// Long.hashCode(7) = 38, so the hash shifts at the first persist.
	result = prime * result + ((conexionExcepcionId == null) ? 0 : conexionExcepcionId.hashCode());
	return result;
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj)
	    return true;
	if (obj == null)
	    return false;
	// Exact class match: instances of subclasses never equal a ConexionExcepcion, even with the
	// same id.
	if (getClass() != obj.getClass())
	    return false;
	ConexionExcepcion other = (ConexionExcepcion) obj;
	if (conexionExcepcionId == null) {
	    if (other.conexionExcepcionId != null)
		return false;
	} else if (!conexionExcepcionId.equals(other.conexionExcepcionId))
	    return false;
	return true;
    }

    @Override
    public String toString() {
	// Shows only the id, so numcorrida and conexionctrlId do not appear in logs.
	return "ConexionExcepcion [conexionExcepcionId=" + conexionExcepcionId + "]";
    }

}
