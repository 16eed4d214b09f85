/*
 * Maps a PERFIL row as a JPA entity that holds two child collections, UsuarioPerfil and
 * PerfilFuncion, both linked back through their perfil field. The collection getters never hand
 * out the mapped lists: each builds a fresh list holding only the children whose activo is true,
 * while the setters store the given list as is. Equality and hashing rest on perfilId alone, and
 * toString shows the description, so the entity prints as its descperfil text.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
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
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "PERFIL_SEQ", sequenceName = "PERFIL_SEQ", allocationSize = 1)
@Table(name = "PERFIL")
public class Perfil implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "PERFIL_SEQ")
    @Column(name = "PERFIL_ID")
    private Integer perfilId;
    @Column(name = "DESCPERFIL")
    private String descperfil;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "INDJERARQUIA")
    private Integer indJerarquia;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    /**
     * The child side owns this link (mappedBy), so the PERFIL_ID foreign key is written from
     * UsuarioPerfil.perfil. With no cascade, saving a Perfil does not save these rows.
     */
    @OneToMany(mappedBy = "perfil")
    private List<UsuarioPerfil> usuarioPerfilList;
    /**
     * CascadeType.ALL passes persist, merge and remove on this Perfil to every PerfilFuncion in
     * the stored list, inactive ones included, because the cascade works on the field and not on
     * the filtered getter.
     */
    @OneToMany(mappedBy = "perfil", cascade = CascadeType.ALL)
    private List<PerfilFuncion> perfilFuncionList;

    public Perfil() {
    }

    public Perfil(Integer perfilId) {
        this.perfilId = perfilId;
    }

    public Integer getPerfilId() {
        return perfilId;
    }

    public void setPerfilId(Integer perfilId) {
        this.perfilId = perfilId;
    }

    public String getDescperfil() {
        return descperfil;
    }

    public void setDescperfil(String descperfil) {
        this.descperfil = descperfil;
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

    public Integer getIndJerarquia() {
        return indJerarquia;
    }

    public void setIndJerarquia(Integer indJerarquia) {
        this.indJerarquia = indJerarquia;
    }

    public Integer getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(Integer usuarioId) {
        this.usuarioId = usuarioId;
    }

    /**
     * Returns a new list of only the active entries: for example, three children flagged true,
     * false, true give two. A null field gives an empty list, and adding to the result leaves the
     * mapping unchanged. A child with null activo throws NullPointerException on unboxing.
     */
    public List<UsuarioPerfil> getUsuarioPerfilList() {
        List<UsuarioPerfil> tmp = new ArrayList<>();
        if (usuarioPerfilList != null) {
            for (UsuarioPerfil cp : usuarioPerfilList) {
                if (cp.getActivo()) {
                    tmp.add(cp);
                }
            }
        }
        return tmp;
    }

    public void setUsuarioPerfilList(List<UsuarioPerfil> usuarioPerfilList) {
        this.usuarioPerfilList = usuarioPerfilList;
    }

    /**
     * Same filtering as getUsuarioPerfilList. Changes must go through the setter or the stored
     * entities themselves, since the returned list is a copy.
     */
    public List<PerfilFuncion> getPerfilFuncionList() {
        List<PerfilFuncion> tmp = new ArrayList<>();
        if (perfilFuncionList != null) {
            for (PerfilFuncion cp : perfilFuncionList) {
                if (cp.getActivo()) {
                    tmp.add(cp);
                }
            }
        }
        return tmp;
    }

    public void setPerfilFuncionList(List<PerfilFuncion> perfilFuncionList) {
        this.perfilFuncionList = perfilFuncionList;
    }

    /**
     * An Integer hashes to its own value, so id 7 yields 7 and an unsaved Perfil yields 0.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (perfilId != null ? perfilId.hashCode() : 0);
        return hash;
    }

    /**
     * Two instances with null perfilId compare equal. A non-Perfil or null argument fails
     * instanceof and returns false.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof Perfil)) {
            return false;
        }
        Perfil other = (Perfil) object;
        if ((this.perfilId == null && other.perfilId != null) || (this.perfilId != null && !this.perfilId.equals(other.perfilId))) {
            return false;
        }
        return true;
    }

    /**
     * Returns null when descperfil is unset.
     */
    @Override
    public String toString() {
        return getDescperfil();
    }

}
