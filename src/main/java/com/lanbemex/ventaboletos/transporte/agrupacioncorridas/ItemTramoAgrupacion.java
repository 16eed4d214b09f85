/*
 * Describes one origin-destination tramo inside a grouping of runs. It holds codes and
 * descriptions for both ends and seat counts by category. existemPoltronasOcupadas reduces the
 * counts to a single yes/no on whether any seat is taken.
 */
package com.lanbemex.ventaboletos.transporte.agrupacioncorridas;

public class ItemTramoAgrupacion {
	
	private Integer origenTramo;
	private String descOrigenTramo;	
	private Integer destinoTramo;
	private String descDestinoTramo;
	private Integer cantidadVentas;
	private Integer cantidadAsientosExclusivos;
	private Integer cantitdadReservaciones;
	private Integer cantidadDisponibles;
	private Integer cantidadSelecionados;
	
	
	public ItemTramoAgrupacion() {}
	
	/**
	 * Sets only the ends, the sales count and the reservations count. The exclusive-seat,
	 * available and selected counts stay null until their setters are called.
	 */
	public ItemTramoAgrupacion(Integer origenTramo, String descOrigenTramo,
			Integer destinoTramo, String descDestinoTramo,
			Integer cantidadVentas, Integer cantitdadReservaciones) {
		this.origenTramo = origenTramo;
		this.descOrigenTramo = descOrigenTramo;
		this.destinoTramo = destinoTramo;
		this.descDestinoTramo = descDestinoTramo;
		this.cantidadVentas = cantidadVentas;
		this.cantitdadReservaciones = cantitdadReservaciones;
	}

	public Integer getOrigenTramo() {
		return origenTramo;
	}

	public void setOrigenTramo(Integer origenTramo) {
		this.origenTramo = origenTramo;
	}

	public String getDescOrigenTramo() {
		return descOrigenTramo;
	}

	public void setDescOrigenTramo(String descOrigenTramo) {
		this.descOrigenTramo = descOrigenTramo;
	}

	public Integer getDestinoTramo() {
		return destinoTramo;
	}

	public void setDestinoTramo(Integer destinoTramo) {
		this.destinoTramo = destinoTramo;
	}

	public String getDescDestinoTramo() {
		return descDestinoTramo;
	}

	public void setDescDestinoTramo(String descDestinoTramo) {
		this.descDestinoTramo = descDestinoTramo;
	}

	public Integer getCantidadVentas() {
		return cantidadVentas;
	}

	public void setCantidadVentas(Integer cantidadVentas) {
		this.cantidadVentas = cantidadVentas;
	}

	public Integer getCantitdadReservaciones() {
		return cantitdadReservaciones;
	}

	public void setCantitdadReservaciones(Integer cantitdadReservaciones) {
		this.cantitdadReservaciones = cantitdadReservaciones;
	}

	public Integer getCantidadDisponibles() {
		return cantidadDisponibles;
	}

	public void setCantidadDisponibles(Integer cantidadDisponibles) {
		this.cantidadDisponibles = cantidadDisponibles;
	}

	public Integer getCantidadAsientosExclusivos() {
		return cantidadAsientosExclusivos;
	}

	public void setCantidadAsientosExclusivos(Integer cantidadAsientosExclusivos) {
		this.cantidadAsientosExclusivos = cantidadAsientosExclusivos;
	}

	public Integer getCantidadSelecionados() {
		return cantidadSelecionados;
	}

	public void setCantidadSelecionados(Integer cantidadSelecionados) {
		this.cantidadSelecionados = cantidadSelecionados;
	}
	
	/**
	 * Returns true when any of the exclusive-seat, sales or reservation counts is non-null and
	 * non-zero. The available and selected counts play no part. Each null check comes before the
	 * comparison with 0, which unboxes the Integer, so a null count is skipped instead of throwing
	 * NullPointerException. For example, ventas=0, reservaciones=null and exclusivos=2 gives true,
	 * while all three at 0 or null gives false. Comparing with the int literal 0 compares values,
	 * not Integer references.
	 */
	public boolean existemPoltronasOcupadas(){
		return (this.getCantidadAsientosExclusivos()!=null && this.getCantidadAsientosExclusivos()!=0) || 
				(this.getCantidadVentas()!=null && this.getCantidadVentas()!=0) || 
				(this.getCantitdadReservaciones()!=null && this.getCantitdadReservaciones()!=0);
	}		

}
