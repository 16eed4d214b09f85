/*
 * Maps one row of FUNCION_SISTEMA. Each row is a named function with a DESCRUTA text, an active
 * flag and the user and time of the last change. It belongs to one Sistema and is referenced by
 * the PerfilFuncion rows that point at it. Ids come from FUNCION_SISTEMA_SEQ and are the only
 * input to equals and hashCode. toString yields the function name, so the name is what appears
 * wherever the entity is turned into text.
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
@Table(name = "FUNCION_SISTEMA")
@SequenceGenerator(name="FUNCION_SISTEMA_SEQ", sequenceName="FUNCION_SISTEMA_SEQ", allocationSize=1)
public class FuncionSistema implements Serializable {

	private static final long serialVersionUID = 1L;
	@Id
    @Basic(optional = false)
    @Column(name = "FUNCIONSISTEMA_ID")
    @GeneratedValue(strategy=GenerationType.AUTO, generator="FUNCION_SISTEMA_SEQ")
    private Integer funcionsistemaId;
    @Column(name = "NOMBFUNCION")
    private String nombfuncion;
    @Column(name = "DESCRUTA")
    private String descruta;
    @Column(name = "ACTIVO")
    private Boolean activo;    
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")    
    private Integer usuarioId;
    
    /**
     * Inverse side of the relation: the funcionSistema field of PerfilFuncion owns the foreign
     * key. Adding to or removing from this list alone writes nothing, so the PerfilFuncion side
     * must be set. As a one-to-many it loads lazily by default.
     */
    @OneToMany(mappedBy = "funcionSistema")
    private List<PerfilFuncion> perfilFuncionList;
    
    /**
     * Owning side of the link to Sistema; SISTEMA_ID is written from this field.
     */
    @JoinColumn(name = "SISTEMA_ID", referencedColumnName = "SISTEMA_ID")
    @ManyToOne
    private Sistema sistema;
    
    public FuncionSistema() {
    }

    public FuncionSistema(Integer funcionsistemaId) {
        this.funcionsistemaId = funcionsistemaId;
    }

    public Integer getFuncionsistemaId() {
        return funcionsistemaId;
    }

    public void setFuncionsistemaId(Integer funcionsistemaId) {
        this.funcionsistemaId = funcionsistemaId;
    }

    public String getNombfuncion() {
        return nombfuncion;
    }

    public void setNombfuncion(String nombfuncion) {
        this.nombfuncion = nombfuncion;
    }

    public String getDescruta() {
        return descruta;
    }

    public void setDescruta(String descruta) {
        this.descruta = descruta;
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

    public List<PerfilFuncion> getPerfilFuncionList() {
        return perfilFuncionList;
    }

    public void setPerfilFuncionList(List<PerfilFuncion> perfilFuncionList) {
        this.perfilFuncionList = perfilFuncionList;
    }

    public Sistema getSistema() {
        return sistema;
    }

    public void setSistema(Sistema sistema) {
        this.sistema = sistema;
    }

    @Override
    public int hashCode() {
        // The result is the id's hash, or 0 while unsaved, so it changes when the id is assigned
        // on insert.
        int hash = 0;
        hash += (funcionsistemaId != null ? funcionsistemaId.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof FuncionSistema)) {
            return false;
        }
        FuncionSistema other = (FuncionSistema) object;
        // Only ids are compared, so two unsaved functions with different names and routes still
        // compare equal, while saved ones are equal only when their ids match.
        if ((this.funcionsistemaId == null && other.funcionsistemaId != null) || (this.funcionsistemaId != null && !this.funcionsistemaId.equals(other.funcionsistemaId))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Returns nombfuncion unchanged, which is null when no name has been set.
        return getNombfuncion();
    }
    
}
