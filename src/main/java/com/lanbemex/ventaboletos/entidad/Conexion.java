/*
 * Maps a CONEXION row identified before saving by numgrupo, numsecuencia, origenId and destinoId.
 * It refers to a corrida, a ruta and two control records through plain id columns, not mapped
 * associations. The ConexionDescuento list and indPricing are transient and exist only in memory.
 * Equality switches on whether the entity has an id: it compares conexionId once one is assigned,
 * and the identifying fields otherwise.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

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
import javax.persistence.Transient;

@Entity
@SequenceGenerator(name = "CONEXION_SEQ", sequenceName = "CONEXION_SEQ", allocationSize = 1)
@Table(name = "CONEXION")
public class Conexion implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A Long id from CONEXION_SEQ, one value per insert. It stays null until the entity is
	 * persisted, and that null decides which branch equals takes.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONEXION_SEQ")
	@Column(name = "CONEXION_ID")
	private Long conexionId;

	@Column(name = "NUMGRUPO")
	private Integer numgrupo;

	@Column(name = "NUMSECUENCIA")
	private Short numsecuencia;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@Column(name = "ORIGEN_ID")
	private Integer origenId;

	@Column(name = "DESTINO_ID")
	private Integer destinoId;

	/**
	 * This and the corrida, ruta and route-stretch ids are plain columns. Setting them never
	 * loads, checks or cascades to the referenced rows.
	 */
	@Column(name = "CONEXIONCTRL_ID")
	private Long conexionctrlId;

	@Column(name="CORRIDA_ID")
	private Long corridaId ;
	
	@Transient
	private List<ConexionDescuento> conexionesDescuentos;
	
	@Column(name="RUTA_ID")
	private Integer rutaId ;
	
	/**
	 * The field name leaves out the CTRL part of the column name. JPQL refers to
	 * conexionRutaTramoId, native SQL to CONEXIONRUTATRAMOCTRL_ID.
	 */
	@Column(name="CONEXIONRUTATRAMOCTRL_ID")
	private Long conexionRutaTramoId ;
	
	@Transient
	private Boolean indPricing;
	
	public Long getCorridaId() {
		return corridaId;
	}

	public void setCorridaId(Long corridaId) {
		this.corridaId = corridaId;
	}

	/**
	 * Delegates to this(null), so the no-argument path used by JPA also starts with an empty
	 * discount list.
	 */
	public Conexion() {
		this(null);
	}

	public Conexion(Long conexionId) {
		this.conexionId = conexionId;
		this.conexionesDescuentos = new ArrayList<ConexionDescuento>();
	}

	public Long getConexionId() {
		return conexionId;
	}

	public void setConexionId(Long conexionId) {
		this.conexionId = conexionId;
	}

	public Integer getNumgrupo() {
		return numgrupo;
	}

	public void setNumgrupo(Integer numgrupo) {
		this.numgrupo = numgrupo;
	}

	public Short getNumsecuencia() {
		return numsecuencia;
	}

	public void setNumsecuencia(Short numsecuencia) {
		this.numsecuencia = numsecuencia;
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
	 * The hash uses only the id, so every unsaved instance hashes to 0. Unsaved instances that
	 * equals finds equal by their other fields therefore share a hash, as required.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (conexionId != null ? conexionId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {

		// A null argument also fails this test and returns false.
		if (!(object instanceof Conexion)) {
			return false;
		}
		Conexion other = (Conexion) object;

		// Unsaved connections are compared by group, sequence and stretch
		if (this.conexionId == null && other.getConexionId() == null) {
			// For example, two unsaved connections with numgrupo 3, numsecuencia 1, origen 10 and
			// destino 20 are equal, and changing destino to 21 makes them differ. A field that is
			// null on both sides counts as matching.
			return (Objects.equals(this.numgrupo, other.getNumgrupo())
					&& Objects.equals(this.getOrigenId(), other.getOrigenId())
					&& Objects.equals(this.getNumsecuencia(), other.getNumsecuencia())
					&& Objects.equals(this.getDestinoId(), other.destinoId));
		} else {
			// This branch runs when at least one id is set. A saved and an unsaved instance are
			// never equal, because Objects.equals of a value and null is false. For example, ids 5
			// and 5 are equal whatever the other fields hold.
			return Objects.equals(this.conexionId, other.getConexionId());
		}
	}

	@Override
	public String toString() {
		return "com.lanbemex.entidad.Conexion[ conexionId="
				+ conexionId
				+ " ]";
	}

	public Long getConexionctrlId() {
		return conexionctrlId;
	}

	public void setConexionctrlId(Long conexionctrlId) {
		this.conexionctrlId = conexionctrlId;
	}

	public Integer getOrigenId() {
		return origenId;
	}

	public void setOrigenId(Integer origenId) {
		this.origenId = origenId;
	}

	public Integer getDestinoId() {
		return destinoId;
	}

	public void setDestinoId(Integer destinoId) {
		this.destinoId = destinoId;
	}

	public List<ConexionDescuento> getConexionesDescuentos() {
		return conexionesDescuentos;
	}

	public void setConexionesDescuentos(
			List<ConexionDescuento> conexionesDescuentos) {
		this.conexionesDescuentos = conexionesDescuentos;
	}

	public Integer getRutaId() {
		return rutaId;
	}

	public void setRutaId(Integer rutaId) {
		this.rutaId = rutaId;
	}

	public Long getConexionRutaTramoId() {
		return conexionRutaTramoId;
	}

	public void setConexionRutaTramoId(Long conexionRutaTramoId) {
		this.conexionRutaTramoId = conexionRutaTramoId;
	}

	public Boolean getIndPricing() {
		// Returns false for an unset flag, so callers can test it without a null check.
		return indPricing == null ? false : indPricing;
	}

	public void setIndPricing(Boolean indPricing) {
		this.indPricing = indPricing;
	}

}
