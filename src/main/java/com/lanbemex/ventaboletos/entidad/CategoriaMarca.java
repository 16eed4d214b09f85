/*
 * Maps one row of CATEGORIA_MARCA, which links a Marca to a CategoriaCtrl and stores an active
 * flag, a modification timestamp and a user id. equals and hashCode take identity from the two
 * linked entities, not from the generated key. For Auditavel, clonar must run first to store a
 * shallow snapshot in a transient field, and getCloneObject then returns that snapshot, or null if
 * clonar was never called. getTextoInclusaoExclusao builds its label text from the linked Marca's
 * description.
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

/**
 * Persisted through JPA in the CATEGORIA_MARCA table; the sequence generator uses allocationSize
 * 1, so each insert draws exactly one value from CATEGORIA_MARCA_SEQ.
 */
@Entity
@AuditarClasse(nome = "CategoriaMarca", tela = "auditarClasse.CategoriaMarca=")
@SequenceGenerator(name = "CATEGORIA_MARCA_SEQ", sequenceName = "CATEGORIA_MARCA_SEQ", allocationSize = 1)
@Table(name = "CATEGORIA_MARCA")
public class CategoriaMarca implements Serializable, Auditavel<CategoriaMarca> {

    private static final long serialVersionUID = 1L;
    /**
     * Primary key; it stays null on a new instance until the provider assigns it from the named
     * sequence on persist. It takes no part in equals or hashCode.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CATEGORIA_MARCA_SEQ")
    @Column(name = "CATEGORIAMARCA_ID")
    private Integer categoriamarcaId;

    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    @JoinColumn(name = "MARCA_ID", referencedColumnName = "MARCA_ID")
    @ManyToOne
    private Marca marca;
    
    @JoinColumn(name = "CATEGORIACTRL_ID", referencedColumnName = "CATEGORIACTRL_ID")
    @ManyToOne
    private CategoriaCtrl categoriaCtrl;

    @Transient
    @NaoAuditar
    private CategoriaMarca categoriaMarcaClone;


    public CategoriaMarca() {
    }

    /**
     * Builds an instance that carries only the key, with every other field null.
     */
    public CategoriaMarca(Integer categoriamarcaId) {
        this.categoriamarcaId = categoriamarcaId;
    }

    public Integer getCategoriamarcaId() {
        return categoriamarcaId;
    }

    public void setCategoriamarcaId(Integer categoriamarcaId) {
        this.categoriamarcaId = categoriamarcaId;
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

	public Marca getMarca() {
        return marca;
    }

    public void setMarca(Marca marca) {
        this.marca = marca;
    }

    public CategoriaCtrl getCategoriaCtrl() {
		return categoriaCtrl;
	}

	public void setCategoriaCtrl(CategoriaCtrl categoriaCtrl) {
		this.categoriaCtrl = categoriaCtrl;
	}

    /**
     * Two instances are equal when their Marca references match and their CategoriaCtrl references
     * match, with two nulls counting as a match. The key, flag, timestamp and user are ignored, so
     * rows with different ids but the same pair compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CategoriaMarca other = (CategoriaMarca) obj;
        // The reference test covers both two nulls and one shared object; equals is called only
        // after a null on this side has been ruled out.
        if (this.marca != other.marca && (this.marca == null || !this.marca.equals(other.marca))) {
            return false;
        }
        if (this.categoriaCtrl != other.categoriaCtrl && (this.categoriaCtrl == null || !this.categoriaCtrl.equals(other.categoriaCtrl))) {
            return false;
        }
        return true;
    }

    /**
     * Combines the same two fields as equals, so equal instances hash alike; with both null the
     * result is 97*7 = 679, then 97*679 = 65863.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 97 * hash + (this.marca != null ? this.marca.hashCode() : 0);
        hash = 97 * hash + (this.categoriaCtrl != null ? this.categoriaCtrl.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.CategoriaMarca[categoriamarcaId=" + categoriamarcaId + "]";
    }

	/**
	 * Object.clone makes a shallow copy, so the snapshot shares the Marca and CategoriaCtrl
	 * objects with this instance. Hibernate.initialize loads the shared CategoriaCtrl if it is
	 * still an uninitialized proxy. A CloneNotSupportedException from clone reaches the caller.
	 */
	public void clonar() throws CloneNotSupportedException {
		categoriaMarcaClone = new CategoriaMarca();
		categoriaMarcaClone = (CategoriaMarca) this.clone();
		Hibernate.initialize(categoriaMarcaClone.getCategoriaCtrl());
	}

	/**
	 * Returns whatever clonar last stored, or null if clonar has not run on this instance.
	 */
	@Override
	public CategoriaMarca getCloneObject() throws CloneNotSupportedException {
		return this.categoriaMarcaClone;
	}

	/**
	 * A Marca must be set, because getMarca() is dereferenced directly; a description X yields ID
	 * [X].
	 */
	public String getTextoInclusaoExclusao() {
		return String.format("ID [%s]", this.getMarca().getDescmarca());
	}

}
