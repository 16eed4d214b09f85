/*
 * Service for ParamAcumulaMasivo records that passes reads and searches straight to
 * ParamAcumulaMasivoDAO and stamps audit fields on every write. Each write first sets the id of
 * the user from UsuarioLogado, the current time and the activo flag, then calls the DAO. borrar
 * never removes the row: it sets activo to FALSE and saves through actualizacion.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ParamAcumulaMasivoDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.ParamAcumulaMasivo;
import com.lanbemex.ventaboletos.service.ParamAcumulaMasivoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("paramAcumulaMasivoService")
public class ParamAcumulaMasivoServiceImpl implements ParamAcumulaMasivoService {

    @Autowired
    private ParamAcumulaMasivoDAO paramAcumulaMasivoDAO;

    @Override
    public List<ParamAcumulaMasivo> obtenerTodos() {
        return paramAcumulaMasivoDAO.obtenerTodos();
    }

    @Override
    public ParamAcumulaMasivo obtenerID(Integer id) {
        return paramAcumulaMasivoDAO.obtenerID(id);
    }

    @Override
    @Transactional
    public ParamAcumulaMasivo suscribir(ParamAcumulaMasivo entidad) {
        // Because activo is set to TRUE on both insert and update, an update also reactivates a
        // record that borrar earlier marked inactive.
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.TRUE);
        return paramAcumulaMasivoDAO.suscribir(entidad);
    }

    @Override
    @Transactional
    public ParamAcumulaMasivo actualizacion(ParamAcumulaMasivo entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.TRUE);
        return paramAcumulaMasivoDAO.actualizacion(entidad);
    }

    @Override
    @Transactional
    public void borrar(ParamAcumulaMasivo entidad) {
        // Soft delete: the record stays stored with activo FALSE and a fresh user and time stamp.
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.FALSE);
        paramAcumulaMasivoDAO.actualizacion(entidad);
    }

	@Override
	public List<ParamAcumulaMasivo> buscar(ParamAcumulaMasivo paramAcumulaMasivo) {
		return paramAcumulaMasivoDAO.buscar(paramAcumulaMasivo);
	}

    @SuppressWarnings("unchecked")
    @Override
    public List<ParamAcumulaMasivo> buscar(Empresa emp, Integer min, Integer max, Date fecIni, Date fecFim) {
            // Searches by company, the min and max values and a date range, all passed to the DAO
            // unchanged. How null bounds are treated is up to the DAO.
            return paramAcumulaMasivoDAO.buscar(emp, min, max, fecIni, fecFim);
    }

}
