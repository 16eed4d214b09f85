/*
 * Maps one row of STATUS_SOLICITUD_EXPRESO: a status id with its description, an active flag, and
 * the last modification time and user. The key has no generator, so it must be set before the
 * entity is persisted.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@Getter
@Setter
@Entity
@Table(name = "STATUS_SOLICITUD_EXPRESO")
public class StatusSolicitudExpreso implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@Id
	@Column(name = "STATUSSOLICITUDEXPRESO_ID")
	private Integer statusSolicitudExpresoId;
	
	@Column(name = "DESCSTATUSSOLICITUDEXPRESO")
	private String descStatusSolicitudExpreso;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechaHoraModif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * Prints every field of the row, so the text is the same for two instances with equal field
	 * values.
	 */
	@Override
	public String toString() {
		return "StatusSolicitudExpreso [statusSolicitudExpresoId=" + statusSolicitudExpresoId
				+ ", descStatusSolicitudExpreso=" + descStatusSolicitudExpreso + ", activo=" + activo
				+ ", fechaHoraModif=" + fechaHoraModif + ", usuarioId=" + usuarioId + "]";
	}

}
