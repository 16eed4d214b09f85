/*
 * Maps a TIPO_SERVICIO row to a Serializable entity keyed by an Integer id drawn from the
 * TIPO_SERVICIO_SEQ sequence, with a description, an active flag, a modification timestamp and a
 * user id. Identity in equals and hashCode comes only from the id, and toString shows the
 * description.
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
@SequenceGenerator(name = "TIPO_SERVICIO_SEQ", sequenceName = "TIPO_SERVICIO_SEQ", allocationSize = 1)
@Table(name = "TIPO_SERVICIO")
public class TipoServicio implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * allocationSize = 1 on the class-level sequence means each new row takes one sequence value,
     * with no block of ids reserved ahead in memory.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "TIPO_SERVICIO_SEQ")
    @Column(name = "TIPOSERVICIO_ID")
    private Integer tiposervicioId;
    @Column(name = "DESCSERVICIO")
    private String descservicio;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    public TipoServicio() {
    }

    public TipoServicio(Integer tiposervicioId) {
	// Runs the no-argument constructor first, which does nothing, then sets only the id; the other
	// fields stay null.
	this();
	this.tiposervicioId = tiposervicioId;
    }

    public Integer getTiposervicioId() {
	return tiposervicioId;
    }

    public void setTiposervicioId(Integer tiposervicioId) {
	this.tiposervicioId = tiposervicioId;
    }

    public String getDescservicio() {
	return descservicio;
    }

    public void setDescservicio(String descservicio) {
	this.descservicio = descservicio;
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
	// An Integer hashes to its value, so id 42 gives 42 and a null id gives 0.
	hash += (tiposervicioId != null ? tiposervicioId.hashCode() : 0);
	return hash;
    }

    @Override
    public boolean equals(Object object) {
	// TODO: Warning - this method won't work in the case the id fields are
	// not set
	if (!(object instanceof TipoServicio)) {
	    return false;
	}
	TipoServicio other = (TipoServicio) object;
	// Returns false when exactly one id is null or both are set and differ; equal ids, or two null
	// ids, give true.
	if ((this.tiposervicioId == null && other.tiposervicioId != null)
		|| (this.tiposervicioId != null && !this.tiposervicioId
			.equals(other.tiposervicioId))) {
	    return false;
	}
	return true;
    }

    @Override
    public String toString() {
	// Reads the field directly, so a missing description makes toString return null.
	return descservicio;
    }

}
