/*
 * Maps one row of ESQUEMA_AGRUPACION, a described and numbered group with an active flag and audit
 * fields, and owns a one-to-many collection of EsquemaCorrida rows joined on ESQUEMAAGRUPACION_ID.
 * The getter for that collection never hands out the mapped list itself but a filtered copy
 * holding only active entries. Equality and hashing rest solely on the generated key.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "ESQUEMA_AGRUPACION_SEQ", 
	sequenceName = "ESQUEMA_AGRUPACION_SEQ", allocationSize = 1)
@Table(name = "ESQUEMA_AGRUPACION")
public class EsquemaAgrupacion implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "ESQUEMA_AGRUPACION_SEQ")
    @Column(name = "ESQUEMAAGRUPACION_ID")
	private Integer esquemaagrupacionId;
	
	@Column(name = "DESCAGRUPACION ")
	private String descagrupacion;
	
	@Column(name = "NUMAGRUPACION")
	private Integer numagrupacion;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * One-to-many with a join column and no inverse side: the ESQUEMAAGRUPACION_ID column sits in
	 * the EsquemaCorrida table and points back to this row.
	 */
	@JoinColumn(name = "ESQUEMAAGRUPACION_ID", referencedColumnName = "ESQUEMAAGRUPACION_ID")
    @OneToMany
    private List<EsquemaCorrida> esquemaCorridaList;

    public EsquemaAgrupacion() {
    }

    /**
     * Sets only the key, which is enough for equals and hashCode to match a loaded row with the
     * same id.
     */
    public EsquemaAgrupacion(Integer esquemaagrupacionId) {
        this.esquemaagrupacionId = esquemaagrupacionId;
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
    

	public Integer getEsquemaagrupacionId() {
		return esquemaagrupacionId;
	}

	public void setEsquemaagrupacionId(Integer esquemaagrupacionId) {
		this.esquemaagrupacionId = esquemaagrupacionId;
	}

	public String getDescagrupacion() {
		return descagrupacion;
	}

	public void setDescagrupacion(String descagrupacion) {
		this.descagrupacion = descagrupacion;
	}

	public Integer getNumagrupacion() {
		return numagrupacion;
	}

	public void setNumagrupacion(Integer numagrupacion) {
		this.numagrupacion = numagrupacion;
	}

	public List<EsquemaCorrida> getEsquemaCorridaList() {
		// A null collection is passed through as null instead of an empty list, so callers must
		// check before iterating.
		if (esquemaCorridaList != null) {
			 // A new list is built on every call; for example, three linked entries of which two
			 // are active yield a two-element list, and adding to or removing from it leaves the
			 // mapped collection untouched.
			 List<EsquemaCorrida> esquemaList = new ArrayList<>();
	          for (EsquemaCorrida ec : esquemaCorridaList) {
	        	  if (ec.getActivo()) {
	        		  esquemaList.add(ec);
	        	  }
	          }
	          return esquemaList;
		}else {
			return null;
		}
	}

	/**
	 * Stores the given list as is, inactive entries included; the filtering happens only on read.
	 */
	public void setEsquemaCorridaList(List<EsquemaCorrida> esquemaCorrida) {
		this.esquemaCorridaList = esquemaCorrida;
	}

	@Override
    public int hashCode() {
        int hash = 0;
        // A null key contributes 0, so every unsaved instance hashes to 0, consistent with equals
        // treating two null keys as equal.
        hash += (esquemaagrupacionId != null ? esquemaagrupacionId.hashCode() : 0);
        return hash;
    }

    /**
     * The instanceof test also returns false for a null argument, so no separate null check is
     * needed.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EsquemaAgrupacion)) {
            return false;
        }
        EsquemaAgrupacion other = (EsquemaAgrupacion) object;
        if ((this.esquemaagrupacionId == null && other.esquemaagrupacionId != null) || (this.esquemaagrupacionId != null && !this.esquemaagrupacionId.equals(other.esquemaagrupacionId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "entidad.test.EsquemaAgrupacion[esquemaagrupacionId=" + esquemaagrupacionId + "]";
    }
	
}
