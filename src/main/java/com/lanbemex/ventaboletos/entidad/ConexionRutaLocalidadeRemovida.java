/*
 * Maps CONEXION_RUTA_LOC_REMOVIDA, where each row records one PARADA_ID against one
 * CONEXIONRUTACONF_ID together with an active flag, an audit timestamp and a user id. Both
 * references are plain numeric columns rather than JPA relations, so loading a row never loads the
 * referenced rows, and callers must copy the ids in themselves. Rows are built either field by
 * field through the setters or all at once with the full constructor, and equals and hashCode
 * depend only on the sequence-generated id.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "CONEXION_RUTA_LOC_REMOVIDA_SEQ", sequenceName = "CONEXION_RUTA_LOC_REMOVIDA_SEQ", allocationSize = 1)
@Table(name = "CONEXION_RUTA_LOC_REMOVIDA")
public class ConexionRutaLocalidadeRemovida implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONEXION_RUTA_LOC_REMOVIDA_SEQ")
	@Column(name = "CONEXIONRUTALOCREMOVIDA_ID")
	private Integer conexionRutaLocRemovidaId;

	/**
	 * Holds the raw number, for example the value of ConexionRutaConf.getConexionRutaConfId();
	 * nothing here checks that such a configuration exists.
	 */
	@Column(name = "CONEXIONRUTACONF_ID")
	private Integer conexionRutaConfId;
	
	/**
	 * Long, while the configuration id is Integer, so callers must pass the matching boxed type to
	 * the constructor and setters.
	 */
	@Column(name = "PARADA_ID")
	private Long paradaId;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * JPA needs a no-argument constructor to instantiate rows, and declaring the full constructor
	 * below removes the implicit default one.
	 */
	public ConexionRutaLocalidadeRemovida() {
		
	}
	
	/**
	 * Copies all six arguments as given, id included, with no validation or defaults.
	 */
	public ConexionRutaLocalidadeRemovida(Integer conexionRutaLocRemovidaId, Integer conexionRutaConfId,
			Long paradaId, Boolean activo, Date fecmodif, Integer usuarioId) {
		super();
		this.conexionRutaLocRemovidaId = conexionRutaLocRemovidaId;
		this.conexionRutaConfId = conexionRutaConfId;
		this.paradaId = paradaId;
		this.activo = activo;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
	}

	public Integer getConexionRutaLocRemovidaId() {
		return conexionRutaLocRemovidaId;
	}

	public void setConexionRutaLocRemovidaId(Integer conexionRutaLocRemovidaId) {
		this.conexionRutaLocRemovidaId = conexionRutaLocRemovidaId;
	}

	public Integer getConexionRutaConfId() {
		return conexionRutaConfId;
	}

	public void setConexionRutaConfId(Integer conexionRutaConfId) {
		this.conexionRutaConfId = conexionRutaConfId;
	}
	
	public Long getParadaId() {
		return paradaId;
	}

	public void setParadaId(Long paradaId) {
		this.paradaId = paradaId;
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
	public String toString() {
		return "ConexionRutaConf [conexionRutaLocRemovidasId=" + conexionRutaLocRemovidaId + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 31 plus the id's hash, so id 4 gives 35 and a null id gives 31.
		result = prime * result + ((conexionRutaLocRemovidaId == null) ? 0 : conexionRutaLocRemovidaId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// instanceof lets a subclass instance with the same id compare equal.
		if (!(obj instanceof ConexionRutaLocalidadeRemovida))
			return false;
		ConexionRutaLocalidadeRemovida other = (ConexionRutaLocalidadeRemovida) obj;
		// Two rows with null ids compare equal; otherwise the ids must match by Integer.equals.
		if (getConexionRutaLocRemovidaId() == null) {
			if (other.getConexionRutaLocRemovidaId() != null)
				return false;
		} else if (!getConexionRutaLocRemovidaId().equals(other.getConexionRutaLocRemovidaId()))
			return false;
		return true;
	}
}
