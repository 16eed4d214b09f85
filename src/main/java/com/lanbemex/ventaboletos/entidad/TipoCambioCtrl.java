/*
 * JPA entity for table TIPO_CAMBIO_CTRL recording an IMPORTECAMBIO decimal amount between an
 * origin and a destination Moneda. It also stores an application timestamp, active flag,
 * modification timestamp and user id. It owns a list of TipoCambioCiudad rows joined on
 * TIPOCAMBIOCTRL_ID and cascades every operation to them. The list getter returns only active
 * rows, while persistence still acts on the full stored list. Equality and hashing use only the
 * sequence-generated id.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "TIPO_CAMBIO_CTRL")
@SequenceGenerator(name = "TIPO_CAMBIO_CTRL_SEQ", sequenceName = "TIPO_CAMBIO_CTRL_SEQ", allocationSize = 1)
public class TipoCambioCtrl implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The id is null until insert, when TIPO_CAMBIO_CTRL_SEQ supplies the next value.
	 * allocationSize = 1 means one sequence call per new row.
	 */
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "TIPO_CAMBIO_CTRL_SEQ")
    @Column(name = "TIPOCAMBIOCTRL_ID")
    private Integer tipocambioctrlId;
    /**
     * BigDecimal keeps the amount's exact decimal digits instead of binary floating-point.
     */
    @Column(name = "IMPORTECAMBIO")
    private BigDecimal importecambio;
    /**
     * TIMESTAMP keeps both the date and the time of FECAPLICACION.
     */
    @Column(name = "FECAPLICACION")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecaplicacion;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    /**
     * With no mappedBy, this side declares the join column itself, pointing at TIPOCAMBIOCTRL_ID
     * in the child table. Cascade ALL propagates persist, merge, remove, refresh and detach to
     * every child in the list, inactive ones included.
     */
    @OneToMany(cascade = CascadeType.ALL)
    @JoinColumn(name = "TIPOCAMBIOCTRL_ID", referencedColumnName = "TIPOCAMBIOCTRL_ID")
    private List<TipoCambioCiudad> tipoCambioCiudadList;
    /**
     * Both currency references point into the same MONEDA_ID key through separate columns.
     */
    @JoinColumn(name = "MONEDADESTINO_ID", referencedColumnName = "MONEDA_ID")
    @ManyToOne
    private Moneda monedaDestino;
    @JoinColumn(name = "MONEDAORIGEN_ID", referencedColumnName = "MONEDA_ID")
    @ManyToOne
    private Moneda monedaOrigen;

    public TipoCambioCtrl() {
    }

    public TipoCambioCtrl(Integer tipocambioctrlId) {
        this.tipocambioctrlId = tipocambioctrlId;
    }  
   

    public Integer getTipocambioctrlId() {
        return tipocambioctrlId;
    }

    public void setTipocambioctrlId(Integer tipocambioctrlId) {
        this.tipocambioctrlId = tipocambioctrlId;
    }

    public BigDecimal getImportecambio() {
        return importecambio;
    }

    public void setImportecambio(BigDecimal importecambio) {
        this.importecambio = importecambio;
    }

    public Date getFecaplicacion() {
		return fecaplicacion;
	}

	public void setFecaplicacion(Date fecaplicacion) {
		this.fecaplicacion = fecaplicacion;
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
	 * @return the tipoCambioCiudadList
	 */
	public List<TipoCambioCiudad> getTipoCambioCiudadList() {
		// A new list is built on each call, so changes to the returned list never reach the mapped
		// collection. To change the collection, pass a new list to setTipoCambioCiudadList.
		List<TipoCambioCiudad> pcList = new ArrayList<TipoCambioCiudad>();
		// On an instance whose list was never loaded or set, an empty list is returned.
		if (tipoCambioCiudadList == null)
			return pcList;
		for (TipoCambioCiudad pc : tipoCambioCiudadList) {
			// Rows whose activo is null or false are left out. For example, true, null, false
			// yields a one-element list.
			if (pc.getActivo() == Boolean.TRUE)
				pcList.add(pc);
		}
		return pcList;
	}

	/**
	 * @param tipoCambioCiudadList the tipoCambioCiudadList to set
	 */
	public void setTipoCambioCiudadList(List<TipoCambioCiudad> tipoCambioCiudadList) {
		// Stores the given list itself, unfiltered, as the collection that persistence and
		// cascades act on.
		this.tipoCambioCiudadList = tipoCambioCiudadList;
	}

	/**
	 * @return the monedaDestino
	 */
	public Moneda getMonedaDestino() {
		return monedaDestino;
	}

	/**
	 * @param monedaDestino the monedaDestino to set
	 */
	public void setMonedaDestino(Moneda monedaDestino) {
		this.monedaDestino = monedaDestino;
	}

	/**
	 * @return the monedaOrigen
	 */
	public Moneda getMonedaOrigen() {
		return monedaOrigen;
	}

	/**
	 * @param monedaOrigen the monedaOrigen to set
	 */
	public void setMonedaOrigen(Moneda monedaOrigen) {
		this.monedaOrigen = monedaOrigen;
	}
	
	@Override
    public int hashCode() {
        int hash = 0;
        // A null id hashes to 0, in step with equals treating two null ids as equal.
        hash += (tipocambioctrlId != null ? tipocambioctrlId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoCambioCtrl)) {
            return false;
        }
        TipoCambioCtrl other = (TipoCambioCtrl) object;
        // Two instances are equal only when both ids are null, or both are set and equal. A null
        // id against a set one is unequal in either order.
        if ((this.tipocambioctrlId == null && other.tipocambioctrlId != null) || (this.tipocambioctrlId != null && !this.tipocambioctrlId.equals(other.tipocambioctrlId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.dao.TipoCambioCtrl[tipocambioctrlId=" + tipocambioctrlId + "]";
    }
}
