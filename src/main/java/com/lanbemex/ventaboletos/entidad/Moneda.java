/*
 * Maps one row of MONEDA: a description, symbol, abbreviation (sigla), equivalence code, active
 * flag, modification timestamp and user id, plus the inverse side of two one-to-many links from
 * TarifaHist and PuntoVenta. Annotations sit on the fields, so field access applies. Equality and
 * hashing use monedaId only, toString returns the description, and clone returns a shallow copy.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "MONEDA_SEQ",sequenceName = "MONEDA_SEQ", allocationSize = 1)
@Table(name = "MONEDA")
public class Moneda implements Serializable, Cloneable {

    /**
     * Public constant holding the Integer 1 that other code can compare against monedaId.
     */
    public static final Integer MONEDA_REAL_ID = 1;	
	
	/**
	 * Inverse side: the TarifaHist field named moneda owns the foreign key, so adding to or
	 * removing from this list alone changes nothing in the database; one-to-many lists load lazily
	 * by default.
	 */
	@OneToMany(mappedBy = "moneda")
	private List<TarifaHist> tarifaHistList;	
	
    private static final long serialVersionUID = 1L;
    
    /**
     * Ids are taken one per insert from MONEDA_SEQ.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "MONEDA_SEQ")
    @Column(name = "MONEDA_ID")
    private Integer monedaId;

    @Column(name = "DESCMONEDA")
    private String descmoneda;

    @Column(name = "SIMBOLO")
    private String simbolo;    
    
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    /**
     * Also inverse, owned by PuntoVenta's moneda field; the link must be updated on the PuntoVenta
     * side for a change to be stored.
     */
    @OneToMany(mappedBy = "moneda")
    private List<PuntoVenta> puntoVentaList;
    
    /**
     * Stored as text even though the name ends in Id.
     */
    @Column(name = "EQUIVALENCIA_ID")
    private String equivalenciaId;

    @Column(name = "SIGLA")
    private String sigla;    
    
    

    public Moneda() {
    }

    /**
     * Creates an instance carrying only the id, with every other field null.
     */
    public Moneda(Integer monedaId) {
        this.monedaId = monedaId;
    }

    public Integer getMonedaId() {
        return monedaId;
    }

    public void setMonedaId(Integer monedaId) {
        this.monedaId = monedaId;
    }

    public String getDescmoneda() {
        return descmoneda;
    }

    public void setDescmoneda(String descmoneda) {
        this.descmoneda = descmoneda;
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
    
    public List<PuntoVenta> getPuntoVentaList() {
		return puntoVentaList;
	}

	public void setPuntoVentaList(List<PuntoVenta> puntoVentaList) {
		this.puntoVentaList = puntoVentaList;
	}
	
	public String getEquivalenciaId() {
		return equivalenciaId;
	}

	public void setEquivalenciaId(String equivalenciaId) {
		this.equivalenciaId = equivalenciaId;
	}

	@Override
    public int hashCode() {
        int hash = 0;
        // Zero when the id is null, otherwise the id value itself, e.g. 1 for id 1.
        hash += (monedaId != null ? monedaId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof Moneda)) {
            return false;
        }
        Moneda other = (Moneda) object;
        // Two unsaved currencies, both with null ids, compare equal; otherwise the ids must match.
        if ((this.monedaId == null && other.monedaId != null) || (this.monedaId != null && !this.monedaId.equals(other.monedaId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns descmoneda directly, so the result is null whenever no description has been set.
        return this.getDescmoneda();
    }

	public List<TarifaHist> getTarifaHistList() {
		return tarifaHistList;
	}

	public void setTarifaHistList(List<TarifaHist> tarifaHistList) {
		this.tarifaHistList = tarifaHistList;
	}

	public String getSimbolo() {
		return simbolo;
	}

	public void setSimbolo(String simbolo) {
		this.simbolo = simbolo;
	}

	public String getSigla() {
		return sigla;
	}

	public void setSigla(String sigla) {
		this.sigla = sigla;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException{
		// Object.clone copies the fields one by one without copying what they refer to, so the
		// clone shares the same tarifaHistList and puntoVentaList objects as the original;
		// implementing Cloneable keeps CloneNotSupportedException from being thrown.
		return super.clone();
	}
}
