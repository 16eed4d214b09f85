/*
 * Maps a row of TIPO_EMPLEADO as a JPA entity with a description, an active flag, a modification
 * timestamp and a user id, plus the Empleado rows that reference it. Its Integer key is generated
 * from TIPO_EMPLEADO_SEQ. Identity depends on that key alone through hashCode and equals, and
 * toString gives the description.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "TIPO_EMPLEADO_SEQ", sequenceName = "TIPO_EMPLEADO_SEQ", allocationSize = 1)
@Table(name = "TIPO_EMPLEADO")
public class TipoEmpleado implements Serializable {

	
	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TIPO_EMPLEADO_SEQ")
	@Column(name = "TIPOEMPLEADO_ID")
	private Integer tipoEmpleadoId;
	
	@Column(name = "DESCTIPO")
	private String descTipo;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * This is the inverse side: the foreign key is held by the tipoEmpleado field of Empleado.
	 * Changes to this list are not written unless that field is set.
	 */
	@OneToMany(mappedBy="tipoEmpleado")
    private List<Empleado> empleadoList;

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public String getDescTipo() {
		return descTipo;
	}

	public void setDescTipo(String descTipo) {
		this.descTipo = descTipo;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Integer getTipoEmpleadoId() {
		return tipoEmpleadoId;
	}

	public void setTipoEmpleadoId(Integer tipoEmpleadoId) {
		this.tipoEmpleadoId = tipoEmpleadoId;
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
		// The hash equals the key value, so 9 gives 9. A null key gives 0.
		hash += (tipoEmpleadoId != null ? tipoEmpleadoId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof TipoEmpleado)) {
			return false;
		}
		TipoEmpleado other = (TipoEmpleado) object;
		// Two null keys are equal, while a null key against a set one is not.
		if ((this.tipoEmpleadoId == null && other.tipoEmpleadoId != null)
				|| (this.tipoEmpleadoId != null && !this.tipoEmpleadoId.equals(other.tipoEmpleadoId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Goes through getDescTipo, so it returns null when there is no description.
		return getDescTipo();
	}
	
	

	
}
