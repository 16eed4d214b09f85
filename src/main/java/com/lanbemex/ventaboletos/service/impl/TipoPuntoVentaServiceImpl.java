/*
 * Handles TipoPuntoVenta records. Reads and searches go straight to the injected DAO. Inserts and
 * updates first write the logged-in user's id, the current time and the activo flag into the
 * entity, then hand it to the DAO. Each write runs in a Spring transaction, and delete is logical:
 * the record is saved with activo false instead of being removed.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TipoPuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.TipoPuntoVenta;
import com.lanbemex.ventaboletos.service.TipoPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tipoPuntoVentaService")
public class TipoPuntoVentaServiceImpl implements TipoPuntoVentaService{

    @Autowired
    private TipoPuntoVentaDAO tipoPuntoVentaDAO;

    public TipoPuntoVentaServiceImpl() {
    }

    public List<TipoPuntoVenta> obtenerTodos() {
        return tipoPuntoVentaDAO.obtenerTodos();
    }

    public TipoPuntoVenta obtenerID(Short id) {
        return tipoPuntoVentaDAO.obtenerID(id);
    }

    /**
     * The caller's entity is changed in place, so after the call it carries the new audit values.
     * The method returns whatever the DAO's suscribir gives back.
     */
    @Transactional
    public TipoPuntoVenta suscribir(TipoPuntoVenta entidad) {
    	entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    	entidad.setFecmodif(Calendar.getInstance().getTime());
    	entidad.setActivo(Boolean.TRUE);
        return tipoPuntoVentaDAO.suscribir(entidad);
    }
    
    /**
     * Always stores activo as true, so updating a record that borrar had deactivated makes it
     * active again.
     */
    @Transactional
    public TipoPuntoVenta actualizacion(TipoPuntoVenta entidad) {
    	entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    	entidad.setFecmodif(Calendar.getInstance().getTime());
    	entidad.setActivo(Boolean.TRUE);
        return tipoPuntoVentaDAO.actualizacion(entidad);
    }

    /**
     * No row is removed. The entity goes through actualizacion with activo false and fresh audit
     * values.
     */
    @Transactional
	public void borrar(TipoPuntoVenta entidad) {
    	entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    	entidad.setFecmodif(Calendar.getInstance().getTime());
    	entidad.setActivo(Boolean.FALSE);
        tipoPuntoVentaDAO.actualizacion(entidad);
	}

	@Override
	public List<TipoPuntoVenta> buscar(String desctipo) {
		return tipoPuntoVentaDAO.buscar(desctipo);
	}

	/**
	 * The varargs ids reach the DAO as one Short array. A call with no ids passes an empty array.
	 */
	@Override
	public List<TipoPuntoVenta> obtenerTodosExceto(Short... id) {
		return tipoPuntoVentaDAO.obtenerTodosExceto(id);
	}
}
