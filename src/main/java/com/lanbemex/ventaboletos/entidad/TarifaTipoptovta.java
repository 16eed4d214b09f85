/*
 * Holds one point-of-sale type, a price and an open return price, plus the active flag and the
 * change stamp, for a fare. The type is reached through a one-to-one join on TIPOPTOVTA_ID, which
 * is stored in this row. Identity is the id, and an instance is always equal to itself.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Maps one row of TARIFA_TIPOPTOVTA: the fare price for one point-of-sale type, with its open return price. The fare's list
 * (Tarifa.lsTarifaTipoptovta) writes TARIFA_ID; tarifa here only reads it, for the queries by fare.
 */
@Entity
@SequenceGenerator(name = "TARIFA_TIPOPTOVTA_SEQ", sequenceName = "TARIFA_TIPOPTOVTA_SEQ", allocationSize = 1)
@Table(name = "TARIFA_TIPOPTOVTA")
public class TarifaTipoptovta implements Serializable {

	private static final long serialVersionUID = 1L;
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TARIFA_TIPOPTOVTA_SEQ")
	@Column(name = "TARIFATIPOPTOVTA_ID")
	private Integer tarifatipoptovtaId;
	/**
	 * Because this mapping never writes TARIFA_ID, a row persisted by itself, outside the fare's
	 * list, has no fare.
	 */
	@ManyToOne
	@JoinColumn(name = "TARIFA_ID", insertable = false, updatable = false)
	private Tarifa tarifa;
	/**
	 * Set tipoPuntoVenta before saving, because this row's TIPOPTOVTA_ID is written from it and
	 * stays null otherwise.
	 */
	@OneToOne
	@JoinColumn(name = "TIPOPTOVTA_ID")
	private TipoPuntoVenta tipoPuntoVenta;
	/**
	 * The amounts are exact BigDecimal values. Use compareTo to compare them, since equals treats
	 * 5.0 and 5.00 as different.
	 */
	@Column(name = "PRECIO")
	private BigDecimal precio;
	@Column(name = "PRECIOREDABIERTO")
	private BigDecimal precioredabierto;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getTarifatipoptovtaId() {
		return tarifatipoptovtaId;
	}

	public void setTarifatipoptovtaId(Integer tarifatipoptovtaId) {
		this.tarifatipoptovtaId = tarifatipoptovtaId;
	}

	public TipoPuntoVenta getTipoPuntoVenta() {
		return tipoPuntoVenta;
	}

	public void setTipoPuntoVenta(TipoPuntoVenta tipoPuntoVenta) {
		this.tipoPuntoVenta = tipoPuntoVenta;
	}

	public BigDecimal getPrecio() {
		return precio;
	}

	public void setPrecio(BigDecimal precio) {
		this.precio = precio;
	}

	public BigDecimal getPrecioredabierto() {
		return precioredabierto;
	}

	public void setPrecioredabierto(BigDecimal precioredabierto) {
		this.precioredabierto = precioredabierto;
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
		// An unsaved row hashes to 0 and takes its id's value once saved, so its hash changes on
		// persist.
		return tarifatipoptovtaId == null ? 0 : tarifatipoptovtaId.hashCode();
	}

	@Override
	public boolean equals(Object object) {
		// This check keeps an unsaved row equal to itself, which the id test below would not do
		// alone.
		if (this == object) {
			return true;
		}
		if (!(object instanceof TarifaTipoptovta)) {
			return false;
		}
		TarifaTipoptovta other = (TarifaTipoptovta) object;
		// Needs a non-null id on this side. Ids 11 and 11 match across separate instances, while
		// two distinct new rows do not.
		return this.tarifatipoptovtaId != null && this.tarifatipoptovtaId.equals(other.tarifatipoptovtaId);
	}
}
