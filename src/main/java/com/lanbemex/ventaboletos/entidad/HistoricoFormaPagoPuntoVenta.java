/*
 * Records one change to a payment form on a sales point: whether it was an inclusion, the reason,
 * when it happened, and the company and user involved. It takes part in auditing through
 * Auditavel. clonar must run before the entity is edited so that getCloneObject can later return
 * the earlier state. The sales point is a many-to-one reference and the payment form is stored
 * only as a raw id.
 */
package com.lanbemex.ventaboletos.entidad;

import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.interfaces.Auditavel;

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
import javax.persistence.Transient;

import org.hibernate.Hibernate;

/**
 * The class is registered for auditing under this name and screen key.
 */
@AuditarClasse(nome = "HistoricoFormaPagoPuntoVenta", tela="auditarClasse.HistoricoFormaPagoPuntoVenta")
@Entity
@SequenceGenerator(name = "HIST_FORMAPAGOPUNTOVENTA_SEQ", sequenceName = "HIST_FORMAPAGOPUNTOVENTA_SEQ", allocationSize = 1)
@Table(name = "HIST_FORMAPAGO_PUNTOVENTA")
public class HistoricoFormaPagoPuntoVenta implements Serializable, Auditavel<HistoricoFormaPagoPuntoVenta> {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "HIST_FORMAPAGOPUNTOVENTA_SEQ")
	@Basic(optional = false)
	@Column(name = "HIST_FORMAPAGO_PUNTOVENTA_ID")
	private Integer historicoFormaPagoPuntoVentaId;
	
	/**
	 * Boolean flag in IND_INCLUSAO; any meaning beyond inclusion versus removal is set by the
	 * callers.
	 */
	@Column(name = "IND_INCLUSAO")
	private Boolean indInclusao;
	
	@Column(name = "MOTIVO")
	private String motivo;

	@Column(name = "FEC_ALTERACAO")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecAlteracao;
	
	/**
	 * Excluded from auditing; the join column PUNTOVENTA_ID makes this the owning side of the
	 * link.
	 */
	@NaoAuditar
	@ManyToOne
	@JoinColumn(name="PUNTOVENTA_ID")
	private PuntoVenta puntoVenta;
	
	/**
	 * Plain id column with no mapped relation, so nothing checks that the payment form exists when
	 * this entity is loaded.
	 */
	@Column(name="FORMAPAGO_ID")
	private Integer formaPagoId;
	
	@Column(name = "ACTIVO")
	private Boolean activo;
	
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;
	
	@Column(name = "EMPRESA_ID")
	private Integer empresaId;
	
	/**
	 * Never persisted and excluded from auditing; holds the snapshot made by clonar and is null
	 * until clonar runs.
	 */
	@Transient
	@NaoAuditar
	private HistoricoFormaPagoPuntoVenta historicoPuntoVentaClone;

	
	public Integer getHistoricoFormaPagoPuntoVentaId() {
		return historicoFormaPagoPuntoVentaId;
	}

	public void setHistoricoFormaPagoPuntoVentaId(
			Integer historicoFormaPagoPuntoVentaId) {
		this.historicoFormaPagoPuntoVentaId = historicoFormaPagoPuntoVentaId;
	}

	public Boolean getIndInclusao() {
		return indInclusao;
	}

	public void setIndInclusao(Boolean indInclusao) {
		this.indInclusao = indInclusao;
	}

	public Date getFecAlteracao() {
		return fecAlteracao;
	}

	public void setFecAlteracao(Date fecAlteracao) {
		this.fecAlteracao = fecAlteracao;
	}

	public HistoricoFormaPagoPuntoVenta getHistoricoPuntoVentaClone() {
		return historicoPuntoVentaClone;
	}

	public void setHistoricoPuntoVentaClone(
			HistoricoFormaPagoPuntoVenta historicoPuntoVentaClone) {
		this.historicoPuntoVentaClone = historicoPuntoVentaClone;
	}

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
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

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}
	
	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	public Integer getFormaPagoId() {
		return formaPagoId;
	}

	public void setFormaPagoId(Integer formaPagoId) {
		this.formaPagoId = formaPagoId;
	}

	/**
	 * Object.clone copies field by field, so the snapshot shares the same PuntoVenta object.
	 * Hibernate.initialize loads that object if it is still a lazy proxy, so the snapshot can
	 * still be read after the session closes. The instance created just before the clone is
	 * replaced at once.
	 */
	public void clonar() throws CloneNotSupportedException {
		historicoPuntoVentaClone = new HistoricoFormaPagoPuntoVenta();
		historicoPuntoVentaClone = (HistoricoFormaPagoPuntoVenta) this.clone();
		Hibernate.initialize(this.historicoPuntoVentaClone.getPuntoVenta());
	}

	@Override
	public HistoricoFormaPagoPuntoVenta getCloneObject() throws CloneNotSupportedException {
		return historicoPuntoVentaClone;
	}
	
	/**
	 * Identifies the record by id only, for example "ID [7]", or "ID [null]" before it is saved.
	 */
	public String getTextoInclusaoExclusao() {
		return String.format("ID [%s]", this.getHistoricoFormaPagoPuntoVentaId());
	}
}
