/*
 * Handles TramoKmServicio records. Reads and the search are passed directly to the DAO. Insert,
 * update and delete each write the logged-in user's id, the current time and the activo flag into
 * the entity inside a Spring transaction. Delete is logical: the record is updated with activo
 * false rather than removed.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TramoKmServicioDAO;
import com.lanbemex.ventaboletos.entidad.TramoKmServicio;
import com.lanbemex.ventaboletos.service.TramoKmServicioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tramoKmServicioService")
public class TramoKmServicioServiceImpl implements TramoKmServicioService{

    @Autowired
    private TramoKmServicioDAO tramoKmServicioDAO;

    public TramoKmServicioServiceImpl() {
    }

    public List<TramoKmServicio> obtenerTodos() {
        return tramoKmServicioDAO.obtenerTodos();
    }

    public TramoKmServicio obtenerID(Integer id) {
        return tramoKmServicioDAO.obtenerID(id);
    }

    /**
     * Audit fields and activo true are set on the caller's own object, then the DAO's result is
     * returned.
     */
    @Transactional
    public TramoKmServicio suscribir(TramoKmServicio entidad) {
    	entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    	entidad.setFecmodif(Calendar.getInstance().getTime());
    	entidad.setActivo(Boolean.TRUE);
        return tramoKmServicioDAO.suscribir(entidad);
    }
    
    /**
     * activo is forced to true on each update, so a logically deleted record becomes active again
     * when saved.
     */
    @Override
    @Transactional
    public TramoKmServicio actualizacion(TramoKmServicio entidad) {
    	entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    	entidad.setFecmodif(Calendar.getInstance().getTime());
    	entidad.setActivo(Boolean.TRUE);
        return tramoKmServicioDAO.actualizacion(entidad);
    }

    /**
     * Keeps the row and saves it through actualizacion with activo false.
     */
    @Override
    @Transactional
	public void borrar(TramoKmServicio entidad) {
    	entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    	entidad.setFecmodif(Calendar.getInstance().getTime());
    	entidad.setActivo(Boolean.FALSE);
        tramoKmServicioDAO.actualizacion(entidad);
	}

	/**
	 * Criteria arrive as a TramoKmServicio example object. How its fields are matched is decided
	 * by the DAO.
	 */
	@Override
	public List<TramoKmServicio> buscar(TramoKmServicio tramoKmServicio) {
		return tramoKmServicioDAO.buscar(tramoKmServicio);
	}
    
}
