/*
 * Maps TIPO_IDENTIFICACION rows holding a description, an active flag, the last modifying user and
 * time, a display flag, and two text values kept under the ASISTVIAJE columns. Ids come from a
 * database sequence. Equality and hashing use only that id and require an exact class match.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "TIPO_IDENTIFICACION")
@SequenceGenerator(name = "TIPO_IDENTIFICACION_SEQ", sequenceName = "TIPO_IDENTIFICACION_SEQ", allocationSize = 1)
public class TipoIdentificacion implements Serializable {
	private static final long serialVersionUID = 1L;

	public TipoIdentificacion() {
	}

	/**
	 * Null until persisted, then taken from TIPO_IDENTIFICACION_SEQ, one value per insert.
	 */
	@Id
	@Column(name = "TIPOIDENTIFICACION_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TIPO_IDENTIFICACION_SEQ")
	private Integer tipoIdentificacionId;

	@Column(name = "DESCTIPO")
	private String desctipo;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * Boolean, so the column may be null. The getter below turns that case into false.
	 */
	@Column(name = "INDEXIBECONFIRMACAOTOTALBUS")
	private Boolean indExibeConfirmacaoTotalbus;
	
	@Column(name = "ASISTVIAJEDOCUMENTO_ID")
	private String asistViajeDocumentoId;
	
	@Column(name = "ASISTVIAJENOMDOC")
	private String asistViajeNomDocumento;

	/**
	 * Returns the description unchanged, so it returns null when DESCTIPO is null.
	 */
	@Override
	public String toString() {
		return getDesctipo();
	}



	public Integer getTipoIdentificacionId() {
		return tipoIdentificacionId;
	}

	public void setTipoIdentificacionId(Integer tipoIdentificacionId) {
		this.tipoIdentificacionId = tipoIdentificacionId;
	}

	public String getDesctipo() {
		return desctipo;
	}

	public void setDesctipo(String desctipo) {
		this.desctipo = desctipo;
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
	
	/**
	 * Turns a null column into false, so callers can unbox the result without checking for null.
	 * Stored true or false values pass through unchanged.
	 */
	public Boolean getIndExibeConfirmacaoTotalbus() {
		if(indExibeConfirmacaoTotalbus == null) {
			return false;
		}
		
		return indExibeConfirmacaoTotalbus;
	}

	public void setIndExibeConfirmacaoTotalbus(Boolean indExibeConfirmacaoTotalbus) {
		this.indExibeConfirmacaoTotalbus = indExibeConfirmacaoTotalbus;
	}

	public String getAsistViajeDocumentoId() {
		return asistViajeDocumentoId;
	}

	public void setAsistViajeDocumentoId(String asistViajeDocumentoId) {
		this.asistViajeDocumentoId = asistViajeDocumentoId;
	}

	public String getAsistViajeNomDocumento() {
		return asistViajeNomDocumento;
	}

	public void setAsistViajeNomDocumento(String asistViajeNomDocumento) {
		this.asistViajeNomDocumento = asistViajeNomDocumento;
	}

	/**
	 * With prime 31 and seed 1, the result is 31 plus the id's hash. For example, id 5 gives 36,
	 * and a null id gives 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((tipoIdentificacionId == null) ? 0 : tipoIdentificacionId
						.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares exact classes rather than using instanceof, so an instance of a subclass never
		// equals a plain TipoIdentificacion, even when the ids match.
		if (getClass() != obj.getClass())
			return false;
		TipoIdentificacion other = (TipoIdentificacion) obj;
		// Two instances whose ids are both null count as equal here.
		if (tipoIdentificacionId == null) {
			if (other.tipoIdentificacionId != null)
				return false;
		} else if (!tipoIdentificacionId.equals(other.tipoIdentificacionId))
			return false;
		return true;
	}
}
