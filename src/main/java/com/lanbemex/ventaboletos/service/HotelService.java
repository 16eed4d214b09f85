/*
 * Declares the Hotel service keyed by Integer, plus a list search by name.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Hotel;

import java.util.List;

public interface HotelService extends GenericService<Hotel, Integer> {
	
	public List<Hotel> buscar(String nombre);

}
