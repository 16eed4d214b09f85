/*
 * Maps one row of CORTESIA_DIRECCION: two folio numbers, start and end timestamps, an active flag
 * and the FECMODIF and USUARIO_ID columns. The row is tied to a TipoCortesiaDescuento, a Marca and
 * a ClaseServicio row. It holds no reference to Cortesia or CortesiaBeneficiario, and no method
 * compares its values with each other. Equality and hashing rest on the generated id.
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
@SequenceGenerator(name = "CORTESIA_DIRECCION_SEQ", sequenceName = "CORTESIA_DIRECCION_SEQ", allocationSize = 1)
@Table(name = "CORTESIA_DIRECCION")
public class CortesiaDireccion implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CORTESIA_DIRECCION_SEQ")
	@Column(name = "CORTESIADIRECCION_ID")
	private Integer cortesiaDireccionId;

	/**
	 * numFolioInicio and numFolioFin are stored as given. Nothing in this class requires the start
	 * to be at or below the end, so a caller that treats them as a range checks that itself.
	 */
	@Column(name = "NUMFOLIOINICIO")
	private Integer numFolioInicio;
	
	@Column(name = "NUMFOLIOFIN")
	private Integer numFolioFin;

	/**
	 * Uses the same FECINICIOVIGENCIA and FECFINVIGENCIA column names that Cortesia maps, here
	 * exposed as fecInicioV and fecFinV. TIMESTAMP keeps the time of day.
	 */
	@Column(name = "FECINICIOVIGENCIA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecInicioV;

	
	@Column(name = "FECFINVIGENCIA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecFinV;

	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * Many rows may share one TipoCortesiaDescuento, read through the TIPOCORTESIADESCUENTO_ID
	 * column; this field is named tipocortesiaDescuento, not descuento.
	 */
	@JoinColumn(name = "TIPOCORTESIADESCUENTO_ID", referencedColumnName = "TIPOCORTESIADESCUENTO_ID")
	@ManyToOne
	private TipoCortesiaDescuento tipocortesiaDescuento;

	@JoinColumn(name = "MARCA_ID", referencedColumnName = "MARCA_ID")
	@ManyToOne
	private Marca marca;
	
	@JoinColumn(name = "CLASESERVICIO_ID", referencedColumnName = "CLASESERVICIO_ID")
	@ManyToOne
	private ClaseServicio claseServicio;
	
	
	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}

	public Marca getMarca() {
		return marca;
	}

	public void setMarca(Marca marca) {
		this.marca = marca;
	}

	public TipoCortesiaDescuento getTipocortesiaDescuento() {
		return tipocortesiaDescuento;
	}

	public void setTipocortesiaDescuento(TipoCortesiaDescuento tipocortesiaDescuento) {
		this.tipocortesiaDescuento = tipocortesiaDescuento;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Integer getCortesiaDireccionId() {
		return cortesiaDireccionId;
	}

	public void setCortesiaDireccionId(Integer cortesiaDireccionId) {
		this.cortesiaDireccionId = cortesiaDireccionId;
	}

	public Date getFecFinV() {
		return fecFinV;
	}

	public void setFecFinV(Date fecFinV) {
		this.fecFinV = fecFinV;
	}

	public Date getFecInicioV() {
		return fecInicioV;
	}

	public void setFecInicioV(Date fecInicioV) {
		this.fecInicioV = fecInicioV;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Integer getNumFolioFin() {
		return numFolioFin;
	}

	public void setNumFolioFin(Integer numFolioFin) {
		this.numFolioFin = numFolioFin;
	}

	public Integer getNumFolioInicio() {
		return numFolioInicio;
	}

	public void setNumFolioInicio(Integer numFolioInicio) {
		this.numFolioInicio = numFolioInicio;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		// A null id contributes 0, so the hash of a new instance changes once it is saved and
		// given an id.
		hash += (cortesiaDireccionId != null ? cortesiaDireccionId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof CortesiaDireccion)) {
			return false;
		}
		CortesiaDireccion other = (CortesiaDireccion) obj;
		// Equal when both ids are null or both ids are equal; folio numbers, dates and links are
		// not compared.
		if ((this.cortesiaDireccionId == null && other.cortesiaDireccionId != null) || (this.cortesiaDireccionId != null && !this.cortesiaDireccionId.equals(other.cortesiaDireccionId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return "com.lanbemex.ventaboletos.entidad.CortesiaDireccion[cortesiaDireccionId=" + cortesiaDireccionId + "]";
	}
}
