/*
 * Maps one row of CONVENIO_TIPOPTVENTA, which links a Convenio to a TipoPuntoVenta and carries an
 * active flag, a modification timestamp and a user id. The JPA provider builds instances through
 * the no-arg constructor and fills them through the fields and accessors. On insert it draws the
 * key from CONVENIO_TIPOPTVENTA_SEQ. Equality and hashing rest on the key and the TipoPuntoVenta
 * alone.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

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
@SequenceGenerator(name = "CONVENIO_TIPOPTVENTA_SEQ",
	sequenceName = "CONVENIO_TIPOPTVENTA_SEQ",
	allocationSize = 1)
@Table(name = "CONVENIO_TIPOPTVENTA")
public class ConvenioTipoPuntoVenta implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The key stays null until the entity is persisted; allocationSize = 1 means each insert takes
	 * exactly one value from CONVENIO_TIPOPTVENTA_SEQ.
	 */
	@Id
	@Basic(optional = false)	
	@GeneratedValue(strategy = GenerationType.AUTO, 
	generator = "CONVENIO_TIPOPTVENTA_SEQ")
	@Column(name = "CONVENIOTIPOPTVENTA_ID")
	private Integer convenioTipoPtVentaId;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	/**
	 * Holds a raw number and is not joined to any entity here.
	 */
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	@JoinColumn(name = "CONVENIO_ID", referencedColumnName = "CONVENIO_ID")
	@ManyToOne
	private Convenio convenio;
	@JoinColumn(name = "TIPOPTOVTA_ID", referencedColumnName = "TIPOPTOVTA_ID")
	@ManyToOne
	private TipoPuntoVenta tipoPuntoVenta;

	public ConvenioTipoPuntoVenta() {
	}
	
	public Integer getConvenioTipoPtVentaId() {
		return convenioTipoPtVentaId;
	}

	public void setConvenioTipoPtVentaId(Integer convenioTipoPtVentaId) {
		this.convenioTipoPtVentaId = convenioTipoPtVentaId;
	}

	public TipoPuntoVenta getTipoPuntoVenta() {
		return tipoPuntoVenta;
	}

	public void setTipoPuntoVenta(TipoPuntoVenta tipoPuntoVenta) {
		this.tipoPuntoVenta = tipoPuntoVenta;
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

	public Convenio getConvenio() {
		return convenio;
	}

	public void setConvenio(Convenio convenio) {
		this.convenio = convenio;
	}

	/**
	 * Hashes the same two fields that equals compares, so equal instances share a hash; activo,
	 * fecmodif, usuarioId and convenio play no part. The id is null before persist, so the hash
	 * changes once an id is assigned, which matters if the instance is in a HashSet at that
	 * moment.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(convenioTipoPtVentaId, tipoPuntoVenta);
	}

	/**
	 * Two unsaved links (both ids null) to the same TipoPuntoVenta compare equal even when their
	 * Convenio differs; saved ones also need matching ids.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ConvenioTipoPuntoVenta other = (ConvenioTipoPuntoVenta) obj;
		return Objects.equals(convenioTipoPtVentaId, other.convenioTipoPtVentaId)
				&& Objects.equals(tipoPuntoVenta, other.tipoPuntoVenta);
	}

	/**
	 * The text carries only the id, so links that differ only in their related rows print alike.
	 */
	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.ConvenioRuta[convenioRutaId="
				+ convenioTipoPtVentaId + "]";
	}

}
