/*
 * Maps a PLAZA row as a JPA entity with a sequence-generated key, a name, an active flag, and the
 * modification time and user. Equality and hashing use only plazaId, and toString returns the name
 * itself, so a Plaza prints as its nombplaza text.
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
@SequenceGenerator(name = "PLAZA_SEQ", sequenceName = "PLAZA_SEQ", allocationSize = 1)
@Table(name = "PLAZA")
public class Plaza implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * PLAZA_SEQ supplies one key per insert because allocationSize is 1.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "PLAZA_SEQ")
    @Column(name = "PLAZA_ID")
    private Integer plazaId;
    @Column(name = "NOMBPLAZA")
    private String nombplaza;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    /**
     * The user is stored as a bare id with no relation, so loading a Plaza fetches no user row.
     */
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    public Plaza() {
    }

    public Plaza(Integer plazaId) {
        this.plazaId = plazaId;
    }

    public Integer getPlazaId() {
        return plazaId;
    }

    public void setPlazaId(Integer plazaId) {
        this.plazaId = plazaId;
    }

    public String getNombplaza() {
        return nombplaza;
    }

    public void setNombplaza(String nombplaza) {
        this.nombplaza = nombplaza;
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
     * The hash is the id's own value, or 0 when unsaved, which matches equals because it compares
     * only plazaId.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (plazaId != null ? plazaId.hashCode() : 0);
        return hash;
    }

    /**
     * Two unsaved plazas with null ids are equal even if their names differ.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Plaza)) {
            return false;
        }
        Plaza other = (Plaza) object;
        if ((this.plazaId == null && other.plazaId != null) || (this.plazaId != null && !this.plazaId.equals(other.plazaId))) {
            return false;
        }
        return true;
    }

    /**
     * Returns null when nombplaza is unset, so string concatenation shows the text null.
     */
    @Override
    public String toString() {
        return getNombplaza();
    }
    
}
