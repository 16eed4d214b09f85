/*
 * JPA entity for a company's credit card, mapped through its fields, with its key drawn from
 * TARJETA_CREDITO_SEQ one value per insert (allocationSize 1). Two instances count as the same
 * card when their ids match, and hashCode follows the same id. toString gives the description, so
 * wherever the card is rendered as text it shows that name.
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
 * Row of table TARJETA_CREDITO: a credit card accepted by a company, with the most instalments
 * without and with interest, the interest rate and the least fare that allows instalments.
 */
@Entity
@Table(name = "TARJETA_CREDITO")
@SequenceGenerator(name = "TARJETA_CREDITO_SEQ", sequenceName = "TARJETA_CREDITO_SEQ", allocationSize = 1)
public class TarjetaCredito implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Null until the row is persisted. The provider then fills it from the sequence and writes the
	 * field directly, because the mapping annotations sit on the fields.
	 */
	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "TARJETA_CREDITO_SEQ")
	@Column(name = "TARJETACREDITO_ID")
	private Integer tarjetaCreditoId;
	/**
	 * Many-to-one with JPA's default eager fetch, so the company is loaded together with the card.
	 */
	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;
	@Column(name = "DESCTARJETACREDITO")
	private String descTarjetaCredito;
	/**
	 * Both instalment limits and the money fields are wrappers and read back null for a NULL
	 * column, so check them for null before unboxing.
	 */
	@Column(name = "CANTMAXSINTASA")
	private Integer cantMaxSinTasa;
	@Column(name = "CANMAXCONTASA")
	private Integer canMaxConTasa;
	@Column(name = "TASA")
	private BigDecimal tasa;
	@Column(name = "TARIFAMINIMA")
	private BigDecimal tarifaMinima;
	@Column(name = "INDAPLICAVENDA")
	private Boolean indAplicaVenda;
	@Column(name = "ACTIVO")
	private Boolean activo;
	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	public TarjetaCredito() {
	}

	public Integer getTarjetaCreditoId() {
		return tarjetaCreditoId;
	}

	public void setTarjetaCreditoId(Integer tarjetaCreditoId) {
		this.tarjetaCreditoId = tarjetaCreditoId;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public String getDescTarjetaCredito() {
		return descTarjetaCredito;
	}

	public void setDescTarjetaCredito(String descTarjetaCredito) {
		this.descTarjetaCredito = descTarjetaCredito;
	}

	public Integer getCantMaxSinTasa() {
		return cantMaxSinTasa;
	}

	public void setCantMaxSinTasa(Integer cantMaxSinTasa) {
		this.cantMaxSinTasa = cantMaxSinTasa;
	}

	public Integer getCanMaxConTasa() {
		return canMaxConTasa;
	}

	public void setCanMaxConTasa(Integer canMaxConTasa) {
		this.canMaxConTasa = canMaxConTasa;
	}

	public BigDecimal getTasa() {
		return tasa;
	}

	public void setTasa(BigDecimal tasa) {
		this.tasa = tasa;
	}

	public BigDecimal getTarifaMinima() {
		return tarifaMinima;
	}

	public void setTarifaMinima(BigDecimal tarifaMinima) {
		this.tarifaMinima = tarifaMinima;
	}

	public Boolean getIndAplicaVenda() {
		return indAplicaVenda;
	}

	public void setIndAplicaVenda(Boolean indAplicaVenda) {
		this.indAplicaVenda = indAplicaVenda;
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
		// Integer's hash is its value, so card 7 hashes to 7 and every unsaved card to 0. The hash
		// changes when the id is assigned, so a card put in a hash set before persisting is not
		// found by that set afterwards.
		return tarjetaCreditoId != null ? tarjetaCreditoId.hashCode() : 0;
	}

	@Override
	public boolean equals(Object object) {
		// instanceof is false for null, so equals(null) returns false.
		if (!(object instanceof TarjetaCredito)) {
			return false;
		}
		TarjetaCredito other = (TarjetaCredito) object;
		// Ids 7 and 7 give true, 7 and 8 false, and null and 8 false. Two cards that both have a
		// null id are equal.
		if ((this.tarjetaCreditoId == null && other.tarjetaCreditoId != null) || (this.tarjetaCreditoId != null && !this.tarjetaCreditoId.equals(other.tarjetaCreditoId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// Null when no description is set.
		return descTarjetaCredito;
	}
}
