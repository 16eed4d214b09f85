/*
 * Maintains toll exceptions (ExcepcionPeaje) through the DAO and stamps the logged-in user's id,
 * the current time and the active flag on every create, update and delete. Deletion is a soft
 * delete done through an update. Validity periods (ExcepcionPeajeVigencia) are removed by a
 * separate call that goes straight to the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ExcepcionPeajeDAO;
import com.lanbemex.ventaboletos.entidad.ExcepcionPeaje;
import com.lanbemex.ventaboletos.entidad.ExcepcionPeajeVigencia;
import com.lanbemex.ventaboletos.service.ExcepcionPeajeService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("excepcionPeajeService")
public class ExcepcionPeajeServiceImpl implements ExcepcionPeajeService {

    @Autowired
    private ExcepcionPeajeDAO excepcionPeajeDAO;

    @Override
    public ExcepcionPeaje obtenerID(Integer id) {
        return excepcionPeajeDAO.obtenerID(id);
    }

    @Override
    public List<ExcepcionPeaje> obtenerTodos() {
        return excepcionPeajeDAO.obtenerTodos();
    }

    @Override
    public List<ExcepcionPeaje> buscar(String descconvenio, String cveconvenio) {
        return new ArrayList<>();
    }

    /**
     * Sets the audit fields before handing the entity to the DAO, so the stored row carries the
     * current user and active set to true; the update below does the same.
     */
    @Override
    @Transactional
    public ExcepcionPeaje suscribir(ExcepcionPeaje entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.TRUE);
        return excepcionPeajeDAO.suscribir(entidad);
    }

    @Override
    @Transactional
    public ExcepcionPeaje actualizacion(ExcepcionPeaje entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.TRUE);
        return excepcionPeajeDAO.actualizacion(entidad);
    }

    /**
     * The record is not removed: it is updated with activo set to false and the current user and
     * time.
     */
    @Override
    @Transactional
    public void borrar(ExcepcionPeaje entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.FALSE);
        excepcionPeajeDAO.actualizacion(entidad);

    }

    @Override
    public void deletarVigencias(List<ExcepcionPeajeVigencia> epv) {
        excepcionPeajeDAO.deletarVigencias(epv);
    }


}
