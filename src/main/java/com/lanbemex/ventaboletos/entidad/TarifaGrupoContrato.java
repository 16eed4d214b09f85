/*
 * Maps one row of TARIFA_GRUPO_CONTRATO, which ties a fare amount to a contract group, an origin
 * and destination stop and a service class, and also holds a user id, a coverage flag, an active
 * flag and a modification time. The persistence provider fills the fields when it loads a row and
 * reads them back when it flushes. The getters and setters only pass values through. The class
 * overrides neither equals nor hashCode, so two instances are equal only when they are the same
 * object.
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
@Table(name = "TARIFA_GRUPO_CONTRATO")
public class TarifaGrupoContrato implements Serializable {

	private static final long serialVersionUID = -8044552223526401469L;

	/**
	 * With allocationSize 1, each insert takes its own value from TARIFA_GRUPO_CONTRATO_SEQ rather
	 * than drawing from a block held in memory.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "TARIFA_GRUPO_CONTRATO_SEQ")
	@SequenceGenerator(name = "TARIFA_GRUPO_CONTRATO_SEQ", sequenceName = "TARIFA_GRUPO_CONTRATO_SEQ", allocationSize = 1)
	@Column(name = "TARIFAGRUPOCONTRATO_ID")
	private Integer tarifaGrupoContratoId;

	/**
	 * Fetched lazily, so the contract group is loaded the first time it is accessed, not together
	 * with this row.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "GRUPOCONTRATO_ID")
	private GrupoContrato grupoContrato;

	/**
	 * Origin and destination both join to PARADA_ID, so each is a Parada row. With no fetch type
	 * set, these one-to-one links load with this entity by default.
	 */
	@OneToOne
	@JoinColumn(name = "ORIGEN_ID", referencedColumnName="PARADA_ID")
	private Parada origem;

	@OneToOne
	@JoinColumn(name = "DESTINO_ID", referencedColumnName="PARADA_ID")
	private Parada destino;

	@OneToOne
	@JoinColumn(name = "CLASESERVICIO_ID")
	private ClaseServicio claseServicio;

	@Column(name = "TARIFA")
	private BigDecimal tarifa;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	/**
	 * A primitive boolean, so a new instance starts as false until it is set.
	 */
	@Column(name = "INDCOBERTURA")
	private boolean indCobertura;
	
	@Column(name = "ACTIVO")
	private boolean activo;

	/**
	 * Marked as not optional, so a value must be set before the row is saved.
	 */
	@Basic(optional = false)
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date		fecModif;

	
	public Integer getTarifaGrupoContratoId() {
		return tarifaGrupoContratoId;
	}

	public GrupoContrato getGrupoContrato() {
		return grupoContrato;
	}

	public Parada getOrigem() {
		return origem;
	}

	public Parada getDestino() {
		return destino;
	}

	public ClaseServicio getClaseServicio() {
		return claseServicio;
	}

	public BigDecimal getTarifa() {
		return tarifa;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public boolean isIndCobertura() {
		return indCobertura;
	}

	public boolean isActivo() {
		return activo;
	}

	public Date getFecModif() {
		return fecModif;
	}

	public void setTarifaGrupoContratoId(Integer tarifaGrupoContratoId) {
		this.tarifaGrupoContratoId = tarifaGrupoContratoId;
	}

	public void setGrupoContrato(GrupoContrato grupoContrato) {
		this.grupoContrato = grupoContrato;
	}

	public void setOrigem(Parada origem) {
		this.origem = origem;
	}

	public void setDestino(Parada destino) {
		this.destino = destino;
	}

	public void setClaseServicio(ClaseServicio claseServicio) {
		this.claseServicio = claseServicio;
	}

	public void setTarifa(BigDecimal tarifa) {
		this.tarifa = tarifa;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public void setIndCobertura(boolean indCobertura) {
		this.indCobertura = indCobertura;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public void setFecModif(Date fecModif) {
		this.fecModif = fecModif;
	}
	
	
	
}
