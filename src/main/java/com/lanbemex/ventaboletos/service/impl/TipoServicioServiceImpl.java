/*
 * Handles TipoServicio records. Reads and searches pass directly to TipoServicioDAO. Insert,
 * update and delete each stamp the logged-in user's id, the current time and the activo flag on
 * the entity before the DAO call, inside a Spring transaction. The read methods declare no
 * transaction here.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TipoServicioDAO;
import com.lanbemex.ventaboletos.entidad.TipoServicio;
import com.lanbemex.ventaboletos.service.TipoServicioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tipoServicioService")
public class TipoServicioServiceImpl implements TipoServicioService{

    @Autowired
    private TipoServicioDAO tipoServicioDAO;

    public TipoServicioServiceImpl() {
    }

    public List<TipoServicio> obtenerTodos() {
        return tipoServicioDAO.obtenerTodos();
    }

    public TipoServicio obtenerID(Integer id) {
        return tipoServicioDAO.obtenerID(id);
    }

    /**
     * The audit fields and activo true are set on the passed object itself before the DAO stores
     * it. The DAO's result is returned as is.
     */
    @Transactional
    public TipoServicio suscribir(TipoServicio entidad) {
    	entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    	entidad.setFecmodif(Calendar.getInstance().getTime());
    	entidad.setActivo(Boolean.TRUE);
        return tipoServicioDAO.suscribir(entidad);
    }
    
    /**
     * Forces activo to true whatever the caller set, so an update also reactivates a record that
     * was logically deleted.
     */
    @Override
    @Transactional
    public TipoServicio actualizacion(TipoServicio entidad) {
    	entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    	entidad.setFecmodif(Calendar.getInstance().getTime());
    	entidad.setActivo(Boolean.TRUE);
        return tipoServicioDAO.actualizacion(entidad);
    }

    /**
     * Logical delete: the record stays and is saved through actualizacion with activo false.
     */
    @Override
    @Transactional
	public void borrar(TipoServicio entidad) {
    	entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    	entidad.setFecmodif(Calendar.getInstance().getTime());
    	entidad.setActivo(Boolean.FALSE);
        tipoServicioDAO.actualizacion(entidad);
	}

	@Override
	public List<TipoServicio> buscar(String descservicio) {
		return tipoServicioDAO.buscar(descservicio);
	}

}
