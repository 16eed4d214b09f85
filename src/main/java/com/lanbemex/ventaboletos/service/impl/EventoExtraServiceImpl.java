/*
 * Maintains extra events (EventoExtra) through the DAO. Each create, update and delete stamps the
 * logged-in user's id and the current time. Deletion only marks the record inactive through an
 * update and does not remove it. Events can also be listed by type.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EventoExtraDAO;
import com.lanbemex.ventaboletos.entidad.EventoExtra;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.service.EventoExtraService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("eventoExtraService")
public class EventoExtraServiceImpl implements EventoExtraService {

    @Autowired
    private EventoExtraDAO eventoExtraDAO;

    @Override
    public List<EventoExtra> obtenerTodos() {
        return eventoExtraDAO.obtenerTodos();
    }

    @Override
    public EventoExtra obtenerID(Integer id) {
        return eventoExtraDAO.obtenerID(id);
    }

    /**
     * Create and update both force the active flag to true, so saving an inactive event makes it
     * active again.
     */
    @Override
    @Transactional
    public EventoExtra suscribir(EventoExtra entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.TRUE);
        return eventoExtraDAO.suscribir(entidad);
    }

    @Override
    @Transactional
    public EventoExtra actualizacion(EventoExtra entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.TRUE);
        return eventoExtraDAO.actualizacion(entidad);
    }

    /**
     * Soft delete: the row stays and is updated with activo set to false.
     */
    @Override
    @Transactional
    public void borrar(EventoExtra entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.FALSE);
        eventoExtraDAO.actualizacion(entidad);
    }

    @Override
    @Transactional
    public List<EventoExtra> obtenerPorTipo(TipoEventoExtra tipoEventoExtra) {
        return eventoExtraDAO.obtenerPorTipo(tipoEventoExtra);
    }

}
