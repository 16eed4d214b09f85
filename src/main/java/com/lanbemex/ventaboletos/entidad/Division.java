/*
 * Maps a row of DIVISION linked to an Empresa, and takes part in the auditing library through
 * Auditavel. clonar stores a snapshot of the current state in a transient field, and
 * getCloneObject hands it back. clonar must run before getCloneObject can return anything but
 * null. getTextoInclusaoExclusao formats the id as text, and equality and hashing use the id
 * alone.
 */
package com.lanbemex.ventaboletos.entidad;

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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@SequenceGenerator(name = "DIVISION_SEQ", sequenceName = "DIVISION_SEQ", allocationSize = 1)
@Table(name = "DIVISION")
public class Division implements Serializable, Auditavel<Division>{
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "DIVISION_SEQ")
	@Column(name = "DIVISION_ID")
	private Integer divisionId;

	@Column(name = "NOMBDIVISION")
	private String nombDivion;

	@OneToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * Transient, so the snapshot is never written to DIVISION.
	 */
	@Transient
	@NaoAuditar
	private Division divisionClone;
	
	
	public Division() {
	}

	/**
	 * Builds an instance carrying only the id, with every other field null.
	 */
	public Division(Integer divisionId) {
		this.divisionId = divisionId;
	}

	public Integer getDivisionId() {
		return divisionId;
	}

	public void setDivisionId(Integer divisionId) {
		this.divisionId = divisionId;
	}

	public String getNombDivion() {
		return nombDivion;
	}

	public void setNombDivion(String nombDivion) {
		this.nombDivion = nombDivion;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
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
		// Example: id 5 gives 31 * 1 + 5 = 36; a null id gives 31.
		result = prime * result + ((divisionId == null) ? 0 : divisionId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// instanceof accepts subclasses, and the checks below read ids through getters, so a
		// Hibernate proxy of Division compares by its real id.
		if (!(obj instanceof Division))
			return false;
		Division other = (Division) obj;
		// Two divisions with null ids count as equal.
		if (getDivisionId() == null) {
			if (other.getDivisionId() != null)
				return false;
		} else if (!getDivisionId().equals(other.getDivisionId()))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return getNombDivion();
	}

	/**
	 * Object.clone makes a shallow copy, so the snapshot shares the same Empresa and Date objects
	 * with this instance; later changes inside those objects show in both.
	 */
	public void clonar() throws CloneNotSupportedException {
		this.divisionClone = new Division();
		this.divisionClone = (Division) this.clone();		
	}

	@Override
	public Division getCloneObject() {
		return this.divisionClone;
	}

	public String getTextoInclusaoExclusao() {
		// Example: id 12 gives "ID [12]"; a null id gives "ID [null]".
		return String.format("ID [%s]", getDivisionId());
	}
	
	
}
