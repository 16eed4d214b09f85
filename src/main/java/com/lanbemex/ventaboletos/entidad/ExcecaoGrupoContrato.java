/*
 * Maps one row of EXCECAO_GRUPO_CONTRATO to a JPA entity: a fare override tied to a contract
 * group, an origin and destination stop, a service class and a date range, holding a decimal fare.
 * It carries no logic of its own. Callers fill the fields through the setters, and the persistence
 * provider reads and writes them through the field annotations. The id comes from a database
 * sequence on insert, and the audit columns (user id, active flag, modification timestamp) are set
 * by whoever saves the row.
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
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "EXCECAO_GRUPO_CONTRATO")
public class ExcecaoGrupoContrato implements Serializable {

	private static final long serialVersionUID = -8044552223526401469L;

	/**
	 * The sequence is read with allocationSize 1, so each insert takes exactly one database
	 * sequence value. The id stays null until the entity is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "EXCECAO_GRUPO_CONTRATO_SEQ")
	@SequenceGenerator(name = "EXCECAO_GRUPO_CONTRATO_SEQ", sequenceName = "EXCECAO_GRUPO_CONTRATO_SEQ", allocationSize = 1)
	@Column(name = "EXCECAOGRUPOCONTRATO_ID")
	private Integer excecaoGrupoContratoId;

	/**
	 * Fetched lazily, so the group is loaded only on first access, and that access needs the
	 * persistence context still open.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "GRUPOCONTRATO_ID")
	private GrupoContrato grupoContrato;

	/**
	 * Joins ORIGEN_ID to the stop's PARADA_ID column by name instead of relying on the default
	 * reference. The DESTINO_ID join below does the same.
	 */
	@OneToOne
	@JoinColumn(name = "ORIGEN_ID", referencedColumnName = "PARADA_ID")
	private Parada origem;

	@OneToOne
	@JoinColumn(name = "DESTINO_ID", referencedColumnName = "PARADA_ID")
	private Parada destino;

	@OneToOne
	@JoinColumn(name = "CLASESERVICIO_ID")
	private ClaseServicio claseServicio;

	@Column(name = "DATA_INICIAL")
	private Date dataInicial;

	@Column(name = "DATA_FINAL")
	private Date dataFinal;

	@Column(name = "TARIFA")
	private BigDecimal tarifa;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * A primitive, so a new instance starts inactive (false) until setActivo is called.
	 */
	@Column(name = "ACTIVO")
	private boolean activo;

	/**
	 * Marked non-optional, so it must be set before the entity is persisted or flushed.
	 */
	@Basic(optional = false)
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecModif;

	public Integer getExcecaoGrupoContratoId() {
		return excecaoGrupoContratoId;
	}

	public void setExcecaoGrupoContratoId(Integer excecaoGrupoContratoId) {
		this.excecaoGrupoContratoId = excecaoGrupoContratoId;
	}

	public GrupoContrato getGrupoContrato() {
		return grupoContrato;
	}

	public void setGrupoContrato(GrupoContrato grupoContrato) {
		this.grupoContrato = grupoContrato;
	}

	public Parada getOrigem() {
		return origem;
	}

	public void setOrigem(Parada origem) {
		this.origem = origem;
	}

	public Parada getDestino() {
		return destino;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}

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

	public BigDecimal getTarifa() {
		return tarifa;
	}

	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public boolean isActivo() {
		return activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public Date getFecModif() {
		return fecModif;
	}

	public void setFecModif(Date fecModif) {
		this.fecModif = fecModif;
	}
	
}
