/*
 * JPA entity for one row of PARAM_COSTO_TARJETA: a decimal initial cost, an active flag, the
 * modification timestamp and user id, and a many-to-one link to the Empresa row it belongs to. The
 * id is drawn from a database sequence when the entity is first persisted. Equality and the hash
 * code rest on that id alone; the other fields take no part in them.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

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
 * The PARAM_COSTO_TARJETA_SEQ sequence supplies the ids; allocationSize 1 means one sequence call
 * per inserted row.
 */
@Entity
@SequenceGenerator(name = "PARAM_COSTO_TARJETA_SEQ", sequenceName = "PARAM_COSTO_TARJETA_SEQ", allocationSize = 1)
@Table(name = "PARAM_COSTO_TARJETA")
public class ParamCostoTarjeta implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "PARAM_COSTO_TARJETA_SEQ")
    @Column(name = "PARAMCOSTOTARJETA_ID")
    private Integer paramcostotarjetaId;

    /**
     * BigDecimal keeps the stored decimal value without binary rounding; a NULL column gives null.
     */
    @Column(name = "VALCOSTOINICIAL")
    private BigDecimal valcostoinicial;

    /**
     * Boolean wrapper, so null is possible alongside true and false.
     */
    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    /**
     * Joins EMPRESA_ID here to EMPRESA_ID on Empresa; many cost rows may point at the same
     * company.
     */
    @JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
    @ManyToOne
    private Empresa empresa;

    public ParamCostoTarjeta() {
    }

    /**
     * Only the id is assigned; the amount, flag, dates, user and company remain null.
     */
    public ParamCostoTarjeta(Integer paramcostotarjetaId) {
        this.paramcostotarjetaId = paramcostotarjetaId;
    }

    public Integer getParamcostotarjetaId() {
        return paramcostotarjetaId;
    }

    public void setParamcostotarjetaId(Integer paramcostotarjetaId) {
        this.paramcostotarjetaId = paramcostotarjetaId;
    }

    public BigDecimal getValcostoinicial() {
        return valcostoinicial;
    }

    public void setValcostoinicial(BigDecimal valcostoinicial) {
        this.valcostoinicial = valcostoinicial;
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

    @Override
    public int hashCode() {
        // The hash is the id's hash, for example 20 for id 20, or 0 for a null id, which matches
        // equals comparing ids only.
        int hash = 0;
        hash += (paramcostotarjetaId != null ? paramcostotarjetaId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ParamCostoTarjeta)) {
            return false;
        }
        ParamCostoTarjeta other = (ParamCostoTarjeta) object;
        // Trace: ids 20 and 20 give true, ids 20 and 21 give false, null against 20 gives false.
        if ((this.paramcostotarjetaId == null && other.paramcostotarjetaId != null)
                || (this.paramcostotarjetaId != null && !this.paramcostotarjetaId.equals(other.paramcostotarjetaId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // For id 20 this returns "te.ParamCostoTarjeta[paramcostotarjetaId=20]".
        return "te.ParamCostoTarjeta[paramcostotarjetaId=" + paramcostotarjetaId + "]";
    }

}
