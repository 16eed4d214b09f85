/*
 * A plain holder for a point-of-sale id and name, with no persistence mapping. toString returns
 * the name, or null when none is set. The name field is public, so it can also be written without
 * going through the setter.
 */
package com.lanbemex.ventaboletos.entidad;

public class PuntoVentaVO
{
	private Integer puntoventaId;
	
	public String nombpuntoventa;

	public String getNombpuntoventa()
	{
		return nombpuntoventa;
	}

	public void setNombpuntoventa(String nombpuntoventa)
	{
		this.nombpuntoventa = nombpuntoventa;
	}
	
	public Integer getPuntoventaId()
	{
		return puntoventaId;
	}

	public void setPuntoventaId(Integer puntoventaId)
	{
		this.puntoventaId = puntoventaId;
	}

	@Override
	public String toString()
	{
		return nombpuntoventa;
	}
}
