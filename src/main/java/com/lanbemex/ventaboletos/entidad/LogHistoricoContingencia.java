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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Maps one row of LOG_HISTORICO_CONTINGENCIA: a change of a company's BPe issuing mode in one
 * state and environment (status 1 normal, 2 contingency, as EStatusContingencia), with its reason,
 * who made it and when, and whether it was made automatically; ids come from
 * LOG_HISTORICO_CONTINGENCIA_SEQ.
 */
@Entity
@SequenceGenerator(name = "LOG_HISTORICO_CONTINGENCIA_SEQ", sequenceName = "LOG_HISTORICO_CONTINGENCIA_SEQ", allocationSize = 1)
@Table(name = "LOG_HISTORICO_CONTINGENCIA")
public class LogHistoricoContingencia {

	/**
	 * A Long id from LOG_HISTORICO_CONTINGENCIA_SEQ, one value per insert. No equals or hashCode
	 * is defined, so instances compare by identity.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "LOG_HISTORICO_CONTINGENCIA_SEQ")
	@Column(name = "LOGHISTORICOCONTINGENCIA_ID")
	private Long logHistoricoContingenciaId;

	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	@ManyToOne
	@JoinColumn(name = "ESTADO_ID")
	private Estado estado;

	/**
	 * A String holding the status code, "1" or "2". Compare it as text, not as a number.
	 */
	@Column(name = "STATUS")
	private String status;

	@Column(name = "AMBIENTE")
	private Integer ambiente;

	@Column(name = "MOTIVO")
	private String motivo;

	/**
	 * New instances start as FALSE, so a manual change need not set it. A row whose column is null
	 * still loads as null and replaces this default.
	 */
	@Column(name = "INDAUTOMATICA")
	private Boolean indautomatica = Boolean.FALSE;

	@ManyToOne
	@JoinColumn(name = "USUARIO_ID")
	private Usuario usuario;

	/**
	 * TIMESTAMP, so the time of the change is kept along with the day.
	 */
	@Column(name = "DATAHORA")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataHora;

	public Long getLogHistoricoContingenciaId() {
		return logHistoricoContingenciaId;
	}

	public void setLogHistoricoContingenciaId(Long logHistoricoContingenciaId) {
		this.logHistoricoContingenciaId = logHistoricoContingenciaId;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getAmbiente() {
		return ambiente;
	}

	public void setAmbiente(Integer ambiente) {
		this.ambiente = ambiente;
	}

	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	public Boolean getIndautomatica() {
		return indautomatica;
	}

	public void setIndautomatica(Boolean indautomatica) {
		this.indautomatica = indautomatica;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Date getDataHora() {
		return dataHora;
	}

	public void setDataHora(Date dataHora) {
		this.dataHora = dataHora;
	}

}
