/*
 * Maps a row of ABASTO_HISTO, a movement record holding the preprinted series, folio, subseries,
 * Aidf, sales point and station of an AbastoCentral, tagged with a TipoMovimentacion and a history
 * date. Like AbastoCentral it uses property access through the annotated getters and draws keys
 * from ABASTO_HISTO_SEQ. A record is built either from an AbastoCentral or from separate values
 * and then persisted. Without equals or hashCode overrides, instances compare by identity.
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
@Table(name = "ABASTO_HISTO")
public class AbastoHisto implements Serializable{

	private Long abastohistoId;
	private TipoMovimentacion tipoMovimentacion;
	private Aidf aidf;
	private String numseriepreimpresa;
	private String numfoliopreimpreso;
	private String numsubseriepreimpreso;
	private Date fechorhisto;
	private PuntoVenta puntoventa;
	private Boolean activo;
	private Date fecmodif;
	private Integer usuarioId;
	private Estacion estacion;
	/**
	 * No-argument constructor that JPA uses when loading rows.
	 */
	public AbastoHisto(){
		
	}
	
	/**
	 * Copies six values out of bilhete at call time: aidf, the three preprinted strings, estacion
	 * and puntoventa. Later setter calls on that AbastoCentral do not reach this record, though
	 * the related entities are shared by reference rather than cloned. A null bilhete throws
	 * NullPointerException at the first getter call, and the key stays null until persist.
	 */
	public AbastoHisto(AbastoCentral bilhete,TipoMovimentacion _tipoMovimentacion,Date _fechorhisto,Boolean _activo,Date _fecmodif,Integer _usuarioId){
		
		this.tipoMovimentacion = _tipoMovimentacion;
		this.aidf = bilhete.getAidf();
		this.numseriepreimpresa = bilhete.getNumseriepreimpresa();
		this.numfoliopreimpreso = bilhete.getNumfoliopreimpreso();
		this.numsubseriepreimpreso = bilhete.getNumsubseriepreimpreso();
		this.estacion = bilhete.getEstacion();
		this.fechorhisto = _fechorhisto;
		this.puntoventa = bilhete.getPuntoventa();
		this.activo = _activo;
		this.fecmodif = _fecmodif;
		this.usuarioId = _usuarioId;
	}
	
	/**
	 * Sets every mapped field from its own argument, estacion included, storing each as given with
	 * no checks; only the key is left for persist to fill.
	 */
	public AbastoHisto(TipoMovimentacion _tipoMovimentacion,Aidf _aidf,String _numseriepreimpresa,String _numfoliopreimpreso,
			String _numsubseriepreimpreso,Date _fechorhisto,PuntoVenta _puntoventa,Boolean _activo,Date _fecmodif,Integer _usuarioId,Estacion _estacion){
		
		this.tipoMovimentacion = _tipoMovimentacion;
		this.aidf = _aidf;
		this.numseriepreimpresa = _numseriepreimpresa;
		this.numfoliopreimpreso = _numfoliopreimpreso;
		this.numsubseriepreimpreso = _numsubseriepreimpreso;
		this.fechorhisto = _fechorhisto;
		this.puntoventa = _puntoventa;
		this.activo = _activo;
		this.fecmodif = _fecmodif;
		this.usuarioId = _usuarioId;
		this.estacion = _estacion;
	}
	
	 @SequenceGenerator(name="ABASTO_HISTO_SEQ",sequenceName="ABASTO_HISTO_SEQ", allocationSize=1)
	 @Id 
	 @GeneratedValue(strategy=GenerationType.AUTO, generator="ABASTO_HISTO_SEQ")
	 @Column(name = "ABASTOHISTO_ID", unique = true, nullable = false, precision = 15, scale = 0)
	public Long getAbastohistoId() {
		return abastohistoId;
	}
	public void setAbastohistoId(Long abastohistoId) {
		this.abastohistoId = abastohistoId;
	}
	/**
	 * LAZY lets the provider defer loading the movement type, and likewise the Aidf below, until
	 * the getter is used, so reading it after the entity is detached can fail depending on the
	 * provider.
	 */
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="TIPOMOVIMENTACION_ID")
	public TipoMovimentacion getTipoMovimentacion() {
		return tipoMovimentacion;
	}
	public void setTipoMovimentacion(TipoMovimentacion tipoMovimentacion) {
		this.tipoMovimentacion = tipoMovimentacion;
	}
	@ManyToOne(fetch=FetchType.LAZY)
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
	/**
	 * DATE keeps only the calendar day of the history moment, while FECMODIF below keeps the full
	 * timestamp.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name="FECHORHISTO",length = 7)
	public Date getFechorhisto() {
		return fechorhisto;
	}
	public void setFechorhisto(Date fechorhisto) {
		this.fechorhisto = fechorhisto;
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
	@Temporal(TemporalType.TIMESTAMP)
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
