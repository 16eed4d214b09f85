/*
 * Pairs a status publication id with its descripcion. Equality uses only the id, and toString
 * returns the description.
 */
package com.lanbemex.ventaboletos.transporte.pizarra;

import java.io.Serializable;

public class ItemStatusPublicacion implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private int statusPublicacionId; 
	private String descripcion;
	
	public int getStatusPublicacionId() {
		return statusPublicacionId;
	}
	public void setStatusPublicacionId(int statusPublicacionId) {
		this.statusPublicacionId = statusPublicacionId;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	
	public ItemStatusPublicacion() {}
	/**
	 * Both constructors unbox their Integer argument into the int field, so passing null throws
	 * NullPointerException.
	 */
	public ItemStatusPublicacion(Integer statusPublicacionId, String descripcion) {
		this.statusPublicacionId = statusPublicacionId;
		this.descripcion = descripcion;
	}
	/**
	 * Leaves descripcion null, so toString returns null. This form still works as a lookup key,
	 * because equals ignores the description.
	 */
	public ItemStatusPublicacion(Integer statusPublicacionId) {
		this.statusPublicacionId = statusPublicacionId;
	}
	@Override
	public String toString() {
		return descripcion;
	}
	/**
	 * Two instances are equal when their ids match, whatever their descriptions. For example, new
	 * ItemStatusPublicacion(3) equals one built with id 3 and any text, so List.contains or
	 * indexOf find an entry by id alone.
	 */
	@Override
	public boolean equals(Object obj) {
		if( obj == null )
			return false;
		if( ! (obj instanceof ItemStatusPublicacion) )
			return false;
		return getStatusPublicacionId() == ((ItemStatusPublicacion)obj).getStatusPublicacionId();
	}
	
}
