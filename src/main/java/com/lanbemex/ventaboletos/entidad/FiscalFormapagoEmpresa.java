/*
 * JPA entity for FISCAL_FORMAPAGO_EMPRESA rows, which link an Empresa to a FormaPago with a
 * tipoformapago code, a description, activo and indVinculado flags, and change audit fields. Its
 * id comes from a database sequence. equals and hashCode ignore the id and use only empresa and
 * tipoformapago, so two rows with the same pair are the same value in sets and maps.
 */
package com.lanbemex.ventaboletos.entidad;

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
 * allocationSize 1 makes every insert take the sequence's next value directly, with no block of
 * ids reserved in memory.
 */
@Entity
@SequenceGenerator(name = "FISCAL_FORMAPAGO_EMP_SEQ", sequenceName = "FISCAL_FORMAPAGO_EMP_SEQ", allocationSize = 1)
@Table(name = "FISCAL_FORMAPAGO_EMPRESA")
public class FiscalFormapagoEmpresa {

	@Id
	@Basic(optional = false)
	@Column(name = "FISCALFORMAPAGOEMPRESA_ID")
	@GeneratedValue(strategy=GenerationType.AUTO, generator="FISCAL_FORMAPAGO_EMP_SEQ")
	private Long fiscalformapagoempresaId;

	/**
	 * Part of the equality key together with empresa; changing it on an instance already held in a
	 * hash set changes its hash.
	 */
	@Column(name = "TIPOFORMAPAGO")
	private String tipoformapago;

	@Column(name = "DESCRICAO")
	private String descricao;

	/**
	 * No referencedColumnName is given, so EMPRESA_ID refers to the Empresa table's primary key.
	 */
	@ManyToOne
	@JoinColumn(name = "EMPRESA_ID")
	private Empresa empresa;

	@Column(name = "ACTIVO")
	private Boolean activo;

	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;

	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	@ManyToOne
	@JoinColumn(name = "FORMAPAGO_ID")
	private FormaPago formaPago;
	
	@Column(name = "INDVINCULADO")
	private Boolean indVinculado;
	
	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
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

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public FormaPago getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(FormaPago formaPago) {
		this.formaPago = formaPago;
	}

	public Long getFiscalformapagoempresaId() {
		return fiscalformapagoempresaId;
	}

	public void setFiscalformapagoempresaId(Long fiscalformapagoempresaId) {
		this.fiscalformapagoempresaId = fiscalformapagoempresaId;
	}

	public String getTipoformapago() {
		return tipoformapago;
	}

	public void setTipoformapago(String tipoformapago) {
		this.tipoformapago = tipoformapago;
	}
	
	public Boolean getIndVinculado() {
		return indVinculado;
	}

	public void setIndVinculado(Boolean indVinculado) {
		this.indVinculado = indVinculado;
	}

	/**
	 * Combines empresa and tipoformapago with the usual 31 multiplier; with both null, result = 31
	 * * (31 * 1 + 0) + 0 = 961.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((empresa == null) ? 0 : empresa.hashCode());
		result = prime * result
				+ ((tipoformapago == null) ? 0 : tipoformapago.hashCode());
		return result;
	}

	/**
	 * Uses getClass rather than instanceof, so an instance of any subclass is never equal to a
	 * plain instance even with the same empresa and tipoformapago. A null field matches only a
	 * null field.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FiscalFormapagoEmpresa other = (FiscalFormapagoEmpresa) obj;
		if (empresa == null) {
			if (other.empresa != null)
				return false;
		} else if (!empresa.equals(other.empresa))
			return false;
		if (tipoformapago == null) {
			if (other.tipoformapago != null)
				return false;
		} else if (!tipoformapago.equals(other.tipoformapago))
			return false;
		return true;
	}

}
