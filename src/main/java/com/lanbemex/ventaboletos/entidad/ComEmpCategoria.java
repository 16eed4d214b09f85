/*
 * Records that a company requires a given passenger category, with an active flag and audit
 * fields. The company is loaded lazily and the category eagerly. Identity is the
 * sequence-generated id, and hashCode and equals read only that id.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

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

/**
 * Maps one row of COM_EMP_CATEGORIA: a passenger category whose tickets a company requires in the commission conference.
 */
@Entity
@SequenceGenerator(name = "COM_EMP_CATEGORIA_SEQ", sequenceName = "COM_EMP_CATEGORIA_SEQ", allocationSize = 1)
@Table(name = "COM_EMP_CATEGORIA")
public class ComEmpCategoria implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Drawn from COM_EMP_CATEGORIA_SEQ; the public setter also lets a caller assign the id before
	 * a merge.
	 */
	@Id
	@Column(name = "COMEMPCATEGORIA_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "COM_EMP_CATEGORIA_SEQ")
	private Integer comempcategoriaId;

	/**
	 * LAZY: the company is fetched on first access, so reading it after the persistence context
	 * has closed may fail.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	/**
	 * No fetch type is given, so the JPA default for many-to-one applies and the category loads
	 * with the row.
	 */
	@ManyToOne
	@JoinColumn(name = "CATEGORIA_ID")
	private Categoria categoria;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECMODIF")
	private Date fecmodif;

	public Integer getComempcategoriaId() {
		return comempcategoriaId;
	}

	public void setComempcategoriaId(Integer comempcategoriaId) {
		this.comempcategoriaId = comempcategoriaId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Computes 31 * 1 + id.hashCode(): id 5 gives 36, and a null id gives 31.
		result = prime * result + ((comempcategoriaId == null) ? 0 : comempcategoriaId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses instanceof, not getClass, so a lazily loaded subclass proxy can still equal the
		// loaded entity.
		if (!(obj instanceof ComEmpCategoria))
			return false;
		ComEmpCategoria other = (ComEmpCategoria) obj;
		// Ids are compared by value, so id 5 matches id 5 but not id 6.
		if (comempcategoriaId == null) {
			if (other.comempcategoriaId != null)
				return false;
		} else if (!comempcategoriaId.equals(other.comempcategoriaId))
			return false;
		return true;
	}

}
