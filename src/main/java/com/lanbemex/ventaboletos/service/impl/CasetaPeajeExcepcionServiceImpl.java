/*
 * Service for CasetaPeajeExcepcion entries that belong to a CasetaPeaje. Lookups, including the
 * list for one caseta, pass straight to CasetaPeajeExcepcionDAO, while writes run in a Spring
 * transaction and stamp the user id, current time and activo flag before the DAO call.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CasetaPeajeExcepcionDAO;
import com.lanbemex.ventaboletos.entidad.CasetaPeaje;
import com.lanbemex.ventaboletos.entidad.CasetaPeajeExcepcion;
import com.lanbemex.ventaboletos.service.CasetaPeajeExcepcionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("casetaPeajeExcepcionService")
public class CasetaPeajeExcepcionServiceImpl implements CasetaPeajeExcepcionService {

    @Autowired
    private CasetaPeajeExcepcionDAO casetaPeajeExcepcionDAO;

    /**
     * The DAO's list is returned without further filtering, so whether inactive entries appear
     * depends only on obtenerPorCasetaPeaje.
     */
    @Override
    public List<CasetaPeajeExcepcion> buscarPorCasetaPeaje(CasetaPeaje caseta) {
        return casetaPeajeExcepcionDAO.obtenerPorCasetaPeaje(caseta);
    }

    @Override
    public List<CasetaPeajeExcepcion> obtenerTodos() {
        return casetaPeajeExcepcionDAO.obtenerTodos();
    }

    @Override
    public CasetaPeajeExcepcion obtenerID(Integer id) {
        return casetaPeajeExcepcionDAO.obtenerID(id);
    }

    @Transactional
    @Override
    public CasetaPeajeExcepcion suscribir(CasetaPeajeExcepcion entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.TRUE);
        return casetaPeajeExcepcionDAO.suscribir(entidad);
    }

    @Transactional
    @Override
    public CasetaPeajeExcepcion actualizacion(CasetaPeajeExcepcion entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.TRUE);
        return casetaPeajeExcepcionDAO.actualizacion(entidad);
    }

    @Transactional
    @Override
    public void borrar(CasetaPeajeExcepcion entidad) {
        // Unlike most services here, borrar hands the entity to the DAO's borrar rather than to
        // actualizacion; the user id, date and activo false are set first so the DAO receives
        // them, whatever that call then does with the row.
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.FALSE);
        casetaPeajeExcepcionDAO.borrar(entidad);
    }

}
