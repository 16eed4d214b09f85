/*
 * Maps a row of TIPO_CORTESIA as a JPA entity with a description, an active flag, a timestamp and
 * a user id. Each row belongs to one GrupoCortesia through the GRUPOCORTESIA_ID column, and it
 * exposes the TipoCortesiaDescuento rows that reference it. Equality and hashing use only the
 * Short key, and toString gives back the description.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name="TIPO_CORTESIA_SEQ", sequenceName="TIPO_CORTESIA_SEQ", allocationSize=1)
@Table(name = "TIPO_CORTESIA")

public class TipoCortesia implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "TIPO_CORTESIA_SEQ")
    @Column(name = "TIPOCORTESIA_ID")
    private Short tipocortesiaId;
    
    @Column(name = "DESCTIPO")
    private String desctipo;
    
    @Column(name = "ACTIVO")
    private Boolean activo;
    
 	@Column(name = "FECMODIF")
 	@Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
 	
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    /**
     * This is the inverse side. The tipoCortesia field of TipoCortesiaDescuento owns the
     * TIPOCORTESIA_ID foreign key. To attach a discount to this type, set that field on the
     * discount; adding it to this list alone is not written.
     */
    @OneToMany(mappedBy="tipoCortesia")
    private List<TipoCortesiaDescuento> tipoCortesiaDescuentoList;

    /**
     * This side owns the link: the GrupoCortesia key set here is what gets stored in
     * GRUPOCORTESIA_ID. A null group leaves the column null.
     */
    @JoinColumn(name = "GRUPOCORTESIA_ID", referencedColumnName = "GRUPOCORTESIA_ID")
    @ManyToOne
    private GrupoCortesia grupoCortesia;
    
    public TipoCortesia() {
    }

    /**
     * Only the key is filled in. That is enough for equals and hashCode, which ignore every other
     * field.
     */
    public TipoCortesia(Short tipocortesiaId) {
        this.tipocortesiaId = tipocortesiaId;
    }

	public Short getTipocortesiaId() {
		return tipocortesiaId;
	}

	public void setTipocortesiaId(Short tipocortesiaId) {
		this.tipocortesiaId = tipocortesiaId;
	}

	public String getDesctipo() {
		return desctipo;
	}

	public void setDesctipo(String desctipo) {
		this.desctipo = desctipo;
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
	
	public List<TipoCortesiaDescuento> getTipoCortesiaDescuentoList() {
		return tipoCortesiaDescuentoList;
	}

	public void setTipoCortesiaDescuentoList(List<TipoCortesiaDescuento> tipoCortesiaDescuentoList) {
		this.tipoCortesiaDescuentoList = tipoCortesiaDescuentoList;
	}

	public GrupoCortesia getGrupoCortesia() {
		return grupoCortesia;
	}

	public void setGrupoCortesia(GrupoCortesia grupoCortesia) {
		this.grupoCortesia = grupoCortesia;
	}

	@Override
    public int hashCode() {
        int hash = 0;
        // The hash equals the key value, for example 12 gives 12. A null key gives 0.
        hash += (tipocortesiaId != null ? tipocortesiaId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TipoCortesia)) {
            return false;
        }
        TipoCortesia other = (TipoCortesia) object;
        // Both keys null means equal; exactly one null means unequal.
        if ((this.tipocortesiaId == null && other.tipocortesiaId != null) || (this.tipocortesiaId != null && !this.tipocortesiaId.equals(other.tipocortesiaId))) {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString() {
    	// Returns the description as it is, so an instance without one yields null.
    	return this.getDesctipo();
    }

}
