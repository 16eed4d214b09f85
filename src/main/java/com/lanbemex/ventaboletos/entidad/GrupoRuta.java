/*
 * Maps one row of GRUPO_RUTA: a described route group with active flag, change timestamp and user
 * id. It implements the shared selection interface by giving an "id - description" label. Equality
 * and hashing use only the sequence-generated id.
 */
package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.interfaces.InterfaceSelecaoGenerica;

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
@Table(name = "GRUPO_RUTA")
@SequenceGenerator(name = "GRUPO_RUTA_SEQ", sequenceName = "GRUPO_RUTA_SEQ", allocationSize = 1)
public class GrupoRuta implements Serializable, InterfaceSelecaoGenerica{
    private static final long serialVersionUID = 1L;
    /**
     * Filled from GRUPO_RUTA_SEQ one value per insert; null before the row is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "GRUPO_RUTA_SEQ")
    @Basic(optional = false)
    @Column(name = "GRUPORUTA_ID")
    private Integer grupoRutaId;
    
    @Column(name = "DESCGRUPO")
    private String descgrupo;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId; 

	public GrupoRuta() {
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

    public Integer getGrupoRutaId() {
        return grupoRutaId;
    }

    public void setGrupoRutaId(Integer grupoRutaId) {
        this.grupoRutaId = grupoRutaId;
    }

    /**
     * Accessor names use DescGrupo while the field is descgrupo; property-based callers must use
     * the accessor spelling.
     */
    public String getDescGrupo() {
        return descgrupo;
    }

    public void setDescGrupo(String descgrupo) {
        this.descgrupo = descgrupo;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final GrupoRuta other = (GrupoRuta) obj;
        // Equality needs a saved id: a group with a null id on this side equals only itself.
        if (this.getGrupoRutaId() == null ? this != other : !this.getGrupoRutaId().equals(other.getGrupoRutaId())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same mix as the other groups: a null id gives 413, id 3 gives 413 + 3 = 416.
        int hash = 7;
        hash = 59 * hash + (this.getGrupoRutaId() != null ? this.getGrupoRutaId().hashCode() : 0);
        return hash;
    }

	@Override
	public String toString() {
		return this.getDescGrupo();
	}
	
	@Override
	public String getApresentacao(){
		return this.getGrupoRutaId()+" - "+this.getDescGrupo();
	}
    
}
