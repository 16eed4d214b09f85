/*
 * Links a passenger category and a company to two print layouts, one for the printed form and one
 * for the e-mailed form, with an active flag and audit fields. Category and company are each
 * mapped twice over the same column: the entity side is written on save and the Integer copy is
 * read-only. Equality and hash use only the generated id, so instances loaded in different
 * sessions with the same id match.
 */
package com.lanbemex.ventaboletos.entidad;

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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Authorization form (CATEGORIA_FORM_AUTORIZACAO) printed or e-mailed for a passenger category in
 * a company. categoriaId and empresaId are read-only copies of the join columns, for filtering by
 * id.
 */
@Entity
@SequenceGenerator(name = "CATEGORIA_FORM_AUTORIZACAO_SEQ", sequenceName = "CATEGORIA_FORM_AUTORIZACAO_SEQ", allocationSize = 1)
@Table(name = "CATEGORIA_FORM_AUTORIZACAO")
public class CategoriaFormAutorizacao implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is drawn from the sequence generator declared on the class, with allocation size 1,
	 * so each insert takes one sequence value.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CATEGORIA_FORM_AUTORIZACAO_SEQ")
	@Column(name = "CATEGORIAFORMAUTORIZACAO_ID")
	private Integer categoriaFormAutorizacaoId;

	@ManyToOne
	@JoinColumn(name = "CATEGORIA_ID")
	private Categoria categoria;

	/**
	 * Filled only when the row is read, and it has no setter; setCategoria leaves it unchanged
	 * until the entity is reloaded.
	 */
	@Column(name = "CATEGORIA_ID", insertable = false, updatable = false)
	private Integer categoriaId;

	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	/**
	 * Works like categoriaId: a change to empresa shows here only after a reload.
	 */
	@Column(name = "EMPRESA_ID", insertable = false, updatable = false)
	private Integer empresaId;

	@OneToOne
	@JoinColumn(name = "IMPRESIONLAYOUTCONFIG_ID")
	private ImpresionLayoutConfig impresionLayoutConfig;

	/**
	 * A second link to the layout table, through its own column, holds the e-mail layout.
	 */
	@OneToOne
	@JoinColumn(name = "IMPRESIONLAYOUTEMAILCONFIG_ID")
	private ImpresionLayoutConfig impresionLayoutEmailConfig;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public CategoriaFormAutorizacao() {
	}

	public Integer getCategoriaFormAutorizacaoId() {
		return categoriaFormAutorizacaoId;
	}

	public void setCategoriaFormAutorizacaoId(Integer categoriaFormAutorizacaoId) {
		this.categoriaFormAutorizacaoId = categoriaFormAutorizacaoId;
	}

	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	public Integer getCategoriaId() {
		return categoriaId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public ImpresionLayoutConfig getImpresionLayoutConfig() {
		return impresionLayoutConfig;
	}

	public void setImpresionLayoutConfig(ImpresionLayoutConfig impresionLayoutConfig) {
		this.impresionLayoutConfig = impresionLayoutConfig;
	}

	public ImpresionLayoutConfig getImpresionLayoutEmailConfig() {
		return impresionLayoutEmailConfig;
	}

	public void setImpresionLayoutEmailConfig(ImpresionLayoutConfig impresionLayoutEmailConfig) {
		this.impresionLayoutEmailConfig = impresionLayoutEmailConfig;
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

	@Override
	public int hashCode() {
		// Integer.hashCode is the value itself, so id 7 gives hash 7.
		int hash = 0;
		hash += (categoriaFormAutorizacaoId != null ? categoriaFormAutorizacaoId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// instanceof also rejects null and accepts subclasses, such as provider proxies.
		if (!(object instanceof CategoriaFormAutorizacao)) {
			return false;
		}
		CategoriaFormAutorizacao other = (CategoriaFormAutorizacao) object;
		// Returns false when exactly one id is null or the ids differ: id 7 against id 8 gives
		// false, and id 7 against id 7 gives true.
		if ((this.categoriaFormAutorizacaoId == null && other.categoriaFormAutorizacaoId != null) || (this.categoriaFormAutorizacaoId != null && !this.categoriaFormAutorizacaoId.equals(other.categoriaFormAutorizacaoId))) {
			return false;
		}
		return true;
	}
}

