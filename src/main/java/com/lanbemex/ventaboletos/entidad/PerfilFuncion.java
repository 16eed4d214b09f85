/*
 * Maps a PERFIL_FUNCION row that links one Perfil to one FuncionSistema, with an active flag and a
 * read flag. It is the owning side of both many-to-one links, so its perfil and funcionSistema
 * fields decide the PERFIL_ID and FUNCIONSISTEMA_ID columns, and Perfil's cascading list maps back
 * onto its perfil field. Its equals lets unsaved rows match by their FuncionSistema, so two new
 * links to the same function can compare equal before either has an id.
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
@Table(name = "PERFIL_FUNCION")
@SequenceGenerator(name = "PERFIL_FUNCION_SEQ", sequenceName = "PERFIL_FUNCION_SEQ", allocationSize = 1)
public class PerfilFuncion implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @Column(name = "PERFILFUNCION_ID")
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "PERFIL_FUNCION_SEQ")
    private Integer perfilfuncionId;
    
    @Column(name = "ACTIVO")
    private Boolean activo;
    
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    
    /**
     * Setting perfil here, and not only adding to Perfil's list, is what fills the PERFIL_ID
     * column.
     */
    @JoinColumn(name = "PERFIL_ID", referencedColumnName = "PERFIL_ID")
    @ManyToOne
    private Perfil perfil;
    
    @JoinColumn(name = "FUNCIONSISTEMA_ID", referencedColumnName = "FUNCIONSISTEMA_ID")
    @ManyToOne
    private FuncionSistema funcionSistema;
    
    /**
     * This is a Boolean wrapper, so null is possible and distinct from false.
     */
    @Column(name = "INDLECTURA")
    private Boolean indLectura;

    public PerfilFuncion() {
    }

    public PerfilFuncion(Integer perfilfuncionId) {
        this.perfilfuncionId = perfilfuncionId;
    }

    public Integer getPerfilfuncionId() {
        return perfilfuncionId;
    }

    public void setPerfilfuncionId(Integer perfilfuncionId) {
        this.perfilfuncionId = perfilfuncionId;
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

    public Perfil getPerfil() {
        return perfil;
    }

    public void setPerfil(Perfil perfil) {
        this.perfil = perfil;
    }

    public FuncionSistema getFuncionSistema() {
        return funcionSistema;
    }

    public void setFuncionSistema(FuncionSistema funcionSistema) {
        this.funcionSistema = funcionSistema;
    }

    public Boolean getIndLectura() {
        return indLectura;
    }

    public void setIndLectura(Boolean indLectura) {
        this.indLectura = indLectura;
    }

    /**
     * The hash uses only the id, so every unsaved row hashes to 0. Equals never calls two rows
     * equal unless their ids are equal or both null, which keeps the two methods in step.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (perfilfuncionId != null ? perfilfuncionId.hashCode() : 0);
        return hash;
    }

    /**
     * Checks run in order. Two unsaved rows whose FuncionSistema instances are equal return true
     * at once. Otherwise differing ids return false. Otherwise the FuncionSistema presence and the
     * funcionsistemaId values must match. Example: ids 5 and 5 with function ids 2 and 3 give
     * false, while ids null and null with function ids 2 and 2 give true.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PerfilFuncion)) {
            return false;
        }
        PerfilFuncion other = (PerfilFuncion) object;
        if (this.funcionSistema != null && other.funcionSistema != null && this.perfilfuncionId == null && other.perfilfuncionId == null) {
            if (funcionSistema.equals(other.funcionSistema)) {
                return true;
            }
        }
        if ((this.perfilfuncionId == null && other.perfilfuncionId != null) || (this.perfilfuncionId != null && !this.perfilfuncionId.equals(other.perfilfuncionId))) {
            return false;
        }
        // Ids are compared by value here, so this check runs whenever they are both null or equal.
        if(this.perfilfuncionId == null || this.perfilfuncionId.equals(other.perfilfuncionId)) {
            // A missing funcionSistema matches only another missing one. The ids are compared
            // by value.
            if((this.getFuncionSistema() == null) != (other.getFuncionSistema() == null)) {
                return false;
            }
            // Either side may lack a FuncionSistema here only if both do, and then both ids are
            // null and compare equal.
            Object funcionId = this.getFuncionSistema() != null ? this.getFuncionSistema().getFuncionsistemaId() : null;
            Object otherFuncionId = other.getFuncionSistema() != null ? other.getFuncionSistema().getFuncionsistemaId() : null;
            if(funcionId == null ? otherFuncionId != null : !funcionId.equals(otherFuncionId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * An unsaved row prints perfilfuncionId=null.
     */
    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.PerfilFuncion[perfilfuncionId=" + perfilfuncionId + "]";
    }

}
