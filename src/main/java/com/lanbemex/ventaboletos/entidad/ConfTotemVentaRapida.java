/*
 * Maps a totem quick-sale route as a pair of stops plus bookkeeping columns. Equality and hashing
 * rest on the pair alone, while toString shows only the id.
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
 * An origin and destination pair offered for quick sale on the self-service totem.
 */
@Entity
@SequenceGenerator(name = "CONF_TOTEM_VENTA_RAPIDA_SEQ", sequenceName = "CONF_TOTEM_VENTA_RAPIDA_SEQ", allocationSize = 1)
@Table(name = "CONF_TOTEM_VENTA_RAPIDA")
public class ConfTotemVentaRapida implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONF_TOTEM_VENTA_RAPIDA_SEQ")
	@Column(name = "CONFTOTEMVENTARAPIDA_ID")
	private Integer confTotemVentaRapidaId;
	/**
	 * Many quick-sale rows can share a stop, so both ends are many-to-one; JPA fetches them
	 * eagerly by default.
	 */
	@ManyToOne
	@JoinColumn(name = "ORIGEN_ID")
	private Parada origen;
	@ManyToOne
	@JoinColumn(name = "DESTINO_ID")
	private Parada destino;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * No-argument constructor, needed by JPA to build instances when loading rows.
	 */
	public ConfTotemVentaRapida() {
	}

	/**
	 * Sets only the pair and leaves id, flag, time and user null, which is enough for equals to
	 * match a stored pair.
	 */
	public ConfTotemVentaRapida(Parada origen, Parada destino) {
		this.origen = origen;
		this.destino = destino;
	}

	public Integer getConfTotemVentaRapidaId() {
		return confTotemVentaRapidaId;
	}

	public void setConfTotemVentaRapidaId(Integer confTotemVentaRapidaId) {
		this.confTotemVentaRapidaId = confTotemVentaRapidaId;
	}

	public Parada getOrigen() {
		return origen;
	}

	public void setOrigen(Parada origen) {
		this.origen = origen;
	}

	public Parada getDestino() {
		return destino;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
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
		// Origin hash times 31 plus destination hash, with null counted as 0. With hashes 2 and 3
		// this gives 65, and the reversed pair gives 3*31+2 = 95.
		return (origen != null ? origen.hashCode() : 0) * 31 + (destino != null ? destino.hashCode() : 0);
	}

	/**
	 * Equal when origin and destination are: the edit window looks a pair up in its list with a
	 * new, unsaved instance.
	 */
	@Override
	public boolean equals(Object object) {
		// Id and active flag are ignored, so an inactive row still equals a new instance for the
		// same pair; swapping the stops makes them unequal.
		if (!(object instanceof ConfTotemVentaRapida)) {
			return false;
		}
		ConfTotemVentaRapida other = (ConfTotemVentaRapida) object;
		return (origen == null ? other.origen == null : origen.equals(other.origen))
				&& (destino == null ? other.destino == null : destino.equals(other.destino));
	}

	/**
	 * Equal pairs can print differently, since only the id is shown and an unsaved instance prints
	 * null.
	 */
	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.ConfTotemVentaRapida[confTotemVentaRapidaId=" + confTotemVentaRapidaId + "]";
	}
}
