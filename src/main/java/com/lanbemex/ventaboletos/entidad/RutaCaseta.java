/*
 * Maps table RUTA_CASETA to a JPA entity that links one RutaSecuencia row to one CasetaPeaje row,
 * with an active flag and audit fields. Its id comes from RUTA_CASETA_SEQ, one value per insert.
 * It declares no equals or hashCode, so two instances are equal only when they are the same
 * object.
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
@SequenceGenerator(name = "RUTA_CASETA_SEQ", sequenceName = "RUTA_CASETA_SEQ", allocationSize = 1)
@Table(name = "RUTA_CASETA")
public class RutaCaseta implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "RUTA_CASETA_SEQ")
    @Column(name = "RUTACASETA_ID")
    private Integer rutaCasetaId;
    /**
     * Nullable Boolean with no default here, so a new link holds null until it is set.
     */
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    /**
     * Owning side of the link: the RUTASECUENCIA_ID column in this table is written from this
     * reference when the entity is saved.
     */
    @JoinColumn(name = "RUTASECUENCIA_ID", referencedColumnName = "RUTASECUENCIA_ID")
    @ManyToOne
    private RutaSecuencia rutaSecuencia;
    /**
     * Also owning: setting casetaPeaje changes CASETAPEAJE_ID on save, and a null reference stores
     * a null foreign key.
     */
    @JoinColumn(name = "CASETAPEAJE_ID", referencedColumnName = "CASETAPEAJE_ID")
    @ManyToOne
    private CasetaPeaje casetaPeaje;

    public Integer getRutaCasetaId() {
        return rutaCasetaId;
    }

    public void setRutaCasetaId(Integer rutaCasetaId) {
        this.rutaCasetaId = rutaCasetaId;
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

    public RutaSecuencia getRutaSecuencia() {
        return rutaSecuencia;
    }

    public void setRutaSecuencia(RutaSecuencia rutaSecuencia) {
        this.rutaSecuencia = rutaSecuencia;
    }

    public CasetaPeaje getCasetaPeaje() {
        return casetaPeaje;
    }

    public void setCasetaPeaje(CasetaPeaje casetaPeaje) {
        this.casetaPeaje = casetaPeaje;
    }

}
