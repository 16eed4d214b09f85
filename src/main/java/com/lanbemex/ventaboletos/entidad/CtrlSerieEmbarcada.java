/*
 * Maps one row of CTRL_SERIE_EMBARCADA to a JPA entity. Each row holds a series string with its
 * starting and current numbers stored as text, links to a device, sales point, company and state
 * row, and an optional link to another row of the same table. The persistence provider fills and
 * reads the fields through the accessors, and the class adds no logic of its own. It does not
 * override equals or hashCode, so two instances compare by object identity even when they carry
 * the same id.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * With allocationSize 1, each insert draws exactly one value from CTRL_SERIE_EMBARCADA_SEQ instead
 * of reserving a block of ids in memory.
 */
@Entity
@SequenceGenerator(name = "CTRL_SERIE_EMBARCADA_SEQ", sequenceName = "CTRL_SERIE_EMBARCADA_SEQ", allocationSize = 1)
@Table(name = "CTRL_SERIE_EMBARCADA")
public class CtrlSerieEmbarcada implements Serializable {
	
	/**
	 * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
	 * field layout stays compatible.
	 */
	private static final long serialVersionUID = 3608706761067496642L;
	
	/**
	 * Null until the provider assigns the next sequence value on persist, which is how a new row
	 * can be told apart from a saved one.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CTRL_SERIE_EMBARCADA_SEQ")
	@Column(name = "CTRLSERIEEMBARCADA_ID")
	private Long ctrlSerieEmbarcadaId;	
	/**
	 * JPA loads a ManyToOne eagerly by default, so reading a row also fetches its
	 * DispositivoEmbarcada through DISPOSITIVOEMBARCADA_ID.
	 */
	@ManyToOne
	@JoinColumn(name = "DISPOSITIVOEMBARCADA_ID", referencedColumnName = "DISPOSITIVOEMBARCADA_ID")
	private DispositivoEmbarcada dispositivoEmbarcada;
	@ManyToOne
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	private PuntoVenta puntoventa;
	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
	private Empresa empresa;
	@ManyToOne
	@JoinColumn(name = "ESTADO_ID", referencedColumnName = "ESTADO_ID")
	private Estado estado;
	@Column(name = "SERIE")
	private String serie;
	/**
	 * The starting and current numbers are strings, so any arithmetic on them has to parse them
	 * first, and leading zeros survive exactly as stored.
	 */
	@Column(name = "NUMEROINICIAL")
	private String numeroInicial;
	@Column(name = "NUMEROCORRENTE")
	private String numeroCorrente;
	@Column(name = "IND_BAIXADO")
	private Boolean indBaixado;
	@Column(name = "IND_REUTILIZADO")
	private Boolean indReutilizado;
	/**
	 * Self-reference: CTRLSERIEEMBARCADASEQ_ID holds the primary key of another row in this same
	 * table, so one record can point at one other record, or at none when the column is null.
	 */
	@OneToOne
	@JoinColumn(name = "CTRLSERIEEMBARCADASEQ_ID", referencedColumnName = "CTRLSERIEEMBARCADA_ID")
	private CtrlSerieEmbarcada ctrlSerieEmbarcadaSeq;
	@Column(name = "ACTIVO")
	private Boolean activo;
	/**
	 * This is the only field here declared non-optional, so callers must set the timestamp before
	 * the row is persisted.
	 */
	@Basic(optional = false)
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	public Long getCtrlSerieEmbarcadaId() {
		return ctrlSerieEmbarcadaId;
	}
	public void setCtrlSerieEmbarcadaId(Long ctrlSerieEmbarcadaId) {
		this.ctrlSerieEmbarcadaId = ctrlSerieEmbarcadaId;
	}
	public DispositivoEmbarcada getDispositivoEmbarcada() {
		return dispositivoEmbarcada;
	}
	public void setDispositivoEmbarcada(DispositivoEmbarcada dispositivoEmbarcada) {
		this.dispositivoEmbarcada = dispositivoEmbarcada;
	}
	public Empresa getEmpresa() {
		return empresa;
	}
	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
	public Estado getEstado() {
		return estado;
	}
	public void setEstado(Estado estado) {
		this.estado = estado;
	}
	public String getSerie() {
		return serie;
	}
	public void setSerie(String serie) {
		this.serie = serie;
	}
	public String getNumeroInicial() {
		return numeroInicial;
	}
	public void setNumeroInicial(String numeroInicial) {
		this.numeroInicial = numeroInicial;
	}
	public String getNumeroCorrente() {
		return numeroCorrente;
	}
	public void setNumeroCorrente(String numeroCorrente) {
		this.numeroCorrente = numeroCorrente;
	}
	public Boolean getIndBaixado() {
		return indBaixado;
	}
	public void setIndBaixado(Boolean indBaixado) {
		this.indBaixado = indBaixado;
	}
	public Boolean getIndReutilizado() {
		return indReutilizado;
	}
	public void setIndReutilizado(Boolean indReutilizado) {
		this.indReutilizado = indReutilizado;
	}
	public CtrlSerieEmbarcada getCtrlSerieEmbarcadaSeq() {
		return ctrlSerieEmbarcadaSeq;
	}
	public void setCtrlSerieEmbarcadaSeq(CtrlSerieEmbarcada ctrlSerieEmbarcadaSeq) {
		this.ctrlSerieEmbarcadaSeq = ctrlSerieEmbarcadaSeq;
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
	 * The property and field are named puntoventa with a lower-case v, and any JPQL path or
	 * property binding must use that spelling.
	 */
	public PuntoVenta getPuntoventa() {
		return puntoventa;
	}
	public void setPuntoventa(PuntoVenta puntoventa) {
		this.puntoventa = puntoventa;
	}
   
   
   
}
