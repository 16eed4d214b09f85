/*
 * Declares the service for ReservacionFormaPago entities with an injected DAO. Each of the four
 * lookup and write methods returns null without calling the DAO, and borrar has an empty body, so
 * callers get no data and nothing is stored.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ReservacionFormaPagoDAO;
import com.lanbemex.ventaboletos.entidad.ReservacionFormaPago;
import com.lanbemex.ventaboletos.service.ReservacionFormaPagoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("reservacionFormaPagoService")
public class ReservacionFormaPagoServiceImpl implements ReservacionFormaPagoService {
	
	@Autowired
	private ReservacionFormaPagoDAO reservacionFormaPagoDAO;

	public List<ReservacionFormaPago> obtenerTodos() {
		return null;
	}

	public ReservacionFormaPago obtenerID(Integer id) {
		return null;
	}

	public ReservacionFormaPago suscribir(ReservacionFormaPago entidad) {
		return null;
	}

	public ReservacionFormaPago actualizacion(ReservacionFormaPago entidad) {
		return null;
	}

	public void borrar(ReservacionFormaPago entidad) {
	}

}
