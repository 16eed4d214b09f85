/*
 * Maps a VIGENCIA_TARIFA row: a validity period bounded by start and end timestamps, a timestamp
 * from which sales are enabled, an active flag, a modification time and the modifying user's id.
 * It also lists the TarifaHist rows that refer to it. The identifier comes from its sequence on
 * insert and alone drives equals and hashCode. toString renders the two bounds of the period as
 * text.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@SequenceGenerator(name = "VIGENCIA_TARIFA_SEQ", sequenceName = "VIGENCIA_TARIFA_SEQ", allocationSize = 1)
@Table(name = "VIGENCIA_TARIFA")
public class VigenciaTarifa implements Serializable {

	/**
	 * Inverse side owned by TarifaHist.vigenciaTarifa, loaded lazily by default; edits to this
	 * list alone write nothing.
	 */
	@OneToMany(mappedBy = "vigenciaTarifa")
	private List<TarifaHist> tarifaHistList;
	private static final long serialVersionUID = 1L;
	
	/**
	 * One VIGENCIA_TARIFA_SEQ value per insert, because allocationSize is 1.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "VIGENCIA_TARIFA_SEQ")
	@Basic(optional = false)
	@Column(name = "VIGENCIATARIFA_ID")
	private Integer vigenciatarifaId;
	
	@Column(name = "FECINICIOVIGENCIA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date feciniciovigencia;
	
	@Column(name = "FECFINVIGENCIA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecfinvigencia;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * Kept separate from the validity bounds and stored with time of day, since the temporal type
	 * is TIMESTAMP.
	 */
	@Column(name = "FECHABILITACIONVENTA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fechabilitacionventa;

		
	public VigenciaTarifa() {
		
	}

	public VigenciaTarifa(Integer vigenciatarifaId) {
		this.vigenciatarifaId = vigenciatarifaId;
	}

	/**
	 * Sets only the two bounds; the identifier stays null until the provider assigns one on
	 * persist.
	 */
	public VigenciaTarifa(Date inicioVigencia, Date fimVigencia) {
		this.feciniciovigencia = inicioVigencia;
		this.fecfinvigencia = fimVigencia;
	}
	
	public Integer getVigenciatarifaId() {
		return vigenciatarifaId;
	}

	public void setVigenciatarifaId(Integer vigenciatarifaId) {
		this.vigenciatarifaId = vigenciatarifaId;
	}

	public Date getFecfinvigencia() {
		return fecfinvigencia;
	}

	public void setFecfinvigencia(Date fecfinvigencia) {
		this.fecfinvigencia = fecfinvigencia;
	}

	public Date getFeciniciovigencia() {
		return feciniciovigencia;
	}

	public void setFeciniciovigencia(Date feciniciovigencia) {
		this.feciniciovigencia = feciniciovigencia;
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

	public Date getFechabilitacionventa() {
		return fechabilitacionventa;
	}

	public void setFechabilitacionventa(Date fechabilitacionventa) {
		this.fechabilitacionventa = fechabilitacionventa;
	}

	@Override
	public int hashCode() {
		int hash = 0;
	    // Integer.hashCode returns the value itself, so identifier 5 hashes to 5 and null hashes
	    // to 0.
	    hash += (vigenciatarifaId != null ? vigenciatarifaId.hashCode() : 0);
	    return hash;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof VigenciaTarifa)) {
	        return false;
	    }
	    VigenciaTarifa other = (VigenciaTarifa) object;
	    // Both identifiers null counts as a match; otherwise Integer.equals decides.
	    if ((this.vigenciatarifaId == null && other.vigenciatarifaId != null) || (this.vigenciatarifaId != null && !this.vigenciatarifaId.equals(other.vigenciatarifaId))) {
	        return false;
	    }
	    return true;
	}

	@Override
	public String toString() {
		// A new formatter is built on every call because SimpleDateFormat keeps mutable state and
		// cannot be shared across threads.
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		// Both dates must be set. Each bound prints as day/month/year then hours:minutes on a
		// 24-hour clock in the JVM's default time zone, and the two are joined by " - ".
		return f.format(this.feciniciovigencia) + " - " + f.format(this.fecfinvigencia);
	}
	
	public List<TarifaHist> getTarifaHistList() {
		return tarifaHistList;
	}

	public void setTarifaHistList(List<TarifaHist> tarifaHistList) {
		this.tarifaHistList = tarifaHistList;
	}
	
	
}
