/*
 * Stores a driver's name parts and nationality in its own columns, next to a link to an employee,
 * with an active flag and audit fields. Setting the employee does not copy its names; callers fill
 * both sides separately. Identity is the generated id: hashCode and equals read only the id, and
 * toString shows the NOMBCONDUCTOR value for display.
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
 * Driver (CONDUCTOR) of a run. Each driver belongs to one employee of the driver type and keeps a
 * copy of the employee's names and nationality.
 */
@Entity
@SequenceGenerator(name = "CONDUCTOR_SEQ", sequenceName = "CONDUCTOR_SEQ", allocationSize = 1)
@Table(name = "CONDUCTOR")
public class Conductor implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONDUCTOR_SEQ")
	@Column(name = "CONDUCTOR_ID")
	private Integer conductorId;

	@Column(name = "NOMBCONDUCTOR")
	private String nombconductor;

	@Column(name = "NOMBPATERNO")
	private String nomPaterno;

	@Column(name = "NOMBMATERNO")
	private String nomMaterno;

	@Column(name = "NACIONALIDAD")
	private String nacionalidad;

	/**
	 * Joins on EMPLEADO_ID of the employee table. The many-to-one default makes the join eager, so
	 * loading a driver loads its employee.
	 */
	@ManyToOne
	@JoinColumn(name = "EMPLEADO_ID", referencedColumnName = "EMPLEADO_ID")
	private Empleado empleado;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Conductor() {
	}

	/**
	 * Builds an instance that carries only an id, which is enough for equals and for use as a
	 * reference; all other fields stay null.
	 */
	public Conductor(Integer conductorId) {
		this.conductorId = conductorId;
	}

	public Integer getConductorId() {
		return conductorId;
	}

	public void setConductorId(Integer conductorId) {
		this.conductorId = conductorId;
	}

	public String getNombconductor() {
		return nombconductor;
	}

	public void setNombconductor(String nombconductor) {
		this.nombconductor = nombconductor;
	}

	public String getNomPaterno() {
		return nomPaterno;
	}

	public void setNomPaterno(String nomPaterno) {
		this.nomPaterno = nomPaterno;
	}

	public String getNomMaterno() {
		return nomMaterno;
	}

	public void setNomMaterno(String nomMaterno) {
		this.nomMaterno = nomMaterno;
	}

	public String getNacionalidad() {
		return nacionalidad;
	}

	public void setNacionalidad(String nacionalidad) {
		this.nacionalidad = nacionalidad;
	}

	public Empleado getEmpleado() {
		return empleado;
	}

	public void setEmpleado(Empleado empleado) {
		this.empleado = empleado;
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
		int hash = 0;
		// An Integer id of 12 hashes to 12; no id gives 0.
		hash += (conductorId != null ? conductorId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Conductor)) {
			return false;
		}
		Conductor other = (Conductor) object;
		// Returns false when only one id is null or the ids differ; id 12 against id 12 gives
		// true.
		if ((this.conductorId == null && other.conductorId != null) || (this.conductorId != null && !this.conductorId.equals(other.conductorId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Returns null when no name is set.
		return getNombconductor();
	}
}
