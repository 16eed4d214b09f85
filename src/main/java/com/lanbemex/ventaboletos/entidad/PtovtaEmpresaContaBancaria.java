/*
 * Maps one PTOVTA_EMPRESA_CONTABANCARIA row as a JPA entity that joins a PtovtaEmpresa to an
 * EmpresaContaBancaria through two many-to-one foreign keys, and adds an active flag, a
 * modification timestamp and a user id. Its id comes from the PTOVTAEMPCONBAN_SEQ sequence. equals
 * and hashCode rest on that id alone, so saved instances compare by database identity. Unlike the
 * audited entities beside it, it keeps no clone snapshot and implements only Serializable.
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

@Entity
@SequenceGenerator(name = "PTOVTAEMPCONBAN_SEQ", sequenceName = "PTOVTAEMPCONBAN_SEQ", allocationSize = 1)
@Table(name = "PTOVTA_EMPRESA_CONTABANCARIA")
public class PtovtaEmpresaContaBancaria implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The provider assigns this from the sequence on persist, and it stays null until then.
	 * allocationSize 1 makes each insert draw exactly one sequence value rather than reserving a
	 * block in memory.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "PTOVTAEMPCONBAN_SEQ")
	@Column(name = "PTOVTAEMPRESACONTABANCARIA_ID")
	private Integer ptovtaEmpresaContaBancariaId;

	@JoinColumn(name = "PTOVTAEMPRESA_ID", referencedColumnName = "PTOVTAEMPRESA_ID")
	@ManyToOne
	private PtovtaEmpresa ptovtaEmpresa;

	@JoinColumn(name = "EMPRESACONTABANCARIA_ID", referencedColumnName = "EMPRESACONTABANCARIA_ID")
	@ManyToOne
	private EmpresaContaBancaria empresaContaBancaria;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getPtovtaEmpresaContaBancariaId() {
		return ptovtaEmpresaContaBancariaId;
	}

	public void setPtovtaEmpresaContaBancariaId(
			Integer ptovtaEmpresaContaBancariaId) {
		this.ptovtaEmpresaContaBancariaId = ptovtaEmpresaContaBancariaId;
	}

	public PtovtaEmpresa getPtovtaEmpresa() {
		return ptovtaEmpresa;
	}

	public void setPtovtaEmpresa(PtovtaEmpresa ptovtaEmpresa) {
		this.ptovtaEmpresa = ptovtaEmpresa;
	}

	public EmpresaContaBancaria getEmpresaContaBancaria() {
		return empresaContaBancaria;
	}

	public void setEmpresaContaBancaria(EmpresaContaBancaria empresaContaBancaria) {
		this.empresaContaBancaria = empresaContaBancaria;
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
		final int prime = 31;
		int result = 1;
		// Only the id feeds the hash, as 31 * 1 + id hash. Id 5 gives 36 and a null id gives 31,
		// so objects that equals treats as equal also share a hash.
		result = prime
				* result
				+ ((ptovtaEmpresaContaBancariaId == null) ? 0
						: ptovtaEmpresaContaBancariaId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// This compares exact runtime classes, so an instance of any subclass is never equal to a
		// plain instance, even when the ids match.
		if (getClass() != obj.getClass())
			return false;
		PtovtaEmpresaContaBancaria other = (PtovtaEmpresaContaBancaria) obj;
		// Two instances whose ids are both null count as equal. Unsaved objects therefore collide
		// as keys in sets and maps.
		if (ptovtaEmpresaContaBancariaId == null) {
			if (other.ptovtaEmpresaContaBancariaId != null)
				return false;
		} else if (!ptovtaEmpresaContaBancariaId
				.equals(other.ptovtaEmpresaContaBancariaId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.PtovtaEmpresaContaBancaria[ptovtaEmpresaContaBancariaId="
				+ ptovtaEmpresaContaBancariaId + "]";
	}

}
