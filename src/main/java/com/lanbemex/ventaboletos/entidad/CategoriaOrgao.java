/*
 * Maps one row of CATEGORIA_ORGAO, which links an OrgaoConcedente to a CategoriaCtrl and stores an
 * active flag, a modification timestamp and a user id. equals and hashCode depend on those two
 * linked entities, so the generated key plays no part in identity. For auditing, clonar must be
 * called first to keep a shallow snapshot in a transient field, which getCloneObject then returns;
 * before that it returns null. The label text from getTextoInclusaoExclusao is built from the
 * linked OrgaoConcedente's description and key.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.AuditarEntidade;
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
 * Mapped to CATEGORIA_ORGAO; with allocationSize 1, each insert draws one value from
 * CATEGORIA_ORGAO_SEQ.
 */
@AuditarClasse(nome = "CategoriaOrgao", tela = "auditarClasse.CategoriaOrgao")
@Entity
@SequenceGenerator(name = "CATEGORIA_ORGAO_SEQ", sequenceName = "CATEGORIA_ORGAO_SEQ", allocationSize = 1)
@Table(name = "CATEGORIA_ORGAO")
public class CategoriaOrgao implements Serializable, Auditavel<CategoriaOrgao> {

    private static final long serialVersionUID = 1L;
    /**
     * Generated key; it is null until persisted and is ignored by equals and hashCode.
     */
    @Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "CATEGORIA_ORGAO_SEQ")
    @Column(name = "CATEGORIAORGAO_ID")
    private Integer categoriaorgaoId;

    @Column(name = "ACTIVO")
    private Boolean activo;

    @Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
    private Date fecmodif;
    
    @Column(name = "USUARIO_ID")
    private Integer usuarioId;

    @JoinColumn(name = "ORGAOCONCEDENTE_ID", referencedColumnName = "ORGAOCONCEDENTE_ID")
    @ManyToOne
    @AuditarEntidade
    private OrgaoConcedente orgao;

    @JoinColumn(name = "CATEGORIACTRL_ID", referencedColumnName = "CATEGORIACTRL_ID")
    @ManyToOne
    private CategoriaCtrl categoriaCtrl;

    @Transient
    @NaoAuditar
    private CategoriaOrgao categoriaOrgaoClone;


    public CategoriaOrgao() {
    }

    /**
     * Creates an instance that holds only the key, with all other fields null.
     */
    public CategoriaOrgao(Integer categoriaorgaoId) {
        this.categoriaorgaoId = categoriaorgaoId;
    }

    public Integer getCategoriaorgaoId() {
        return categoriaorgaoId;
    }

    public void setCategoriaorgaoId(Integer categoriaorgaoId) {
        this.categoriaorgaoId = categoriaorgaoId;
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

	public OrgaoConcedente getOrgao() {
        return orgao;
    }

    public void setOrgao(OrgaoConcedente orgao) {
        this.orgao = orgao;
    }

    public CategoriaCtrl getCategoriaCtrl() {
		return categoriaCtrl;
	}

	public void setCategoriaCtrl(CategoriaCtrl categoriaCtrl) {
		this.categoriaCtrl = categoriaCtrl;
	}

    /**
     * Equality holds when the OrgaoConcedente and CategoriaCtrl references both match, with two
     * nulls counting as a match, so two rows with different keys but the same pair are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CategoriaOrgao other = (CategoriaOrgao) obj;
        if (this.orgao != other.orgao && (this.orgao == null || !this.orgao.equals(other.orgao))) {
            return false;
        }
        if (this.categoriaCtrl != other.categoriaCtrl && (this.categoriaCtrl == null || !this.categoriaCtrl.equals(other.categoriaCtrl))) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same two fields as equals, so equal objects share a hash; with both null the result
     * is 97*7 = 679, then 97*679 = 65863.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 97 * hash + (this.orgao != null ? this.orgao.hashCode() : 0);
        hash = 97 * hash + (this.categoriaCtrl != null ? this.categoriaCtrl.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "com.lanbemex.ventaboletos.entidad.CategoriaOrgao[categoriaorgaoId=" + categoriaorgaoId + "]";
    }

	/**
	 * The copy from Object.clone is shallow, so it shares the OrgaoConcedente and CategoriaCtrl
	 * objects with this instance. Here the OrgaoConcedente, not the CategoriaCtrl, goes to
	 * Hibernate.initialize, which loads it if it is still an uninitialized proxy. A
	 * CloneNotSupportedException from clone propagates to the caller.
	 */
	public void clonar() throws CloneNotSupportedException {
		categoriaOrgaoClone = new CategoriaOrgao();
		categoriaOrgaoClone = (CategoriaOrgao) this.clone();
		Hibernate.initialize(categoriaOrgaoClone.getOrgao());
	}

	/**
	 * Returns the last snapshot, or null when clonar has not run.
	 */
	@Override
	public CategoriaOrgao getCloneObject() throws CloneNotSupportedException {
		return this.categoriaOrgaoClone;
	}

	/**
	 * getOrgao() is dereferenced twice, so an OrgaoConcedente must be set; a description D with
	 * key 12 yields ID [D-12].
	 */
	public String getTextoInclusaoExclusao() {
		return String.format("ID [%s]",this.getOrgao().getDescOrgao() + "-"+ this.getOrgao().getOrgaoConcedenteId() );
	}

}
