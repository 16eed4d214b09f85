/*
 * Maps a CATEGORIA_CORRIDA row to a JPA entity that links a CorridaCtrl to a CategoriaCtrl, with
 * the snapshot hooks of its auditing interface. Both links tolerate foreign keys that match no
 * row. Equality and hashing compare the two links rather than the key. clonar builds the snapshot
 * that getCloneObject returns and loads its CategoriaCtrl before handing it over.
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
@AuditarClasse(nome = "CategoriaCorrida", tela = "Alteração de Categoria Corrida")
@SequenceGenerator(name = "CATEGORIA_CORRIDA_SEQ", sequenceName="CATEGORIA_CORRIDA_SEQ", allocationSize=1)
@Table(name = "CATEGORIA_CORRIDA")
public class CategoriaCorrida implements Serializable,Auditavel<CategoriaCorrida> {

    private static final long serialVersionUID = 1L;

    /**
     * Key column CATEGORIA_CORRIDA, filled from CATEGORIA_CORRIDA_SEQ one value per insert, as
     * allocationSize is 1.
     */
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
     * With NotFoundAction.IGNORE, a CORRIDA_ID that matches no row loads this field as null
     * instead of raising an error.
     */
    @JoinColumn(name = "CORRIDA_ID", referencedColumnName = "CORRIDA_ID")
    @ManyToOne
    @NotFound(action=NotFoundAction.IGNORE)
    private CorridaCtrl corridaCtrl;
    
    /**
     * Same rule as corridaCtrl: a CATEGORIACTRL_ID with no matching row loads this field as null.
     */
    @JoinColumn(name = "CATEGORIACTRL_ID", referencedColumnName = "CATEGORIACTRL_ID")
    @ManyToOne
    @NotFound(action=NotFoundAction.IGNORE)
    private CategoriaCtrl categoriaCtrl;
    
    /**
     * The snapshot returned by getCloneObject; it stays null until clonar runs.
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

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		// This uses getClass rather than instanceof, so an instance of a subclass never equals one
		// of this exact class.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final CategoriaCorrida other = (CategoriaCorrida) obj;
		// Each link matches when both sides hold the same reference, both are null, or equals says
		// so. The id plays no part in this test.
		if (this.corridaCtrl != other.corridaCtrl && (this.corridaCtrl == null || !this.corridaCtrl.equals(other.corridaCtrl))) {
			return false;
		}
		if (this.categoriaCtrl != other.categoriaCtrl && (this.categoriaCtrl == null || !this.categoriaCtrl.equals(other.categoriaCtrl))) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int hash = 5;
		// Both links feed the hash, so it follows equals field for field. For example, with both
		// links null: 97 * 5 = 485, then 97 * 485 = 47045.
		hash = 97 * hash + (this.corridaCtrl != null ? this.corridaCtrl.hashCode() : 0);
		hash = 97 * hash + (this.categoriaCtrl != null ? this.categoriaCtrl.hashCode() : 0);
		return hash;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.CategoriaCorrida[categoriaCorrida=" + this.categoriaCorrida + "]";
	}
	
	public void clonar() throws CloneNotSupportedException {
		this.categoriaCorridaClone = new CategoriaCorrida();
		this.categoriaCorridaClone = (CategoriaCorrida) this.clone();
		// Only the category control is loaded here; the shared corridaCtrl reference is left in
		// whatever state it was loaded in.
		Hibernate.initialize(categoriaCorridaClone.getCategoriaCtrl());
	}

	@Override
	public CategoriaCorrida getCloneObject() throws CloneNotSupportedException {
		return this.categoriaCorridaClone;
	}

	public String getTextoInclusaoExclusao() {
		// corridaCtrl must be set before this is called. A CORRIDA_ID with no matching row leaves
		// it null, because of the IGNORE mapping.
		return String.format("ID [%s]", this.getCorridaCtrl().getCorridaId());
	}
	
}
