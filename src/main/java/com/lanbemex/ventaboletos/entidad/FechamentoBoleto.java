/*
 * JPA entity for FECHAMENTO_BOLETO rows. Each row is linked to one FechamentoCntcorrente closing
 * and holds the slip's bank number, document and due dates, amount, status, remittance id and
 * payment type. It also holds interest, discount, deduction and penalty figures, the settlement
 * flag, date and user, and the audit columns. The id comes from a one-step sequence and is the
 * only input to equals and hashCode.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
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
 * Bank slip (boleto) or deposit (TIPO_PAGAMENTO 'B' or 'D') issued for a current-account closing
 * (FECHAMENTO_BOLETO): its bank number (nosso numero), amounts and dates, the remittance file that
 * sent it (REMESSA_ID) and its settlement from the bank's return file (INDBOLETOQUITADO, FECBAIXA,
 * VALOR_JUROS, USUARIO_ID_QUITA).
 */
@Entity
@SequenceGenerator(name = "FECHAMENTO_BOLETO_SEQ", sequenceName = "FECHAMENTO_BOLETO_SEQ", allocationSize = 1)
@Table(name = "FECHAMENTO_BOLETO")
public class FechamentoBoleto implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Long key drawn from FECHAMENTO_BOLETO_SEQ when the row is persisted. equals and hashCode
	 * depend on it.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "FECHAMENTO_BOLETO_SEQ")
	@Column(name = "FECHAMENTOBOLETO_ID")
	private Long fechamentoboletoId;

	/**
	 * Several slips may point at the same closing through FECHAMENTOCNTCORRENTE_ID.
	 */
	@ManyToOne
	@JoinColumn(name = "FECHAMENTOCNTCORRENTE_ID")
	private FechamentoCntcorrente fechamentoCntcorrente;

	/**
	 * Bank number held as text, so its digits, including leading zeros, stay as they were set.
	 */
	@Column(name = "NOSSONUMERO")
	private String nossonumero;

	/**
	 * DATE temporal type: only the day is stored, and any time of day on the Date is dropped. The
	 * same applies to the due date and FECBAIXA.
	 */
	@Column(name = "FECDOCUMENTO")
	@Temporal(TemporalType.DATE)
	private Date fecdocumento;

	@Column(name = "FECVENCIMENTO")
	@Temporal(TemporalType.DATE)
	private Date fecvencimento;

	/**
	 * Slip amount as an exact BigDecimal; the money columns below use the same type.
	 */
	@Column(name = "VALORDOCUMENTO")
	private BigDecimal valordocumento;

	@Column(name = "STATUS")
	private String status;

	/**
	 * Remittance id as a plain number, not an association, so no remittance object is loaded with
	 * the slip.
	 */
	@Column(name = "REMESSA_ID")
	private Long remessaId;

	@Column(name = "TIPO_PAGAMENTO")
	private String tipoPagamento;

	@Column(name = "MORA")
	private BigDecimal mora;

	@Column(name = "DESCONTOS")
	private BigDecimal descontos;

	@Column(name = "DEDUCOES")
	private BigDecimal deducoes;

	@Column(name = "PORC_MORA")
	private BigDecimal porcMora;

	@Column(name = "PORC_MULTA")
	private BigDecimal porcMulta;

	/**
	 * Boolean wrapper, so the flag can be null as well as true or false.
	 */
	@Column(name = "INDBOLETOQUITADO")
	private Boolean indBoletoQuitado;

	@Column(name = "FECBAIXA")
	@Temporal(TemporalType.DATE)
	private Date fecbaixa;

	@Column(name = "VALOR_JUROS")
	private BigDecimal valorJuros;

	/**
	 * A second user column, separate from USUARIO_ID below, each holding a plain integer id.
	 */
	@Column(name = "USUARIO_ID_QUITA")
	private Integer usuarioIdQuita;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Long getFechamentoboletoId() {
		return fechamentoboletoId;
	}

	public void setFechamentoboletoId(Long fechamentoboletoId) {
		this.fechamentoboletoId = fechamentoboletoId;
	}

	public FechamentoCntcorrente getFechamentoCntcorrente() {
		return fechamentoCntcorrente;
	}

	public void setFechamentoCntcorrente(FechamentoCntcorrente fechamentoCntcorrente) {
		this.fechamentoCntcorrente = fechamentoCntcorrente;
	}

	public String getNossonumero() {
		return nossonumero;
	}

	public void setNossonumero(String nossonumero) {
		this.nossonumero = nossonumero;
	}

	public Date getFecdocumento() {
		return fecdocumento;
	}

	public void setFecdocumento(Date fecdocumento) {
		this.fecdocumento = fecdocumento;
	}

	public Date getFecvencimento() {
		return fecvencimento;
	}

	public void setFecvencimento(Date fecvencimento) {
		this.fecvencimento = fecvencimento;
	}

	public BigDecimal getValordocumento() {
		return valordocumento;
	}

	public void setValordocumento(BigDecimal valordocumento) {
		this.valordocumento = valordocumento;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getRemessaId() {
		return remessaId;
	}

	public void setRemessaId(Long remessaId) {
		this.remessaId = remessaId;
	}

	public Boolean getIndBoletoQuitado() {
		return indBoletoQuitado;
	}

	public void setIndBoletoQuitado(Boolean indBoletoQuitado) {
		this.indBoletoQuitado = indBoletoQuitado;
	}

	@Override
	public int hashCode() {
		// Hash of the id, or 0 while the slip is unsaved. This is consistent with equals, which
		// also reads only the id.
		return fechamentoboletoId != null ? fechamentoboletoId.hashCode() : 0;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof FechamentoBoleto)) {
			return false;
		}
		FechamentoBoleto other = (FechamentoBoleto) object;
		// When this id is set, the ids are compared by value with Long.equals, so two instances
		// loaded separately for the same row are equal.
		return this.fechamentoboletoId != null && this.fechamentoboletoId.equals(other.fechamentoboletoId);
	}
}
