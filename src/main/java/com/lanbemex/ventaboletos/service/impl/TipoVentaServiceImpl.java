/*
 * Handles TipoVenta records. Reads, the text search and the integration-type lookup are passed
 * straight to TipoVentaDAO. Writes first stamp the logged-in user's id, the current time and the
 * activo flag on the entity, and run in Spring transactions. Deleting is a logical update with
 * activo false.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TipoVentaDAO;
import com.lanbemex.ventaboletos.entidad.TipoVenta;
import com.lanbemex.ventaboletos.service.TipoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tipoVentaService")
public class TipoVentaServiceImpl implements TipoVentaService{

    @Autowired
    private TipoVentaDAO tipoVentaDAO;

    public TipoVentaServiceImpl() {
    }

    public List<TipoVenta> obtenerTodos() {
        return tipoVentaDAO.obtenerTodos();
    }

    public TipoVenta obtenerID(Integer id) {
        return tipoVentaDAO.obtenerID(id);
    }

    /**
     * The audit values are written into the passed entity before the DAO inserts it, so the caller
     * sees them afterwards.
     */
    @Transactional
    public TipoVenta suscribir(TipoVenta entidad) {
    	entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    	entidad.setFecmodif(Calendar.getInstance().getTime());
    	entidad.setActivo(Boolean.TRUE);
        return tipoVentaDAO.suscribir(entidad);
    }
    
    /**
     * Sets activo true on every update, which reactivates a record that borrar had turned off.
     */
    @Override
    @Transactional
    public TipoVenta actualizacion(TipoVenta entidad) {
    	entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    	entidad.setFecmodif(Calendar.getInstance().getTime());
    	entidad.setActivo(Boolean.TRUE);
        return tipoVentaDAO.actualizacion(entidad);
    }

    /**
     * Logical delete: the row is kept and saved via actualizacion with activo false and current
     * audit values.
     */
    @Override
    @Transactional
	public void borrar(TipoVenta entidad) {
    	entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
    	entidad.setFecmodif(Calendar.getInstance().getTime());
    	entidad.setActivo(Boolean.FALSE);
        tipoVentaDAO.actualizacion(entidad);
	}

	@Override
	public List<TipoVenta> buscar(String desctipoventa) {
		return tipoVentaDAO.buscar(desctipoventa);
	}

	/**
	 * Overload of obtenerID taking a Short. The argument's static type picks the overload at
	 * compile time, so an Integer argument reaches the other one.
	 */
	@Override
	public TipoVenta obtenerID(Short tipoventaId) {
		return tipoVentaDAO.obtenerID(tipoventaId);
	}

	@Override
	public List<TipoVenta> obterTiposVentaIntegracao() {
		return tipoVentaDAO.obterTiposVentaIntegracao();
	}
}
