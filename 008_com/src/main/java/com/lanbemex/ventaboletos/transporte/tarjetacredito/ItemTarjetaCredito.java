/*
 * Represents one credit card option that a combobox can show. The list displays it through
 * getDisplay and toString, both of which return the description. Equality and hashing depend only
 * on tarjetaCreditoId. Two items with the same id therefore match even when their description,
 * limits or rate differ.
 */
package com.lanbemex.ventaboletos.transporte.tarjetacredito;

import com.lanbemex.ventaboletos.gui.combobox.DisplayItemCombobox;

import java.math.BigDecimal;

public class ItemTarjetaCredito implements DisplayItemCombobox
{
	private Integer tarjetaCreditoId;
	private String descTarjetaCredito;
	private Integer cantMaxSinTasa;
	private Integer canMaxConTasa;
	private BigDecimal tasa;

	public Integer getTarjetaCreditoId()
	{
		return tarjetaCreditoId;
	}

	public void setTarjetaCreditoId(Integer tarjetaCreditoId)
	{
		this.tarjetaCreditoId = tarjetaCreditoId;
	}

	public String getDescTarjetaCredito()
	{
		return descTarjetaCredito;
	}

	public void setDescTarjetaCredito(String descTarjetaCredito)
	{
		this.descTarjetaCredito = descTarjetaCredito;
	}

	public Integer getCantMaxSinTasa()
	{
		return cantMaxSinTasa;
	}

	public void setCantMaxSinTasa(Integer cantMaxSinTasa)
	{
		this.cantMaxSinTasa = cantMaxSinTasa;
	}

	public Integer getCanMaxConTasa()
	{
		return canMaxConTasa;
	}

	public void setCanMaxConTasa(Integer canMaxConTasa)
	{
		this.canMaxConTasa = canMaxConTasa;
	}

	public BigDecimal getTasa()
	{
		return tasa;
	}

	public void setTasa(BigDecimal tasa)
	{
		this.tasa = tasa;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// The hash uses only the id, which keeps it consistent with equals. A null id hashes to
		// 31, since 31 * 1 + 0 = 31.
		result = prime * result + ((tarjetaCreditoId == null) ? 0 : tarjetaCreditoId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The classes are compared exactly, so a subclass instance is never equal to an
		// ItemTarjetaCredito, even with the same id.
		if (getClass() != obj.getClass())
			return false;
		ItemTarjetaCredito other = (ItemTarjetaCredito) obj;
		// Two items that both have a null id count as equal.
		if (tarjetaCreditoId == null)
		{
			if (other.tarjetaCreditoId != null)
				return false;
		}
		else if (!tarjetaCreditoId.equals(other.tarjetaCreditoId))
			return false;
		return true;
	}

	@Override
	public String getDisplay()
	{
		// Returns null when no description has been set, and toString behaves the same way.
		return getDescTarjetaCredito();
	}

	@Override
	public String toString()
	{
		return getDescTarjetaCredito();
	}

}
