/*
 * JPA entity for one row of PARAM_COMPRA_PUNTO, holding only a validity start and end timestamp,
 * an active flag, the last-modified timestamp and the modifying user id. It links to no other
 * entity. The id comes from a database sequence when the entity is first persisted. Equality and
 * the hash code rest on that id alone.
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
 * Ids come from the PARAM_COMPRA_PUNTO_SEQ sequence, one fetch per new id because allocationSize
 * is 1.
 */
@Entity
@SequenceGenerator(name = "PARAM_COMPRA_PUNTO_SEQ", sequenceName = "PARAM_COMPRA_PUNTO_SEQ", allocationSize = 1)
@Table(name = "PARAM_COMPRA_PUNTO")
public class ParamCompraPunto implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "PARAM_COMPRA_PUNTO_SEQ")
    @Column(name = "PARAMCOMPRAPUNTO_ID")
    private Integer paramcomprapuntoId;

    /**
     * Both validity bounds are stored as full timestamps, date plus time of day.
     */
    @Column(name = "FECINICIOVIGENCIA")
    @Temporal(TemporalType.TIMESTAMP)
    private Date feciniciovigencia;

    @Column(name = "FECFINVIGENCIA")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecfinvigencia;

    /**
     * Boolean wrapper, so a NULL column yields null, not false.
     */
    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    public ParamCompraPunto() {
    }

    /**
     * Only the id is set; all other fields stay null.
     */
    public ParamCompraPunto(Integer paramcomprapuntoId) {
        this.paramcomprapuntoId = paramcomprapuntoId;
    }

    public Integer getParamcomprapuntoId() {
        return paramcomprapuntoId;
    }

    public void setParamcomprapuntoId(Integer paramcomprapuntoId) {
        this.paramcomprapuntoId = paramcomprapuntoId;
    }

    public Date getFeciniciovigencia() {
        return feciniciovigencia;
    }

    public void setFeciniciovigencia(Date feciniciovigencia) {
        this.feciniciovigencia = feciniciovigencia;
    }

    public Date getFecfinvigencia() {
        return fecfinvigencia;
    }

    public void setFecfinvigencia(Date fecfinvigencia) {
        this.fecfinvigencia = fecfinvigencia;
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
        // The hash equals the id's own hash, for example 12 for id 12, and 0 when the id is null.
        int hash = 0;
        hash += (paramcomprapuntoId != null ? paramcomprapuntoId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ParamCompraPunto)) {
            return false;
        }
        ParamCompraPunto other = (ParamCompraPunto) object;
        // Trace: ids 3 and 3 give true, ids 3 and 4 give false, null against 3 gives false.
        if ((this.paramcomprapuntoId == null && other.paramcomprapuntoId != null)
                || (this.paramcomprapuntoId != null && !this.paramcomprapuntoId.equals(other.paramcomprapuntoId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // For id 12 this returns "te.ParamCompraPunto[paramcomprapuntoId=12]".
        return "te.ParamCompraPunto[paramcomprapuntoId=" + paramcomprapuntoId + "]";
    }

}
