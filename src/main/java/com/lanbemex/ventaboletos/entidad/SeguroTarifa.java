/*
 * JPA entity for table SEGURO_TARIFA. Each row pairs two decimals, valortarifa and valortarifaate,
 * and links many-to-one to an OrgaoConcedente, with an activo flag, a modification timestamp and a
 * user id. Sequence SEGURO_TARIFA_SEQ supplies the key on insert. The other fields are set only
 * through plain setters, with no check between them. Equality and hashing rest on the key alone,
 * so the hash code changes from 0 once the key is assigned.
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
 * Entity class for SeguroTarifa
 */

@SequenceGenerator(name = "SEGURO_TARIFA_SEQ", sequenceName = "SEGURO_TARIFA_SEQ", allocationSize = 1)
@Entity
@Table(name = "SEGURO_TARIFA")
public class SeguroTarifa implements Serializable {
    /**
     * Fixed serial version: serialized copies stay compatible only while this value is left
     * unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The key comes from SEGURO_TARIFA_SEQ. An allocationSize of 1 means each insert fetches the
     * next sequence value, with no ids held in memory.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SEGURO_TARIFA_SEQ")
    @Column(name = "SEGUROTARIFA_ID")
    private Integer segurotarifaId;

    /**
     * Field valortarifa maps to column VALORTAXA, not to a column named after the field, so
     * queries and native SQL must use VALORTAXA.
     */
    @Column(name = "VALORTAXA")
    private BigDecimal valortarifa;
    
    /**
     * valortarifaate has its own column, VALORTARIFAATE. Nothing in this class compares it with
     * valortarifa.
     */
    @Column(name = "VALORTARIFAATE")
    private BigDecimal valortarifaate;

    /**
     * This many-to-one side owns ORGAOCONCEDENTE_ID, so the column is written from
     * orgaoconcedente.
     */
    @JoinColumn(name = "ORGAOCONCEDENTE_ID", referencedColumnName = "ORGAOCONCEDENTE_ID")
    @ManyToOne
    private OrgaoConcedente orgaoconcedente;

    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    public SeguroTarifa() {
    }

    public SeguroTarifa(Integer segurotarifaId) {
        this.segurotarifaId = segurotarifaId;
    }

    public Integer getSegurotarifaId() {
        return segurotarifaId;
    }

    public void setSegurotarifaId(Integer segurotarifaId) {
        this.segurotarifaId = segurotarifaId;
    }

    public BigDecimal getValortarifa() {
        return valortarifa;
    }

    public void setValortarifa(BigDecimal valortarifa) {
        this.valortarifa = valortarifa;
    }

    /**
     * Hashes the key only: 0 while segurotarifaId is null, otherwise the Integer's value, e.g. id
     * 7 hashes to 7.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (segurotarifaId != null ? segurotarifaId.hashCode() : 0);
        return hash;
    }

    /**
     * Compares keys only. Another SeguroTarifa, or a subclass, is equal when both ids are null or
     * the ids match. Null and other types give false.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof SeguroTarifa)) {
            return false;
        }
        SeguroTarifa other = (SeguroTarifa) object;
        if ((this.segurotarifaId == null && other.segurotarifaId != null) || (this.segurotarifaId != null && !this.segurotarifaId.equals(other.segurotarifaId))) {
            return false;
        }
        return true;
    }

    /**
     * Prints the class name and key only.
     */
    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.SeguroTarifa[ segurotarifaId=" + segurotarifaId + " ]";
    }

	public BigDecimal getValortarifaate() {
		return valortarifaate;
	}

	public void setValortarifaate(BigDecimal valortarifaate) {
		this.valortarifaate = valortarifaate;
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
