/*
 * Maps one row of RUTA_EMBRQ_DESEMBRQ, which ties a required Parada to a required Ruta. The row
 * also holds embarque and desembarque flags, an optional second Parada and the modification stamp
 * fields. All three associations load eagerly with the row. With no equals or hashCode override,
 * instances compare by identity. clonar keeps a shallow copy that getCloneObject returns, which is
 * null before clonar runs. toString and getTextoInclusaoExclusao build display text from stop
 * descriptions.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

import java.io.Serializable;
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
import javax.persistence.Transient;

@AuditarClasse(nome = "RutaEmbarqueDesembarque", tela = "auditarClasse.RutaEmbarqueDesembarque")
@Entity
@SequenceGenerator(name="RUTA_EMBRQ_DESEMBRQ_SEQ", sequenceName="RUTA_EMBRQ_DESEMBRQ_SEQ", allocationSize=1)
@Table(name = "RUTA_EMBRQ_DESEMBRQ")
public class RutaEmbarqueDesembarque implements Serializable, Cloneable, Auditavel<RutaEmbarqueDesembarque> {

	private static final long serialVersionUID = -8321526713959603226L;
	
	@Id
    @Basic(optional = false)
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "RUTA_EMBRQ_DESEMBRQ_SEQ")
    @Column(name = "RUTAEMBRQDESEMBRQ_ID", unique = true, nullable = false, precision = 7, scale = 0)
	private Integer rutaEmbarqueDesembarqueId;
	
	/**
	 * Eager fetch with nullable = false means the row must name a stop, and the Parada is loaded
	 * together with it.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "PARADA_ID", nullable = false)
	private Parada parada;
	
	@ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "RUTA_ID", nullable = false)
	private Ruta ruta;
	
	@Column(name = "ACTIVO", precision = 1, scale = 0)
	private Boolean activo;
	
	/**
	 * Mapped as DATE, so only the calendar date is kept and the time of day is dropped. The other
	 * entities use TIMESTAMP here.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "FECMODIF", length = 7)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID", precision = 7, scale = 0)
	private Integer usuarioId;
	
	@Column(name = "EMBARQUE", precision = 1, scale = 0)
	private Boolean embarque;
	
	@Column(name = "DESEMBARQUE", precision = 1, scale = 0)
	private Boolean desembarque;
	
	/**
	 * Optional second stop in PARADA_EMB_DES_ID. It has no nullable = false, so it may be absent,
	 * and it is also fetched eagerly.
	 */
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "PARADA_EMB_DES_ID")
	private Parada localDesembarqueEmbarque;
	
	@Transient
	@NaoAuditar
	private RutaEmbarqueDesembarque rutaEmbarqueDesembarqueClone;
	
	public RutaEmbarqueDesembarque() {}
	
	/**
	 * Sets only the id and the two required associations. Flags and stamp fields stay null.
	 */
	public RutaEmbarqueDesembarque(Integer rutaEmbarqueDesembarqueId, Parada parada, Ruta ruta) {
		this.rutaEmbarqueDesembarqueId = rutaEmbarqueDesembarqueId;
		this.parada = parada;
		this.ruta = ruta;
	}
	
	public RutaEmbarqueDesembarque(Integer rutaEmbarqueDesembarqueId, Parada parada, Ruta ruta, Boolean activo,
			Date fecmodif, Integer usuarioId) {
		this.rutaEmbarqueDesembarqueId = rutaEmbarqueDesembarqueId;
		this.parada = parada;
		this.ruta = ruta;
		this.activo = activo;
		this.fecmodif = fecmodif;
		this.usuarioId = usuarioId;
	}

	public Integer getRutaEmbarqueDesembarqueId() {
		return rutaEmbarqueDesembarqueId;
	}

	public void setRutaEmbarqueDesembarqueId(Integer rutaEmbarqueDesembarqueId) {
		this.rutaEmbarqueDesembarqueId = rutaEmbarqueDesembarqueId;
	}

	public Parada getParada() {
		return parada;
	}

	public void setParada(Parada parada) {
		this.parada = parada;
	}

	public Ruta getRuta() {
		return ruta;
	}

	public void setRuta(Ruta ruta) {
		this.ruta = ruta;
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
	
	public Boolean getEmbarque() {
		return embarque;
	}

	public void setEmbarque(Boolean embarque) {
		this.embarque = embarque;
	}

	public Boolean getDesembarque() {
		return desembarque;
	}

	public void setDesembarque(Boolean desembarque) {
		this.desembarque = desembarque;
	}

	@Override
	public String toString() {
		// Returns an empty string instead of failing when no stop is set.
		return this.parada != null ? this.parada.getDescparada() : "";
	}

	public Parada getLocalDesembarqueEmbarque() {
		return localDesembarqueEmbarque;
	}

	public void setLocalDesembarqueEmbarque(Parada localDesembarqueEmbarque) {
		this.localDesembarqueEmbarque = localDesembarqueEmbarque;
	}
	
	public void clonar() throws CloneNotSupportedException {
		this.rutaEmbarqueDesembarqueClone = new RutaEmbarqueDesembarque();
		// The class has no clone override, so the inherited Object.clone makes a field-by-field
		// shallow copy. Implementing Cloneable is what allows the call.
		this.rutaEmbarqueDesembarqueClone = (RutaEmbarqueDesembarque) this.clone();		
		// The copy shares this object's ruta reference. initialize forces it to load if it is
		// still an uninitialized proxy.
		org.hibernate.Hibernate.initialize(this.rutaEmbarqueDesembarqueClone.getRuta());				
	}
	
	@Override
    public RutaEmbarqueDesembarque getCloneObject() throws CloneNotSupportedException {
		return this.rutaEmbarqueDesembarqueClone;				
	}
	
	public String getTextoInclusaoExclusao() {
		// These locals shadow the embarque field. The first is the main stop and the second the
		// optional stop, and each prints as its description or as null. With no second stop the
		// result is Emabrque Desembarque [X] [null].
		Parada embarque = this.getParada() != null ? this.getParada() : null;
		Parada deembarque = this.getLocalDesembarqueEmbarque() != null ? this.getLocalDesembarqueEmbarque() : null;
		
		return String.format("Emabrque Desembarque [%s] [%s]", 
				embarque != null ? embarque.getDescparada() : null, 
				deembarque != null ? deembarque.getDescparada() : null);
	}
	
}
