/*
 * Maps CATEGORIA_CLASE rows, each linking a ClaseServicio to a CategoriaCtrl, with an active flag,
 * modification time and user columns. Unlike Categoria, equality compares the two linked objects
 * rather than the id. hashCode uses only the service class, which stays consistent with equals
 * since equal rows share it. clonar stores a copy with its CategoriaCtrl loaded, and
 * getCloneObject returns that copy afterwards.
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
 * Entidade CATEGORIA_CLASE
 */
@Entity
@AuditarClasse(nome = "CategoriaClase", tela = "auditarClasse.CategoriaClasse")
@SequenceGenerator(name = "CATEGORIA_CLASE_SEQ", sequenceName = "CATEGORIA_CLASE_SEQ", allocationSize = 1)
@Table(name = "CATEGORIA_CLASE")
public class CategoriaClase implements Serializable, Auditavel<CategoriaClase> {
    private static final long serialVersionUID = 1L;
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CATEGORIA_CLASE_SEQ")
    @Column(name = "CATEGORIACLASE_ID")
    private Integer categoriaclaseId;
    @Column(name = "ACTIVO")
    private Boolean activo;
    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;
    /**
     * Part of the equality and hash key, so changing claseServicio after the row is placed in a
     * HashSet changes its hash and the set can no longer find it.
     */
    @JoinColumn(name = "CLASESERVICIO_ID", referencedColumnName = "CLASESERVICIO_ID")
    @ManyToOne
    private ClaseServicio claseServicio;
    @JoinColumn(name = "CATEGORIACTRL_ID", referencedColumnName = "CATEGORIACTRL_ID")
    @ManyToOne
    private CategoriaCtrl categoriaCtrl;
    
    @Transient
    @NaoAuditar
    private CategoriaClase categoriaClaseClone;

    public CategoriaClase() {
    }

    public CategoriaClase(Integer categoriaclaseId) {
        this.categoriaclaseId = categoriaclaseId;
    }

    public Integer getCategoriaclaseId() {
        return categoriaclaseId;
    }

    public void setCategoriaclaseId(Integer categoriaclaseId) {
        this.categoriaclaseId = categoriaclaseId;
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

    public ClaseServicio getClaseServicio() {
        return claseServicio;
    }

    public void setClaseServicio(ClaseServicio claseServicio) {
        this.claseServicio = claseServicio;
    }

    public CategoriaCtrl getCategoriaCtrl() {
        return categoriaCtrl;
    }

    public void setCategoriaCtrl(CategoriaCtrl categoriaCtrl) {
        this.categoriaCtrl = categoriaCtrl;
    }

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final CategoriaClase other = (CategoriaClase) obj;
		// Each link matches when both are the same reference, including both null, or when equals
		// says so; the id and other columns play no part, so rows with ids 1 and 2 but the same
		// pair are equal.
		if (this.claseServicio != other.claseServicio
				&& (this.claseServicio == null || !this.claseServicio.equals(other.claseServicio))) {
			return false;
		}
		if (this.categoriaCtrl != other.categoriaCtrl
				&& (this.categoriaCtrl == null || !this.categoriaCtrl.equals(other.categoriaCtrl))) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		// The hash is 59 * 7 = 413 plus the service class's hash, so a row with no service class
		// hashes to 413.
		hash = 59 * hash + (this.claseServicio != null ? this.claseServicio.hashCode() : 0);
		return hash;
	}

	@Override
	public String toString() {
		// Prints the id, e.g. categoriaclaseId=5 inside the brackets, or null for an unsaved row.
		return "com.lanbemex.ventaboletos.entidad.CategoriaClase[categoriaclaseId=" + categoriaclaseId + "]";
	}
	
	public void clonar() throws CloneNotSupportedException {
		this.categoriaClaseClone = new CategoriaClase();
		this.categoriaClaseClone = (CategoriaClase) this.clone();
		// Loads the copy's CategoriaCtrl if it is still a lazy proxy, so the snapshot can be read
		// outside the session.
		Hibernate.initialize(this.categoriaClaseClone.getCategoriaCtrl());
	}

	@Override
	public CategoriaClase getCloneObject() throws CloneNotSupportedException {
		// Null until clonar has run on this instance.
		return categoriaClaseClone;
	}

	public String getTextoInclusaoExclusao() {
		// Needs claseServicio set; with it null this throws NullPointerException. The audit text
		// shows the service class description, not the row id.
		return String.format("ID [%s]", getClaseServicio().getDescclase());
	}
}
