/*
 * Maps a row of TIPO_CORTE as a JPA entity holding a description, a modification timestamp, a user
 * id and an active flag. Its Short key comes from TIPO_CORTE_SEQ. Equality and hashing depend only
 * on that key, so instances with the same key are interchangeable in sets and maps whatever their
 * other fields hold.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name="TIPO_CORTE_SEQ", sequenceName="TIPO_CORTE_SEQ", allocationSize=1)
@Table(name = "TIPO_CORTE")

public class TipoCorte implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "TIPO_CORTE_SEQ")
    @Column(name = "TIPOCORTE_ID")
    private Short tipocorteId;
    
    @Column(name = "DESCTIPO")
    private String desctipo;
    
 	/**
 	 * TIMESTAMP stores the date together with the time of day.
 	 */
 	@Column(name = "FECMODIF")
 	@Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    @Column(name = "ACTIVO")
    private Boolean activo;

    public TipoCorte() {
    }

    /**
     * Sets only the key and leaves every other field null. equals and hashCode still behave fully,
     * since they read nothing but the key.
     */
    public TipoCorte(Short tipocorteId) {
        this.tipocorteId = tipocorteId;
    }

	public Short getTipocorteId() {
		return tipocorteId;
	}

	public void setTipocorteId(Short tipocorteId) {
		this.tipocorteId = tipocorteId;
	}

	public String getDesctipo() {
		return desctipo;
	}

	public void setDesctipo(String desctipo) {
		this.desctipo = desctipo;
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

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	
	
	@Override
    public int hashCode() {
        int hash = 0;
        // Short.hashCode returns the value itself, so key 3 hashes to 3. A null key hashes to 0.
        hash += (tipocorteId != null ? tipocorteId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TipoCorte)) {
            return false;
        }
        TipoCorte other = (TipoCorte) object;
        // Two instances that both have a null key compare equal. A null key against a set key, in
        // either order, compares unequal.
        if ((this.tipocorteId == null && other.tipocorteId != null) || (this.tipocorteId != null && !this.tipocorteId.equals(other.tipocorteId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The text is built from the key, not the description. Key 3 yields
        // "com.lanbemex.ventaboletos.entidad.TipoCorte[tipocorteId=3]", and a null key prints as
        // "null".
        return "com.lanbemex.ventaboletos.entidad.TipoCorte[tipocorteId=" + tipocorteId + "]";
    }
}
