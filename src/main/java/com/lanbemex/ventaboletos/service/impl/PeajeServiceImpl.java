/*
 * Looks up a toll record by id by delegating to the injected DAO's obtenerID, with no stamping or
 * transaction of its own.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PeajeDao;
import com.lanbemex.ventaboletos.entidad.Peaje;
import com.lanbemex.ventaboletos.service.PeajeService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("peajeService")
public class PeajeServiceImpl implements PeajeService {
	
	@Autowired
	private PeajeDao peajeDao;

	@Override
	public Peaje buscarPeajePorId(Integer peajeId) {
		return peajeDao.obtenerID(peajeId);
	}

}
