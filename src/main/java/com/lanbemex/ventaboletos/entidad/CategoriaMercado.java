/*
 * Maps one row of CATEGORIA_MERCADO, which ties a CategoriaCtrl to an origin Parada and a
 * destination Parada, both joined on PARADA_ID, and stores an active flag, a modification
 * timestamp and a user id. equals and hashCode rely on the origin, destination and CategoriaCtrl
 * references rather than the generated key. Auditing follows a fixed order: clonar stores a
 * shallow snapshot in a transient field, and getCloneObject returns it afterwards, or null before
 * any call to clonar. getTextoInclusaoExclusao joins the two stops' codes into the label text.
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
 * Mapped to CATEGORIA_MERCADO; allocationSize 1 means each insert takes a single value from
 * CATEGORIA_MERCADO_SEQ.
 */
@Entity
@AuditarClasse(nome = "CategoriaMercado", tela = "auditarClasse.CategoriaMercado")
@SequenceGenerator(name = "CATEGORIA_MERCADO_SEQ", sequenceName = "CATEGORIA_MERCADO_SEQ", allocationSize = 1)
@Table(name = "CATEGORIA_MERCADO")
public class CategoriaMercado implements Serializable, Auditavel<CategoriaMercado> {

    private static final long serialVersionUID = 1L;
    /**
     * Generated key; it is null until the entity is persisted and is not used by equals or
     * hashCode.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CATEGORIA_MERCADO_SEQ")
    @Column(name = "CATEGORIAMERCADO_ID")
    private Integer categoriamercadoId;

    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    /**
     * Both stop references point at PARADA_ID in Parada, this one through DESTINO_ID and the next
     * through ORIGEN_ID, so the two columns differ only in their role.
     */
    @JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
    @ManyToOne
    private Parada destino;

    @JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
    @ManyToOne
    private Parada origem;

    @JoinColumn(name = "CATEGORIACTRL_ID", referencedColumnName = "CATEGORIACTRL_ID")
    @ManyToOne
    private CategoriaCtrl categoriaCtrl;

    @Transient
    @NaoAuditar
    private CategoriaMercado categoriaMercadoClone;

    /**
     * Only a no-argument constructor is offered, so every field starts null.
     */
    public CategoriaMercado() {
    }

    public Boolean getActivo() {
        return activo;
    }

    public void setActivo(Boolean activo) {
        this.activo = activo;
    }

    public CategoriaCtrl getCategoriaCtrl() {
        return categoriaCtrl;
    }

    public void setCategoriaCtrl(CategoriaCtrl categoriaCtrl) {
        this.categoriaCtrl = categoriaCtrl;
    }

    public Integer getCategoriamercadoId() {
        return categoriamercadoId;
    }

    public void setCategoriamercadoId(Integer categoriamercadoId) {
        this.categoriamercadoId = categoriamercadoId;
    }

    public Parada getDestino() {
        return destino;
    }

    public void setDestino(Parada destino) {
        this.destino = destino;
    }

    public Date getFecmodif() {
        return fecmodif;
    }

    public void setFecmodif(Date fecmodif) {
        this.fecmodif = fecmodif;
    }

    public Parada getOrigem() {
        return origem;
    }

    public void setOrigem(Parada origem) {
        this.origem = origem;
    }

    public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	/**
	 * Equal when destination, origin and CategoriaCtrl each match, with two nulls counting as a
	 * match. Direction matters: a category from stop A to stop B does not equal one from B to A,
	 * because origin is compared only with origin.
	 */
	@Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CategoriaMercado other = (CategoriaMercado) obj;
        if (this.destino != other.destino && (this.destino == null || !this.destino.equals(other.destino))) {
            return false;
        }
        if (this.origem != other.origem && (this.origem == null || !this.origem.equals(other.origem))) {
            return false;
        }
        if (this.categoriaCtrl != other.categoriaCtrl && (this.categoriaCtrl == null || !this.categoriaCtrl.equals(other.categoriaCtrl))) {
            return false;
        }
        return true;
    }

    /**
     * Folds the same three fields as equals in a fixed order; with all null the steps are 11*3 =
     * 33, 11*33 = 363, 11*363 = 3993. Each step multiplies before it adds, so swapping origin and
     * destination usually changes the result.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 11 * hash + (this.destino != null ? this.destino.hashCode() : 0);
        hash = 11 * hash + (this.origem != null ? this.origem.hashCode() : 0);
        hash = 11 * hash + (this.categoriaCtrl != null ? this.categoriaCtrl.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.CategoriaMercado[categoriamercadoId=" + categoriamercadoId + "]";
    }

	/**
	 * The shallow copy shares its Parada and CategoriaCtrl objects with this instance. Only
	 * CategoriaCtrl is passed to Hibernate.initialize, which loads it if it is an uninitialized
	 * proxy; the two stops are not forced the same way. A CloneNotSupportedException from clone
	 * reaches the caller.
	 */
	public void clonar() throws CloneNotSupportedException {
		categoriaMercadoClone = new CategoriaMercado();
		categoriaMercadoClone = (CategoriaMercado) this.clone();
		Hibernate.initialize(categoriaMercadoClone.getCategoriaCtrl());
	}

	/**
	 * Returns the last snapshot from clonar, or null if clonar has not been called.
	 */
	@Override
	public CategoriaMercado getCloneObject() throws CloneNotSupportedException {
		return this.categoriaMercadoClone;
	}

	/**
	 * Origin and destination must both be set, because both are dereferenced; the codes MEX and
	 * GDL give ID [MEX-GDL].
	 */
	public String getTextoInclusaoExclusao() {
		return String.format("ID [%s]", this.getOrigem().getCveparada()+"-"+this.getDestino().getCveparada());
	}
}
