/*
 * Maps one row of CATEGORIA_RUTA_EXCECAO, which pairs a Ruta with a CategoriaCtrl and holds an
 * active flag and the user and time of the last change. A dedicated database sequence supplies the
 * id on insert. equals and hashCode use only the Ruta and CategoriaCtrl pair. Auditing goes
 * through clonar, which stores a shallow copy that getCloneObject returns, so clonar must run
 * first or that result is null.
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

@Entity
@AuditarClasse(nome="CategoriaRutaExcecao",tela="auditarClasse.CategoriaRutaExcecao")
@SequenceGenerator(name = "CATEGORIA_RUTA_EXCECAO_SEQ", sequenceName = "CATEGORIA_RUTA_EXCECAO_SEQ", allocationSize = 1)
@Table(name = "CATEGORIA_RUTA_EXCECAO")
public class CategoriaRutaExcecao implements Serializable, Auditavel<CategoriaRutaExcecao> {
    private static final long serialVersionUID = 1L;

    /**
     * Filled from CATEGORIA_RUTA_EXCECAO_SEQ at insert. allocationSize 1 means one sequence value
     * per new row. The id is null until then unless set by hand.
     */
    @Id
    @Basic(optional = false)
    @Column(name = "CATEGORIARUTAEXCECAO_ID")
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CATEGORIA_RUTA_EXCECAO_SEQ")
    private Integer categoriaRutaExcecaoId;

    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;

    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    @JoinColumn(name = "RUTA_ID", referencedColumnName = "RUTA_ID")
    @ManyToOne
    private Ruta ruta;
    
    @JoinColumn(name = "CATEGORIACTRL_ID", referencedColumnName = "CATEGORIACTRL_ID")
    @ManyToOne
    private CategoriaCtrl categoriaCtrl;
    
    @Transient
    @NaoAuditar
    private CategoriaRutaExcecao categoriaRutaExcecaoClone;

    public CategoriaRutaExcecao() {
    }

    /**
     * Sets only the id, and every other field stays null.
     */
    public CategoriaRutaExcecao(Integer categoriaRutaExcecaoId) {
        this.categoriaRutaExcecaoId = categoriaRutaExcecaoId;
    }

    public Integer getCategoriaRutaExcecaoId() {
        return this.categoriaRutaExcecaoId;
    }

    public void setCategoriaRutaExcecaoId(Integer categoriaRutaExcecaoId) {
        this.categoriaRutaExcecaoId = categoriaRutaExcecaoId;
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

    public Ruta getRuta() {
        return ruta;
    }

    public void setRuta(Ruta ruta) {
        this.ruta = ruta;
    }

    public CategoriaCtrl getCategoriaCtrl() {
		return categoriaCtrl;
	}

	public void setCategoriaCtrl(CategoriaCtrl categoriaCtrl) {
		this.categoriaCtrl = categoriaCtrl;
	}

	/**
	 * Equality ignores the id, flag, user and timestamp. Two instances with equal Ruta and
	 * CategoriaCtrl, or nulls in the same places, are equal even if one is unsaved.
	 */
	@Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CategoriaRutaExcecao other = (CategoriaRutaExcecao) obj;

        // Two nulls or the same instance pass through the != check. If only this side is null, the
        // fields count as different.
        if (this.ruta != other.ruta && (this.ruta == null || !this.ruta.equals(other.ruta))) {
            return false;
        }
        if (this.categoriaCtrl != other.categoriaCtrl && (this.categoriaCtrl == null || !this.categoriaCtrl.equals(other.categoriaCtrl))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals. With both null the hash is 97 * 679 = 65863.
        int hash = 7;
        hash = 97 * hash + (this.ruta != null ? this.ruta.hashCode() : 0);
        hash = 97 * hash + (this.categoriaCtrl != null ? this.categoriaCtrl.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.CategoriaRutaExcecao[categoriaRutaExcecaoId=" + categoriaRutaExcecaoId + "]";
    }

	/**
	 * The copy from Object.clone is shallow, so the snapshot's Ruta and CategoriaCtrl are the very
	 * objects this entity holds.
	 */
	public void clonar() throws CloneNotSupportedException {
		this.categoriaRutaExcecaoClone = new CategoriaRutaExcecao();
		this.categoriaRutaExcecaoClone = (CategoriaRutaExcecao) this.clone();
		// Loads the CategoriaCtrl proxy, if it is one, while a session is open, so the snapshot
		// can be read afterwards.
		Hibernate.initialize(this.categoriaRutaExcecaoClone.getCategoriaCtrl());
	}

	@Override
	public CategoriaRutaExcecao getCloneObject() throws CloneNotSupportedException {
		return this.categoriaRutaExcecaoClone;
	}

	/**
	 * A null ruta throws NullPointerException here. With route number 120 the result is ID [120].
	 */
	public String getTextoInclusaoExclusao() {
		return String.format("ID [%s]", this.getRuta().getNumRuta());
	}
}
