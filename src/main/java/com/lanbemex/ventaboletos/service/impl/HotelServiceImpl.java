/*
 * Spring service for hotels that passes reads and a description search to HotelDAO. Before each
 * write it stamps the logged-in user id, the current time and the active flag. Delete is logical:
 * the hotel is saved through actualizacion with the flag off.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.HotelDAO;
import com.lanbemex.ventaboletos.entidad.Hotel;
import com.lanbemex.ventaboletos.service.HotelService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("hotelService")
public class HotelServiceImpl implements HotelService {

	@Autowired
	private HotelDAO hotelDAO;

	@Override
	public List<Hotel> obtenerTodos() {
		return hotelDAO.obtenerTodos();
	}

	@Override
	public Hotel obtenerID(Integer id) {
		return hotelDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public Hotel suscribir(Hotel entidad) {
		// A session user must be logged in, since getUsuarioLogado() is dereferenced without a
		// null check.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return hotelDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public Hotel actualizacion(Hotel entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return hotelDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Hotel entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// The hotel is not removed; it is updated with activo FALSE.
		hotelDAO.actualizacion(entidad);
	}

	@Override
	public List<Hotel> buscar(String deschotel) {
		return hotelDAO.buscar(deschotel);
	}

}
