/*
 * Maps one row of the MONITORAMENTO_CCF table through JPA. Each row links a company, the
 * installation state, a fiscal printer, a point of sale and two users, and also holds dates, a
 * sequence number and flags. The class has no logic: each field has a plain getter and setter, and
 * the persistence provider reads and writes the fields as the annotations direct. The id comes
 * from a database sequence, so it stays null until the provider persists the entity.
 */
package com.lanbemex.ventaboletos.entidad;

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

/**
 * With allocationSize 1, each insert draws one value from MONITORAMENTO_CCF_SEQ, so ids follow the
 * sequence and no block of values is held in memory.
 */
@Entity
@SequenceGenerator(name="MONITORAMENTO_CCF_SEQ", sequenceName="MONITORAMENTO_CCF_SEQ", allocationSize = 1)
@Table(name = "MONITORAMENTO_CCF")
public class MonitoramentoCCF {

	/**
	 * AUTO lets the provider choose how to generate ids, but the generator name ties it to the
	 * sequence declared on the class. optional = false marks the id as required by the mapping.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="MONITORAMENTO_CCF_SEQ")
	@Column(name = "MONITORAMENTOCCF_ID")
	private Integer monitoramentoCcfId;
	@JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
	@ManyToOne
	private Empresa empresa;
	/**
	 * The join column is UF_INSTALACAO but it points at ESTADO_ID in the state table, so the field
	 * name follows the relation rather than the column.
	 */
	@JoinColumn(name = "UF_INSTALACAO", referencedColumnName = "ESTADO_ID")
	@ManyToOne
	private Estado estadoInstalacao;
	@JoinColumn(name = "FISCALIMPRESSORA_ID", referencedColumnName = "FISCALIMPRESSORA_ID")
	@ManyToOne
	private FiscalImpressora impressora;
	@Column(name = "DATA_OCORRENCIA")
	private Date dataOcorrencia;
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	@ManyToOne
	private PuntoVenta puntoventa;
	/**
	 * usuario and usuarioModif both reference USUARIO_ID through separate columns, USUARIO_ID and
	 * USUARIOMODIF_ID, so they may name two different users.
	 */
	@JoinColumn(name = "USUARIO_ID", referencedColumnName = "USUARIO_ID")
	@ManyToOne
	private Usuario usuario;
	/**
	 * This is a plain Integer column, not a relation, and it is null when unset.
	 */
	@Column(name = "SEQUENCIA_CCF_QUEBRADA")
	private Integer sequenciaCCFQuebrada;
	@Column(name = "DATA_MONITORAMENTO")
	private Date dataMonitoramento;
	/**
	 * The value is held as a Date, matching the field type, and not as a count of days.
	 */
	@Column(name = "DIAS_ALERTA_ABERTO")
	private Date diasAlertaAberto;
	/**
	 * Boolean wrappers allow null, so code that tests these flags must handle three states: true,
	 * false and unset.
	 */
	@Column(name = "REPROCESSADO")
	private Boolean reprocessado;
	@Column(name = "ACTIVO")
	private Boolean activo;
	@Column(name = "FECMODIF")
	private Date fecmodif;
	@JoinColumn(name = "USUARIOMODIF_ID", referencedColumnName = "USUARIO_ID")
	@ManyToOne
	private Usuario usuarioModif;

	/**
	 * JPA needs this no-argument constructor to create instances when it loads rows.
	 */
	public MonitoramentoCCF() {
	}

	public Integer getMonitoramentoCcfId() {
		return monitoramentoCcfId;
	}

	public void setMonitoramentoCcfId(Integer monitoramentoCcfId) {
		this.monitoramentoCcfId = monitoramentoCcfId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Estado getEstadoInstalacao() {
		return estadoInstalacao;
	}

	public void setEstadoInstalacao(Estado estadoInstalacao) {
		this.estadoInstalacao = estadoInstalacao;
	}

	public Date getDataOcorrencia() {
		return dataOcorrencia;
	}

	public void setDataOcorrencia(Date dataOcorrencia) {
		this.dataOcorrencia = dataOcorrencia;
	}

	public PuntoVenta getPuntoventa() {
		return puntoventa;
	}

	public void setPuntoventa(PuntoVenta puntoventa) {
		this.puntoventa = puntoventa;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Integer getSequenciaCCFQuebrada() {
		return sequenciaCCFQuebrada;
	}

	public void setSequenciaCCFQuebrada(Integer sequenciaCCFQuebrada) {
		this.sequenciaCCFQuebrada = sequenciaCCFQuebrada;
	}

	public Date getDataMonitoramento() {
		return dataMonitoramento;
	}

	public void setDataMonitoramento(Date dataMonitoramento) {
		this.dataMonitoramento = dataMonitoramento;
	}

	public Date getDiasAlertaAberto() {
		return diasAlertaAberto;
	}

	public void setDiasAlertaAberto(Date diasAlertaAberto) {
		this.diasAlertaAberto = diasAlertaAberto;
	}

	public Boolean getReprocessado() {
		return reprocessado;
	}

	public void setReprocessado(Boolean reprocessado) {
		this.reprocessado = reprocessado;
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

	public Usuario getUsuarioModif() {
		return usuarioModif;
	}

	public void setUsuarioModif(Usuario usuarioModif) {
		this.usuarioModif = usuarioModif;
	}

	/**
	 * The printer's getter and setter come last though the field is declared third; the order has
	 * no effect on the mapping.
	 */
	public FiscalImpressora getImpressora() {
		return impressora;
	}

	public void setImpressora(FiscalImpressora impressora) {
		this.impressora = impressora;
	}
}
