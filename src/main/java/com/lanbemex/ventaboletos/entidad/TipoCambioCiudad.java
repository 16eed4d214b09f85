/*
 * JPA entity for table TIPO_CAMBIO_CIUDAD attaching a Ciudad to a TipoCambioCtrl, with active
 * flag, modification timestamp and user id. It is the child side of TipoCambioCtrl's
 * tipoCambioCiudadList, whose getter returns only rows with activo TRUE, so setting activo to
 * false hides a row from that list without deleting it. Identity is the sequence-generated id
 * alone.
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

@Entity
@Table(name = "TIPO_CAMBIO_CIUDAD")
@SequenceGenerator(name = "TIPO_CAMBIO_CIUDAD_SEQ", sequenceName = "TIPO_CAMBIO_CIUDAD_SEQ", allocationSize = 1)
public class TipoCambioCiudad implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * TIPO_CAMBIO_CIUDAD_SEQ with allocationSize = 1 supplies the id on insert. Before that the id
	 * is null.
	 */
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "TIPO_CAMBIO_CIUDAD_SEQ")
    @Column(name = "TIPOCAMBIOCIUDAD_ID")
    private Integer tipocambiociudadId;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    /**
     * Many-to-one on CIUDAD_ID, so several rows may point at the same city.
     */
    @JoinColumn(name = "CIUDAD_ID", referencedColumnName = "CIUDAD_ID")
    @ManyToOne
    private Ciudad ciudad;
    /**
     * TIPOCAMBIOCTRL_ID is also the join column declared on TipoCambioCtrl's one-to-many. This
     * field and the parent's list therefore describe the same foreign key, and both sides should
     * be set consistently so the in-memory graph matches the row.
     */
    @JoinColumn(name = "TIPOCAMBIOCTRL_ID", referencedColumnName = "TIPOCAMBIOCTRL_ID")
    @ManyToOne
    private TipoCambioCtrl tipoCambioCtrl;

    public TipoCambioCiudad() {
    }

    public TipoCambioCiudad(Integer tipocambiociudadId) {
        this.tipocambiociudadId = tipocambiociudadId;
    }

    public Integer getTipocambiociudadId() {
        return tipocambiociudadId;
    }

    public void setTipocambiociudadId(Integer tipocambiociudadId) {
        this.tipocambiociudadId = tipocambiociudadId;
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
	
	public Ciudad getCiudad() {
        return ciudad;
    }

    public void setCiudad(Ciudad ciudad) {
        this.ciudad = ciudad;
    }

    public TipoCambioCtrl getTipoCambioCtrl() {
        return tipoCambioCtrl;
    }

    public void setTipoCambioCtrl(TipoCambioCtrl tipoCambioCtrl) {
        this.tipoCambioCtrl = tipoCambioCtrl;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null id gives hash 0, consistent with equals treating null ids as equal.
        hash += (tipocambiociudadId != null ? tipocambiociudadId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoCambioCiudad)) {
            return false;
        }
        TipoCambioCiudad other = (TipoCambioCiudad) object;
        // Two null ids compare equal. A null id against a set one, or two different ids, compare
        // unequal.
        if ((this.tipocambiociudadId == null && other.tipocambiociudadId != null) || (this.tipocambiociudadId != null && !this.tipocambiociudadId.equals(other.tipocambiociudadId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.dao.TipoCambioCiudad[tipocambiociudadId=" + tipocambiociudadId + "]";
    }
}
