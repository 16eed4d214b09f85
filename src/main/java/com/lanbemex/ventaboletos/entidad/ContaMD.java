package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.zkoss.util.resource.Labels;

/**
 * Account of the daily cash movement (CONTA): credit (C) or debit (D), with its accounting code,
 * the origins it is used for and whether it applies to cancellations.
 */
@Entity
@SequenceGenerator(name = "CONTA_SEQ", sequenceName = "CONTA_SEQ", allocationSize = 1)
@Table(name = "CONTA")
public class ContaMD implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "CONTA_SEQ")
	@Column(name = "CONTA_ID")
	private Integer contaId;

	/**
	 * codigoContabil is an Integer, so leading zeros of an accounting code are not kept; 0123 is
	 * stored as 123.
	 */
	@Column(name = "CODIGOCONTABIL")
	private Integer codigoContabil;

	@Column(name = "NOME")
	private String nome;

	/**
	 * "C" for credit, "D" for debit.
	 */
	@Column(name = "TIPO")
	private String tipo;

	@Column(name = "INDCANCELAMENTO")
	private Boolean cancelamento;

	/**
	 * True when the account is in use (active status), false when suspended.
	 */
	@Column(name = "INDSTATUS")
	private Boolean status;

	/**
	 * MDOrigem values joined with ";", e.g. "EE;FP".
	 */
	@Column(name = "ORIGEM")
	private String origem;

	@Column(name = "REFERENCIA")
	private String referencia;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * JPA needs a no-argument constructor to build the rows it loads.
	 */
	public ContaMD() {
	}

	public Integer getContaId() {
		return contaId;
	}

	public void setContaId(Integer contaId) {
		this.contaId = contaId;
	}

	public Integer getCodigoContabil() {
		return codigoContabil;
	}

	public void setCodigoContabil(Integer codigoContabil) {
		this.codigoContabil = codigoContabil;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	/**
	 * The label of the type, credit for "C" and debit otherwise.
	 */
	public String getTipoDesc() {
		// Any value other than "C", including null or a lowercase "c", is shown as debit.
		return "C".equals(tipo) ? Labels.getLabel("editarContaMDController.lbCredito.value")
				: Labels.getLabel("editarContaMDController.lbDebito.value");
	}

	public Boolean getCancelamento() {
		return cancelamento;
	}

	public void setCancelamento(Boolean cancelamento) {
		this.cancelamento = cancelamento;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	/**
	 * The label of the status, active for true and inactive otherwise.
	 */
	public String getStatusDesc() {
		// Boolean.TRUE.equals shows a null status as inactive without unboxing it, so no
		// NullPointerException is thrown.
		return Boolean.TRUE.equals(status) ? Labels.getLabel("editarContaMDController.lbAtivo.value")
				: Labels.getLabel("editarContaMDController.lbInativo.value");
	}

	public String getOrigem() {
		return origem;
	}

	public void setOrigem(String origem) {
		this.origem = origem;
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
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

	@Override
	public int hashCode() {
		// The hash is 0 while the record is unsaved and changes once the sequence assigns the id.
		// A new record kept in a HashSet across its first save is then no longer found.
		return (contaId != null ? contaId.hashCode() : 0);
	}

	/**
	 * Equal when both have the same id; records not yet saved are equal only to themselves.
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof ContaMD)) {
			return false;
		}
		ContaMD other = (ContaMD) object;
		return this.contaId != null && this.contaId.equals(other.contaId);
	}

	@Override
	public String toString() {
		// This returns nome as is, so it is null until a name is set.
		return nome;
	}

}
