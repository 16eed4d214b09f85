/*
 * Maps one row of BANCO: a bank name, contract reference and account number tied to a company, a
 * point of sale and a currency through three many-to-one links, plus an active flag and audit
 * columns. New rows take their id one value at a time from BANCO_SEQ, and equals, hashCode and
 * toString work from that id only.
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

@Entity
@Table(name="BANCO")
@SequenceGenerator(name = "BANCO_SEQ", allocationSize=1, sequenceName = "BANCO_SEQ")
public class Banco implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@Basic(optional = false)
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "BANCO_SEQ")
	@Column(name = "BANCO_ID")
	private Integer bancoId;
	@Column(name = "REFCONTRATO")
	private String refcontrato;
	@Column(name = "NOMBBANCO")
	private String nombbanco;
	/**
	 * Held as BigDecimal, the account number is a numeric value, so leading zeros such as in 0012
	 * are not kept; it reads back as 12.
	 */
	@Column(name = "NUMCUENTA")
	private BigDecimal numcuenta;
	@Column(name="USUARIO_ID")
	private Integer usuarioId;
	@Column(name="FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecmodif;
	@Column(name="ACTIVO")
	private Boolean activo;
	/**
	 * Each of the three links stores only a foreign key in BANCO and declares no cascade, so the
	 * referenced company, point of sale and currency must already be persistent when a bank is
	 * saved.
	 */
	@JoinColumn(name="EMPRESA_ID", referencedColumnName = "EMPRESA_ID")
    @ManyToOne
	private Empresa empresa;
	@JoinColumn(name="PUNTOVENTA_ID", referencedColumnName = "PUNTOVENTA_ID")
	@ManyToOne
	private PuntoVenta puntoVenta;
	@JoinColumn(name="MONEDA_ID", referencedColumnName = "MONEDA_ID")
    @ManyToOne
	private Moneda moneda;
	
	public Banco() {
	}
	
	public Banco(Integer bancoId) {
		this.bancoId = bancoId;
	}

	public Integer getBancoId() {
		return bancoId;
	}

	public void setBancoId(Integer bancoId) {
		this.bancoId = bancoId;
	}

	public String getRefcontrato() {
		return refcontrato;
	}

	public void setRefcontrato(String refcontrato) {
		this.refcontrato = refcontrato;
	}

	public String getNombbanco() {
		return nombbanco;
	}

	public void setNombbanco(String nombbanco) {
		this.nombbanco = nombbanco;
	}

	public BigDecimal getNumcuenta() {
		return numcuenta;
	}

	public void setNumcuenta(BigDecimal numcuenta) {
		this.numcuenta = numcuenta;
	}

	public Integer getUsuarioId() {
		return usuarioId;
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

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
	
	@Override
	public int hashCode() {
		int hash = 0;
		// Id 3 hashes to 3; a bank without an id hashes to 0.
		hash += (bancoId != null ? bancoId.hashCode() : 0);
		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// TODO: Warning - this method won't work in the case the id fields are not set
		if (!(object instanceof Banco)) {
			return false;
		}
		Banco other = (Banco) object;
		// False when one id is null and the other is not, or both are set and differ; two banks
		// with null ids compare equal, matching their shared hash of 0.
		if ((this.bancoId == null && other.bancoId != null) || (this.bancoId != null && !this.bancoId.equals(other.bancoId))) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// For id 3 this yields "com.lanbemex.ventaboletos.entidad.Banco[bancoId=3]"; name and
		// account data are left out of the text.
		return "com.lanbemex.ventaboletos.entidad.Banco[bancoId=" + bancoId + "]";
	}

	public Moneda getMoneda() {
		return moneda;
	}

	public void setMoneda(Moneda moneda) {
		this.moneda = moneda;
	}

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}

}
