/*
 * Maps one row of CATEGORIA_PERIODO: a start timestamp and an end timestamp tied to a
 * CategoriaDescuento, plus an active flag, a required modification timestamp and a user id. equals
 * and hashCode use the two timestamps and the CategoriaDescuento, so the generated key is not part
 * of identity, and two periods for the same discount category with identical bounds are equal.
 * clonar must run before getCloneObject, which otherwise returns null, and here clonar forces no
 * Hibernate initialization. getTextoInclusaoExclusao formats both bounds through DateUtil into the
 * label text.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import com.lanbemex.ventaboletos.utilerias.DateUtil;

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
import javax.persistence.Transient;

/**
 * Mapped to CATEGORIA_PERIODO; allocationSize 1 makes every insert take one value from
 * CATEGORIA_PERIODO_SEQ.
 */
@Entity
@AuditarClasse(nome = "CategoriaDescuento", tela = "auditarClasse.CategoriaPeriodo")
@SequenceGenerator(name = "CATEGORIA_PERIODO_SEQ", sequenceName = "CATEGORIA_PERIODO_SEQ", allocationSize = 1)
@Table(name = "CATEGORIA_PERIODO")
public class CategoriaPeriodo implements Serializable, Auditavel<CategoriaPeriodo> {

    private static final long serialVersionUID = 1L;
    /**
     * Generated key; it is null until persisted and is not part of equals or hashCode.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CATEGORIA_PERIODO_SEQ")
    @Column(name = "CATEGORIAPERIODO_ID")
    private Integer categoriaperiodoId;

    /**
     * Start of the period, stored as a full timestamp that includes the time of day; together with
     * fecfin and categoriaDescuento it defines equality.
     */
    @Column(name = "FECINICIO")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecinicio;

    @Column(name = "FECFIN")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecfin;
    
    @Column(name = "ACTIVO")
    private Boolean activo;

    /**
     * Unlike the other columns, this one is declared with optional = false in the mapping; the
     * two-argument constructor sets it together with the key.
     */
    @Basic(optional = false)
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    @JoinColumn(name = "CATEGORIADESCUENTO_ID", referencedColumnName = "CATEGORIADESCUENTO_ID")
    @ManyToOne
    private CategoriaDescuento categoriaDescuento;

    @Transient
    @NaoAuditar
    private CategoriaPeriodo categoriaPeriodoClone;
    
    public CategoriaPeriodo() {
    }

    /**
     * Builds a key-only instance; every other field stays null.
     */
    public CategoriaPeriodo(Integer categoriaperiodoId) {
        this.categoriaperiodoId = categoriaperiodoId;
    }

    /**
     * Sets the key and the non-optional modification timestamp, leaving the period bounds and the
     * discount category null.
     */
    public CategoriaPeriodo(Integer categoriaperiodoId, Date fecmodif) {
        this.categoriaperiodoId = categoriaperiodoId;
        this.fecmodif = fecmodif;
    }

    public Integer getCategoriaperiodoId() {
        return categoriaperiodoId;
    }

    public void setCategoriaperiodoId(Integer categoriaperiodoId) {
        this.categoriaperiodoId = categoriaperiodoId;
    }

    public Date getFecinicio() {
        return fecinicio;
    }

    public void setFecinicio(Date fecinicio) {
        this.fecinicio = fecinicio;
    }

    public Date getFecfin() {
        return fecfin;
    }

    public void setFecfin(Date fecfin) {
        this.fecfin = fecfin;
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

	public CategoriaDescuento getCategoriaDescuento() {
        return categoriaDescuento;
    }

    public void setCategoriaDescuento(CategoriaDescuento categoriaDescuento) {
        this.categoriaDescuento = categoriaDescuento;
    }

    /**
     * Equal when start, end and CategoriaDescuento all match, with two nulls counting as a match.
     * Date.equals compares millisecond values, so bounds that differ by a single millisecond make
     * two periods unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CategoriaPeriodo other = (CategoriaPeriodo) obj;
        if (this.fecinicio != other.fecinicio && (this.fecinicio == null || !this.fecinicio.equals(other.fecinicio))) {
            return false;
        }
        if (this.fecfin != other.fecfin && (this.fecfin == null || !this.fecfin.equals(other.fecfin))) {
            return false;
        }
        if (this.categoriaDescuento != other.categoriaDescuento && (this.categoriaDescuento == null || !this.categoriaDescuento.equals(other.categoriaDescuento))) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the same three fields as equals, in order; with all null the steps are 19*5 = 95,
     * 19*95 = 1805, 19*1805 = 34295.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 19 * hash + (this.fecinicio != null ? this.fecinicio.hashCode() : 0);
        hash = 19 * hash + (this.fecfin != null ? this.fecfin.hashCode() : 0);
        hash = 19 * hash + (this.categoriaDescuento != null ? this.categoriaDescuento.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.CategoriaPeriodo[categoriaperiodoId=" + categoriaperiodoId + "]";
    }

	/**
	 * Object.clone yields a shallow copy, so the snapshot shares the same Date and
	 * CategoriaDescuento objects. A later setFecinicio replaces the reference in this instance
	 * without touching the snapshot, but a shared Date changed in place would show in both. A
	 * CloneNotSupportedException from clone propagates to the caller.
	 */
	public void clonar() throws CloneNotSupportedException {
		this.categoriaPeriodoClone = new CategoriaPeriodo();
		this.categoriaPeriodoClone = (CategoriaPeriodo) this.clone();
	}

	/**
	 * Returns the snapshot from the last clonar call, or null if there has been none.
	 */
	@Override
	public CategoriaPeriodo getCloneObject() throws CloneNotSupportedException {
		return this.categoriaPeriodoClone;
	}

	/**
	 * Both bounds go through DateUtil.getStringDate with the pattern dd/MM/yyyy HH:mm:ss and are
	 * joined by a spaced hyphen, giving text shaped like ID [start - end]; trim is applied to the
	 * whole formatted string.
	 */
	public String getTextoInclusaoExclusao() {
	
		return String.format("ID [%s]",DateUtil.getStringDate(this.getFecinicio(), "dd/MM/yyyy HH:mm:ss")+ " - "+DateUtil.getStringDate(this.getFecfin(), "dd/MM/yyyy HH:mm:ss")).trim();
	}
    
}
