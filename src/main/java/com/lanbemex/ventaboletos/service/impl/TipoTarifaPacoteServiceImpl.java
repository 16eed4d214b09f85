/*
 * Handles TipoTarifaPacote records. Reads and the lookup by Pacote are passed straight to the DAO.
 * Inserts, updates and deletes first write the logged-in user's id, the current time and the
 * activo flag into the entity. Each write runs in a Spring transaction, and deletion only flips
 * activo to false through the DAO's update.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TipoTarifaPacoteDAO;
import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.entidad.TipoTarifaPacote;
import com.lanbemex.ventaboletos.service.TipoTarifaPacoteService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tipoTarifaPacoteService")
public class TipoTarifaPacoteServiceImpl implements TipoTarifaPacoteService{

    @Autowired
    private TipoTarifaPacoteDAO tipoTarifaPacoteDAO;

    public TipoTarifaPacoteServiceImpl() {
    }

    public List<TipoTarifaPacote> obtenerTodos() {
        return tipoTarifaPacoteDAO.obtenerTodos();
    }

    public TipoTarifaPacote obtenerID(Integer id) {
        return tipoTarifaPacoteDAO.obtenerID(id);
    }

    /**
     * Mutates the caller's entity with audit data and activo true, then returns the object the
     * DAO's suscribir returns.
     */
    @Transactional
    public TipoTarifaPacote suscribir(TipoTarifaPacote entidad) {
    	entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    	entidad.setFecmodif(Calendar.getInstance().getTime());
    	entidad.setActivo(Boolean.TRUE);
        return tipoTarifaPacoteDAO.suscribir(entidad);
    }
    
    /**
     * activo is reset to true on every update, so saving a deactivated record brings it back.
     */
    @Override
    @Transactional
    public TipoTarifaPacote actualizacion(TipoTarifaPacote entidad) {
    	entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    	entidad.setFecmodif(Calendar.getInstance().getTime());
    	entidad.setActivo(Boolean.TRUE);
        return tipoTarifaPacoteDAO.actualizacion(entidad);
    }

    /**
     * Logical delete: saved through actualizacion with activo false, so the row stays in storage.
     */
    @Override
    @Transactional
	public void borrar(TipoTarifaPacote entidad) {
    	entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    	entidad.setFecmodif(Calendar.getInstance().getTime());
    	entidad.setActivo(Boolean.FALSE);
        tipoTarifaPacoteDAO.actualizacion(entidad);
	}

	/**
	 * Returns the DAO's list for the given Pacote as is. This method adds no filtering by activo.
	 */
	@Override
	public List<TipoTarifaPacote> buscaTipoTarifaPacote(Pacote pacote) {
		return tipoTarifaPacoteDAO.buscaTipoTarifaPacote(pacote);
	}
}
