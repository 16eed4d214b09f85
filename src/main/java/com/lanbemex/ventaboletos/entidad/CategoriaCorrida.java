/*
 * Maps one row of CATEGORIA_CORRIDA, which ties a CategoriaCtrl to a CorridaCtrl and adds an
 * activo flag, a modification timestamp and a user id. Ids come from the CATEGORIA_CORRIDA_SEQ
 * sequence, one value per insert since allocationSize is 1. equals and hashCode rest on the two
 * linked entities rather than on the id, so two unsaved links to the same pair count as equal.
 * CategoriaCtrl reads these rows through its categoriaCorridaList, and the auditing interface
 * reaches the copy in the transient clone field through getCloneObject.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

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
import javax.persistence.Transient;

import org.hibernate.Hibernate;
import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@AuditarClasse(nome = "CategoriaCorrida", tela = "auditarClasse.CategoriaCorrida")
@SequenceGenerator(name = "CATEGORIA_CORRIDA_SEQ", sequenceName = "CATEGORIA_CORRIDA_SEQ", allocationSize = 1)
@Table(name = "CATEGORIA_CORRIDA")
public class CategoriaCorrida implements Serializable, Auditavel<CategoriaCorrida> {

    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CATEGORIA_CORRIDA_SEQ")
    @Column(name = "CATEGORIA_CORRIDA")
    private Integer categoriaCorrida;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;    
    @Column(name = "USUARIO_ID")
        private Integer usuarioId;
    /**
     * Owning side of the CORRIDA_ID join. With NotFoundAction.IGNORE, a key whose referenced row
     * is missing loads as null instead of raising an error, so callers must allow for a null
     * corridaCtrl.
     */
    @JoinColumn(name = "CORRIDA_ID", referencedColumnName = "CORRIDA_ID")
    @ManyToOne
    @NotFound(action = NotFoundAction.IGNORE)
    private CorridaCtrl corridaCtrl;    
    /**
     * CategoriaCtrl's categoriaCorridaList is mapped by this field. The same IGNORE rule leaves it
     * null when CATEGORIACTRL_ID points at no row.
     */
    @JoinColumn(name = "CATEGORIACTRL_ID", referencedColumnName = "CATEGORIACTRL_ID")
    @ManyToOne
    @NotFound(action = NotFoundAction.IGNORE)    
    private CategoriaCtrl categoriaCtrl;

    /**
     * Holds the copy produced by clonar. It is transient, so it is never stored, and NaoAuditar
     * keeps the auditor from comparing it as a field.
     */
    @Transient
    @NaoAuditar
    private CategoriaCorrida categoriaCorridaClone;

    public CategoriaCorrida() {
    }

    public CategoriaCorrida(Integer categoriaCorrida) {
        this.categoriaCorrida = categoriaCorrida;
    }

    public Integer getCategoriaCorrida() {
        return categoriaCorrida;
    }

    public void setCategoriaCorrida(Integer categoriaCorrida) {
        this.categoriaCorrida = categoriaCorrida;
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
    
    public CorridaCtrl getCorridaCtrl() {
        return corridaCtrl;
    }

    public void setCorridaCtrl(CorridaCtrl corridaCtrl) {
        this.corridaCtrl = corridaCtrl;
    }  
      
    public CategoriaCtrl getCategoriaCtrl() {
        return categoriaCtrl;
    }

    public void setCategoriaCtrl(CategoriaCtrl categoriaCtrl) {
        this.categoriaCtrl = categoriaCtrl;
    }      

    /**
     * Compares only corridaCtrl and categoriaCtrl, each null-safely: a pair matches when both
     * references are the same object or are equal. The id and the activo flag play no part, and
     * the exact getClass check rejects subclass instances.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CategoriaCorrida other = (CategoriaCorrida) obj;
        if (this.corridaCtrl != other.corridaCtrl && (this.corridaCtrl == null || !this.corridaCtrl.equals(other.corridaCtrl))) {
            return false;
        }
        if (this.categoriaCtrl != other.categoriaCtrl && (this.categoriaCtrl == null || !this.categoriaCtrl.equals(other.categoriaCtrl))) {
            return false;
        }        
        return true;
    }

    /**
     * Combines the same two fields as equals, so equal links hash alike. With both fields null the
     * result is 97 * (97 * 5) = 47045.
     */
    @Override
    public int hashCode() {
        int hash = 5;
        hash = 97 * hash + (this.corridaCtrl != null ? this.corridaCtrl.hashCode() : 0);
        hash = 97 * hash + (this.categoriaCtrl != null ? this.categoriaCtrl.hashCode() : 0);       
        return hash;
    }
        
    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.CategoriaCorrida[categoriaCorrida=" + categoriaCorrida + "]";
    }

    public void clonar() throws CloneNotSupportedException {
        categoriaCorridaClone = new CategoriaCorrida();
        categoriaCorridaClone = (CategoriaCorrida) this.clone();
        Hibernate.initialize(categoriaCorridaClone.getCategoriaCtrl());
    }

    /**
     * Returns whatever clonar last stored, or null if clonar has not run on this instance.
     */
    @Override
    public CategoriaCorrida getCloneObject() throws CloneNotSupportedException {
        return categoriaCorridaClone;
    }

    /**
     * Needs corridaCtrl to be set. It reports the linked corrida's id, not this row's own id.
     */
    public String getTextoInclusaoExclusao() {
        return String.format("ID [%s]", getCorridaCtrl().getCorridaId());
    }

}
