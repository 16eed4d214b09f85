/*
 * Maps one row of CONFERENCIA: a movement date for a PuntoVenta and an Empresa, with status flags,
 * pouch receipt date and user, plus audit fields. New instances start with every status flag
 * false. Fields marked Transient carry only in-memory values such as a colour, a folio, a period
 * and a date range, and they are never read from or written to the table. Equality and hashing
 * rest solely on the generated id.
 */
package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.enums.comissao.CoresConferencia;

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
import javax.persistence.Transient;

@Entity
@Table(name = "CONFERENCIA")
@SequenceGenerator(name = "CONFERENCIA_SEQ", sequenceName = "CONFERENCIA_SEQ", allocationSize = 1)
public class Conferencia implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Each insert takes one value from CONFERENCIA_SEQ. The id stays null until the row is
	 * persisted.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONFERENCIA_SEQ")
	@Column(name = "CONFERENCIA_ID")
	private Long conferenciaId;
	
	/**
	 * TemporalType.DATE keeps only the calendar day of the movement, with no time of day.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "DATAMOVIMENTO")
	private Date datamovimento;
	
	/**
	 * These flags default to false for objects built in code. On load, the provider replaces them
	 * with the stored column values, which may be null.
	 */
	@Column(name = "INDBOLETOGERADO")
	private Boolean indboletogerado = false;
	
	@Column(name = "INDCONFERIDO")
	private Boolean indconferido = false;
	
	@Column(name = "INDPENDENCIA")
	private Boolean indpendencia = false;
	
	@Column(name = "INDSEMMOVIMENTO")
	private Boolean indsemmovimento = false;
	
	@Column(name = "INDMALOTERECEBIDO")
	private Boolean indmaloterecebido = false;
	
	/**
	 * Many rows may reference the same PuntoVenta and the same Empresa.
	 */
	@ManyToOne
	@JoinColumn(name = "PUNTOVENTA_ID")
	private PuntoVenta puntoVenta;
	
	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	/**
	 * fecmodif and datamalote are stored as full timestamps, unlike datamovimento.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECMODIF")
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DATAMALOTE")
	private Date datamalote;
	
	/**
	 * User id recorded next to datamalote, kept in its own column apart from usuarioId.
	 */
	@Column(name = "USUARIO_MALOTE_ID")
	private Integer usuarioMaloteId;
	
	/**
	 * The fields from here down are transient: values set on them are lost when the entity is
	 * reloaded.
	 */
	@Transient
	private CoresConferencia cor;
	
	@Transient
	private String numfoliosistema;
	
	/**
	 * A primitive boolean, so it reads false when never set and cannot be null.
	 */
	@Transient
	private boolean semPendenciaConferencia;
	
	@Transient
	private String competencia;
	
	@Transient
	private Date dataInicial;	
	
	@Transient
	private Date dataFinal;

	public Long getConferenciaId() {
		return conferenciaId;
	}

	public void setConferenciaId(Long conferenciaId) {
		this.conferenciaId = conferenciaId;
	}

	public Date getDatamovimento() {
		return datamovimento;
	}

	public void setDatamovimento(Date datamovimento) {
		this.datamovimento = datamovimento;
	}

	public Boolean getIndboletogerado() {
		return indboletogerado;
	}

	public void setIndboletogerado(Boolean indboletogerado) {
		this.indboletogerado = indboletogerado;
	}

	public Boolean getIndconferido() {
		return indconferido;
	}

	public void setIndconferido(Boolean indconferido) {
		this.indconferido = indconferido;
	}

	public Boolean getIndpendencia() {
		return indpendencia;
	}

	public void setIndpendencia(Boolean indpendencia) {
		this.indpendencia = indpendencia;
	}

	public Boolean getIndsemmovimento() {
		return indsemmovimento;
	}

	public void setIndsemmovimento(Boolean indsemmovimento) {
		this.indsemmovimento = indsemmovimento;
	}

	public Boolean getIndmaloterecebido() {
		return indmaloterecebido;
	}

	public void setIndmaloterecebido(Boolean indmaloterecebido) {
		this.indmaloterecebido = indmaloterecebido;
	}

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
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

	@Override
	public int hashCode() {
		// Hashes only conferenciaId. A null id gives 31, and an id of 5 gives 31+5 = 36. Because
		// the hash changes when an id is assigned on persist, an unsaved instance placed in a
		// hashed set before saving is looked up under the old value.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((conferenciaId == null) ? 0 : conferenciaId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The argument is cast directly to Conferencia before any type test, so passing an object
		// of another type throws ClassCastException.
		Conferencia other = (Conferencia) obj;
		// Two instances with null ids compare equal, so unsaved rows are treated as the same.
		// Otherwise the Long ids decide.
		if (conferenciaId == null) {
			if (other.conferenciaId != null)
				return false;
		} else if (!conferenciaId.equals(other.conferenciaId))
			return false;
		return true;
	}

	/**
	 * Transient colour value. It must be set in memory each time, since nothing loads it from the
	 * table.
	 */
	public CoresConferencia getCor() {
		return cor;
	}

	public void setCor(CoresConferencia cor) {
		this.cor = cor;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public String getNumfoliosistema() {
		return numfoliosistema;
	}

	public void setNumfoliosistema(String numfoliosistema) {
		this.numfoliosistema = numfoliosistema;
	}

	public Date getDatamalote() {
		return datamalote;
	}

	public void setDatamalote(Date datamalote) {
		this.datamalote = datamalote;
	}

	public Integer getUsuarioMaloteId() {
		return usuarioMaloteId;
	}

	public void setUsuarioMaloteId(Integer usuarioMaloteId) {
		this.usuarioMaloteId = usuarioMaloteId;
	}

	/**
	 * Transient value that reads false until it is set.
	 */
	public boolean isSemPendenciaConferencia() {
		return semPendenciaConferencia;
	}

	public void setSemPendenciaConferencia(boolean semPendenciaConferencia) {
		this.semPendenciaConferencia = semPendenciaConferencia;
	}

	public String getCompetencia() {
		return competencia;
	}

	public void setCompetencia(String competencia) {
		this.competencia = competencia;
	}
	
	/**
	 * dataInicial and dataFinal hold an in-memory date range that is never persisted with the row.
	 */
	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}
}
