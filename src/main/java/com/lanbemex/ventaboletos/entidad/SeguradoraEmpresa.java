/*
 * Maps a row of SEGURADORA_EMPRESA: a many-to-one company reference on EMPRESA_ID, a serie string,
 * and the active flag and change stamp. Equality and hash use the id only, and a row that is not
 * yet saved is equal only to itself.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The insurer series (SERIE of the per-km insurance table SEGVKM) a company uses.
 */
@Entity
@SequenceGenerator(name = "SEGURADORA_EMPRESA_SEQ", sequenceName = "SEGURADORA_EMPRESA_SEQ", allocationSize = 1)
@Table(name = "SEGURADORA_EMPRESA")
public class SeguradoraEmpresa implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "SEGURADORA_EMPRESA_SEQ")
	@Column(name = "SEGURADORAEMPRESA_ID")
	private Integer seguradoraEmpresaId;

	/**
	 * Several rows may point at the same company, and nothing here limits a company to one serie.
	 */
	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	@Column(name = "SERIE")
	private String serie;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getSeguradoraEmpresaId() {
		return seguradoraEmpresaId;
	}

	public void setSeguradoraEmpresaId(Integer seguradoraEmpresaId) {
		this.seguradoraEmpresaId = seguradoraEmpresaId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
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
		// Returns 0 until the row is saved and the id's value afterwards, so id 9 hashes to 9.
		return seguradoraEmpresaId != null ? seguradoraEmpresaId.hashCode() : 0;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof SeguradoraEmpresa)) {
			return false;
		}
		SeguradoraEmpresa other = (SeguradoraEmpresa) object;
		// Without an id only the same instance is equal, so two new rows for the same company and
		// serie stay distinct. With ids, 9 equals 9 across separate instances.
		return seguradoraEmpresaId == null ? other.seguradoraEmpresaId == null && this == other : seguradoraEmpresaId.equals(other.seguradoraEmpresaId);
	}
}
