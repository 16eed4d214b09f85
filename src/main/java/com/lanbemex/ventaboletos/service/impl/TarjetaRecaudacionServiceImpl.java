/*
 * Spring service that forwards TarjetaRecaudacion reads and writes to TarjetaRecaudacionDAO
 * without setting any audit fields or active flag first.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TarjetaRecaudacionDAO;
import com.lanbemex.ventaboletos.entidad.TarjetaRecaudacion;
import com.lanbemex.ventaboletos.entidad.TarjetaRecaudacionPK;
import com.lanbemex.ventaboletos.service.TarjetaRecaudacionService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tarjetaRecaudacionService")
public class TarjetaRecaudacionServiceImpl implements TarjetaRecaudacionService {

	@Autowired
	private TarjetaRecaudacionDAO tarjetaRecaudacionDAO;
	
	@Override
	public List<TarjetaRecaudacion> obtenerTodos() {
		return tarjetaRecaudacionDAO.obtenerTodos();
	}

	@Override
	public TarjetaRecaudacion obtenerID(TarjetaRecaudacionPK id) {
		return tarjetaRecaudacionDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TarjetaRecaudacion suscribir(TarjetaRecaudacion entidad) {
		return tarjetaRecaudacionDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TarjetaRecaudacion actualizacion(TarjetaRecaudacion entidad) {
		return tarjetaRecaudacionDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TarjetaRecaudacion entidad) {
		// A DAO delete, not a soft delete: no activo flag or audit field is touched before the
		// call.
		tarjetaRecaudacionDAO.borrar(entidad);
	}

}
