/*
 * Maps a TRAMO_KM row that ties a Tramo and an Empresa to a whole-number CANTKMPAGOCONDUCTOR
 * value, along with activo, modification time and user id columns. Ids come from TRAMO_KM_SEQ.
 * Tramo holds these rows in a cascaded list joined on TRAMO_ID, and this class maps the same
 * column through its tramo field. Tramo.getTramoKms returns them without filtering on activo.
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
@SequenceGenerator(name = "TRAMO_KM_SEQ", sequenceName = "TRAMO_KM_SEQ", allocationSize = 1)
@Table(name = "TRAMO_KM")
public class TramoKm implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "TRAMOKM_ID")
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "TRAMO_KM_SEQ")
    @Basic(optional = false)
    private int tramokmId;

    @ManyToOne
    @JoinColumn(name = "EMPRESA_ID")
    private Empresa empresa;

    @ManyToOne
    @JoinColumn(name = "TRAMO_ID")
    private Tramo tramo;

    /**
     * An Integer here, while Tramo and TramoKmServicio keep this column as BigDecimal, so this
     * entity holds only whole kilometres.
     */
    @Column(name = "CANTKMPAGOCONDUCTOR")
    private Integer cantkmpagoconductor;

    @Column(name = "ACTIVO")
    private Boolean activo;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "FECMODIF")
    private Date fecmodif;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    public TramoKm() {
    }

    /**
     * Sets only the id and leaves every other field null.
     */
    public TramoKm(int tramokmId) {
        this.tramokmId = tramokmId;
    }

    public int getTramokmId() {
        return tramokmId;
    }

    public void setTramokmId(int tramokmId) {
        this.tramokmId = tramokmId;
    }

    public Integer getCantkmpagoconductor() {
        return cantkmpagoconductor;
    }

    public void setCantkmpagoconductor(Integer cantkmpagoconductor) {
        this.cantkmpagoconductor = cantkmpagoconductor;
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Tramo getTramo() {
        return tramo;
    }

    public void setTramo(Tramo tramo) {
        this.tramo = tramo;
    }

}
