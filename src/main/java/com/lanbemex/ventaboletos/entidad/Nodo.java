/*
 * Maps NODO rows to a JPA entity for a node with a description, an address string, a contingency
 * indicator, an active flag and audit fields. Ids come from NODO_SEQ one at a time. equals and
 * hashCode use the id only, and toString returns the description. A public constant exposes one
 * fixed id value for callers to compare against.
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
@Table(name="NODO")
@SequenceGenerator(name="NODO_SEQ", sequenceName="NODO_SEQ", allocationSize=1)
public class Nodo implements Serializable {
	/**
	 * Because this is a boxed Integer, compare it to getNodoId() with equals. An == comparison
	 * holds for this small value only through the Integer cache, while equals holds whatever the
	 * source of the instance.
	 */
	public static final Integer NODO_ID_CENTRAL = 1;
    
	private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator="NODO_SEQ")  
    @Basic(optional = false)
    @Column(name = "NODO_ID")
    private Integer nodoId;
    @Column(name = "DESCNODO")
    private String descnodo;
    /**
     * Stored as a Short, so callers test it numerically; it is null when the column holds no
     * value.
     */
    @Column(name = "INDCONTINGENCIA")
    private Short indcontingencia;
    @Column(name = "DIRECCIONNODO")
    private String direccionnodo;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    public Nodo() {
    }

    /**
     * Sets only the key, so the result equals any loaded Nodo with the same id.
     */
    public Nodo(Integer nodoId) {
        this.nodoId = nodoId;
    }

    public Integer getNodoId() {
        return nodoId;
    }

    public void setNodoId(Integer nodoId) {
        this.nodoId = nodoId;
    }

    public String getDescnodo() {
        return descnodo;
    }

    public void setDescnodo(String descnodo) {
        this.descnodo = descnodo;
    }

    public Short getIndcontingencia() {
        return indcontingencia;
    }

    public void setIndcontingencia(Short indcontingencia) {
        this.indcontingencia = indcontingencia;
    }

    public String getDireccionnodo() {
        return direccionnodo;
    }

    public void setDireccionnodo(String direccionnodo) {
        this.direccionnodo = direccionnodo;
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

    @Override
    public int hashCode() {
        int hash = 0;
        // Id 1 hashes to 1 and a null id hashes to 0.
        hash += (nodoId != null ? nodoId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Nodo)) {
            return false;
        }
        Nodo other = (Nodo) object;
        if ((this.nodoId == null && other.nodoId != null) || (this.nodoId != null && !this.nodoId.equals(other.nodoId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns the description as the display text; it is null until setDescnodo is called.
        return getDescnodo();
    }
    
}
