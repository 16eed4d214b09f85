/*
 * Maps one row of CATEGORIA_SERVICO_DD, which links a Categoria and an EsquemaCorrida and holds an
 * active flag and the user and time of the last change. The id is a Long drawn from a database
 * sequence. The Categoria link loads lazily and cascades persist, merge, refresh and detach, while
 * EsquemaCorrida uses the default many-to-one fetch. equals and hashCode compare all six persisted
 * fields, id included. clonar stores a shallow copy for getCloneObject, which stays null until
 * clonar runs.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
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
@SequenceGenerator(name = "CATEGORIASERVICODD_SEQ", sequenceName = "CATEGORIASERVICODD_SEQ", allocationSize = 1)
@AuditarClasse(nome="CategoriaServicoDD",tela="auditarClasse.CategoriaServicoDD")
@Table(name = "CATEGORIA_SERVICO_DD")
public class CategoriaServicoDD implements Serializable, Auditavel<CategoriaServicoDD> {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@Column(name = "CATEGORIASERVICODD_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CATEGORIASERVICODD_SEQ")
	private Long categoriaServicoDDId;

	/**
	 * Persist, merge, refresh and detach of this row are sent on to the linked Categoria; remove is
	 * not, so deleting this row leaves that Categoria in place. Loaded lazily.
	 */
	@JoinColumn(name = "CATEGORIA_ID", referencedColumnName = "CATEGORIA_ID")
	@ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH } , fetch = FetchType.LAZY)
	private Categoria categoria;
	
	/**
	 * No fetch or cascade is given, so the JPA many-to-one defaults apply: eager loading and no
	 * cascaded operations.
	 */
	@JoinColumn(name = "ESQUEMACORRIDA_ID", referencedColumnName = "ESQUEMACORRIDA_ID")
	@ManyToOne
	private EsquemaCorrida esquemaCorrida;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@Transient
	@NaoAuditar
	private CategoriaServicoDD CategoriaServicoDDClone;

	
	public Long getCategoriaServicoDDId() {
		return categoriaServicoDDId;
	}

	public void setCategoriaServicoDDId(Long categoriaServicoDDId) {
		this.categoriaServicoDDId = categoriaServicoDDId;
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
	
	public EsquemaCorrida getEsquemaCorrida() {
		return esquemaCorrida;
	}

	public void setEsquemaCorrida(EsquemaCorrida esquemaCorrida) {
		this.esquemaCorrida = esquemaCorrida;
	}
	
	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}
	
	/**
	 * Shallow copy, so the snapshot holds the same Categoria reference as this entity, whether
	 * loaded or still a lazy proxy. Only EsquemaCorrida is initialized below.
	 */
	public void clonar() throws CloneNotSupportedException {
		this.CategoriaServicoDDClone = new CategoriaServicoDD();
		this.CategoriaServicoDDClone = (CategoriaServicoDD) this.clone();
		Hibernate.initialize(this.CategoriaServicoDDClone.getEsquemaCorrida());
	}

	@Override
	public CategoriaServicoDD getCloneObject() throws CloneNotSupportedException {
		return this.CategoriaServicoDDClone;
	}

	/**
	 * Each part falls back to an empty string when missing. For id 15 and no Categoria the text is
	 * "EsquemaCorridaInfo - categoriaServicoDDId [15] - CategoriaId [] - descCategoria []".
	 * Reading the lazy Categoria may trigger a load.
	 */
	public String getTextoInclusaoExclusao() {
	       return String.format("EsquemaCorridaInfo - categoriaServicoDDId [%s] - CategoriaId [%s] - descCategoria [%s]", this.getCategoriaServicoDDId() != null ? this.getCategoriaServicoDDId() : "" , this.getCategoria() != null ? this.getCategoria().getCategoriaId() : "" , this.getCategoria() != null ? this.getCategoria().getDesccategoria() : "");  
	}

    /**
     * The hash covers the id and fecmodif, so it changes when insert assigns the id or the
     * timestamp is updated. An instance used as a HashSet element or HashMap key must not be
     * changed while it is stored there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(activo, categoria, categoriaServicoDDId, esquemaCorrida, fecmodif, usuarioId);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CategoriaServicoDD other = (CategoriaServicoDD) obj;
        // Two unsaved rows with equal links and values and null ids are equal. Once their ids or
        // timestamps differ, they are not.
        return Objects.equals(activo, other.activo) && Objects.equals(categoria, other.categoria) && Objects.equals(categoriaServicoDDId, other.categoriaServicoDDId) && Objects.equals(esquemaCorrida, other.esquemaCorrida) && Objects.equals(fecmodif, other.fecmodif) && Objects.equals(usuarioId, other.usuarioId);
    }
    
	
}
