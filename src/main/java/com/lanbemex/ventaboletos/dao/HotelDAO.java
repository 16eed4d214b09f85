package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Hotel;

import java.util.List;

/**
 * DAO for the hotels (Hotel), keyed by Integer.
 */
public interface HotelDAO extends GenericDAO<Hotel, Integer> {

	/**
	 * Active hotels with exactly this name.
	 */
	public List<Hotel> buscar(String deschotel);

}
