/*
 * JPA entity for table TAXA_EMBARQUE_KM holding a KMATE integer and a VALORTAXA decimal amount
 * tied to an OrgaoConcedente, plus active flag, modification timestamp and user id. The id is
 * drawn from TAXA_EMBARQUE_KM_SEQ one value at a time, and equals and hashCode compare only that
 * id.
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

@Entity
@SequenceGenerator(name = "TAXA_EMBARQUE_KM_SEQ", sequenceName = "TAXA_EMBARQUE_KM_SEQ", allocationSize = 1)
@Table(name = "TAXA_EMBARQUE_KM")
public class TaxaEmbarqueKm implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The id is null until the provider assigns the next sequence value on insert. allocationSize
	 * = 1 means no block of ids is held, so each insert costs one sequence call.
	 */
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "TAXA_EMBARQUE_KM_SEQ")
    @Column(name = "TAXAEMBARQUEKM_ID")
    private Integer taxaembarquekmId;
	@Column(name = "KMATE")
    private Integer kmate;
    /**
     * BigDecimal keeps the stored amount's exact decimal digits, which a binary double could not.
     */
    @Column(name = "VALORTAXA")
    private BigDecimal valortaxa;
    /**
     * Despite the Id suffix, this field holds the whole OrgaoConcedente entity, resolved through
     * the ORGAOCONCEDENTE_ID foreign key.
     */
    @JoinColumn(name = "ORGAOCONCEDENTE_ID", referencedColumnName = "ORGAOCONCEDENTE_ID")
    @ManyToOne
    private OrgaoConcedente orgaoconcedenteId;
    /**
     * Boolean wrapper, so a row may carry null as well as true or false, and callers must handle
     * all three.
     */
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    public TaxaEmbarqueKm() {
    }

    public TaxaEmbarqueKm(Integer taxaembarquekmId) {
        this.taxaembarquekmId = taxaembarquekmId;
    }

    public Integer getTaxaembarquekmId() {
        return taxaembarquekmId;
    }

    public void setTaxaembarquekmId(Integer taxaembarquekmId) {
        this.taxaembarquekmId = taxaembarquekmId;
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

    public OrgaoConcedente getOrgaoconcedenteId() {
        return orgaoconcedenteId;
    }

    public void setOrgaoconcedenteId(OrgaoConcedente orgaoconcedenteId) {
        this.orgaoconcedenteId = orgaoconcedenteId;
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
        // A null id contributes 0, so every unsaved instance gets the same hash.
        hash += (taxaembarquekmId != null ? taxaembarquekmId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TaxaEmbarqueKm)) {
            return false;
        }
        TaxaEmbarqueKm other = (TaxaEmbarqueKm) object;
        // Returns false when exactly one id is null or when the ids differ. Two instances with
        // null ids are equal, so unsaved objects collapse into one entry in a set.
        if ((this.taxaembarquekmId == null && other.taxaembarquekmId != null) || (this.taxaembarquekmId != null && !this.taxaembarquekmId.equals(other.taxaembarquekmId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.TaxaEmbarqueKm[ taxaembarquekmId=" + taxaembarquekmId + " ]";
    }

}
