/*
 * Maps one row of AUTOBUS_DOC: a document of a given type attached to a bus, with an expiry date,
 * active flag and audit columns. It owns the bus link, since Autobus.autobusDocList is mappedBy
 * its autobus field, so AUTOBUS_ID is written from here while cascades from the bus reach these
 * rows. Equality and hashing use the id alone.
 */
package com.lanbemex.ventaboletos.entidad;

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
 * Ids come from AUTOBUS_DOC_SEQ, one value per insert because allocationSize is 1.
 */
@Entity
@SequenceGenerator(name = "AUTOBUS_DOC_SEQ", allocationSize=1, sequenceName = "AUTOBUS_DOC_SEQ")
@Table(name = "AUTOBUS_DOC")
public class AutobusDoc {
	private static final long serialVersionUID = 1L;
	@Id
	@Basic(optional = false)
	@Column(name = "AUTOBUSDOC_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "AUTOBUS_DOC_SEQ")
	private Integer autobusDocId;
	/**
	 * Setting this field is what ties a document to a bus in the database; adding it to
	 * Autobus.autobusDocList alone leaves AUTOBUS_ID at whatever this field holds.
	 */
	@ManyToOne
	@JoinColumn(name="AUTOBUS_ID", referencedColumnName = "AUTOBUS_ID")
	private Autobus autobus;
	@JoinColumn(name = "TIPODOCAUTOBUS_ID", referencedColumnName = "TIPODOCAUTOBUS_ID")
	@ManyToOne
	private TipoDocAutobus tipoDocAutobus;
	@Column(name = "FECHACADUCIDAD")
	private Date fechaCaducidad;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getAutobusDocId() {
		return autobusDocId;
	}

	public void setAutobusDocId(Integer autobusDocId) {
		this.autobusDocId = autobusDocId;
	}

	public Autobus getAutobus() {
		return autobus;
	}

	public void setAutobus(Autobus autobus) {
		this.autobus = autobus;
	}

	public TipoDocAutobus getTipoDocAutobus() {
		return tipoDocAutobus;
	}

	public void setTipoDocAutobus(TipoDocAutobus tipoDocAutobus) {
		this.tipoDocAutobus = tipoDocAutobus;
	}

	public Date getFechaCaducidad() {
		return fechaCaducidad;
	}

	public void setFechaCaducidad(Date fechaCaducidad) {
		this.fechaCaducidad = fechaCaducidad;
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
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are
		// not set
		if (!(object instanceof AutobusDoc)) {
			return false;
		}
		AutobusDoc other = (AutobusDoc) object;
		// Two documents whose ids are both null count as equal. hashCode below follows the same
		// rule, hashing on the id alone.
		if ((this.autobusDocId == null && other.autobusDocId != null)
				|| (this.autobusDocId != null && !this.autobusDocId
						.equals(other.autobusDocId))) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// The sequence sets the id on insert, so a new document's hash moves from 0 to its id's
		// value at that moment, for example 0 then 42; a hash-based collection that held it before
		// the insert keeps it under the old hash.
		return (autobusDocId != null ? autobusDocId.hashCode() : 0);
	}

}
