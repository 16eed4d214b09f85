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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Maps one row of LOG_DESPESA_RECEITA_DIV: one run of the miscellaneous revenues and expenses
 * export, with who ran it and when, the period and company exported and whether it was processed;
 * ids come from LOG_DESPESA_RECEITA_DIV_SEQ.
 */
@Entity
@SequenceGenerator(name = "LOG_DESPESA_RECEITA_DIV_SEQ", sequenceName = "LOG_DESPESA_RECEITA_DIV_SEQ", allocationSize = 1)
@Table(name = "LOG_DESPESA_RECEITA_DIV")
public class LogDespesaReceitaDiversa implements Serializable {
	/**
	 * No equals or hashCode is overridden, so instances compare by identity.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "LOG_DESPESA_RECEITA_DIV_SEQ")
	@Column(name = "DESPESARECEITADIV_ID")
	private Long despesaReceitaDivId;

	@ManyToOne
	@JoinColumn(name = "USUARIO_ID")
	private Usuario usuario;

	/**
	 * TIMESTAMP keeps the time of day of the run.
	 */
	@Column(name = "DATAEXECUCAO")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataExecucao;

	/**
	 * DATE keeps only the day. Any time part set on dataInicio or dataFim is not stored.
	 */
	@Column(name = "DATAINICIO")
	@Temporal(TemporalType.DATE)
	private Date dataInicio;

	@Column(name = "DATAFIM")
	@Temporal(TemporalType.DATE)
	private Date dataFim;

	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	/**
	 * A Boolean that can be null when the column is null. Unbox it only after a null check.
	 */
	@Column(name = "INDPROCESSADO")
	private Boolean indProcessado;

	public Long getDespesaReceitaDivId() {
		return despesaReceitaDivId;
	}

	public void setDespesaReceitaDivId(Long despesaReceitaDivId) {
		this.despesaReceitaDivId = despesaReceitaDivId;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Date getDataExecucao() {
		return dataExecucao;
	}

	public void setDataExecucao(Date dataExecucao) {
		this.dataExecucao = dataExecucao;
	}

	public Date getDataInicio() {
		return dataInicio;
	}

	public void setDataInicio(Date dataInicio) {
		this.dataInicio = dataInicio;
	}

	public Date getDataFim() {
		return dataFim;
	}

	public void setDataFim(Date dataFim) {
		this.dataFim = dataFim;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public Boolean getIndProcessado() {
		return indProcessado;
	}

	public void setIndProcessado(Boolean indProcessado) {
		this.indProcessado = indProcessado;
	}
}
