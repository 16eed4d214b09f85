/*
 * Maps one row of the TIPO_PARADA table to a Serializable entity holding a Short id, a
 * description, an active flag, a modification timestamp and a user id. The id comes from the
 * generator registered as TIPO_PARADA_GEN_ID when the entity is persisted, so new instances
 * normally leave it null; equality and hashing rest on that id alone.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;

@Entity
@SequenceGenerator(name = "TIPO_PARADA_SEQ", sequenceName = "TIPO_PARADA_SEQ", allocationSize = 1)
@Table(name = "TIPO_PARADA")
public class TipoParada implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @GenericGenerator(name = "TIPO_PARADA_GEN_ID", strategy = "com.lanbemex.ventaboletos.dao.util.TipoParadaGenerator")
    @GeneratedValue(generator = "TIPO_PARADA_GEN_ID")
    @Column(name = "TIPOPARADA_ID")
    private Short tipoparadaId;
    @Column(name = "DESCTIPO")
    private String desctipo;
    @Column(name = "ACTIVO")
    private Boolean activo;
    /**
     * Stored with both date and time (TIMESTAMP), not only the date.
     */
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    public TipoParada() {
    }

    /**
     * Sets only the id and leaves every other field null.
     */
    public TipoParada(Short tipoparadaId) {
	this.tipoparadaId = tipoparadaId;
    }

    public Short getTipoparadaId() {
	return tipoparadaId;
    }

    public void setTipoparadaId(Short tipoparadaId) {
	this.tipoparadaId = tipoparadaId;
    }

    public String getDesctipo() {
	return desctipo;
    }

    public void setDesctipo(String desctipo) {
	this.desctipo = desctipo;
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
	// A Short hashes to its own value, so id 7 gives 7 and a null id gives 0, matching equals so
	// that equal instances share a hash.
	int hash = 0;
	hash += (tipoparadaId != null ? tipoparadaId.hashCode() : 0);
	return hash;
    }

    @Override
    public boolean equals(Object object) {
	// TODO: Warning - this method won't work in the case the id fields are
	// not set
	if (!(object instanceof TipoParada)) {
	    return false;
	}
	// A null argument never reaches this cast, because instanceof is false for null.
	TipoParada other = (TipoParada) object;
	// Returns false when exactly one id is null or both are set and differ; equal ids, or two null
	// ids, fall through to true.
	if ((this.tipoparadaId == null && other.tipoparadaId != null)
		|| (this.tipoparadaId != null && !this.tipoparadaId
			.equals(other.tipoparadaId))) {
	    return false;
	}
	return true;
    }

    @Override
    public String toString() {
	// Returns the description through its getter, so it is null when none has been set.
	return this.getDesctipo();
    }

}
