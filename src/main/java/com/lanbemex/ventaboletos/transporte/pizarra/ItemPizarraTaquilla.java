/*
 * Holds one row with a publication id, destino, scheduled departure, service class text and
 * precio. compareTo orders rows by departure time.
 */
package com.lanbemex.ventaboletos.transporte.pizarra;

import java.math.BigDecimal;
import java.util.Date;

public class ItemPizarraTaquilla implements Comparable<ItemPizarraTaquilla> {
    private Integer publicacionId;
    private String destino;
    private Date salidaCorrida; 
    private String claseServicioDescripcion;
    /**
     * The constructor does not set precio, so it stays null until setPrecio is called.
     */
    private BigDecimal precio;    

	public ItemPizarraTaquilla(	Integer publicacionId,
										String destino,
										Date salidaCorrida,
										String aClaseServicioDescripcion) {
		this.publicacionId = publicacionId;
		this.destino = destino;
		this.salidaCorrida = salidaCorrida;
		claseServicioDescripcion = aClaseServicioDescripcion;
	}

	public ItemPizarraTaquilla() {
	}

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

	/**
	 * Compares salidaCorrida only, so a 07:00 row sorts ahead of a 07:30 one. Both rows need a
	 * non-null salidaCorrida, or Date.compareTo throws NullPointerException.
	 */
	@Override
	public int compareTo(ItemPizarraTaquilla other) {
		return getSalidaCorrida().compareTo(other.getSalidaCorrida());
	}

	public Date getSalidaCorrida() {
		return salidaCorrida;
	}

	public void setSalidaCorrida(Date salidaCorrida) {
		this.salidaCorrida = salidaCorrida;
	}

	public Integer getPublicacionId() {
		return publicacionId;
	}

	public void setPublicacionId(Integer publicacionId) {
		this.publicacionId = publicacionId;
	}

	public String getClaseServicioDescripcion() {
		return claseServicioDescripcion;
	}

	public void setClaseServicioDescripcion(String claseServicioDescripcion) {
		this.claseServicioDescripcion = claseServicioDescripcion;
	}

	public BigDecimal getPrecio() {
		return precio;
	}

	public void setPrecio(BigDecimal precio) {
		this.precio = precio;
	}
}
