/*
 * JPA entity mapped to table ORGAO_CANCELACION, with one row per Empresa and OrgaoConcedente pair.
 * Each row holds percentage values, time limits split into hour and minute column pairs, and
 * Boolean flags. Getters for most minute and hour columns return 0 when the column is null.
 * getIndDevolucaoTroca and getIndCobrancaTroca return true when null, and
 * getIndPermiteDevolucaoTotalRioCard returns false when null; every other getter returns the
 * stored value, null included. For auditing, clonar stores a shallow copy in a transient field,
 * and getCloneObject hands that copy back, so clonar has to run first or getCloneObject yields
 * null.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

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
import javax.persistence.Transient;

import org.hibernate.Hibernate;

/**
 * The sequence generator below has allocationSize 1, so Hibernate asks ORGAO_CANCELACION_SEQ for a
 * new value on each insert instead of reserving a block of ids in memory.
 */
@AuditarClasse(nome = "ORGAO_CANCELACION", tela = "auditarClasse.OrgaoCancelacion")
@Entity
@Table(name = "ORGAO_CANCELACION")
@SequenceGenerator(name = "ORGAO_CANCELACION_SEQ", sequenceName = "ORGAO_CANCELACION_SEQ", allocationSize = 1)
public class OrgaoCancelacion implements Serializable, Auditavel<OrgaoCancelacion> {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null on a new instance until the persistence provider assigns it from
	 * ORGAO_CANCELACION_SEQ when the entity is persisted.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "ORGAO_CANCELACION_SEQ")
	@Column(name = "ORGAOCANCELACION_ID")
	private Integer orgaoCancelacionId;

	@JoinColumn(name = "EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
	@ManyToOne
	private Empresa empresa;

	/**
	 * The many-to-one uses the JPA default fetch type. clonar also calls Hibernate.initialize on
	 * this reference, so the copy holds a loaded OrgaoConcedente rather than an uninitialized
	 * proxy.
	 */
	@JoinColumn(name = "ORGAOCONCEDENTE_ID", referencedColumnName = "ORGAOCONCEDENTE_ID")
	@ManyToOne
	private OrgaoConcedente orgao;

	/**
	 * The three BigDecimal percentage columns have no default in their getters, so callers get
	 * null when the column is empty.
	 */
	@Column(name = "PORCMULTA")
	private BigDecimal porcmulta;

	@Column(name = "PORCCAMBIO")
	private BigDecimal porccambio;

	@Column(name = "PORCCAMBIOEMBARCADO")
	private BigDecimal porcCambioEmbarcado;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
    @Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * Unlike its minute partner tiempolimiteMin, this column has no null default: with
	 * tiempolimite null and tiempolimiteMin null, getTiempolimite returns null but
	 * getTiempolimiteMin returns 0.
	 */
	@Column(name = "TIEMPOLIMITE")
	private Integer tiempolimite;
	
	@Column(name = "TIEMPOLIMITE_MIN")
	private Integer tiempolimiteMin;
	
	/**
	 * Same asymmetry as tiempolimite: getTiempolimiteCambio can return null, while
	 * getTiempolimiteCambioMin maps null to 0.
	 */
	@Column(name = "TIEMPOLIMITECAMBIO")
	private Integer tiempolimiteCambio;
	
	@Column(name = "TIEMPOLIMITECAMBIO_MIN")
	private Integer tiempolimiteCambioMin;

	@Column(name = "INDNAOPERMITETRANSFERENCIA")
	private Boolean indnaopermitetransferencia;

	@Column(name = "INDSOLICITADATOSTARJETA")
	private Boolean indSolicitaDatosTarjeta;

	@Column(name = "INDMULTATRANSFERENCIA")
	private Boolean indMultaTransferencia;

	@Column(name = "INDDEVOLUCAOTRANSFERENCIA")
	private Boolean indDevolucaoTransferencia;

	@Column(name = "INDCOBRANCATRANSFERENCIA")
	private Boolean indCobrancaTransferencia;

	@Column(name = "INDORGAOCONCEDENTETRANSF")
	private Boolean indOrgaoconcedentetransf;

	@Column(name = "INDMULTADEVOLUCAOABERTO")
	private Boolean indMultaDevolucaoAberto;

	/**
	 * The field name starts with a capital letter, and the setter assigns it without this, which
	 * works because the parameter name differs in case.
	 */
	@Column(name = "INDPERMITEDEVTOTALRIOCARD")
	private Boolean IndPermiteDevolucaoTotalRioCard;
	
	/**
	 * Mapped to column PORCCOMISSAOVENDA even though the field and its accessors are named
	 * porcMultaResolAgerba. SQL or native queries must use the column name.
	 */
	@Column(name = "PORCCOMISSAOVENDA")
	private BigDecimal porcMultaResolAgerba;

	@Column(name = "QTDE_LIMITE_TRANSF_REAT")
	private Integer qtdeLimiteTransfReat;

	/**
	 * From here through tempoTrocaPoltronaMin, each hour or minute column is read through a getter
	 * that turns null into 0. Callers can do arithmetic on the result without a null check, but
	 * they cannot tell an empty column from a stored 0.
	 */
	@Column(name = "TEMPOLIMITE_APOS_SAIDA_H")
	private Integer tempolimiteAposSaidaH;

	@Column(name = "TEMPOLIMITE_APOS_SAIDA_MIN")
	private Integer tempolimiteAposSaidaMin;

	@Column(name = "TROCA_MESMO_DIA_ANTES_H")
	private Integer trocaMesmoDiaAntesHora;

	@Column(name = "TROCA_MESMO_DIA_ANTES_MIN")
	private Integer trocaMesmoDiaAntesMin;

	@Column(name = "TROCA_MESMO_DIA_APOS_H")
	private Integer trocaMesmoDiaAposHora;

	@Column(name = "TROCA_MESMO_DIA_APOS_MIN")
	private Integer trocaMesmoDiaAposMin;

	@Column(name = "TEMPO_TROCA_POLTRONA_H")
	private Integer tempoTrocaPoltronaH;

	@Column(name = "TEMPO_TROCA_POLTRONA_MIN")
	private Integer tempoTrocaPoltronaMin;
	
	@Column(name = "INDBLOQUEIOREMARCADO")
	private Boolean indBloqueioRemarcado;

	@Column(name = "INDPERMPAGMULTAPREESTORNO")
	private Boolean indPermPagMultaPreEstorno;

	@Column(name = "INDIMPRIMECOMPROVANTETRANS")
	private Boolean indImprimeComprovanteTransferencia;

	@Column(name = "TEMPOCANCELNAOPRESENCIALHORA")
	private Integer tempoCancelNaoPresencialHora;

	@Column(name = "TEMPOCANCELNAOPRESENCIALMIN")
	private Integer tempoCancelNaoPresencialMin;

	/**
	 * indDevolucaoTroca and indCobrancaTroca default to true in their getters, the opposite of the
	 * RioCard flag, which defaults to false.
	 */
	@Column(name = "INDDEVOLUCAOTROCA")
	private Boolean indDevolucaoTroca;

	@Column(name = "INDCOBRANCATROCA")
	private Boolean indCobrancaTroca;
	
	/**
	 * Transient, so it is never written to the database, and marked NaoAuditar, so the auditor
	 * skips it. It holds the snapshot made by clonar.
	 */
	@Transient
	@NaoAuditar
	private OrgaoCancelacion orgaoCancelacionClone;

	public Integer getOrgaoCancelacionId() {
		return orgaoCancelacionId;
	}

	public void setOrgaoCancelacionId(Integer orgaoCancelacionId) {
		this.orgaoCancelacionId = orgaoCancelacionId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public OrgaoConcedente getOrgao() {
		return orgao;
	}

	public void setOrgao(OrgaoConcedente orgao) {
		this.orgao = orgao;
	}

	public BigDecimal getPorcmulta() {
		return porcmulta;
	}

	public void setPorcmulta(BigDecimal porcmulta) {
		this.porcmulta = porcmulta;
	}

	public BigDecimal getPorccambio() {
		return porccambio;
	}

	public void setPorccambio(BigDecimal porccambio) {
		this.porccambio = porccambio;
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

	public Integer getTiempolimite() {
		return tiempolimite;
	}

	public void setTiempolimite(Integer tiempolimite) {
		this.tiempolimite = tiempolimite;
	}

	public Integer getTiempolimiteCambio() {
		return tiempolimiteCambio;
	}

	public void setTiempolimiteCambio(Integer tiempolimiteCambio) {
		this.tiempolimiteCambio = tiempolimiteCambio;
	}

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

	public Boolean getIndSolicitaDatosTarjeta() {
		return indSolicitaDatosTarjeta;
	}

	public void setIndSolicitaDatosTarjeta(Boolean indSolicitaDatosTarjeta) {
		this.indSolicitaDatosTarjeta = indSolicitaDatosTarjeta;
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

	public Boolean getIndOrgaoconcedentetransf() {
		return indOrgaoconcedentetransf;
	}

	public void setIndOrgaoconcedentetransf(Boolean indOrgaoconcedentetransf) {
		this.indOrgaoconcedentetransf = indOrgaoconcedentetransf;
	}

	public Boolean getIndMultaDevolucaoAberto() {
		return indMultaDevolucaoAberto;
	}

	public void setIndMultaDevolucaoAberto(Boolean indMultaDevolucaoAberto) {
		this.indMultaDevolucaoAberto = indMultaDevolucaoAberto;
	}

	public Boolean getIndPermiteDevolucaoTotalRioCard() {
		// Unboxes to false for a null column, so a row saved before the column was filled reads as
		// not permitted.
		return IndPermiteDevolucaoTotalRioCard == null ? false : IndPermiteDevolucaoTotalRioCard;
	}

	public void setIndPermiteDevolucaoTotalRioCard(Boolean indPermiteDevolucaoTotalRioCard) {
		IndPermiteDevolucaoTotalRioCard = indPermiteDevolucaoTotalRioCard;
	}

	public BigDecimal getPorcMultaResolAgerba() {
		return porcMultaResolAgerba;
	}

	public void setPorcMultaResolAgerba(BigDecimal porMultaResolAgerba) {
		this.porcMultaResolAgerba = porMultaResolAgerba;
	}

	public Integer getQtdeLimiteTransfReat() {
		return qtdeLimiteTransfReat;
	}

	public void setQtdeLimiteTransfReat(Integer qtdeLimiteTransfReat) {
		this.qtdeLimiteTransfReat = qtdeLimiteTransfReat;
	}

	public Integer getTiempolimiteMin() {
		// Returns 0 for null, so code that adds minutes to tiempolimite does not hit a
		// NullPointerException on unboxing.
		return tiempolimiteMin == null ? 0 : tiempolimiteMin;
	}

	public void setTiempolimiteMin(Integer tiempolimiteMin) {
		this.tiempolimiteMin = tiempolimiteMin;
	}

	public Integer getTiempolimiteCambioMin() {
		return tiempolimiteCambioMin == null ? 0 : tiempolimiteCambioMin;
	}

	public void setTiempolimiteCambioMin(Integer tiempolimiteCambioMin) {
		this.tiempolimiteCambioMin = tiempolimiteCambioMin;
	}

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

	public Integer getTempoTrocaPoltronaH() {
		return tempoTrocaPoltronaH == null ? 0 : tempoTrocaPoltronaH;
	}

	public void setTempoTrocaPoltronaH(Integer tempoTrocaPoltronaH) {
		this.tempoTrocaPoltronaH = tempoTrocaPoltronaH;
	}

	public Integer getTempoTrocaPoltronaMin() {
		// Null becomes 0 here too; a row with tempoTrocaPoltronaH 2 and a null minute column reads
		// as 2 and 0.
		return tempoTrocaPoltronaMin== null ? 0 : tempoTrocaPoltronaMin;
	}

	public void setTempoTrocaPoltronaMin(Integer tempoTrocaPoltronaMin) {
		this.tempoTrocaPoltronaMin = tempoTrocaPoltronaMin;
	}
	public Boolean getIndBloqueioRemarcado() {
		return indBloqueioRemarcado;
	}

	public void setIndBloqueioRemarcado(Boolean indBloqueioRemarcado) {
		this.indBloqueioRemarcado = indBloqueioRemarcado;
	}

	public Boolean getIndPermPagMultaPreEstorno() {
		return indPermPagMultaPreEstorno;
	}

	public void setIndPermPagMultaPreEstorno(Boolean indPermPagMultaPreEstorno) {
		this.indPermPagMultaPreEstorno = indPermPagMultaPreEstorno;
	}

	public Boolean getIndImprimeComprovanteTransferencia() {
		return indImprimeComprovanteTransferencia;
	}

	public void setIndImprimeComprovanteTransferencia(Boolean indImprimeComprovanteTransferencia) {
		this.indImprimeComprovanteTransferencia = indImprimeComprovanteTransferencia;
	}

	/**
	 * Call this before changing the entity, so that getCloneObject returns the state as it was
	 * when loaded.
	 */
	public void clonar() throws CloneNotSupportedException {
		this.orgaoCancelacionClone = new OrgaoCancelacion();
		// Because the class has no explicit superclass, this.clone() is Object.clone, which makes
		// a shallow field-by-field copy. The snapshot therefore shares its Empresa,
		// OrgaoConcedente and Date instances with this entity, and changes made inside those
		// objects show up in both.
		this.orgaoCancelacionClone = (OrgaoCancelacion) this.clone();
		// Forces the shared OrgaoConcedente to load while a Hibernate session is open, so the
		// snapshot can be read after the session closes without a lazy-initialization error.
		Hibernate.initialize(this.orgaoCancelacionClone.getOrgao());
	}

	/**
	 * Returns the object stored by the most recent clonar call, or null if clonar was never called
	 * on this instance.
	 */
	@Override
	public OrgaoCancelacion getCloneObject() throws CloneNotSupportedException {
		return orgaoCancelacionClone;
	}

	public String getTextoInclusaoExclusao() {
		// For id 15 this gives "ID [15]"; before the entity is persisted the id is null and the
		// text is "ID [null]".
		return String.format("ID [%s]", this.getOrgaoCancelacionId());
	}

	public Integer getTempoCancelNaoPresencialHora() {
		return tempoCancelNaoPresencialHora == null ? 0 : tempoCancelNaoPresencialHora;
	}

	public void setTempoCancelNaoPresencialHora(Integer tempoCancelNaoPresencialHora) {
		this.tempoCancelNaoPresencialHora = tempoCancelNaoPresencialHora;
	}

	public Integer getTempoCancelNaoPresencialMin() {
		return tempoCancelNaoPresencialMin == null ? 0 : tempoCancelNaoPresencialMin;
	}

	public void setTempoCancelNaoPresencialMin(Integer tempoCancelNaoPresencialMin) {
		this.tempoCancelNaoPresencialMin = tempoCancelNaoPresencialMin;
	}

	public Boolean getIndDevolucaoTroca() {
		// A null column reads as true, so rows without the flag behave as if it were enabled.
		return indDevolucaoTroca == null ? true : indDevolucaoTroca;
	}

	public void setIndDevolucaoTroca(Boolean indDevolucaoTroca) {
		this.indDevolucaoTroca = indDevolucaoTroca;
	}

	public Boolean getIndCobrancaTroca() {
		// Same null-to-true rule as getIndDevolucaoTroca.
		return indCobrancaTroca == null ? true : indCobrancaTroca;
	}

	public void setIndCobrancaTroca(Boolean indCobrancaTroca) {
		this.indCobrancaTroca = indCobrancaTroca;
	}
}
