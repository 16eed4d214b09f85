/*
 * Maps one row of GRUPO_CORTESIA: a described, dated group that TipoCortesia rows point to through
 * their grupoCortesia field. The one-to-many list has no cascade, so children must be saved on
 * their own. Equality and hashing rest only on the Short id, including when that id is null.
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
@Table(name = "GRUPO_CORTESIA")
@SequenceGenerator(name = "GRUPO_CORTESIA_SEQ", sequenceName = "GRUPO_CORTESIA_SEQ", allocationSize = 1)
public class GrupoCortesia implements Serializable {
    /**
     * The id comes one value at a time from GRUPO_CORTESIA_SEQ and stays null until persist,
     * unless set through the one-argument constructor.
     */
    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "GRUPO_CORTESIA_SEQ")
    @Basic(optional = false)
    @Column(name = "GRUPOCORTESIA_ID")
    private Short grupocortesiaId;
    
    @Column(name = "DESCGRUPO")
    private String descgrupo;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    /**
     * Inverse side only: TipoCortesia owns the foreign key, so adding to this list alone writes
     * nothing to the database.
     */
    @OneToMany(mappedBy = "grupoCortesia")
    private List<TipoCortesia> tipoCortesiaList;

    public GrupoCortesia() {
    }

    /**
     * Builds a group holding just an id, enough to compare or reference an existing row without
     * loading it.
     */
    public GrupoCortesia(Short grupocortesiaId) {
        this.grupocortesiaId = grupocortesiaId;
    }

    public Short getGrupocortesiaId() {
        return grupocortesiaId;
    }

    public void setGrupocortesiaId(Short grupocortesiaId) {
        this.grupocortesiaId = grupocortesiaId;
    }

    public String getDescgrupo() {
        return descgrupo;
    }

    public void setDescgrupo(String descgrupo) {
        this.descgrupo = descgrupo;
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

    public List<TipoCortesia> getTipoCortesiaList() {
        return tipoCortesiaList;
    }

    public void setTipoCortesiaList(List<TipoCortesia> tipoCortesiaList) {
        this.tipoCortesiaList = tipoCortesiaList;
    }

    @Override
    public int hashCode() {
        // Short.hashCode is the numeric value itself, so id 12 hashes to 12 and a null id to 0.
        int hash = 0;
        hash += (grupocortesiaId != null ? grupocortesiaId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof GrupoCortesia)) {
            return false;
        }
        GrupoCortesia other = (GrupoCortesia) object;
        // Both clauses are false when both ids are null, so two unsaved groups compare equal; with
        // ids 3 and 3 the result is true, and with 3 and null it is false.
        if ((this.grupocortesiaId == null && other.grupocortesiaId != null) || (this.grupocortesiaId != null && !this.grupocortesiaId.equals(other.grupocortesiaId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows the description alone; returns null when none is set.
        return getDescgrupo();
    }
    
}
