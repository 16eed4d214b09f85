/*
 * JPA entity for FISCAL_IMPRESSORA_ESTADO rows, each pairing a FiscalImpressora with an Estado.
 * Each row also carries a required activo flag, modification timestamp and user id. The id comes
 * from a database sequence on persist and is the sole basis of equals and hashCode. toString shows
 * the linked Estado's name, so a list of these rows reads as state names.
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

/**
 * allocationSize 1 makes every insert take the sequence's next value directly.
 */
@Entity
@SequenceGenerator(name = "FISCAL_IMPRESSORA_ESTADO_SEQ", sequenceName = "FISCAL_IMPRESSORA_ESTADO_SEQ", allocationSize = 1)
@Table(name = "FISCAL_IMPRESSORA_ESTADO")
public class FiscalImpressoraEstado implements Serializable {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "FISCAL_IMPRESSORA_ESTADO_SEQ")
    @Column(name = "FISCALIMPESTADO_ID")
    private Integer fiscalImpressoraEstadoId;
    /**
     * Both joins name their target columns explicitly: FISCALIMPRESSORA_ID in the printer table
     * and ESTADO_ID in the state table.
     */
    @JoinColumn(name = "FISCALIMPRESSORA_ID", referencedColumnName = "FISCALIMPRESSORA_ID")
    @ManyToOne
    private FiscalImpressora fiscalImpressora;
    @JoinColumn(name = "ESTADO_ID", referencedColumnName = "ESTADO_ID")
    @ManyToOne
    private Estado estado;
    /**
     * optional = false marks activo, fecmodif and usuarioId as non-nullable attributes, so all
     * three must be set before persisting.
     */
    @Basic(optional = false)
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Basic(optional = false)
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Basic(optional = false)
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    public FiscalImpressoraEstado() {
    }

    /**
     * Starts at 0 and adds the id's hash, so an unsaved instance hashes to 0 and id 9 hashes to 9.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (fiscalImpressoraEstadoId != null ? fiscalImpressoraEstadoId.hashCode() : 0);
        return hash;
    }

    /**
     * Reads ids through the getters rather than the fields. Returns false for null or other types,
     * and true when both ids are null or equal, so two unsaved instances are equal.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof FiscalImpressoraEstado)) {
            return false;
        }
        FiscalImpressoraEstado other = (FiscalImpressoraEstado) object;
        if ((this.getFiscalImpressoraEstadoId() == null && other.getFiscalImpressoraEstadoId() != null) || (this.getFiscalImpressoraEstadoId() != null && !this.getFiscalImpressoraEstadoId().equals(other.getFiscalImpressoraEstadoId()))) {
            return false;
        }
        return true;
    }

    /**
     * Dereferences estado without a check, so calling this before an Estado is set throws
     * NullPointerException.
     */
    @Override
    public String toString() {
        return getEstado().getNombestado();
    }

    /**
     * @return the fiscalImpressoraEstadoId
     */
    public Integer getFiscalImpressoraEstadoId() {
        return fiscalImpressoraEstadoId;
    }

    /**
     * @param fiscalImpressoraEstadoId
     *            the fiscalImpressoraEstadoId to set
     */
    public void setFiscalImpressoraEstadoId(Integer fiscalImpressoraEstadoId) {
        this.fiscalImpressoraEstadoId = fiscalImpressoraEstadoId;
    }

    /**
     * @return the fiscalImpressora
     */
    public FiscalImpressora getFiscalImpressora() {
        return fiscalImpressora;
    }

    /**
     * @param fiscalImpressora
     *            the fiscalImpressora to set
     */
    public void setFiscalImpressora(FiscalImpressora fiscalImpressora) {
        this.fiscalImpressora = fiscalImpressora;
    }

    /**
     * @return the estado
     */
    public Estado getEstado() {
        return estado;
    }

    /**
     * @param estado
     *            the estado to set
     */
    public void setEstado(Estado estado) {
        this.estado = estado;
    }

    /**
     * @return the activo
     */
    public Boolean getActivo() {
        return activo;
    }

    /**
     * @param activo
     *            the activo to set
     */
    public void setActivo(Boolean activo) {
        this.activo = activo;
    }

    /**
     * @return the fecmodif
     */
    public Date getFecmodif() {
        return fecmodif;
    }

    /**
     * @param fecmodif
     *            the fecmodif to set
     */
    public void setFecmodif(Date fecmodif) {
        this.fecmodif = fecmodif;
    }

    /**
     * @return the usuarioId
     */
    public Integer getUsuarioId() {
        return usuarioId;
    }

    /**
     * @param usuarioId
     *            the usuarioId to set
     */
    public void setUsuarioId(Integer usuarioId) {
        this.usuarioId = usuarioId;
    }

}
