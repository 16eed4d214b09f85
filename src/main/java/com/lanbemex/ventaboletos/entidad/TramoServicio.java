/*
 * Maps a TRAMO_SERVICIO row linking a Tramo to a ClaseServicio, with a TIEMPORECORRIDO timestamp
 * and the usual activo, modification time and user id columns. Ids come from TRAMO_SERVICIO_SEQ.
 * Equality is by content: it compares activo, tramo and claseServicio, not the id. hashCode
 * returns one fixed value, which fits any such equals. Tramo keeps these rows in a cascaded list
 * joined on TRAMO_ID and returns only the active ones.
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

@Entity
@SequenceGenerator(name = "TRAMO_SERVICIO_SEQ", sequenceName = "TRAMO_SERVICIO_SEQ", allocationSize = 1)
@Table(name = "TRAMO_SERVICIO")
public class TramoServicio implements Serializable {

	private static final long serialVersionUID = 1L;
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TRAMO_SERVICIO_SEQ")
	@Column(name = "TRAMOSERVICIO_ID")
	private Integer tramoservicioId;
	/**
	 * Held as a full TIMESTAMP Date.
	 */
	@Column(name = "TIEMPORECORRIDO")
	@Temporal(TemporalType.TIMESTAMP)
	private Date tiemporecorrido;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	@JoinColumn(name = "TRAMO_ID", referencedColumnName = "TRAMO_ID")
	@ManyToOne
	private Tramo tramo;
	@JoinColumn(name = "CLASESERVICIO_ID", referencedColumnName = "CLASESERVICIO_ID")
	@ManyToOne
	private ClaseServicio claseServicio;

	public TramoServicio() {
	}

	public TramoServicio(Integer tramoservicioId) {
		this.tramoservicioId = tramoservicioId;
	}

	public Integer getTramoservicioId() {
		return tramoservicioId;
	}

	public void setTramoservicioId(Integer tramoservicioId) {
		this.tramoservicioId = tramoservicioId;
	}

	public Date getTiemporecorrido() {
		return tiemporecorrido;
	}

	public void setTiemporecorrido(Date tiemporecorrido) {
		this.tiemporecorrido = tiemporecorrido;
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

	public Tramo getTramo() {
		return tramo;
	}

	public void setTramo(Tramo tramo) {
		this.tramo = tramo;
	}

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}

	/**
	 * Two rows with different tramoservicioId but the same activo, the same tramo by Tramo.equals
	 * (that is, by tramoId), and the same claseServicio compare equal. The getClass test means a
	 * subclass instance never equals a TramoServicio.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final TramoServicio other = (TramoServicio) obj;

		// The reference check comes first and covers both sides being null. Only when the
		// references differ is a null on this side taken as unequal, or equals called.
		if ((this.activo != other.activo) && (this.activo == null || !this.activo.equals(other.activo))) {
			return false;
		}
		if ((this.tramo != other.tramo) && (this.tramo == null || !this.tramo.equals(other.tramo))) {
			return false;
		}
		return (this.claseServicio == other.claseServicio) || (this.claseServicio != null && this.claseServicio.equals(other.claseServicio));
	}

	/**
	 * Returns 7 for every instance. This keeps equal objects on equal hashes, but it puts all of
	 * them in one bucket of any hash-based collection.
	 */
	@Override
	public int hashCode() {
		int hash = 7;

		return hash;
	}

	/**
	 * Prints "-" in place of the Tramo when tramo is null. Otherwise it embeds the full
	 * Tramo.toStringComplete text.
	 */
	public String toStringComplete() {
		return "TramoServicio [tramoservicioId=" + tramoservicioId + ", tiemporecorrido=" + tiemporecorrido
				+ ", activo=" + activo + ", fecmodif=" + fecmodif + ", usuarioId=" + usuarioId + ", tramo="
				+ "[" + (tramo == null ? "-" : tramo.toStringComplete()) + "]"
				+ ", claseServicio=" + claseServicio + "]";
	}

	@Override
	public String toString() {
		// Shows only the id. Tramo.toStringComplete relies on this short form when it prints its
		// service list.
		return "teste.TramoServicio[tramoservicioId=" + tramoservicioId + "]";
	}
}
