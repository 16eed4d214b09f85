/*
 * Credit card entry for a combobox: getDisplay and toString both return the description. Equality
 * and the hash code depend only on tarjetaCreditoId, so entries with the same id count as the same
 * item, whatever their other fields.
 */
package com.lanbemex.ventaboletos.transporte.tarjetacredito;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.math.BigDecimal;

public class ItemTarjetaCredito implements DisplayItemCombobox {

    private Integer tarjetaCreditoId;
    private String descTarjetaCredito;
    private Integer cantMaxSinTasa;
    private Integer canMaxConTasa;
    private BigDecimal tasa;
    private BigDecimal tarifaMinima;
    private Boolean indAplicaVenda;
    
	public Integer getTarjetaCreditoId() {
		return tarjetaCreditoId;
	}
	public void setTarjetaCreditoId(Integer tarjetaCreditoId) {
		this.tarjetaCreditoId = tarjetaCreditoId;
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
	
	/**
	 * The hash uses only the id: 31 * 1 + id.hashCode(). For example, id 5 gives 36 and a null id
	 * gives 31, which stays consistent with equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((tarjetaCreditoId == null) ? 0 : tarjetaCreditoId.hashCode());
		return result;
	}
	/**
	 * The classes must match exactly, so an instance of a subclass never equals an
	 * ItemTarjetaCredito. Two items with the same id but different descriptions are equal, and two
	 * items whose ids are both null are also equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ItemTarjetaCredito other = (ItemTarjetaCredito) obj;
		if (tarjetaCreditoId == null) {
			if (other.tarjetaCreditoId != null)
				return false;
		} else if (!tarjetaCreditoId.equals(other.tarjetaCreditoId))
			return false;
		return true;
	}

	/**
	 * Returns the description, which is null if it was never set.
	 */
	@Override
	public String getDisplay() {
		return getDescTarjetaCredito();
	}
	
	/**
	 * Returns the same text as getDisplay, so rendering through either method shows the same
	 * label.
	 */
	@Override
	public String toString(){
		return getDescTarjetaCredito();
	}
	
}
