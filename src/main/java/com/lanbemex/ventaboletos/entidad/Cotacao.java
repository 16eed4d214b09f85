/*
 * Maps one exchange-rate row: a currency, a decimal rate and bookkeeping columns, with plain
 * getters and setters. It has no equals or hashCode, so instances compare by identity.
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
 * Maps one row of COTACAO: the exchange rate of a currency (Moneda) to the real. Only the latest
 * rate of a currency stays active; the BPe multiplies the amounts paid by it.
 */
@Entity
@SequenceGenerator(name = "COTACAO_SEQ", sequenceName = "COTACAO_SEQ", allocationSize = 1)
@Table(name = "COTACAO")
public class Cotacao implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "COTACAO_SEQ")
	@Column(name = "COTACAO_ID")
	private Integer cotacaoId;

	/**
	 * Several rates can refer to one currency. The association is eager by JPA default, so loading
	 * a rate also loads its currency.
	 */
	@ManyToOne
	@JoinColumn(name = "MONEDA_ID")
	private Moneda moneda;

	/**
	 * BigDecimal keeps the rate's exact decimal digits; arithmetic on it goes through BigDecimal
	 * methods, not operators.
	 */
	@Column(name = "VALOR")
	private BigDecimal valor;

	@Column(name = "ACTIVO")
	private Boolean activo;

	/**
	 * TIMESTAMP keeps date and time, so rates changed on the same day can still be told apart by
	 * this column.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public Integer getCotacaoId() {
		return cotacaoId;
	}

	public void setCotacaoId(Integer cotacaoId) {
		this.cotacaoId = cotacaoId;
	}

	public Moneda getMoneda() {
		return moneda;
	}

	public void setMoneda(Moneda moneda) {
		this.moneda = moneda;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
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
}
