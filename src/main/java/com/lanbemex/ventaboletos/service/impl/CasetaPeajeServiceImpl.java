/*
 * Service for CasetaPeaje records over CasetaPeajeDAO. Besides the stamped insert, update and
 * flag-inactive delete, it checks that a description is not already used by another caseta,
 * chooses insert or update from whether the id is set, and forwards a bulk delete of
 * CasetaPeajeExcepcion entries to the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CasetaPeajeDAO;
import com.lanbemex.ventaboletos.entidad.CasetaPeaje;
import com.lanbemex.ventaboletos.entidad.CasetaPeajeExcepcion;
import com.lanbemex.ventaboletos.service.CasetaPeajeService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("casetaPeajeService")
public class CasetaPeajeServiceImpl implements CasetaPeajeService {

    @Autowired
    private CasetaPeajeDAO casetaPeajeDAO;

    public List<CasetaPeaje> obtenerTodos() {
        return casetaPeajeDAO.obtenerTodos();
    }

    public List<CasetaPeaje> buscarTodosOrdenadoPorDescricao() {
        return casetaPeajeDAO.buscarTodosOrdenadoPorDescricao();
    }

    @Transactional
    public CasetaPeaje obtenerID(Integer id) {
        return casetaPeajeDAO.obtenerID(id);
    }

    @Transactional
    public CasetaPeaje suscribir(CasetaPeaje entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.TRUE);
        return casetaPeajeDAO.suscribir(entidad);
    }

    @Transactional
    public CasetaPeaje actualizacion(CasetaPeaje entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.TRUE);
        return casetaPeajeDAO.actualizacion(entidad);
    }

    @Transactional
    public void borrar(CasetaPeaje entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.FALSE);
        // The record is kept and saved through the update with activo false instead of being
        // removed.
        casetaPeajeDAO.actualizacion(entidad);
    }

    @Override
    public List<CasetaPeaje> buscar(String descricaoCasetaPeaje) {
        return casetaPeajeDAO.buscar(descricaoCasetaPeaje);
    }

    /**
     * A description is accepted when no other caseta owns it. New caseta (null id): valid only if
     * buscar finds nothing. Existing caseta with id 7: valid if nothing is found or the first
     * result has id 7; if the first result has id 9 it is rejected. Only the first result is
     * compared, so when several match the outcome depends on the order the DAO returns.
     */
    @Override
    public Boolean validarDescricaoCasetaPeaje(CasetaPeaje casetaPeaje) {
        List<CasetaPeaje> pracas = buscar(casetaPeaje.getDesccaseta());
        if (casetaPeaje.getCasetaPeajeId() == null) {
            if (pracas.isEmpty()) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } else {
            if (!pracas.isEmpty()) {
                if (pracas.get(0).getCasetaPeajeId().equals(casetaPeaje.getCasetaPeajeId()) == false) {
                    return Boolean.FALSE;
                }
            }
            return Boolean.TRUE;
        }

    }

    @Override
    public void deletarVigencias(List<CasetaPeajeExcepcion> cpes) {
        casetaPeajeDAO.deletarVigencias(cpes);
    }

    /**
     * The path is chosen by id alone: a null id goes to suscribir, any other to actualizacion;
     * both are methods of this class, so either way the user, date and activo stamp is applied.
     */
    @Transactional
    @Override
    public CasetaPeaje suscribirOrActualizacion(CasetaPeaje casetaPeaje) {
        if (casetaPeaje.getCasetaPeajeId() == null) {
            return suscribir(casetaPeaje);
        }
        return actualizacion(casetaPeaje);
    }

}
