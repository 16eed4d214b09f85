/*
 * Maps a CATEGORIA_CLASE row to a JPA entity that links one ClaseServicio to one CategoriaCtrl,
 * with the snapshot hooks of its auditing interface. Equality compares the two links rather than
 * the key, so rows with different ids but the same pair count as equal. clonar builds the snapshot
 * that getCloneObject returns and loads the linked CategoriaCtrl on it.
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
@AuditarClasse(nome = "CategoriaClase", tela = "Alteração de Categoria Classe")
@SequenceGenerator(name = "CATEGORIA_CLASE_SEQ", sequenceName="CATEGORIA_CLASE_SEQ", allocationSize=1)
@Table(name = "CATEGORIA_CLASE")
public class CategoriaClase implements Serializable,Auditavel<CategoriaClase> {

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
     * Owning side: CLASESERVICIO_ID is written from this field.
     */
    @JoinColumn(name = "CLASESERVICIO_ID", referencedColumnName = "CLASESERVICIO_ID")
    @ManyToOne
    private ClaseServicio claseServicio;

    @JoinColumn(name = "CATEGORIACTRL_ID", referencedColumnName = "CATEGORIACTRL_ID")
    @ManyToOne
    private CategoriaCtrl categoriaCtrl;
    
    /**
     * The snapshot returned by getCloneObject; it stays null until clonar runs.
     */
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
		// This uses getClass rather than instanceof, so an instance of a subclass never equals an
		// instance of this exact class.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final CategoriaClase other = (CategoriaClase) obj;
		// A field matches when both sides hold the same reference, both are null, or
		// ClaseServicio.equals says so. For example, null and null pass, while null and a set
		// value fail.
		if (this.claseServicio != other.claseServicio && (this.claseServicio == null || !this.claseServicio.equals(other.claseServicio))) {
			return false;
		}
		if (this.categoriaCtrl != other.categoriaCtrl && (this.categoriaCtrl == null || !this.categoriaCtrl.equals(other.categoriaCtrl))) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		// Only claseServicio feeds the hash, which keeps equal objects at equal hashes because
		// equal objects share that field. For example, a null claseServicio gives 59 * 7 + 0 =
		// 413.
		hash = 59 * hash + (this.claseServicio != null ? this.claseServicio.hashCode() : 0);

		return hash;
	}

	@Override
	public String toString() {
		// Shows the key, not the two links that equals compares.
		return "com.lanbemex.ventaboletos.entidad.CategoriaClase[categoriaclaseId=" + this.categoriaclaseId + "]";
	}
	
	public void clonar() throws CloneNotSupportedException {
		this.categoriaClaseClone = new CategoriaClase();
		// The shallow copy holds the same CategoriaCtrl object as this instance, and initialize
		// loads that object's state so the snapshot can read it later.
		this.categoriaClaseClone = (CategoriaClase) this.clone();
		Hibernate.initialize(categoriaClaseClone.getCategoriaCtrl());
	}

	@Override
	public CategoriaClase getCloneObject() throws CloneNotSupportedException {
		return categoriaClaseClone;
	}

	public String getTextoInclusaoExclusao() {
		// claseServicio must be set. The label reads ID, but the value printed is the service
		// class description.
		return String.format("ID [%s]", this.getClaseServicio().getDescclase());
	}

}
