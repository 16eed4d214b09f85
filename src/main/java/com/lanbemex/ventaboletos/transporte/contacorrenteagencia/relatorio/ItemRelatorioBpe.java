/*
 * Groups report detail rows under one company and point of sale. The copying constructor takes the
 * ids and names from a detail row but does not put that row in any list; callers add rows to the
 * five category lists through the getters and keep the matching totals current through the
 * setters. equals and hashCode look only at empresaId and puntoventaId, so an instance can serve
 * as a map key or be found with contains to locate the group a detail row belongs to.
 */
package com.lanbemex.ventaboletos.transporte.contacorrenteagencia.relatorio;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ItemRelatorioBpe {
	
	private Integer empresaId;
	private String nombempresa;
	private Integer puntoventaId;
	private String nombpuntoventa;
	/**
	 * Each list starts empty and mutable, so callers can add to it at once through its getter; a
	 * setter replaces the list, and setting null makes the getter return null.
	 */
	private List<ItemRelatorioBpeDetalhado> vendidos = new ArrayList<ItemRelatorioBpeDetalhado>();
	private List<ItemRelatorioBpeDetalhado> cancelados = new ArrayList<ItemRelatorioBpeDetalhado>();
	private List<ItemRelatorioBpeDetalhado> remarcados = new ArrayList<ItemRelatorioBpeDetalhado>();
	private List<ItemRelatorioBpeDetalhado> reativados = new ArrayList<ItemRelatorioBpeDetalhado>();
	private List<ItemRelatorioBpeDetalhado> checkins = new ArrayList<ItemRelatorioBpeDetalhado>();
	
	/**
	 * No code in this class computes the totals from the lists; they change only through their
	 * setters.
	 */
	private BigDecimal totalVendidos;
	private BigDecimal totalCancelados;
	private BigDecimal totalRemarcados;
	private BigDecimal totalReativados;
	private BigDecimal totalCheckins;
	
	/**
	 * All five totals start at BigDecimal.ZERO so callers can add to them without a null check.
	 */
	public ItemRelatorioBpe() { 
		this.totalCancelados = BigDecimal.ZERO;
		this.totalVendidos = BigDecimal.ZERO;
		this.totalRemarcados = BigDecimal.ZERO;
		this.totalCheckins = BigDecimal.ZERO;
		this.totalReativados = BigDecimal.ZERO;
	}
	
	/**
	 * Calls this() first so the totals are zeroed and the lists exist; it then copies only the
	 * four identity fields from detalhado, which must not be null.
	 */
	public ItemRelatorioBpe(ItemRelatorioBpeDetalhado detalhado) {
		this();
		this.empresaId = detalhado.getEmpresaId();
		this.puntoventaId = detalhado.getPuntoventaId();
		this.nombempresa = detalhado.getNombempresa();
		this.nombpuntoventa = detalhado.getNombpuntoventa();
	}

	public List<ItemRelatorioBpeDetalhado> getVendidos() {
		return vendidos;
	}

	public void setVendidos(List<ItemRelatorioBpeDetalhado> vendidos) {
		this.vendidos = vendidos;
	}

	public List<ItemRelatorioBpeDetalhado> getCancelados() {
		return cancelados;
	}

	public void setCancelados(List<ItemRelatorioBpeDetalhado> cancelados) {
		this.cancelados = cancelados;
	}

	public BigDecimal getTotalVendidos() {
		return totalVendidos;
	}

	public void setTotalVendidos(BigDecimal totalVendidos) {
		this.totalVendidos = totalVendidos;
	}

	public BigDecimal getTotalCancelados() {
		return totalCancelados;
	}

	public void setTotalCancelados(BigDecimal totalCancelados) {
		this.totalCancelados = totalCancelados;
	}

	public List<ItemRelatorioBpeDetalhado> getRemarcados() {
		return remarcados;
	}

	public void setRemarcados(List<ItemRelatorioBpeDetalhado> remarcados) {
		this.remarcados = remarcados;
	}

	public BigDecimal getTotalRemarcados() {
		return totalRemarcados;
	}

	public void setTotalRemarcados(BigDecimal totalRemarcados) {
		this.totalRemarcados = totalRemarcados;
	}

	public Integer getEmpresaId() {
		return empresaId;
	}

	public void setEmpresaId(Integer empresaId) {
		this.empresaId = empresaId;
	}

	public String getNombempresa() {
		return nombempresa;
	}

	public void setNombempresa(String nombempresa) {
		this.nombempresa = nombempresa;
	}

	public Integer getPuntoventaId() {
		return puntoventaId;
	}

	public void setPuntoventaId(Integer puntoventaId) {
		this.puntoventaId = puntoventaId;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the same two fields as equals, so equal groups hash alike; with empresaId 1 and
		// puntoventaId 5 the result is 31 * (31 * 1 + 1) + 5 = 997.
		result = prime * result + ((empresaId == null) ? 0 : empresaId.hashCode());
		result = prime * result + ((puntoventaId == null) ? 0 : puntoventaId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Names, lists and totals play no part in equality: two groups with the same ids are equal
		// even if their rows differ, and subclasses pass this instanceof check.
		if (!(obj instanceof ItemRelatorioBpe))
			return false;
		ItemRelatorioBpe other = (ItemRelatorioBpe) obj;
		if (empresaId == null) {
			if (other.empresaId != null)
				return false;
		} else if (!empresaId.equals(other.empresaId))
			return false;
		if (puntoventaId == null) {
			if (other.puntoventaId != null)
				return false;
		} else if (!puntoventaId.equals(other.puntoventaId))
			return false;
		return true;
	}

	public String getNombpuntoventa() {
		return nombpuntoventa;
	}

	public void setNombpuntoventa(String nombpuntoventa) {
		this.nombpuntoventa = nombpuntoventa;
	}

	public List<ItemRelatorioBpeDetalhado> getReativados() {
		return reativados;
	}

	public void setReativados(List<ItemRelatorioBpeDetalhado> reativados) {
		this.reativados = reativados;
	}

	public List<ItemRelatorioBpeDetalhado> getCheckins() {
		return checkins;
	}

	public void setCheckins(List<ItemRelatorioBpeDetalhado> checkins) {
		this.checkins = checkins;
	}

	public BigDecimal getTotalReativados() {
		return totalReativados;
	}

	public void setTotalReativados(BigDecimal totalReativados) {
		this.totalReativados = totalReativados;
	}

	public BigDecimal getTotalCheckins() {
		return totalCheckins;
	}

	public void setTotalCheckins(BigDecimal totalCheckins) {
		this.totalCheckins = totalCheckins;
	}
	
}
