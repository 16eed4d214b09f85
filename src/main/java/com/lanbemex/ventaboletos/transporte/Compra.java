/*
 * A ticket type with an id, a description and two fares, listed in selection lists and shown there
 * by its description.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

/**
 * Ticket-type item for combo boxes. equals compares only tipoBoleto_id, and hashCode is
 * overridden to match.
 */
public class Compra implements DisplayItemCombobox {
	private int tipoBoleto_id;
	private String descTipoBoleto;
	/**
	 * Boxed fares that stay null unless set. Only the three-argument constructor sets tarifa, and
	 * tarifaSinTaxas is set only through its setter.
	 */
	private Double tarifa;
	private Double tarifaSinTaxas;
	
	public Double getTarifa() {
		return tarifa;
	}
	public void setTarifa(Double tarifa) {
		this.tarifa = tarifa;
	}
	
	public Compra (int tipoBoleto_id, String descTipoBoleto, Double tarifa) {
		this.tipoBoleto_id = tipoBoleto_id;
		this.descTipoBoleto = descTipoBoleto;
		this.tarifa = tarifa;
	}
	public Compra() {
		
	}
	 
	/**
	 * Builds a key-only instance. Since equality uses the id alone, it compares equal to any fully
	 * filled Compra with the same id, e.g. id 4.
	 */
	public Compra (int tipoBoleto_id) {
		this.tipoBoleto_id = tipoBoleto_id;
	}
	
	public Compra (int tipoBoleto_id, String descTipoBoleto) {
		this.tipoBoleto_id = tipoBoleto_id;
		this.descTipoBoleto = descTipoBoleto;
	}
	public int getTipoBoleto_id() {
		return tipoBoleto_id;
	}
	public void setTipoBoleto_id(int tipoBoleto_id) {
		this.tipoBoleto_id = tipoBoleto_id;
	}
	public String getDescTipoBoleto() {
		return descTipoBoleto;
	}
	public void setDescTipoBoleto(String descTipoBoleto) {
		this.descTipoBoleto = descTipoBoleto;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Compra other = (Compra) obj;
		if (tipoBoleto_id != other.tipoBoleto_id)
			return false;
		return true;
	}
	@Override
	public int hashCode() {
		// Returns the id unchanged; e.g. id 4 hashes to 4.
		return tipoBoleto_id;
	}
	@Override
	public String getDisplay() {
		return descTipoBoleto;
	}
	public Double getTarifaSinTaxas() {
		return tarifaSinTaxas;
	}
	public void setTarifaSinTaxas(Double tarifaSinTaxas) {
		this.tarifaSinTaxas = tarifaSinTaxas;
	}
	
	
}
