/*
 * Maps EXCEPCION_PEAJE_VIGENCIA, one validity period of a toll exception: the toll booth it
 * applies to, a sale date range, a daily time window, weekday flags and a price. It is the owning
 * side of the link to ExcepcionPeaje, whose period list is mapped by the excepcionPeaje field
 * here, so this field decides the stored EXCEPCIONPEAJE_ID. Both the parent and the booth are
 * loaded eagerly with each period. Periods sort by id, with unsaved ones placed last.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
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
@SequenceGenerator(name = "EXCEPCION_PEAJE_VIGENCIA_SEQ", sequenceName = "EXCEPCION_PEAJE_VIGENCIA_SEQ", allocationSize = 1)
@Table(name = "EXCEPCION_PEAJE_VIGENCIA")
public class ExcepcionPeajeVigencia implements Serializable,Comparable<ExcepcionPeajeVigencia>{

	private static final long serialVersionUID = 1L;

	/**
	 * AUTO strategy with a named generator. The generator is declared on the class with
	 * allocationSize 1, so each insert uses one sequence value.
	 */
	@Id
	@Basic(optional = false)
	@Column(name = "EXCEPCIONPEAJEVIGENCIA_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "EXCEPCION_PEAJE_VIGENCIA_SEQ")
	private Integer excepcionPeajeVigenciaId;

	/**
	 * When the parent's ativo filter is enabled, only rows whose ACTIVO column is 1 appear in the
	 * parent's period list.
	 */
	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * Eager fetch loads the parent with every period, and the parent's list in turn holds these
	 * periods. Setting this field is what links a period to its exception on save.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "EXCEPCIONPEAJE_ID", referencedColumnName = "EXCEPCIONPEAJE_ID")
	private ExcepcionPeaje excepcionPeaje;
	
	/**
	 * Joined on CASETAPEAJE_ID and loaded eagerly, like the parent.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "CASETAPEAJE_ID", referencedColumnName = "CASETAPEAJE_ID")
	private CasetaPeaje casetaPeaje;

	/**
	 * Stored as a full timestamp, so both the day and the time of the sale bound are kept.
	 * FECHAVENTAFIN below is stored the same way.
	 */
	@Column(name = "FECHAVENTAINI")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecVentaIni;

	@Column(name = "FECHAVENTAFIN")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecVentaFin;

	/**
	 * Stored as TIME, so only the time of day is kept and the date part of the Date passed in is
	 * not persisted. FECHORFINAL below works the same way.
	 */
	@Column(name = "FECHORINICIO")
	@Temporal(TemporalType.TIME)
	private Date horaIni;

	@Column(name = "FECHORFINAL")
	@Temporal(TemporalType.TIME)
	private Date horaFin;

	/**
	 * One flag per weekday column, from INDLUNES to INDDOMINGO. Being Boolean, each may be null as
	 * well as true or false.
	 */
	@Column(name = "INDLUNES")
	private Boolean INDLUNES;

	@Column(name = "INDMARTES")
	private Boolean INDMARTES;

	@Column(name = "INDMIERCOLES")
	private Boolean INDMIERCOLES;

	@Column(name = "INDJUEVES")
	private Boolean INDJUEVES;

	@Column(name = "INDVIERNES")
	private Boolean INDVIERNES;

	@Column(name = "INDSABADO")
	private Boolean INDSABADO;

	@Column(name = "INDDOMINGO")
	private Boolean INDDOMINGO;
	
	/**
	 * Held as BigDecimal so the price keeps exact decimal digits with no binary rounding.
	 */
	@Column(name = "PRECIO")
	private BigDecimal precio;

	public Integer getExcepcionPeajeVigenciaId() {
		return excepcionPeajeVigenciaId;
	}

	public void setExcepcionPeajeVigenciaId(Integer excepcionPeajeVigenciaId) {
		this.excepcionPeajeVigenciaId = excepcionPeajeVigenciaId;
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

	public ExcepcionPeaje getExcepcionPeaje() {
		return excepcionPeaje;
	}

	public void setExcepcionPeaje(ExcepcionPeaje excepcionPeaje) {
		this.excepcionPeaje = excepcionPeaje;
	}


	public Date getFecVentaIni() {
		return fecVentaIni;
	}

	public void setFecVentaIni(Date fecVentaIni) {
		this.fecVentaIni = fecVentaIni;
	}

	public Date getFecVentaFin() {
		return fecVentaFin;
	}

	public void setFecVentaFin(Date fecVentaFin) {
		this.fecVentaFin = fecVentaFin;
	}

	public Date getHoraIni() {
		return horaIni;
	}

	public void setHoraIni(Date horaIni) {
		this.horaIni = horaIni;
	}

	public Date getHoraFin() {
		return horaFin;
	}

	public void setHoraFin(Date horaFin) {
		this.horaFin = horaFin;
	}

	public Boolean getINDLUNES() {
		return INDLUNES;
	}

	public void setINDLUNES(Boolean iNDLUNES) {
		INDLUNES = iNDLUNES;
	}

	public Boolean getINDMARTES() {
		return INDMARTES;
	}

	public void setINDMARTES(Boolean iNDMARTES) {
		INDMARTES = iNDMARTES;
	}

	public Boolean getINDMIERCOLES() {
		return INDMIERCOLES;
	}

	public void setINDMIERCOLES(Boolean iNDMIERCOLES) {
		INDMIERCOLES = iNDMIERCOLES;
	}

	public Boolean getINDJUEVES() {
		return INDJUEVES;
	}

	public void setINDJUEVES(Boolean iNDJUEVES) {
		INDJUEVES = iNDJUEVES;
	}

	public Boolean getINDVIERNES() {
		return INDVIERNES;
	}

	public void setINDVIERNES(Boolean iNDVIERNES) {
		INDVIERNES = iNDVIERNES;
	}

	public Boolean getINDSABADO() {
		return INDSABADO;
	}

	public void setINDSABADO(Boolean iNDSABADO) {
		INDSABADO = iNDSABADO;
	}

	public Boolean getINDDOMINGO() {
		return INDDOMINGO;
	}

	public void setINDDOMINGO(Boolean iNDDOMINGO) {
		INDDOMINGO = iNDDOMINGO;
	}
	

	public BigDecimal getPrecio() {
		return precio;
	}

	public void setPrecio(BigDecimal precio) {
		this.precio = precio;
	}

	
	public CasetaPeaje getCasetaPeaje() {
		return casetaPeaje;
	}

	public void setCasetaPeaje(CasetaPeaje casetaPeaje) {
		this.casetaPeaje = casetaPeaje;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.ExcepcionPeajeVigencia[excepcionPeajeVigenciaId="
				+ excepcionPeajeVigenciaId + "]";
	}

	/**
	 * Orders by id ascending. Periods without an id sort after those with one, and two periods
	 * without an id compare as equal.
	 */
	@Override
	public int compareTo(ExcepcionPeajeVigencia excepcionPeajeVigencia) {
		if (getExcepcionPeajeVigenciaId() == null) {
			return excepcionPeajeVigencia.getExcepcionPeajeVigenciaId() == null ? 0 : 1;
		}
		if(excepcionPeajeVigencia.getExcepcionPeajeVigenciaId() != null) {
			// With both ids set, Integer order applies: 3 against 7 gives a negative value, so 3
			// comes first.
			return getExcepcionPeajeVigenciaId().compareTo(excepcionPeajeVigencia.getExcepcionPeajeVigenciaId());
		}
		// Only this id is set, so this period sorts ahead of the unsaved one.
		return -1;
	}

	
}
