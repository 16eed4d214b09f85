package com.lanbemex.ventaboletos.entidad;

/**
 * Number of active loyalty cards of one generation (descGeneracion), as counted by
 * TarjetaFidelidadDAO.obtenerCantDesc; not a mapped entity.
 */
public class TarjetaFidelidadCuenta {

	private String descGeneracion;
	/**
	 * Integer rather than int, so it stays null until set.
	 */
	private Integer cantidad;

	public String getDescGeneracion() {
		return descGeneracion;
	}

	public void setDescGeneracion(String descGeneracion) {
		this.descGeneracion = descGeneracion;
	}

	public Integer getCantidad() {
		return cantidad;
	}

	public void setCantidad(Integer cantidad) {
		this.cantidad = cantidad;
	}
}
