/*
 * Service layer for CancelacionCargo records: reads pass straight to CancelacionCargoDAO, and each
 * write first stamps the entity with the user id from UsuarioLogado, the current time and an
 * activo flag before handing it to the DAO. Deletion keeps the row: borrar sets activo to false
 * and saves it through the DAO's update.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CancelacionCargoDAO;
import com.lanbemex.ventaboletos.entidad.CancelacionCargo;
import com.lanbemex.ventaboletos.service.CancelacionCargoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("cancelacionCargoService")
public class CancelacionCargoServiceImpl implements CancelacionCargoService {

    @Autowired
    private CancelacionCargoDAO cancelacionCargoDAO;

    public List<CancelacionCargo> obtenerTodos() {
        return cancelacionCargoDAO.obtenerTodos();
    }

    public CancelacionCargo obtenerID(Integer id) {
        return cancelacionCargoDAO.obtenerID(id);
    }

    public CancelacionCargo suscribir(CancelacionCargo entidad) {
        // These setters change the caller's own object before the DAO is called, so it carries the
        // new user id, date and flag even when the DAO call that follows throws.
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.TRUE);
        return cancelacionCargoDAO.suscribir(entidad);
    }

    public CancelacionCargo actualizacion(CancelacionCargo entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.TRUE);
        return cancelacionCargoDAO.actualizacion(entidad);
    }

    public void borrar(CancelacionCargo entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.FALSE);
        // The update path is used here instead of a delete, so the record stays stored with activo
        // false and the stamp of whoever flagged it.
        cancelacionCargoDAO.actualizacion(entidad);
    }

}
