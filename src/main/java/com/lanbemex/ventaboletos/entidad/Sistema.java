/*
 * JPA entity for table SISTEMA. It holds a name string, an activo flag, a modification timestamp
 * and a user id, plus the FuncionSistema rows that point back to it. Sequence SISTEMA_SEQ supplies
 * the key on insert. The function list is the inverse side of FuncionSistema's sistema field, so
 * links are stored from that side. Equality and hashing use the key only, while toString returns
 * the name.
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

/**
 * Entity class for Sistema
 */
@Entity
@Table(name = "SISTEMA")
@SequenceGenerator(name = "SISTEMA_SEQ", sequenceName = "SISTEMA_SEQ", allocationSize = 1)
public class Sistema implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The key is drawn from SISTEMA_SEQ, one value per insert, because allocationSize is 1.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "SISTEMA_SEQ")
    @Column(name = "SISTEMA_ID")
    private Integer sistemaId;

    @Column(name = "NOMBSISTEMA")
    private String nombsistema;
    
    @Column(name = "ACTIVO")
    private Boolean activo;
    
    /**
     * Kept as a full timestamp with date and time.
     */
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    /**
     * Inverse side: FuncionSistema's sistema field owns the foreign key. Adding to this list
     * without setting that field on each FuncionSistema stores nothing.
     */
    @OneToMany(mappedBy = "sistema")
    private List<FuncionSistema> funcionSistemaList;

    public Sistema() {
    }

    public Sistema(Integer sistemaId) {
        this.sistemaId = sistemaId;
    }

    public Integer getSistemaId() {
        return sistemaId;
    }

    public void setSistemaId(Integer sistemaId) {
        this.sistemaId = sistemaId;
    }

    public String getNombsistema() {
        return nombsistema;
    }

    public void setNombsistema(String nombsistema) {
        this.nombsistema = nombsistema;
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

    public List<FuncionSistema> getFuncionSistemaList() {
        return funcionSistemaList;
    }

    public void setFuncionSistemaList(List<FuncionSistema> funcionSistemaList) {
        this.funcionSistemaList = funcionSistemaList;
    }

    /**
     * Hashes the key only: 0 while sistemaId is null, otherwise the id's value, e.g. id 3 gives 3.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (sistemaId != null ? sistemaId.hashCode() : 0);
        return hash;
    }

    /**
     * Equal when the other object is a Sistema, or a subclass, and both ids are null or the ids
     * match. Null and other types give false.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Sistema)) {
            return false;
        }
        Sistema other = (Sistema) object;
        if ((this.sistemaId == null && other.sistemaId != null) || (this.sistemaId != null && !this.sistemaId.equals(other.sistemaId))) {
            return false;
        }
        return true;
    }

    /**
     * Returns nombsistema rather than the key, so the text is null when no name is set, and two
     * rows with the same name print alike.
     */
    @Override
    public String toString() {
        return getNombsistema();
    }
    
}
