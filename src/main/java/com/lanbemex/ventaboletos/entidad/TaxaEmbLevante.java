/*
 * Maps one row of TAXA_EMB_LEVANTE as a JPA entity: an amount with an active flag, a last-change
 * time and a user, linked many-to-one to a TaxaEmbLevanteCtrl record and to a stop. Its id comes
 * from the TAXA_EMB_LEVANTE_SEQ database sequence. Equality and hashing use only that id, so
 * instances compared before persist, while the id is still null, all equal one another.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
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
 * An allocationSize of 1 makes the provider take each new id directly from the sequence with no
 * pre-reserved block, so each persisted row costs one sequence call.
 */
@Entity
@SequenceGenerator(name = "TAXA_EMB_LEVANTE_SEQ",
sequenceName = "TAXA_EMB_LEVANTE_SEQ", allocationSize = 1)
@Table(name = "TAXA_EMB_LEVANTE")
public class TaxaEmbLevante implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Names the sequence generator declared on the class as the id source; the field stays null
     * until persist.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO,
    generator = "TAXA_EMB_LEVANTE_SEQ")
    @Column(name = "TAXAEMBLEVANTE_ID")
    private Integer taxaEmbLevanteId;
    /**
     * Many rows can point at one control record, and the join uses TAXAEMBLEVANTECTRL_ID on both
     * sides.
     */
    @JoinColumn(name = "TAXAEMBLEVANTECTRL_ID", referencedColumnName = "TAXAEMBLEVANTECTRL_ID")
    @ManyToOne
    private TaxaEmbLevanteCtrl taxaEmbLevanteCtrl;
    @JoinColumn(name = "PARADA_ID", referencedColumnName = "PARADA_ID")
    @ManyToOne
    private Parada parada;
    /**
     * BigDecimal keeps the amount exact, so adding many amounts does not accumulate rounding
     * error.
     */
    @Column(name = "IMPORTE")
    private BigDecimal importe;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    public TaxaEmbLevante() {
    }

    public TaxaEmbLevante(Integer taxaEmbLevanteId) {
        this.taxaEmbLevanteId = taxaEmbLevanteId;
    }

    /**
     * Fills the scalar columns but leaves both links null; set the control record and the stop
     * separately before persisting if the row needs them.
     */
    public TaxaEmbLevante(Integer taxaEmbLevanteId, BigDecimal importe, Boolean activo, Date fecmodif, Integer usuarioId) {
        this.taxaEmbLevanteId = taxaEmbLevanteId;
        this.importe = importe;
        this.activo = activo;
        this.fecmodif = fecmodif;
        this.usuarioId = usuarioId;
    }

    public Integer getTaxaEmbLevanteId() {
        return taxaEmbLevanteId;
    }

    public void setTaxaEmbLevanteId(Integer taxaEmbLevanteId) {
        this.taxaEmbLevanteId = taxaEmbLevanteId;
    }

    public TaxaEmbLevanteCtrl getTaxaEmbLevanteCtrl() {
        return taxaEmbLevanteCtrl;
    }

    public void setTaxaEmbLevanteCtrl(TaxaEmbLevanteCtrl taxaEmbLevanteCtrl) {
        this.taxaEmbLevanteCtrl = taxaEmbLevanteCtrl;
    }

    public Parada getParada() {
        return parada;
    }

    public void setParada(Parada parada) {
        this.parada = parada;
    }

    public BigDecimal getImporte() {
        return importe;
    }

    public void setImporte(BigDecimal importe) {
        this.importe = importe;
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
        // With id 9 the hash is 9, and a null id gives 0, which matches the equality rule that two
        // null ids are equal.
        hash += (taxaEmbLevanteId != null ? taxaEmbLevanteId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TaxaEmbLevante)) {
            return false;
        }
        TaxaEmbLevante other = (TaxaEmbLevante) object;
        // Uses the same null-safe id comparison as the hash: equal ids, or two null ids, return
        // true, and anything else returns false.
        if ((this.taxaEmbLevanteId == null && other.taxaEmbLevanteId != null) || (this.taxaEmbLevanteId != null && !this.taxaEmbLevanteId.equals(other.taxaEmbLevanteId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.TaxaEmbLevante[taxaEmbLevanteId=" + taxaEmbLevanteId + "]";
    }
    
}
