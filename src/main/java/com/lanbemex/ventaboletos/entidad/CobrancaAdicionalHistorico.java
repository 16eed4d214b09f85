/*
 * A JPA entity for one row of COBRANCA_ADICIONAL_HISTORICO. Each row is a history record of an
 * additional charge and is linked to one CobrancaAdcPuntoVenta. It keeps the charged, accumulated
 * and applied amounts, whether the charge was carried out, a frequency text, a timestamp, a reason
 * and a user id. Every accessor passes its value through unchanged except getCobrancaEfetuada. The
 * class does not override equals or hashCode, so two instances are equal only if they are the same
 * object, even when they map the same row.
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
 * With allocationSize = 1 the provider fetches one value from COBRANCA_ADC_HIST_SEQ for each
 * insert instead of reserving a block of ids in memory.
 */
@Entity
@SequenceGenerator(name = "COBRANCA_ADC_HIST_SEQ", sequenceName = "COBRANCA_ADC_HIST_SEQ", allocationSize = 1)
@Table(name = "COBRANCA_ADICIONAL_HISTORICO")
public class CobrancaAdicionalHistorico implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The id stays null until the entity is persisted, because the named sequence generator fills
	 * it at insert time.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "COBRANCA_ADC_HIST_SEQ")
	@Column(name = "COBRANCAADICIONALHISTORICO_ID")
	private Long cobrancaAdicionalHistoricoID;
	/**
	 * This is the only mapped relation. The contract and point-of-sale references below are plain
	 * numeric columns, so JPA neither loads those rows nor checks that they exist.
	 */
	@JoinColumn(name = "COBRANCAADDPUNTOVENTA_ID")
	@ManyToOne()
	private CobrancaAdcPuntoVenta cobrancaAdicional;
	/**
	 * The ledger and point-of-sale ids are stored as raw values. Setting them has no effect on the
	 * cobrancaAdicional relation.
	 */
	@Column(name = "CONTACORRENTEPTOVTA_ID")
	private Long contaCorrentePtoVtaId;
	@Column(name = "PUNTOVENTA_ID")
	private Integer puntoVentaId;
	@Column(name = "VALOR_COBRANCA")
	private BigDecimal valorCobranca;
	@Column(name = "VALOR_ACUMULADO")
	private BigDecimal valorAcumulado;
	@Column(name = "VALOR_APLICADO")
	private BigDecimal valorAplicado;
	@Column(name = "COBRANCA_EFETUADA")
	private Boolean cobrancaEfetuada;
	@Column(name = "FREQUENCIA_NA_DATA")
	private String frequenciaNaData;
	@Column(name = "DATA_REGISTRO")
	@Temporal(TemporalType.TIMESTAMP)
	private Date dataRegistro;
	@Column(name = "MOTIVO")
	private String motivo;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	public Long getCobrancaAdicionalHistoricoID() {
		return cobrancaAdicionalHistoricoID;
	}
	public void setCobrancaAdicionalHistoricoID(Long cobrancaAdicionalHistoricoID) {
		this.cobrancaAdicionalHistoricoID = cobrancaAdicionalHistoricoID;
	}
	public CobrancaAdcPuntoVenta getCobrancaAdicional() {
		return cobrancaAdicional;
	}
	public void setCobrancaAdicional(CobrancaAdcPuntoVenta cobrancaAdicional) {
		this.cobrancaAdicional = cobrancaAdicional;
	}
	public Long getContaCorrentePtoVtaId() {
		return contaCorrentePtoVtaId;
	}
	public void setContaCorrentePtoVtaId(Long contaCorrentePtoVtaId) {
		this.contaCorrentePtoVtaId = contaCorrentePtoVtaId;
	}
	public Integer getPuntoVentaId() {
		return puntoVentaId;
	}
	public void setPuntoVentaId(Integer puntoVentaId) {
		this.puntoVentaId = puntoVentaId;
	}
	public BigDecimal getValorCobranca() {
		return valorCobranca;
	}
	public void setValorCobranca(BigDecimal valorCobranca) {
		this.valorCobranca = valorCobranca;
	}
	public BigDecimal getValorAcumulado() {
		return valorAcumulado;
	}
	public void setValorAcumulado(BigDecimal valorAcumulado) {
		this.valorAcumulado = valorAcumulado;
	}
	public BigDecimal getValorAplicado() {
		return valorAplicado;
	}
	public void setValorAplicado(BigDecimal valorAplicado) {
		this.valorAplicado = valorAplicado;
	}
	public Boolean getCobrancaEfetuada() {
		// A null flag is reported as false, so callers can unbox it without a null check. The
		// mapping annotations sit on the fields, so persistence reads the field directly, and a
		// null stays null in the column even though this getter returns false.
		return cobrancaEfetuada == null?false:cobrancaEfetuada;
	}
	public void setCobrancaEfetuada(Boolean cobrancaEfetuada) {
		this.cobrancaEfetuada = cobrancaEfetuada;
	}
	public String getFrequenciaNaData() {
		return frequenciaNaData;
	}
	public void setFrequenciaNaData(String frequenciaNaData) {
		this.frequenciaNaData = frequenciaNaData;
	}
	public Date getDataRegistro() {
		return dataRegistro;
	}
	public void setDataRegistro(Date dataRegistro) {
		this.dataRegistro = dataRegistro;
	}
	public String getMotivo() {
		return motivo;
	}
	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}
	public Integer getUsuarioId() {
		return usuarioId;
	}
	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}	

}
