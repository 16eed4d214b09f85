/*
 * Maps the CASETA_PEAJE_EXCEPCION table to an entity, each row an exception price for one
 * CasetaPeaje. The exception has a sale date range, a daily time window, a flag for each weekday,
 * a price, an active flag and audit fields. It owns the relation that
 * CasetaPeaje.lsCasetaPeajeExcepcion reads, so the CASETAPEAJE_ID column is taken from the
 * casetaPeaje field when saved. Equality and hashing use only the generated id, and natural
 * ordering sorts by that id.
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * With allocationSize 1, each new exception takes exactly one value from
 * CASETA_PEAJE_EXCEPCION_SEQ.
 */
@Entity
@SequenceGenerator(name = "CASETA_PEAJE_EXCEPCION_SEQ", sequenceName = "CASETA_PEAJE_EXCEPCION_SEQ", allocationSize = 1)
@Table(name = "CASETA_PEAJE_EXCEPCION")
public class CasetaPeajeExcepcion implements Serializable, Comparable<CasetaPeajeExcepcion>  {
	private static final long serialVersionUID = 1L;
	
	@Id
	@Basic(optional = false)
	@Column(name = "CASETAPEAJEEXCEPCION_ID")
	@GeneratedValue(strategy = GenerationType.AUTO, generator="CASETA_PEAJE_EXCEPCION_SEQ")
	private Integer casetaPeajeExcepcionId;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * This is the owning side of the relation. Setting it decides which CASETAPEAJE_ID is stored,
	 * and by JPA default the parent is fetched eagerly with each exception.
	 */
	@ManyToOne
	@JoinColumn(name = "CASETAPEAJE_ID", referencedColumnName = "CASETAPEAJE_ID")
	private CasetaPeaje casetaPeaje;
	
	/**
	 * Stored as TIMESTAMP, so the sale start and end keep both the date and the time of day.
	 */
	@Column(name = "FECHAVENTAINI")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecVentaIni;
	
	@Column(name = "FECHAVENTAFIN")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecVentaFin;
	
	/**
	 * Stored as TIME, so only the time of day is kept and the date part of the loaded Date carries
	 * no meaning.
	 */
	@Column(name = "FECHORINICIO")
	@Temporal(TemporalType.TIME)
	private Date horaIni;
	
	@Column(name = "FECHORFINAL")
	@Temporal(TemporalType.TIME)
	private Date horaFin;
	
	/**
	 * Each weekday flag is a Boolean wrapper and reads null when its column is null, so callers
	 * must tell null apart from false.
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
	
	@Column(name = "PRECIO")
	private BigDecimal precio;

	public Integer getCasetaPeajeExcepcionId() {
		return casetaPeajeExcepcionId;
	}

	public void setCasetaPeajeExcepcionId(Integer casetaPeajeExcepcionId) {
		this.casetaPeajeExcepcionId = casetaPeajeExcepcionId;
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

	public CasetaPeaje getCasetaPeaje() {
		return casetaPeaje;
	}

	public void setCasetaPeaje(CasetaPeaje casetaPeaje) {
		this.casetaPeaje = casetaPeaje;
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

	/**
	 * Subtracts the ids, so ids 7 and 3 give 4 and place 7 after 3. When the other id is null, the
	 * result is -1 and this exception sorts first.
	 */
	@Override
	public int compareTo(CasetaPeajeExcepcion o) {
		
		if(o.getCasetaPeajeExcepcionId() != null) {
			return getCasetaPeajeExcepcionId() - o.getCasetaPeajeExcepcionId();
		}
		
		return -1;
	}

	/**
	 * Built from the id alone to agree with equals; a null id hashes to 0.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (casetaPeajeExcepcionId != null ? casetaPeajeExcepcionId.hashCode() : 0);
		return hash;
	}

	/**
	 * Compares ids only, so the dates, flags and price play no part in equality, and a null
	 * argument fails the instanceof test and gives false.
	 */
	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof CasetaPeajeExcepcion)) {
			return false;
		}
		CasetaPeajeExcepcion other = (CasetaPeajeExcepcion) object;
		if ((this.casetaPeajeExcepcionId == null && other.casetaPeajeExcepcionId != null) || (this.casetaPeajeExcepcionId != null && !this.casetaPeajeExcepcionId.equals(other.casetaPeajeExcepcionId))) {
			return false;
		}
		return true;
	}
	
}
