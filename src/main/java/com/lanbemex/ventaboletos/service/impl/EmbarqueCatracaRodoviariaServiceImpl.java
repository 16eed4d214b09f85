/*
 * Service for EmbarqueCatracaRodoviaria records that stamps each write with the current time and
 * the logged-in user, then delegates to the DAO. Saving is a single upsert, chosen by whether the
 * entity already has an id. Deletion is a soft delete that marks the record inactive through an
 * update rather than removing it.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmbarqueCatracaRodoviariaDAO;
import com.lanbemex.ventaboletos.entidad.EmbarqueCatracaRodoviaria;
import com.lanbemex.ventaboletos.service.EmbarqueCatracaRodoviariaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("embarqueCatracaRodoviariaService")
public class EmbarqueCatracaRodoviariaServiceImpl implements EmbarqueCatracaRodoviariaService {

    @Autowired
    private EmbarqueCatracaRodoviariaDAO embarqueCatracaDAO;

    @Override
    public List<EmbarqueCatracaRodoviaria> obtenerTodos() {
        return embarqueCatracaDAO.obtenerTodos();
    }

    @Override
    @Transactional
    public EmbarqueCatracaRodoviaria suscribir(EmbarqueCatracaRodoviaria embarqueCatracaRodoviaria) {
        embarqueCatracaRodoviaria.setFecModif(new Date());
        embarqueCatracaRodoviaria.setUsuario(UsuarioLogado.getUsuarioLogado());
        // A null id means the record was never persisted, so it is inserted; any existing id, such
        // as 7, sends it to actualizacion instead.
        if(embarqueCatracaRodoviaria.getEmbarqueCatracaRodoviariaId() == null){
            return embarqueCatracaDAO.suscribir(embarqueCatracaRodoviaria);
        } else {
            return embarqueCatracaDAO.actualizacion(embarqueCatracaRodoviaria);
        }
    }

    @Override
    @Transactional
    public void borrar(EmbarqueCatracaRodoviaria entidad) {
        // The whole logged-in user object is stored here, not just its id as in the other services
        // in this package.
        entidad.setUsuario(UsuarioLogado.getUsuarioLogado());
        entidad.setFecModif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.FALSE);
        embarqueCatracaDAO.actualizacion(entidad);
    }
}
