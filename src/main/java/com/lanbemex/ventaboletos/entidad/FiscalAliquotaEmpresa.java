/*
 * JPA entity for one row of FISCAL_ALIQUOTA_EMPRESA, tying an Empresa to a totalizador number and
 * an ICMS amount, plus an activo flag and the timestamp and user id of the last change. The
 * provider fills the id from a database sequence on persist. Equality and hashing rest on that id
 * alone, so instances compare by key only once saved.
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
 * With allocationSize 1 the provider asks the sequence for a new value on every insert instead of
 * handing out a preallocated block, so each id is the sequence's next value.
 */
@Entity
@SequenceGenerator(name = "FISCAL_ALIQUOTA_EMP_SEQ", sequenceName = "FISCAL_ALIQUOTA_EMP_SEQ", allocationSize = 1)
@Table(name = "FISCAL_ALIQUOTA_EMPRESA")
public class FiscalAliquotaEmpresa implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "FISCAL_ALIQUOTA_EMP_SEQ")
    @Column(name = "FISCALALIQUOTAEMPRESA_ID")
    private Integer fiscalAliquotaEmpresaId;
    
    /**
     * Joins on EMPRESA_ID in both tables; with no fetch type given, JPA loads the Empresa eagerly
     * together with this row.
     */
    @JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
    @ManyToOne
    private Empresa empresa;
    
    @Column(name = "TOTALIZADOR")
    private Integer totalizador;

    /**
     * Held as BigDecimal so the stored decimal keeps its exact scale rather than a binary
     * floating-point approximation.
     */
    @Column(name = "ICMS")
    private BigDecimal icms;

    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    public FiscalAliquotaEmpresa() {
    }

    public Integer getFiscalAliquotaEmpresaId() {
        return fiscalAliquotaEmpresaId;
    }

    public void setFiscalAliquotaEmpresaId(Integer fiscalAliquotaEmpresaId) {
        this.fiscalAliquotaEmpresaId = fiscalAliquotaEmpresaId;
    }

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Integer getTotalizador() {
		return totalizador;
	}

	public void setTotalizador(Integer totalizador) {
		this.totalizador = totalizador;
	}

	public BigDecimal getIcms() {
		return icms;
	}

	public void setIcms(BigDecimal icms) {
		this.icms = icms;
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
     * Returns 0 while the id is null and the Integer's own hash once set, so id 42 hashes to 42.
     * The value changes when persist assigns the id, so an unsaved instance placed in a hash set
     * is filed under the wrong bucket afterwards.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (fiscalAliquotaEmpresaId != null ? fiscalAliquotaEmpresaId.hashCode() : 0);
        return hash;
    }

    /**
     * Returns false for null or any non-instance; otherwise true when both ids are null or both
     * are equal, so two unsaved instances count as equal.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof FiscalAliquotaEmpresa)) {
            return false;
        }
        FiscalAliquotaEmpresa other = (FiscalAliquotaEmpresa) object;
        if ((this.fiscalAliquotaEmpresaId == null && other.fiscalAliquotaEmpresaId != null) || (this.fiscalAliquotaEmpresaId != null && !this.fiscalAliquotaEmpresaId.equals(other.fiscalAliquotaEmpresaId))) {
            return false;
        }
        return true;
    }

    /**
     * Returns "null" when the id has not been assigned yet.
     */
    @Override
    public String toString() {
        return String.valueOf(fiscalAliquotaEmpresaId);
    }
    
}
