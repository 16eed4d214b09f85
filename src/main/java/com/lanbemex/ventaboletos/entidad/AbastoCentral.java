/*
 * Maps a row of ABASTO_CENTRAL with property access: because @Id sits on a getter, the provider
 * reads and writes state through the getters and setters, so mapping annotations belong on getters
 * and any logic added to them runs on every load and save. Each row records a preprinted series,
 * folio and subseries against an Aidf, a sales point and a station. No equals or hashCode is
 * defined, so instances compare by object identity.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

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
@Table(name = "ABASTO_CENTRAL")
public class AbastoCentral implements Serializable{

	private Long abastocentralId;
	private Aidf aidf;
	private String numseriepreimpresa;
	private String numfoliopreimpreso;
	private String numsubseriepreimpreso;
	private PuntoVenta puntoventa;
	private Boolean activo;
	private Date fecmodif;
	private Integer usuarioId;
	private Estacion estacion;
	/**
	 * No-argument constructor that JPA uses to build instances when loading rows.
	 */
	public AbastoCentral(){
		
	}
	
	/**
	 * Leaves the key null for the sequence to fill on persist and leaves estacion null, which only
	 * setEstacion assigns.
	 */
	public AbastoCentral(Aidf _aidf,String _numseriepreimpresa,String _numfoliopreimpreso,
			String _numsubseriepreimpreso,PuntoVenta _puntoventa,Boolean _activo,Date _fecmodif,
			Integer _usuarioId){
		
		this.aidf = _aidf;
		this.numseriepreimpresa = _numseriepreimpresa;
		this.numfoliopreimpreso = _numfoliopreimpreso;
		this.numsubseriepreimpreso = _numsubseriepreimpreso;
		this.puntoventa = _puntoventa;
		this.activo = _activo;
		this.fecmodif = _fecmodif;
		this.usuarioId = _usuarioId;
	}
	
	 /**
	  * Draws keys from ABASTO_HISTO_SEQ, the same sequence AbastoHisto declares with identical
	  * settings, so both tables take values from one shared series and either table can skip
	  * numbers used by the other.
	  */
	 @SequenceGenerator(name="ABASTO_HISTO_SEQ",sequenceName="ABASTO_HISTO_SEQ", allocationSize=1)
	 @Id 
	 @GeneratedValue(strategy=GenerationType.AUTO, generator="ABASTO_HISTO_SEQ")
	 @Column(name = "ABASTOCENTRAL_ID", unique = true, nullable = false, precision = 15, scale = 0)
	public Long getAbastocentralId() {
		return abastocentralId;
	}
	public void setAbastocentralId(Long abastocentralId) {
		this.abastocentralId = abastocentralId;
	}
	/**
	 * EAGER loads the Aidf together with each row, whereas AbastoHisto fetches its Aidf lazily.
	 */
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="AIDF_ID")
	public Aidf getAidf() {
		return aidf;
	}
	public void setAidf(Aidf aidf) {
		this.aidf = aidf;
	}
	@Column(name="NUMSERIEPREIMPRESA",length = 10)
	public String getNumseriepreimpresa() {
		return numseriepreimpresa;
	}
	public void setNumseriepreimpresa(String numseriepreimpresa) {
		this.numseriepreimpresa = numseriepreimpresa;
	}
	@Column(name="NUMFOLIOPREIMPRESO",length = 12)
	public String getNumfoliopreimpreso() {
		return numfoliopreimpreso;
	}
	public void setNumfoliopreimpreso(String numfoliopreimpreso) {
		this.numfoliopreimpreso = numfoliopreimpreso;
	}
	@Column(name="NUMSUBSERIEPREIMPRESO",length = 10)
	public String getNumsubseriepreimpreso() {
		return numsubseriepreimpreso;
	}
	public void setNumsubseriepreimpreso(String numsubseriepreimpreso) {
		this.numsubseriepreimpreso = numsubseriepreimpreso;
	}
	@JoinColumn(name = "PUNTOVENTA_ID")
	@ManyToOne	
	public PuntoVenta getPuntoventa() {
		return puntoventa;
	}
	public void setPuntoventa(PuntoVenta puntoventa) {
		this.puntoventa = puntoventa;
	}
	@Column(name="ACTIVO",precision = 1, scale = 0)
	public Boolean getActivo() {
		return activo;
	}
	public void setActivo(Boolean activo) {
		this.activo = activo;
	}
	/**
	 * DATE drops the time of day, so two changes on the same day store the same value; AbastoHisto
	 * maps its FECMODIF as TIMESTAMP.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="FECMODIF",length = 7)
	public Date getFecmodif() {
		return fecmodif;
	}
	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}
	@Column(name="USUARIO_ID", precision = 7, scale = 0)
	public Integer getUsuarioId() {
		return usuarioId;
	}
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}
	@ManyToOne
	@JoinColumn(name="ESTACION_ID")
	public Estacion getEstacion() {
		return estacion;
	}

	public void setEstacion(Estacion estacion) {
		this.estacion = estacion;
	}
	

}
