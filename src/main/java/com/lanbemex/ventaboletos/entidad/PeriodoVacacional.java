/*
 * Maps a PERIODO_VACACIONAL row: a sequence-generated key, a start date and an end date, an active
 * flag, and the modification time and user. Equality and hashing use only periodovacacionalId, and
 * toString prints the class name with that id.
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
@SequenceGenerator(name = "PERIODO_VACACIONAL_SEQ", sequenceName = "PERIODO_VACACIONAL_SEQ", allocationSize = 1)
@Table(name = "PERIODO_VACACIONAL")
public class PeriodoVacacional implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The key is drawn one value at a time from PERIODO_VACACIONAL_SEQ when the entity is
     * persisted. Before that it stays null unless set through the id constructor or the setter.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "PERIODO_VACACIONAL_SEQ")
    @Column(name = "PERIODOVACACIONAL_ID")
    private Integer periodovacacionalId;
    /**
     * TemporalType.DATE stores only the calendar day, so a Date with a time of day loses that part
     * when written and comes back with its time fields zeroed.
     */
    @Column(name = "FECINICIO")
    @Temporal(TemporalType.DATE)
    private Date fecinicio;
    @Column(name = "FECFINAL")
    @Temporal(TemporalType.DATE)
    private Date fecfinal;
    @Column(name = "ACTIVO")
    private Boolean activo;
    /**
     * FECMODIF, unlike the two period dates, is a TIMESTAMP and keeps the time of day.
     */
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    public PeriodoVacacional() {
    }

    public PeriodoVacacional(Integer periodovacacionalId) {
        this.periodovacacionalId = periodovacacionalId;
    }

    public Integer getPeriodovacacionalId() {
        return periodovacacionalId;
    }

    public void setPeriodovacacionalId(Integer periodovacacionalId) {
        this.periodovacacionalId = periodovacacionalId;
    }

    public Date getFecinicio() {
        return fecinicio;
    }

    public void setFecinicio(Date fecinicio) {
        this.fecinicio = fecinicio;
    }

    public Date getFecfinal() {
        return fecfinal;
    }

    public void setFecfinal(Date fecfinal) {
        this.fecfinal = fecfinal;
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

    /**
     * Id 12 hashes to 12, and an unsaved instance hashes to 0.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (periodovacacionalId != null ? periodovacacionalId.hashCode() : 0);
        return hash;
    }

    /**
     * Instances with equal ids are equal regardless of their dates, and two instances with null
     * ids are equal to each other.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PeriodoVacacional)) {
            return false;
        }
        PeriodoVacacional other = (PeriodoVacacional) object;
        if ((this.periodovacacionalId == null && other.periodovacacionalId != null) || (this.periodovacacionalId != null && !this.periodovacacionalId.equals(other.periodovacacionalId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.PeriodoVacacional[periodovacacionalId=" + periodovacacionalId + "]";
    }
    
}
