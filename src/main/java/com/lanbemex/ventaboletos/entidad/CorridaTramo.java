/*
 * JPA entity for a CORRIDA_TRAMO row. It is linked to a Corrida by the CORRIDA_ID and FECCORRIDA
 * pair and holds a sequence number, departure and arrival timestamps, origin and destination
 * Parada, Tramo, Nodo, two Conductor slots, Autobus, and card, platform and type values. Ids come
 * from CORRIDA_TRAMO_SEQ on persist. The copy constructor duplicates a row's data but leaves its
 * id and Corrida null. Three of the date setters pass non-null values through DateUtil.normalizar.
 * compareTo orders rows by numsecuencia, while equals and hashCode use only the id.
 */
package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@SequenceGenerator(name = "CORRIDA_TRAMO_SEQ", sequenceName = "CORRIDA_TRAMO_SEQ", allocationSize = 1)
@Entity
@Table(name = "CORRIDA_TRAMO")
public class CorridaTramo implements Serializable, Comparable<CorridaTramo> {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled from CORRIDA_TRAMO_SEQ when the entity is persisted, so it is null before then,
	 * including on copies.
	 */
	@Id
	@Basic(optional = false)
	@Column(name = "CORRIDATRAMO_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator="CORRIDA_TRAMO_SEQ")
	private Integer corridatramoId;
	
	/**
	 * Joined on both CORRIDA_ID and FECCORRIDA. With NotFoundAction.IGNORE, a pair that matches no
	 * Corrida row loads as a null corrida instead of failing.
	 */
	@OneToOne
	@NotFound(action = NotFoundAction.IGNORE)
	@JoinColumns({
	@JoinColumn(name = "CORRIDA_ID", referencedColumnName = "CORRIDA_ID"),
	@JoinColumn(name = "FECCORRIDA", referencedColumnName = "FECCORRIDA")})
	private Corrida corrida;
	
	/**
	 * Sort key used by compareTo; it must be non-null on both sides, or the comparison throws
	 * NullPointerException.
	 */
	@Column(name = "NUMSECUENCIA")
	private Short numsecuencia;
	
	@Column(name = "FECHORSALIDA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechorsalida;
	
	@Column(name = "FECHORLLEGADA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechorllegada;
	
	@Column(name = "FECHORTARJETAVIAJE")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechortarjetaviaje;
	
	@Column(name = "USUARIOTARJETAVIAJE_ID")
	private Integer usuariotarjetaviajeId;

	@Column(name = "NUMSECORIGEN")
	private Short numsecorigen;
	
	@Column(name = "NUMSECDESTINO")
	private Short numsecdestino;
	
	@Column(name = "ACTIVO")
	private Integer activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@JoinColumn(name = "TRAMO_ID", referencedColumnName = "TRAMO_ID")
	@ManyToOne
	private Tramo tramo;

	@JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada origem;
	
	@JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
	@ManyToOne
	private Parada destino;

	@JoinColumn(name = "NODO_ID", referencedColumnName = "NODO_ID")
	@ManyToOne
	private Nodo nodo;

	/**
	 * conductor maps CONDUCTOR1_ID and conductor1 maps CONDUCTOR2_ID, so each field's suffix is
	 * one lower than its column's.
	 */
	@JoinColumn(name = "CONDUCTOR1_ID", referencedColumnName = "CONDUCTOR_ID")
	@ManyToOne
	private Conductor conductor;

	@JoinColumn(name = "CONDUCTOR2_ID", referencedColumnName = "CONDUCTOR_ID")
	@ManyToOne
	private Conductor conductor1;

	@JoinColumn(name = "AUTOBUS_ID", referencedColumnName = "AUTOBUS_ID")
	@ManyToOne
	private Autobus autobus;

	@Column(name = "fechorsalidaoriginal")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechorSalidaOriginal;

	@Column(name = "TIEMPOESTANCIA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date tiempoEstancia;
	
	@Column(name = "INDMANTTARJETA")
	private Boolean indmanttarjeta;

	@Column(name = "FOLIOTARJETAVIAJE")
	private String folioTarjeta;
	
	@Column(name = "PLATAFORMA")
	private String plataforma;
	
	@Column(name = "TIPO_PASSAGEM")
	private String tipoPassagem;
	
	/**
	 * The three H dates have plain setters, so unlike fechorsalida, fechorllegada and
	 * fechorSalidaOriginal they are stored without DateUtil.normalizar.
	 */
	@Column(name = "FECHORSALIDAH")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechorsalidaH;
	
	@Column(name = "FECHORLLEGADAH")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechorllegadaH;
	
	@Column(name = "fechorsalidaoriginalh")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechorSalidaOriginalH;
	
	/**
	 * Copies every mapped field except corridatramoId and corrida, which stay null. The result
	 * therefore has no id until it is persisted, and the caller must give it a Corrida. Fields are
	 * assigned directly, so the normalizing setters are bypassed, and Date and entity references
	 * are shared with the source. A null argument throws NullPointerException at the first getter.
	 */
	public CorridaTramo(CorridaTramo corridaTramo) {
		this.numsecuencia = corridaTramo.getNumsecuencia();
		this.fechorsalida = corridaTramo.getFechorsalida();
		this.fechorllegada = corridaTramo.getFechorllegada();
		this.fechortarjetaviaje = corridaTramo.getFechortarjetaviaje();
		this.usuariotarjetaviajeId = corridaTramo.getUsuariotarjetaviajeId();
		this.numsecorigen = corridaTramo.getNumsecorigen();
		this.numsecdestino = corridaTramo.getNumsecdestino();
		this.activo = corridaTramo.getActivo();
		this.fecmodif = corridaTramo.getFecmodif();
		this.usuarioId = corridaTramo.getUsuarioId();
		this.tramo = corridaTramo.getTramo();
		this.origem = corridaTramo.getOrigem();
		this.destino = corridaTramo.getDestino();
		this.nodo = corridaTramo.getNodo();
		this.conductor = corridaTramo.getConductor();
		this.conductor1 = corridaTramo.getConductor1();
		this.autobus = corridaTramo.getAutobus();
		this.fechorSalidaOriginal = corridaTramo.getFechorSalidaOriginal();
		this.tiempoEstancia = corridaTramo.getTiempoEstancia();
		this.indmanttarjeta = corridaTramo.getIndmanttarjeta();
		this.folioTarjeta = corridaTramo.getFolioTarjeta();
		this.plataforma = corridaTramo.getPlataforma();
		this.tipoPassagem = corridaTramo.getTipoPassagem();
		this.fechorsalidaH = corridaTramo.getFechorsalidaH();
		this.fechorllegadaH = corridaTramo.getFechorllegadaH();
		this.fechorSalidaOriginalH = corridaTramo.getFechorSalidaOriginalH();
	}
	
	public Boolean getIndmanttarjeta() {
		return indmanttarjeta;
	}

	public void setIndmanttarjeta(Boolean indmanttarjeta) {
		this.indmanttarjeta = indmanttarjeta;
	}	

	public Date getTiempoEstancia() {
		return tiempoEstancia;
	}

	public void setTiempoEstancia(Date tiempoEstancia) {
		this.tiempoEstancia = tiempoEstancia;
	}

	/**
	 * JPA needs this no-argument constructor to build instances when loading rows.
	 */
	public CorridaTramo() { }

	/**
	 * Sets only the id; the result equals any other instance with the same id.
	 */
	public CorridaTramo(Integer corridatramoId) {
		this.corridatramoId = corridatramoId;
	}

	public Date getFechorSalidaOriginal() {
		return fechorSalidaOriginal;
	}

	/**
	 * Null is stored as is. Non-null values pass through DateUtil.normalizar first, so the getter
	 * returns the normalized value, not the one passed in.
	 */
	public void setFechorSalidaOriginal(Date fechorSalidaOriginal) {
		if ( fechorSalidaOriginal != null) {
			fechorSalidaOriginal = DateUtil.normalizar(fechorSalidaOriginal);
		}
		this.fechorSalidaOriginal = fechorSalidaOriginal;
	}

	public Integer getCorridatramoId() {
		return corridatramoId;
	}

	public void setCorridatramoId(Integer corridatramoId) {
		this.corridatramoId = corridatramoId;
	}

	public Corrida getCorrida() {
		return corrida;
	}

	public void setCorrida(Corrida corrida) {
		this.corrida = corrida;
	}
	
	public Short getNumsecuencia() {
		return numsecuencia;
	}

	public void setNumsecuencia(Short numsecuencia) {
		this.numsecuencia = numsecuencia;
	}

	public Date getFechorsalida() {
		return fechorsalida;
	}

	/**
	 * Same null-skipping normalization as setFechorSalidaOriginal.
	 */
	public void setFechorsalida(Date fechorsalida) {
		if ( fechorsalida != null) {
			fechorsalida = DateUtil.normalizar(fechorsalida); 
		}
		this.fechorsalida = fechorsalida;
	}

	public Date getFechorllegada() {
		return fechorllegada;
	}

	/**
	 * Same null-skipping normalization as setFechorsalida.
	 */
	public void setFechorllegada(Date fechorllegada) {
		if ( fechorllegada != null) {
			fechorllegada = DateUtil.normalizar(fechorllegada);
		}
		this.fechorllegada = fechorllegada;
	}

	public Date getFechortarjetaviaje() {
		return fechortarjetaviaje;
	}

	public void setFechortarjetaviaje(Date fechortarjetaviaje) {
		this.fechortarjetaviaje = fechortarjetaviaje;
	}

	public Integer getUsuariotarjetaviajeId() {
		return usuariotarjetaviajeId;
	}

	public void setUsuariotarjetaviajeId(Integer usuariotarjetaviajeId) {
		this.usuariotarjetaviajeId = usuariotarjetaviajeId;
	}

	public Short getNumsecorigen() {
		return numsecorigen;
	}

	public void setNumsecorigen(Short numsecorigen) {
		this.numsecorigen = numsecorigen;
	}

	public Short getNumsecdestino() {
		return numsecdestino;
	}

	public void setNumsecdestino(Short numsecdestino) {
		this.numsecdestino = numsecdestino;
	}

	public Integer getActivo() {
		return activo;
	}

	public void setActivo(Integer activo) {
		this.activo = activo;
	}

	public Parada getDestino() {
		return destino;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	public Parada getOrigem() {
		return origem;
	}

	public void setOrigem(Parada origem) {
		this.origem = origem;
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

	public Nodo getNodo() {
		return nodo;
	}

	public void setNodo(Nodo nodo) {
		this.nodo = nodo;
	}

	public Conductor getConductor() {
		return conductor;
	}

	public void setConductor(Conductor conductor) {
		this.conductor = conductor;
	}

	public Conductor getConductor1() {
		return conductor1;
	}

	public void setConductor1(Conductor conductor1) {
		this.conductor1 = conductor1;
	}
	
	public Autobus getAutobus() {
		return autobus;
	}

	public void setAutobus(Autobus autobus) {
		this.autobus = autobus;
	}

	public String getFolioTarjeta() {
		return folioTarjeta;
	}

	public void setFolioTarjeta(String folioTarjeta) {
		this.folioTarjeta = folioTarjeta;
	}

	public String getPlataforma() {
		return plataforma;
	}

	public void setPlataforma(String plataforma) {
		this.plataforma = plataforma;
	}
	
	public Date getFechorsalidaH() {
		return fechorsalidaH;
	}

	public void setFechorsalidaH(Date fechorsalidaH) {
		this.fechorsalidaH = fechorsalidaH;
	}

	public Date getFechorllegadaH() {
		return fechorllegadaH;
	}

	public void setFechorllegadaH(Date fechorllegadaH) {
		this.fechorllegadaH = fechorllegadaH;
	}

	public Date getFechorSalidaOriginalH() {
		return fechorSalidaOriginalH;
	}

	public void setFechorSalidaOriginalH(Date fechorSalidaOriginalH) {
		this.fechorSalidaOriginalH = fechorSalidaOriginalH;
	}

	public String getTipoPassagem() {
		return tipoPassagem;
	}

	public void setTipoPassagem(String tipoPassagem) {
		this.tipoPassagem = tipoPassagem;
	}
	
	/**
	 * Hashes the id alone, as equals requires: id 12 gives 12 and a null id gives 0.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (corridatramoId != null ? corridatramoId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof CorridaTramo)) {
			return false;
		}
		CorridaTramo other = (CorridaTramo) object;
		// Returns false when only this id is null or when the ids differ. Two instances with null
		// ids, such as two fresh copies from the copy constructor, compare equal.
		if ((this.corridatramoId == null && other.corridatramoId != null) || (this.corridatramoId != null && !this.corridatramoId.equals(other.corridatramoId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.test.CorridaTramo[corridatramoId=" + corridatramoId + "]";
	}

	/**
	 * Compares sequence numbers only. Comparing numsecuencia 1 with 3 gives a negative value, so
	 * sorting a list puts sequence 1 first. A null numsecuencia on either side throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo(CorridaTramo corridaTramo) {
		return this.numsecuencia.compareTo(corridaTramo.getNumsecuencia());
	}

}
