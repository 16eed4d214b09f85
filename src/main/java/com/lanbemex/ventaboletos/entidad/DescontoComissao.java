/*
 * Maps one commission-discount row, linking a discount item, a company and a sales point to a date
 * range, an amount and a note, plus bookkeeping columns. Beyond getters and setters there are only
 * id-based equals and hashCode; nothing here checks the two dates against each other or computes a
 * discount.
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
 * Discount (DESCONTO_COMISSAO) taken from the commission of a sales point of a company. Without a
 * final date the discount is fixed; with one it applies only to its period.
 */
@Entity
@SequenceGenerator(name = "DESCONTO_COMISSAO_SEQ", sequenceName = "DESCONTO_COMISSAO_SEQ", allocationSize = 1)
@Table(name = "DESCONTO_COMISSAO")
public class DescontoComissao implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "DESCONTO_COMISSAO_SEQ")
	@Column(name = "DESCONTOCOMISSAO_ID")
	private Long descontocomissaoId;

	/**
	 * This link and the two below are many-to-one and fetched eagerly by JPA default, so loading
	 * one discount loads its item, company and sales point.
	 */
	@ManyToOne
	@JoinColumn(name = "ITEMDESCONTO_ID")
	private ItemDesconto itemDesconto;

	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	@ManyToOne
	@JoinColumn(name = "PUNTOVENTA_ID")
	private PuntoVenta puntoVenta;

	/**
	 * TemporalType.DATE keeps only the day, so any time part set on either date is dropped when
	 * stored; fecmodif, by contrast, keeps the time.
	 */
	@Column(name = "DATAINICIAL")
	@Temporal(TemporalType.DATE)
	private Date datainicial;

	@Column(name = "DATAFINAL")
	@Temporal(TemporalType.DATE)
	private Date datafinal;

	/**
	 * BigDecimal keeps the amount exact; no default is set here, so it stays null until assigned.
	 */
	@Column(name = "PRECO")
	private BigDecimal preco;

	@Column(name = "OBSERVACAO")
	private String observacao;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Long getDescontocomissaoId() {
		return descontocomissaoId;
	}

	public void setDescontocomissaoId(Long descontocomissaoId) {
		this.descontocomissaoId = descontocomissaoId;
	}

	public ItemDesconto getItemDesconto() {
		return itemDesconto;
	}

	public void setItemDesconto(ItemDesconto itemDesconto) {
		this.itemDesconto = itemDesconto;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

	public Date getDatainicial() {
		return datainicial;
	}

	public void setDatainicial(Date datainicial) {
		this.datainicial = datainicial;
	}

	public Date getDatafinal() {
		return datafinal;
	}

	public void setDatafinal(Date datafinal) {
		this.datafinal = datafinal;
	}

	public BigDecimal getPreco() {
		return preco;
	}

	public void setPreco(BigDecimal preco) {
		this.preco = preco;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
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
	 * Starts at 0 and adds the id's hash, so the result is the id's hash, or 0 when unsaved; Long
	 * 7 hashes to 7.
	 */
	@Override
	public int hashCode() {
		int hash = 0;
		hash += (descontocomissaoId != null ? descontocomissaoId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// instanceof also turns a null argument into false.
		if (!(object instanceof DescontoComissao)) {
			return false;
		}
		DescontoComissao other = (DescontoComissao) object;
		// Fails when exactly one id is null or when both are set and differ. So 5 and 5 are equal,
		// null and 5 are not, and two unsaved discounts with null ids are equal.
		if ((this.descontocomissaoId == null && other.descontocomissaoId != null) || (this.descontocomissaoId != null && !this.descontocomissaoId.equals(other.descontocomissaoId))) {
			return false;
		}
		return true;
	}
}
