/*
 * JPA entity for table SEGURO_KM. Each row holds an integer kmate, a decimal valortaxa and a
 * tipoSeguro string, linked many-to-one to an OrgaoConcedente, plus an activo flag, a modification
 * timestamp and a user id. The persistence provider fills the key from sequence SEGURO_KM_SEQ on
 * insert. All other fields pass through plain getters and setters with no checks. Equality and
 * hashing use the key alone, so a new instance's hash code moves from 0 to the id's hash once the
 * key is assigned.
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
 * Entity class for SeguroKm
 */

@SequenceGenerator(name = "SEGURO_KM_SEQ", sequenceName = "SEGURO_KM_SEQ", allocationSize = 1)
@Entity
@Table(name = "SEGURO_KM")
public class SeguroKm implements Serializable {
    /**
     * Fixed serial version: serialized copies stay readable only while this value is left
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The key is drawn from SEGURO_KM_SEQ. An allocationSize of 1 means each insert takes the next
     * sequence value, with no block of ids held in memory.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEGURO_KM_SEQ")
    @Column(name = "SEGUROKM_ID")
    private Integer segurokmId;

    @Column(name = "KMATE")
    private Integer kmate;

    @Column(name = "VALORTAXA")
    private BigDecimal valortaxa;

    /**
     * The foreign key is ORGAOCONCEDENTE_ID. This many-to-one side owns the column, so setting
     * orgaoconcedente is what writes it.
     */
    @JoinColumn(name = "ORGAOCONCEDENTE_ID", referencedColumnName = "ORGAOCONCEDENTE_ID")
    @ManyToOne
    private OrgaoConcedente orgaoconcedente;

    @Column(name = "ACTIVO")
    private Boolean activo;

    /**
     * Stored as a full timestamp with date and time, not only the date.
     */
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    @Column(name = "TIPO_SEGURO")
    private String tipoSeguro;

    public String getTipoSeguro() {
		return tipoSeguro;
	}

	public void setTipoSeguro(String tipoSeguro) {
		this.tipoSeguro = tipoSeguro;
	}

	public SeguroKm() {
    }

    public SeguroKm(Integer segurokmId) {
        this.segurokmId = segurokmId;
    }

    public Integer getSegurokmId() {
        return segurokmId;
    }

    public void setSegurokmId(Integer segurokmId) {
        this.segurokmId = segurokmId;
    }

    public Integer getKmate() {
        return kmate;
    }

    public void setKmate(Integer kmate) {
        this.kmate = kmate;
    }

    public BigDecimal getValortaxa() {
        return valortaxa;
    }

    public void setValortaxa(BigDecimal valortaxa) {
        this.valortaxa = valortaxa;
    }

    /**
     * Hashes the key only: 0 while segurokmId is null, otherwise the Integer's hash, which is its
     * value, e.g. id 42 gives 42.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (segurokmId != null ? segurokmId.hashCode() : 0);
        return hash;
    }

    /**
     * Compares keys only. Another SeguroKm, or a subclass, is equal when both ids are null or both
     * ids are equal. Null or any other type gives false, because instanceof is false for null.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof SeguroKm)) {
            return false;
        }
        SeguroKm other = (SeguroKm) object;
        if ((this.segurokmId == null && other.segurokmId != null) || (this.segurokmId != null && !this.segurokmId.equals(other.segurokmId))) {
            return false;
        }
        return true;
    }

    /**
     * Prints the class name and key only, leaving out every other field.
     */
    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.SeguroKm[ segurokmId=" + segurokmId + " ]";
    }

    public OrgaoConcedente getOrgaoconcedente() {
        return orgaoconcedente;
    }

    public void setOrgaoconcedente(OrgaoConcedente orgaoconcedente) {
        this.orgaoconcedente = orgaoconcedente;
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
    
}
