/*
 * Maps NOTA_CREDITO_VENDA_PACOTE, recording an amount and a remaining balance along with two links
 * to VendaPacote rows, one through VENDAPACOTECANCELAMENTO_ID and one through
 * VENDAPACOTEPAGAMENTO_ID. CajaDiversos and OCDDatosPagamento rows point back to this entity
 * through their own notaCreditoVendaPacote field. No equals or hashCode is declared, so instances
 * compare by object identity, and the several user and sale-point ids are plain integers rather
 * than associations.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(schema = "VTABOL", name = "NOTA_CREDITO_VENDA_PACOTE")
public class NotaCreditoVendaPacote implements Serializable {
	private static final long serialVersionUID = -4838838474645281215L;
	
	@Id
	@Column(name = "NOTACREDITOVENDAPACOTE_ID", unique = true, nullable = false, precision = 7, scale = 0)
	private Long notaCreditoVendaPacoteId;
	/**
	 * Held as a plain Integer rather than an association, so it is not resolved to an entity on
	 * load.
	 */
	@Column(name = "MOTIVOCANCELVENDAPACOTE_ID", precision = 7, scale = 0)
	private Integer motivocancelvendapacoteId;
	/**
	 * Both many-to-one links target VendaPacote and this table holds both foreign keys, so many
	 * notes can point at the same VendaPacote in either role.
	 */
	@ManyToOne
	@JoinColumn(name = "VENDAPACOTECANCELAMENTO_ID")
	private VendaPacote vendapacotecancelamento;
	@ManyToOne
	@JoinColumn(name = "VENDAPACOTEPAGAMENTO_ID")
	private VendaPacote vendapacotepagamento;	
	/**
	 * TemporalType.DATE keeps only the day, so a Date set at 14:30 reads back at midnight after a
	 * reload.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "DATAPAGAMENTO", length = 7)
	private Date datapagamento;
	/**
	 * nullable=false makes the column require a value, and precision 7 with no scale leaves the
	 * number of decimal places to the provider default.
	 */
	@Column(name = "VALOR", nullable = false, precision = 7)
	private BigDecimal valor;
	/**
	 * Precision 1 with scale 0 allows a single digit, from 0 through 9.
	 */
	@Column(name = "SITUACAO", nullable = false, precision = 1, scale = 0)
	private Integer situacao;
	@Column(name = "USUARIO_ID", precision = 7, scale = 0)
	private Integer usuarioId;
	/**
	 * Unlike the TIMESTAMP audit fields in the other entities, this one keeps only the day.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "FECMODIF", nullable = false, length = 7)
	private Date fecmodif;
	@Column(name = "ACTIVO", nullable = false, precision = 1, scale = 0)
	private Boolean activo;
	@Column(name = "SALDO_PAGAR", precision = 7)
	private BigDecimal saldoPagar;
	@Column(name = "PUNTOVENTA_ID", precision = 7, scale = 0)
	private Integer puntoventaId;
	@Column(name = "PUNTOVENTAPAGAMENTO_ID", precision = 7, scale = 0)
	private Integer puntoventapagamentoId;
	@Column(name = "USUARIOPAGAMENTO_ID", precision = 7, scale = 0)
	private Integer usuariopagamentoId;
	@Temporal(TemporalType.DATE)
	@Column(name = "DATANOTACREDITO", length = 7)
	private Date datanotacredito;
	/**
	 * Both lists are inverse sides, so their contents follow the notaCreditoVendaPacote field on
	 * each child, and editing a list alone writes nothing.
	 */
	@OneToMany(mappedBy = "notaCreditoVendaPacote")
	private List<CajaDiversos> cajaDiversosList;
	@OneToMany(mappedBy = "notaCreditoVendaPacote")
	private List<OCDDatosPagamento> ocdDatosPagamentoList;

	public Long getNotaCreditoVendaPacoteId() {
		return this.notaCreditoVendaPacoteId;
	}

	public void setNotaCreditoVendaPacoteId(Long notaCreditoVendaPacoteId) {
		this.notaCreditoVendaPacoteId = notaCreditoVendaPacoteId;
	}

	public Integer getMotivocancelvendapacoteId() {
		return this.motivocancelvendapacoteId;
	}

	public void setMotivocancelvendapacoteId(Integer motivocancelvendapacoteId) {
		this.motivocancelvendapacoteId = motivocancelvendapacoteId;
	}

	public Date getDatapagamento() {
		return this.datapagamento;
	}

	public void setDatapagamento(Date datapagamento) {
		this.datapagamento = datapagamento;
	}

	public BigDecimal getValor() {
		return this.valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	/**
	 * Returns the same field as getSituacao below; both give the Integer, which is null when
	 * unset.
	 */
	public Integer isSituacao() {
		return this.situacao;
	}

	public void setSituacao(Integer situacao) {
		this.situacao = situacao;
	}

	public Integer getUsuarioId() {
		return this.usuarioId;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public Date getFecmodif() {
		return fecmodif;
	}

	public void setFecmodif(Date fecmodif) {
		this.fecmodif = fecmodif;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public BigDecimal getSaldoPagar() {
		return saldoPagar;
	}

	public void setSaldoPagar(BigDecimal saldoPagar) {
		this.saldoPagar = saldoPagar;
	}

	public Integer getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	public Integer getPuntoventapagamentoId() {
		return puntoventapagamentoId;
	}

	public void setPuntoventapagamentoId(Integer puntoventapagamentoId) {
		this.puntoventapagamentoId = puntoventapagamentoId;
	}

	public Integer getUsuariopagamentoId() {
		return usuariopagamentoId;
	}

	public void setUsuariopagamentoId(Integer usuariopagamentoId) {
		this.usuariopagamentoId = usuariopagamentoId;
	}

	public Date getDatanotacredito() {
		return datanotacredito;
	}

	public void setDatanotacredito(Date datanotacredito) {
		this.datanotacredito = datanotacredito;
	}

	public List<CajaDiversos> getCajaDiversosList() {
		return cajaDiversosList;
	}

	/**
	 * Replaces the list reference; this does not change the owning field on any CajaDiversos,
	 * which is what is persisted.
	 */
	public void setCajaDiversosList(List<CajaDiversos> cajaDiversos) {
		this.cajaDiversosList = cajaDiversos;
	}

	public List<OCDDatosPagamento> getOcdDatosPagamentoList() {
		return ocdDatosPagamentoList;
	}

	public void setOcdDatosPagamentoList(List<OCDDatosPagamento> ocdDatosPagamentos) {
		this.ocdDatosPagamentoList = ocdDatosPagamentos;
	}

	public Integer getSituacao() {
		return situacao;
	}

	public VendaPacote getVendapacotecancelamento() {
		return vendapacotecancelamento;
	}

	public void setVendapacotecancelamento(VendaPacote vendapacotecancelamento) {
		this.vendapacotecancelamento = vendapacotecancelamento;
	}

	public VendaPacote getVendapacotepagamento() {
		return vendapacotepagamento;
	}

	public void setVendapacotepagamento(VendaPacote vendapacotepagamento) {
		this.vendapacotepagamento = vendapacotepagamento;
	}
}
