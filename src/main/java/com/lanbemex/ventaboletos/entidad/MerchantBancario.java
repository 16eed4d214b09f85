/*
 * Maps one row of MERCHANT_BANCARIO: a merchant key and description attached to a required
 * CompaniaBancaria, with an active flag, a modification timestamp and a user id. Annotations are
 * on the fields, so the provider uses field access. Unlike most entities here, equals and hashCode
 * compare content, namely cvemerchant, descmerchant and activo, and never the id, so two rows with
 * different ids but the same key, description and flag are equal.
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
 * Clase que representan la entidad Bancaria que contiene información de merchant
 */
@Entity
@SequenceGenerator(name = "MERCHANT_BANCARIO_SEQ",sequenceName = "MERCHANT_BANCARIO_SEQ", allocationSize = 1)
@Table(name ="MERCHANT_BANCARIO")
public class MerchantBancario implements Serializable {

    private static final long serialVersionUID = 1L;
    
    /**
     * Ids come one at a time from MERCHANT_BANCARIO_SEQ, because allocationSize is 1.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "MERCHANT_BANCARIO_SEQ")
    @Column(name = "MERCHANTBANCARIO_ID")
    private Integer merchantbancarioId;
    
    @Column(name = "CVEMERCHANT")
    private String cvemerchant;
    @Column(name = "DESCMERCHANT")
    private String descmerchant;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    /**
     * Marked non-optional, so activo is expected to be non-null when the row is written.
     */
    @Basic(optional = false)
    @Column(name = "ACTIVO")
    private Boolean activo;
    /**
     * optional false declares that every merchant belongs to a CompaniaBancaria, so the provider
     * treats a null here as invalid when persisting.
     */
    @JoinColumn(name = "COMPANIABANCARIA_ID", referencedColumnName = "COMPANIABANCARIA_ID")
    @ManyToOne(optional = false)
    private CompaniaBancaria companiaBancaria;
    

    public MerchantBancario() {
    }

    /**
     * Builds an instance holding only the id, with all other fields left null.
     */
    public MerchantBancario(Integer merchantbancarioId) {
        this.merchantbancarioId = merchantbancarioId;
    }

    /**
     * Sets the id and the active flag; the key, description and company stay null until set.
     */
    public MerchantBancario(Integer merchantbancarioId, Boolean activo) {
        this.merchantbancarioId = merchantbancarioId;
        this.activo = activo;
    }

    public Integer getMerchantbancarioId() {
        return merchantbancarioId;
    }

    public void setMerchantbancarioId(Integer merchantbancarioId) {
        this.merchantbancarioId = merchantbancarioId;
    }

    public String getCvemerchant() {
        return cvemerchant;
    }

    public void setCvemerchant(String cvemerchant) {
        this.cvemerchant = cvemerchant;
    }

    public String getDescmerchant() {
        return descmerchant;
    }

    public void setDescmerchant(String descmerchant) {
        this.descmerchant = descmerchant;
    }

    public Integer getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(Integer usuarioId) {
        this.usuarioId = usuarioId;
    }

    public Date getFecmodif() {
        return fecmodif;
    }

    public void setFecmodif(Date fecmodif) {
        this.fecmodif = fecmodif;
    }

    public Boolean getActivo() {
        return activo;
    }

    public void setActivo(Boolean activo) {
        this.activo = activo;
    }

    public CompaniaBancaria getCompaniaBancaria() {
        return companiaBancaria;
    }

    public void setCompaniaBancaria(CompaniaBancaria companiaBancaria) {
        this.companiaBancaria = companiaBancaria;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // getClass rather than instanceof means a subclass instance, such as a provider proxy, is
        // never equal to a plain MerchantBancario.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MerchantBancario other = (MerchantBancario) obj;
        // A null key on one side matches only a null key on the other; otherwise String.equals
        // decides.
        if ((this.cvemerchant == null) ? (other.cvemerchant != null) : !this.cvemerchant.equals(other.cvemerchant)) {
            return false;
        }
        if ((this.descmerchant == null) ? (other.descmerchant != null) : !this.descmerchant.equals(other.descmerchant)) {
            return false;
        }
        // The reference check passes at once when both flags are the same object, including both
        // null; if only this flag is null the method returns false, and otherwise Boolean.equals
        // compares the values.
        if (this.activo != other.activo && (this.activo == null || !this.activo.equals(other.activo))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Built from the same three fields that equals compares, so equal objects hash alike; with
        // all three null the result is 7 × 53³ = 1042139.
        int hash = 7;
        hash = 53 * hash + ((this.cvemerchant != null) ? this.cvemerchant.hashCode() : 0);
        hash = 53 * hash + ((this.descmerchant != null) ? this.descmerchant.hashCode() : 0);
        hash = 53 * hash + ((this.activo != null) ? this.activo.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        // Shows only the id, even though equality ignores it.
        return "com.lanbemex.ventaboletos.entidad.MerchantBancario[merchantbancarioId=" + merchantbancarioId + "]";
    }
}
