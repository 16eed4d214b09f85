/*
 * Pairs one corrida with the list of its tramo rows and a BigDecimal status. The list reference is
 * stored as given, so changes made through it elsewhere show here.
 */
package com.lanbemex.ventaboletos.transporte.agrupacioncorridas;

import com.lanbemex.ventaboletos.transporte.corrida.ItemCorrida;

import java.math.BigDecimal;
import java.util.List;

public class ItemCorridaTramos {
	
	private ItemCorrida corrida;
	private List<ItemTramoAgrupacion> tramos;
	/**
	 * Neither constructor sets this, so it stays null until setStatusActivo is called.
	 */
	private BigDecimal statusActivo;
	
	
	public ItemCorridaTramos() {}
	
	public ItemCorridaTramos(ItemCorrida corrida,List<ItemTramoAgrupacion> tramos) {
		this.corrida = corrida;
		this.tramos = tramos;
	}

	public ItemCorrida getCorrida() {
		return corrida;
	}
	public void setCorrida(ItemCorrida corrida) {
		this.corrida = corrida;
	}

	public List<ItemTramoAgrupacion> getTramos() {
		return tramos;
	}

	public void setTramos(List<ItemTramoAgrupacion> tramos) {
		this.tramos = tramos;
	}

	public BigDecimal getStatusActivo() {
		return statusActivo;
	}

	public void setStatusActivo(BigDecimal statusActivo) {
		this.statusActivo = statusActivo;
	}
	
	

}
