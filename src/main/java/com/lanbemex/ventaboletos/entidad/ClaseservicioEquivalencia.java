/*
 * Maps a row of CLASESERVICIO_EQUIVALENCIA to a JPA entity that pairs one ClaseServicio with one
 * ComisionistaExterno under a string equivalenciaId. It also carries an active flag, modification
 * timestamp and user id. Its key comes from CLASESERVICIO_EQUIVALENCIA_SEQ, and equals and
 * hashCode compare only that key.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "CLASESERVICIO_EQUIVALENCIA_SEQ", sequenceName = "CLASESERVICIO_EQUIVALENCIA_SEQ", allocationSize = 1)
@Table(name = "CLASESERVICIO_EQUIVALENCIA")
public class ClaseservicioEquivalencia implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * With allocationSize 1, each new row takes one sequence value, so ids follow the sequence one
	 * by one.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CLASESERVICIO_EQUIVALENCIA_SEQ")
	@Column(name = "CLASESERVICIOEQUIVALENCIA_ID")
	private Integer claseservicioequivalenciaId;
	
	@Column(name = "EQUIVALENCIA_ID")
	private String equivalenciaId;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * Joins on CLASESERVICIO_ID in both tables; the JoinColumn makes this entity the owning side,
	 * so setting this field is what writes the foreign key.
	 */
	@OneToOne
	@JoinColumn(name = "CLASESERVICIO_ID", referencedColumnName = "CLASESERVICIO_ID")
	private ClaseServicio claseservicio;
	
	/**
	 * No referencedColumnName is given, so the join targets the primary key of
	 * ComisionistaExterno.
	 */
	@OneToOne
	@JoinColumn(name = "COMISIONISTAEXTERNO_ID")
	private ComisionistaExterno comisionistaExterno;
	
	
	public ClaseservicioEquivalencia() {
	}

	public ClaseservicioEquivalencia(Integer claseservicioequivalenciaId) {
		this.claseservicioequivalenciaId = claseservicioequivalenciaId;
	}

	public Integer getClaseservicioequivalenciaId() {
		return claseservicioequivalenciaId;
	}

	public void setClaseservicioequivalenciaId(Integer claseservicioequivalenciaId) {
		this.claseservicioequivalenciaId = claseservicioequivalenciaId;
	}

	public String getEquivalenciaId() {
		return equivalenciaId;
	}

	public void setEquivalenciaId(String equivalenciaId) {
		this.equivalenciaId = equivalenciaId;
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

	public ComisionistaExterno getComisionistaExterno() {
		return comisionistaExterno;
	}

	public void setComisionistaExterno(ComisionistaExterno comisionistaExterno) {
		this.comisionistaExterno = comisionistaExterno;
	}

	public ClaseServicio getClaseservicio() {
		return claseservicio;
	}

	public void setClaseservicio(ClaseServicio claseservicio) {
		this.claseservicio = claseservicio;
	}

	/**
	 * The hash equals the id's value, for example 12 for id 12, or 0 before an id is assigned, in
	 * line with equals.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (claseservicioequivalenciaId != null ? claseservicioequivalenciaId.hashCode() : 0);
		return hash;
	}

	/**
	 * Reads the other object's private field directly; a null id on this side matches only a null
	 * id on the other, and a set id must be equal by Integer.equals.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof ClaseservicioEquivalencia)) {
			return false;
		}
		ClaseservicioEquivalencia other = (ClaseservicioEquivalencia) object;
		if ((this.claseservicioequivalenciaId == null && other.claseservicioequivalenciaId != null)
				|| (this.claseservicioequivalenciaId != null
						&& !this.claseservicioequivalenciaId.equals(other.claseservicioequivalenciaId))) {
			return false;
		}
		return true;
	}

	/**
	 * Debug text with the fully qualified class name and id: id 5 ends in "[
	 * claseservicioequivalenciaId=5 ]".
	 */
	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.ClaseservicioEquivalencia[ claseservicioequivalenciaId="
				+ claseservicioequivalenciaId + " ]";
	}

}
