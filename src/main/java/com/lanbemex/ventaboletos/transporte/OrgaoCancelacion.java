/*
 * Holds one OrgaoCancelacion record, identified by a long id and linked to an empresaId and an
 * orgaoConcedenteId. It stores BigDecimal values, Integer limits, several named as H, Hora or Min
 * pairs, and Boolean indicators, plus activo, fecmodif and usuarioId. The class has no logic
 * beyond accessors, but its getters handle null differently. The minute and hour getters and
 * getIndPermiteDevolucaoTotalRioCard turn null into 0 or false, while the rest return the stored
 * value, null included. Callers that combine these values must guard the getters that can return
 * null.
 */
package com.lanbemex.ventaboletos.transporte;

import java.math.BigDecimal;
import java.util.Date;

public class OrgaoCancelacion {

	/**
	 * Primitive long, so an unset id reads 0 rather than null.
	 */
	private long orgaoCancelacionId;
	private Integer empresaId;
	private Integer orgaoConcedenteId;
	/**
	 * This value and porcCambio, porcCambioEmbarcado and porcComissaoVenda are returned as stored,
	 * so null means not set and callers must check before doing arithmetic.
	 */
	private BigDecimal porcMulta; 
	private BigDecimal porcCambio; 
	/**
	 * tiempoLimite and tiempoLimiteCambio have getters that return null when unset, unlike their
	 * Min counterparts, which default to 0.
	 */
	private Integer tiempoLimite;
	private Integer tiempoLimiteCambio;
	/**
	 * This field and the other H, Hora and Min fields below are read through getters that map null
	 * to 0, so callers never see null for them.
	 */
	private Integer tiempoLimiteMin;
	private Integer tempolimiteAposSaidaH;
	private Integer tempolimiteAposSaidaMin;
	private Integer tiempoLimiteCambioMin;
	private Integer trocaMesmoDiaAntesHora;
	private Integer trocaMesmoDiaAntesMin;
	private Integer trocaMesmoDiaAposHora;
	private Integer trocaMesmoDiaAposMin;
	private Integer tempoTrocaPoltronaH;
	private Integer tempoTrocaPoltronaMin;
	private Boolean indnaopermitetransferencia;
	private Boolean indMultaTransferencia;
	private Boolean indDevolucaoTransferencia;
	private Boolean indCobrancaTransferencia;
	private Boolean indImprimeComprovanteTransferencia;
	private BigDecimal porcCambioEmbarcado;
	private Boolean indSolicitaDatosTarjeta;
	private Boolean indOrgaoConcedenteTransf;
	private Boolean indMultaDevolucaoAberto;
	private Boolean IndPermiteDevolucaoTotalRioCard;
	private BigDecimal porcComissaoVenda;
	private Boolean activo;
	private Date fecmodif;
	private Integer usuarioId;
	private Boolean indPermPagMultaPreEstorno;

	public long getOrgaoCancelacionId() {
		return orgaoCancelacionId;
	}

	public void setOrgaoCancelacionId(long orgaoCancelacionId) {
		this.orgaoCancelacionId = orgaoCancelacionId;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public Integer getOrgaoConcedenteId() {
		return orgaoConcedenteId;
	}

	public void setOrgaoConcedenteId(Integer orgaoConcedenteId) {
		this.orgaoConcedenteId = orgaoConcedenteId;
	}

	public BigDecimal getPorcMulta() {
		return porcMulta;
	}

	public void setPorcMulta(BigDecimal porcMulta) {
		this.porcMulta = porcMulta;
	}

	public BigDecimal getPorcCambio() {
		return porcCambio;
	}

	public void setPorcCambio(BigDecimal porcCambio) {
		this.porcCambio = porcCambio;
	}

	/**
	 * Returns the raw Integer, null included; assigning it to an int unboxes it and throws
	 * NullPointerException when unset.
	 */
	public Integer getTiempoLimite() {
		return tiempoLimite;
	}

	public void setTiempoLimite(Integer tiempoLimite) {
		this.tiempoLimite = tiempoLimite;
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

	/**
	 * Same as getTiempoLimite: null is passed through, not replaced with 0.
	 */
	public Integer getTiempoLimiteCambio() {
		return tiempoLimiteCambio;
	}

	public void setTiempoLimiteCambio(Integer tiempoLimiteCambio) {
		this.tiempoLimiteCambio = tiempoLimiteCambio;
	}

	/**
	 * Like most Boolean getters here, this returns null when unset, so using it directly as an if
	 * condition unboxes null and throws NullPointerException.
	 */
	public Boolean getIndnaopermitetransferencia() {
		return indnaopermitetransferencia;
	}

	public void setIndnaopermitetransferencia(Boolean indnaopermitetransferencia) {
		this.indnaopermitetransferencia = indnaopermitetransferencia;
	}

	public BigDecimal getPorcCambioEmbarcado() {
		return porcCambioEmbarcado;
	}

	public void setPorcCambioEmbarcado(BigDecimal porcCambioEmbarcado) {
		this.porcCambioEmbarcado = porcCambioEmbarcado;
	}

	public Boolean getIndMultaTransferencia() {
		return indMultaTransferencia;
	}

	public void setIndMultaTransferencia(Boolean indMultaTransferencia) {
		this.indMultaTransferencia = indMultaTransferencia;
	}

	public Boolean getIndDevolucaoTransferencia() {
		return indDevolucaoTransferencia;
	}

	public void setIndDevolucaoTransferencia(Boolean indDevolucaoTransferencia) {
		this.indDevolucaoTransferencia = indDevolucaoTransferencia;
	}

	public Boolean getIndCobrancaTransferencia() {
		return indCobrancaTransferencia;
	}

	public void setIndCobrancaTransferencia(Boolean indCobrancaTransferencia) {
		this.indCobrancaTransferencia = indCobrancaTransferencia;
	}

	public Boolean getIndSolicitaDatosTarjeta() {
		return indSolicitaDatosTarjeta;
	}

	public void setIndSolicitaDatosTarjeta(Boolean indSolicitaDatosTarjeta) {
		this.indSolicitaDatosTarjeta = indSolicitaDatosTarjeta;
	}

	public Boolean getIndOrgaoConcedenteTransf() {
		return indOrgaoConcedenteTransf;
	}

	public void setIndOrgaoConcedenteTransf(Boolean indOrgaoConcedenteTransf) {
		this.indOrgaoConcedenteTransf = indOrgaoConcedenteTransf;
	}

	public Boolean getIndMultaDevolucaoAberto() {
		return indMultaDevolucaoAberto;
	}

	public void setIndMultaDevolucaoAberto(Boolean indMultaDevolucaoAberto) {
		this.indMultaDevolucaoAberto = indMultaDevolucaoAberto;
	}
	
	/**
	 * The only Boolean getter here that defaults: null becomes false, so callers get true only
	 * when the flag was explicitly set to true.
	 */
	public Boolean getIndPermiteDevolucaoTotalRioCard() {
		return IndPermiteDevolucaoTotalRioCard == null? false : IndPermiteDevolucaoTotalRioCard;
	}

	/**
	 * The parameter starts with a lowercase letter and the field with an uppercase one, so the
	 * plain assignment reaches the field without needing this.
	 */
	public void setIndPermiteDevolucaoTotalRioCard(
			Boolean indPermiteDevolucaoTotalRioCard) {
		IndPermiteDevolucaoTotalRioCard = indPermiteDevolucaoTotalRioCard;
	}

	public BigDecimal getPorcComissaoVenda() {
		return porcComissaoVenda;
	}

	public void setPorcComissaoVenda(BigDecimal porcComissaoVenda) {
		this.porcComissaoVenda = porcComissaoVenda;
	}

	/**
	 * Returns 0 for null: with the field unset the result is 0, and with 15 stored it is 15. The
	 * conditional unboxes the stored value and boxes the result again, so the returned Integer is
	 * never null.
	 */
	public Integer getTiempoLimiteMin() {
		return tiempoLimiteMin == null ? 0 : tiempoLimiteMin;
	}

	public void setTiempoLimiteMin(Integer tiempoLimiteMin) {
		this.tiempoLimiteMin = tiempoLimiteMin;
	}

	public Integer getTiempoLimiteCambioMin() {
		return tiempoLimiteCambioMin == null ? 0 : tiempoLimiteCambioMin;
	}

	public void setTiempoLimiteCambioMin(Integer tiempoLimiteCambioMin) {
		this.tiempoLimiteCambioMin = tiempoLimiteCambioMin;
	}

	/**
	 * Defaults to 0 like the Min getters, so a stored 2 with tempolimiteAposSaidaMin unset reads
	 * back as 2 and 0.
	 */
	public Integer getTempolimiteAposSaidaH() {
		return tempolimiteAposSaidaH == null ? 0 : tempolimiteAposSaidaH;
	}

	public void setTempolimiteAposSaidaH(Integer tempolimiteAposSaidaH) {
		this.tempolimiteAposSaidaH = tempolimiteAposSaidaH;
	}

	public Integer getTempolimiteAposSaidaMin() {
		return tempolimiteAposSaidaMin == null ? 0 : tempolimiteAposSaidaMin;
	}

	public void setTempolimiteAposSaidaMin(Integer tempolimiteAposSaidaMin) {
		this.tempolimiteAposSaidaMin = tempolimiteAposSaidaMin;
	}

	/**
	 * This getter and the three trocaMesmoDia getters below return 0 when unset, so a zero here
	 * cannot be told apart from an explicitly stored 0.
	 */
	public Integer getTrocaMesmoDiaAntesHora() {
		return trocaMesmoDiaAntesHora == null ? 0 : trocaMesmoDiaAntesHora;
	}

	public void setTrocaMesmoDiaAntesHora(Integer trocaMesmoDiaAntesHora) {
		this.trocaMesmoDiaAntesHora = trocaMesmoDiaAntesHora;
	}

	public Integer getTrocaMesmoDiaAntesMin() {
		return trocaMesmoDiaAntesMin == null ? 0 : trocaMesmoDiaAntesMin;
	}

	public void setTrocaMesmoDiaAntesMin(Integer trocaMesmoDiaAntesMin) {
		this.trocaMesmoDiaAntesMin = trocaMesmoDiaAntesMin;
	}

	public Integer getTrocaMesmoDiaAposHora() {
		return trocaMesmoDiaAposHora == null ? 0 : trocaMesmoDiaAposHora;
	}

	public void setTrocaMesmoDiaAposHora(Integer trocaMesmoDiaAposHora) {
		this.trocaMesmoDiaAposHora = trocaMesmoDiaAposHora;
	}

	public Integer getTrocaMesmoDiaAposMin() {
		return trocaMesmoDiaAposMin == null ? 0 : trocaMesmoDiaAposMin;
	}

	public void setTrocaMesmoDiaAposMin(Integer trocaMesmoDiaAposMin) {
		this.trocaMesmoDiaAposMin = trocaMesmoDiaAposMin;
	}

	/**
	 * Also returns 0 for null, as getTempoTrocaPoltronaMin does.
	 */
	public Integer getTempoTrocaPoltronaH() {
		return tempoTrocaPoltronaH == null ? 0 : tempoTrocaPoltronaH;
	}

	public void setTempoTrocaPoltronaH(Integer tempoTrocaPoltronaH) {
		this.tempoTrocaPoltronaH = tempoTrocaPoltronaH;
	}

	public Integer getTempoTrocaPoltronaMin() {
		return tempoTrocaPoltronaMin == null ? 0 : tempoTrocaPoltronaMin;
	}

	public void setTempoTrocaPoltronaMin(Integer tempoTrocaPoltronaMin) {
		this.tempoTrocaPoltronaMin = tempoTrocaPoltronaMin;
	}

	/**
	 * Returns null when unset, without the false default that getIndPermiteDevolucaoTotalRioCard
	 * applies.
	 */
	public Boolean getIndImprimeComprovanteTransferencia() {
		return indImprimeComprovanteTransferencia;
	}

	public void setIndImprimeComprovanteTransferencia(
			Boolean indImprimeComprovanteTransferencia) {
		this.indImprimeComprovanteTransferencia = indImprimeComprovanteTransferencia;
	}

	/**
	 * Also passed through raw, so it is null when never set.
	 */
	public Boolean getIndPermPagMultaPreEstorno() {
		return indPermPagMultaPreEstorno;
	}

	public void setIndPermPagMultaPreEstorno(Boolean indPermPagMultaPreEstorno) {
		this.indPermPagMultaPreEstorno = indPermPagMultaPreEstorno;
	}
}
