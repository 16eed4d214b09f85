/*
 * Maps one row of the MONITORAMENTO_CRZ table through JPA, linking a company, the installation
 * state, a fiscal printer, a point of sale and two users. It also holds a date, a sequence number
 * and status flags. Only getters, setters and an empty constructor surround the annotated fields,
 * so all behaviour comes from the persistence provider. The id is filled from
 * MONITORAMENTO_CRZ_SEQ when the row is first persisted and is null before that.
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
 * allocationSize 1 takes one sequence value per insert, so generated ids match the database
 * sequence with nothing cached ahead.
 */
@Entity
@SequenceGenerator(name="MONITORAMENTO_CRZ_SEQ", sequenceName="MONITORAMENTO_CRZ_SEQ", allocationSize = 1)
@Table(name = "MONITORAMENTO_CRZ")
public class MonitoramentoCRZ {
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator="MONITORAMENTO_CRZ_SEQ")
	@Column(name = "MONITORAMENTOCRZ_ID")
	private Integer monitoramentoCrzId;
	/**
	 * These many-to-one links load eagerly by the JPA default, so reading a row also brings in
	 * each referenced company, state, printer, point of sale and user.
	 */
	@JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
	@ManyToOne
	private Empresa empresa;
	/**
	 * UF_INSTALACAO joins to ESTADO_ID in the state table, so the column name and the referenced
	 * key differ.
	 */
	@JoinColumn(name = "UF_INSTALACAO", referencedColumnName = "ESTADO_ID")
	@ManyToOne
	private Estado estadoInstalacao;
	@JoinColumn(name = "FISCALIMPRESSORA_ID", referencedColumnName = "FISCALIMPRESSORA_ID")
	@ManyToOne
	private FiscalImpressora impressora;
	@Column(name = "DATA_REDUCAOZ_FALTANTE")
	private Date dataReducaoZFaltante;
	@JoinColumn(name = "PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	@ManyToOne
	private PuntoVenta puntoventa;
	/**
	 * ultimoUsuarioECF and usuarioModif both point at USUARIO_ID through different columns, so the
	 * two may name different users.
	 */
	@JoinColumn(name = "ULTIMO_USUARIO_ECF_ID", referencedColumnName = "USUARIO_ID")
	@ManyToOne
	private Usuario ultimoUsuarioECF;
	/**
	 * This is a plain Integer column rather than a relation, and it stays null until set.
	 */
	@Column(name = "SEQUENCIA_CRZ_QUEBRADA")
	private Integer sequenciaCRZQuebrada;
	@Column(name = "DATA_MONITORAMENTO")
	private Date dataMonitoramento;
	/**
	 * Typed as a Date like the other time fields, not as a number of days.
	 */
	@Column(name = "DIAS_ALERTA_ABERTO")
	private Date diasAlertaAberto;
	/**
	 * Boolean wrappers let these columns be null, so callers should not unbox them without a null
	 * check.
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
	 * The empty constructor is the one JPA uses to build instances from rows; it sets nothing, so
	 * every field starts null.
	 */
	public MonitoramentoCRZ() {
		
	}

	public Integer getMonitoramentoCrzId() {
		return monitoramentoCrzId;
	}

	public void setMonitoramentoCrzId(Integer monitoramentoCrzId) {
		this.monitoramentoCrzId = monitoramentoCrzId;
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

	public Date getDataReducaoZFaltante() {
		return dataReducaoZFaltante;
	}

	public void setDataReducaoZFaltante(Date dataReducaoZFaltante) {
		this.dataReducaoZFaltante = dataReducaoZFaltante;
	}

	public PuntoVenta getPuntoventa() {
		return puntoventa;
	}

	public void setPuntoventa(PuntoVenta puntoventa) {
		this.puntoventa = puntoventa;
	}

	public Usuario getUltimoUsuarioECF() {
		return ultimoUsuarioECF;
	}

	public void setUltimoUsuarioECF(Usuario ultimoUsuarioECF) {
		this.ultimoUsuarioECF = ultimoUsuarioECF;
	}

	public Integer getSequenciaCRZQuebrada() {
		return sequenciaCRZQuebrada;
	}

	public void setSequenciaCRZQuebrada(Integer sequenciaCRZQuebrada) {
		this.sequenciaCRZQuebrada = sequenciaCRZQuebrada;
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
	 * The printer's accessors sit at the end of the class, but their order does not change the
	 * mapping.
	 */
	public FiscalImpressora getImpressora() {
		return impressora;
	}

	public void setImpressora(FiscalImpressora impressora) {
		this.impressora = impressora;
	}
}
