package com.lanbemex.ventaboletos.entidad;

import com.lanbemex.ventaboletos.enums.comissao.StatusLogConferencia;
import com.lanbemex.ventaboletos.enums.comissao.TipoLogConferencia;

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

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

/**
 * Entry of the commission conference log (LOG_CONFERENCIA). Depending on its tipo it refers to a
 * ticket (cajaId), a financial event (eventoextraId), an OCD (ocdId) or to nothing (AVULSO).
 * indcredito is 0 for debit, 1 for credit and 2 for informative entries.
 */
@Entity
@Table(name = "LOG_CONFERENCIA")
@SequenceGenerator(name = "LOG_CONFERENCIA_SEQ", sequenceName = "LOG_CONFERENCIA_SEQ", allocationSize = 1)
public class LogConferencia implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A Long id from LOG_CONFERENCIA_SEQ, one value per insert. It is null until persisted, and
	 * equals and hashCode use it.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "LOG_CONFERENCIA_SEQ")
	@Column(name = "LOGCONFERENCIA_ID")
	private Long logconferenciaId;

	@Column(name = "OBSERVACAO")
	private String observacao;

	/**
	 * Kept as BigDecimal so amounts are stored without binary rounding.
	 */
	@Column(name = "PRECO")
	private BigDecimal preco;

	/**
	 * Stored as the status value (INTEGER) and read back through getStatusLogConferencia.
	 */
	@Type(type = "com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate", parameters = {
			@Parameter(name = "type", value = "com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate"),
			@Parameter(name = "class", value = "com.lanbemex.ventaboletos.enums.comissao.StatusLogConferencia"),
			@Parameter(name = "sqlType", value = "4"),
			@Parameter(name = "enumName", value = "false"),
			@Parameter(name = "enumMethod", value = "getStatusLogConferencia")
	})
	@Column(name = "STATUS")
	private StatusLogConferencia status;

	/**
	 * Like status, tipo is stored as its INTEGER value (sqlType 4 is java.sql.Types.INTEGER) and
	 * mapped back through getTipoLogConferencia. Renumbering TipoLogConferencia values changes how
	 * existing rows read.
	 */
	@Type(type = "com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate", parameters = {
			@Parameter(name = "type", value = "com.lanbemex.ventaboletos.constantes.CustomEnumTypeHibernate"),
			@Parameter(name = "class", value = "com.lanbemex.ventaboletos.enums.comissao.TipoLogConferencia"),
			@Parameter(name = "sqlType", value = "4"),
			@Parameter(name = "enumName", value = "false"),
			@Parameter(name = "enumMethod", value = "getTipoLogConferencia")
	})
	@Column(name = "TIPO")
	private TipoLogConferencia tipo;

	/**
	 * A Short rather than a Boolean because it holds three states, 0, 1 and 2. Null means none was
	 * set.
	 */
	@Column(name = "INDCREDITO")
	private Short indcredito;

	@Column(name = "INDMESMODIA")
	private Boolean indmesmodia;

	/**
	 * These referenced ids are plain Long columns, not associations. Nothing is loaded or checked
	 * through them, and which ones are filled depends on tipo.
	 */
	@Column(name = "BOLETO_ID")
	private Long boletoId;

	@Column(name = "CAJA_ID")
	private Long cajaId;

	@Column(name = "EVENTOEXTRA_ID")
	private Long eventoextraId;

	@Column(name = "OCD_ID")
	private Long ocdId;

	@Column(name = "TRANSACAOORIGINAL_ID")
	private Long transacaoOriginalId;

	/**
	 * These are many-to-one joins with the JPA default eager fetch, so loading an entry also loads
	 * each linked row.
	 */
	@ManyToOne
	@JoinColumn(name = "CONFERENCIA_ID")
	private Conferencia conferencia;

	@ManyToOne
	@JoinColumn(name = "CONFERENCIAPENDENCIA_ID")
	private ConferenciaPendencia conferenciaPendencia;

	@ManyToOne
	@JoinColumn(name = "TIPOINFORMATIVOCOMISSAO_ID")
	private TipoInformativoComissao tipoInformativoComissao;

	@ManyToOne
	@JoinColumn(name = "CONTACORRENTEPTOVTA_ID")
	private ContaCorrentePtoVta contaCorrentePtoVta;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECMODIF")
	private Date fecmodif;

	@ManyToOne
	@JoinColumn(name = "USUARIO_ID")
	private Usuario usuario;

	public Long getLogconferenciaId() {
		return logconferenciaId;
	}

	public void setLogconferenciaId(Long logconferenciaId) {
		this.logconferenciaId = logconferenciaId;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}

	public StatusLogConferencia getStatus() {
		return status;
	}

	public void setStatus(StatusLogConferencia status) {
		this.status = status;
	}

	public TipoLogConferencia getTipo() {
		return tipo;
	}

	public void setTipo(TipoLogConferencia tipo) {
		this.tipo = tipo;
	}

	public Short getIndcredito() {
		return indcredito;
	}

	/**
	 * Returns the same Short as getIndcredito, not a boolean. A null here unboxes to a
	 * NullPointerException.
	 */
	public Short isIndcredito() {
		return indcredito;
	}

	public void setIndcredito(Short indcredito) {
		this.indcredito = indcredito;
	}

	public Boolean getIndmesmodia() {
		return indmesmodia;
	}

	public void setIndmesmodia(Boolean indmesmodia) {
		this.indmesmodia = indmesmodia;
	}

	public Long getBoletoId() {
		return boletoId;
	}

	public void setBoletoId(Long boletoId) {
		this.boletoId = boletoId;
	}

	public Long getCajaId() {
		return cajaId;
	}

	public void setCajaId(Long cajaId) {
		this.cajaId = cajaId;
	}

	public Long getEventoextraId() {
		return eventoextraId;
	}

	public void setEventoextraId(Long eventoextraId) {
		this.eventoextraId = eventoextraId;
	}

	public Long getOcdId() {
		return ocdId;
	}

	public void setOcdId(Long ocdId) {
		this.ocdId = ocdId;
	}

	public Long getTransacaoOriginalId() {
		return transacaoOriginalId;
	}

	public void setTransacaoOriginalId(Long transacaoOriginalId) {
		this.transacaoOriginalId = transacaoOriginalId;
	}

	public Conferencia getConferencia() {
		return conferencia;
	}

	public void setConferencia(Conferencia conferencia) {
		this.conferencia = conferencia;
	}

	public ConferenciaPendencia getConferenciaPendencia() {
		return conferenciaPendencia;
	}

	public void setConferenciaPendencia(ConferenciaPendencia conferenciaPendencia) {
		this.conferenciaPendencia = conferenciaPendencia;
	}

	public TipoInformativoComissao getTipoInformativoComissao() {
		return tipoInformativoComissao;
	}

	public void setTipoInformativoComissao(TipoInformativoComissao tipoInformativoComissao) {
		this.tipoInformativoComissao = tipoInformativoComissao;
	}

	public ContaCorrentePtoVta getContaCorrentePtoVta() {
		return contaCorrentePtoVta;
	}

	public void setContaCorrentePtoVta(ContaCorrentePtoVta contaCorrentePtoVta) {
		this.contaCorrentePtoVta = contaCorrentePtoVta;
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

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	@Override
	public int hashCode() {
		int hash = 0;
		hash += (logconferenciaId != null ? logconferenciaId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// A null argument, or an object of another type, is never equal.
		if (!(object instanceof LogConferencia)) {
			return false;
		}
		LogConferencia other = (LogConferencia) object;
		// Two entries with null ids compare equal, for example two unsaved entries. Entries with
		// ids 7 and 7 are equal, and 7 and null are not.
		if ((this.logconferenciaId == null && other.logconferenciaId != null) || (this.logconferenciaId != null && !this.logconferenciaId.equals(other.logconferenciaId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Shows only the id, which is null for an unsaved entry, as in "[logconferenciaId=null]".
		return "com.lanbemex.ventaboletos.entidad.LogConferencia[logconferenciaId=" + logconferenciaId + "]";
	}
}
