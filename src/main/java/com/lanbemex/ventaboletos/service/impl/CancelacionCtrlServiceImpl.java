/*
 * Wraps CancelacionCtrlDAO for CancelacionCtrl records: reads and the filtered search go straight
 * to the DAO, while each write runs in a Spring transaction and first stamps the entity with the
 * logged user's id, the current time and an activo flag. borrar does not remove the row; it sets
 * activo to false and sends the entity through the DAO's update, so the record stays but is
 * flagged inactive.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CancelacionCtrlDAO;
import com.lanbemex.ventaboletos.entidad.CancelacionCtrl;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.CancelacionCtrlService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("cancelacionCtrlService")
public class CancelacionCtrlServiceImpl implements CancelacionCtrlService {

    @Autowired
    private CancelacionCtrlDAO cancelacionCtrlDAO;

    public List<CancelacionCtrl> obtenerTodos() {
        return cancelacionCtrlDAO.obtenerTodos();
    }

    public CancelacionCtrl obtenerID(Integer id) {
        return cancelacionCtrlDAO.obtenerID(id);
    }

    @Transactional
    public CancelacionCtrl suscribir(CancelacionCtrl entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.TRUE);
        return cancelacionCtrlDAO.suscribir(entidad);
    }

    @Transactional
    public CancelacionCtrl actualizacion(CancelacionCtrl entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        // Because activo is forced back to true on every update, calling actualizacion on a record
        // that borrar flagged inactive makes it active again.
        entidad.setActivo(Boolean.TRUE);
        return cancelacionCtrlDAO.actualizacion(entidad);
    }

    @Transactional
    public void borrar(CancelacionCtrl entidad) {
        entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
        entidad.setFecmodif(Calendar.getInstance().getTime());
        entidad.setActivo(Boolean.FALSE);
        cancelacionCtrlDAO.actualizacion(entidad);
    }

    /**
     * The five filters go to the DAO unchanged; how a null filter is treated and how the departure
     * date is compared are decided there.
     */
    @Override
    public List<CancelacionCtrl> buscar(Date tiempoprevsalida, PuntoVenta puntoVenta, Parada paradaOrigem, Parada paradaDestino, Marca marca) {
        return cancelacionCtrlDAO.buscar(tiempoprevsalida, puntoVenta, paradaOrigem, paradaDestino, marca);
    }

}
