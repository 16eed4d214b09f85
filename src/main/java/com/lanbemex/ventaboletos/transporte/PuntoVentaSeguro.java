/*
 * Holds one record that links a company and a point of sale with flags for boarding-fee and
 * insurance behaviour. These flags say whether the fee is allowed, whether it may be entered
 * manually, whether insurance is allowed and whether insurance starts checked. It is Serializable,
 * and its identity rests only on the nullable Integer id.
 */
package com.lanbemex.ventaboletos.transporte;

import java.io.Serializable;

public class PuntoVentaSeguro implements Serializable {

	/**
	 * A fixed serialVersionUID keeps already-serialized instances readable after compatible
	 * changes to the class.
	 */
	private static final long serialVersionUID = -6647051021781373259L;
	
	private Integer id;
	private Empresa empresa;
	private PuntoVenta pontoVenda;
	private boolean permiteTaxaEmbarque;
	private boolean permiteTaxaEmbarqueManual;
	private boolean permiteSeguro;
	private boolean defaultSeguroMarcado;
	
	public PuntoVentaSeguro() {
		super();
	}
	
	/**
	 * The five-argument form sets no insurance flags, so permiteSeguro and defaultSeguroMarcado
	 * keep their default of false.
	 */
	public PuntoVentaSeguro(
			Integer id,
			Empresa empresa, 
			PuntoVenta pontoVenda, 
			boolean permiteTaxaEmbarque, 
			boolean permiteTaxaEmbarqueManual
	) {
		this.id = id;
		this.empresa = empresa;
		this.pontoVenda = pontoVenda;
		this.permiteTaxaEmbarque = permiteTaxaEmbarque;
		this.permiteTaxaEmbarqueManual = permiteTaxaEmbarqueManual;
	}
	
	/**
	 * This form sets all seven fields, including both insurance flags.
	 */
	public PuntoVentaSeguro(
			Integer id,
			Empresa empresa, 
			PuntoVenta pontoVenda, 
			boolean permiteTaxaEmbarque, 
			boolean permiteTaxaEmbarqueManual,
			boolean permiteSeguro,
			boolean defaultSeguroMarcado
	) {	
		this.id = id;
		this.empresa = empresa;
		this.pontoVenda = pontoVenda;
		this.permiteTaxaEmbarque = permiteTaxaEmbarque;
		this.permiteTaxaEmbarqueManual = permiteTaxaEmbarqueManual;
		this.permiteSeguro = permiteSeguro;
		this.defaultSeguroMarcado = defaultSeguroMarcado;
	}
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Empresa getEmpresa() {
		return empresa;
	}
	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}
	public PuntoVenta getPontoVenda() {
		return pontoVenda;
	}
	public void setPontoVenda(PuntoVenta pontoVenda) {
		this.pontoVenda = pontoVenda;
	}
	public boolean isPermiteTaxaEmbarque() {
		return permiteTaxaEmbarque;
	}
	public void setPermiteTaxaEmbarque(boolean permiteTaxaEmbarque) {
		this.permiteTaxaEmbarque = permiteTaxaEmbarque;
	}
	public boolean isPermiteTaxaEmbarqueManual() {
		return permiteTaxaEmbarqueManual;
	}
	public void setPermiteTaxaEmbarqueManual(boolean permiteTaxaEmbarqueManual) {
		this.permiteTaxaEmbarqueManual = permiteTaxaEmbarqueManual;
	}

	public boolean isPermiteSeguro() {
		return permiteSeguro;
	}

	public void setPermiteSeguro(boolean permiteSeguro) {
		this.permiteSeguro = permiteSeguro;
	}

	public boolean isDefaultSeguroMarcado() {
		return defaultSeguroMarcado;
	}

	public void setDefaultSeguroMarcado(boolean defaultSeguroMarcado) {
		this.defaultSeguroMarcado = defaultSeguroMarcado;
	}

	/**
	 * A null id hashes as 0, matching equals, which treats two null ids as equal. With id 7 the hash
	 * is 31 * 1 + 7 = 38.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Two records compare equal when their ids match, or when both ids are null. The company, the
	 * point of sale and every flag are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PuntoVentaSeguro other = (PuntoVentaSeguro) obj;
		// When this id is null, the records match only if the other id is null too. Otherwise
		// Integer.equals compares the values, so 7 matches 7 even when they are separate Integer
		// objects.
		if (id == null ? other.id != null : !id.equals(other.id))
			return false;
		return true;
	}
}
