/*
 * Data access contract for ConexionExcepcionRuta entities keyed by Long, adding one list lookup by
 * Long connection id.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConexionExcepcionRuta;

import java.util.List;

public interface ConexionExcepcionRutaDAO extends GenericDAO<ConexionExcepcionRuta, Long> {

    /**
     * Same name and signature as in ConexionExcepcionDAO, but returns ConexionExcepcionRuta.
     */
    List<ConexionExcepcionRuta> obtenerConexionExcepcionsActivo(Long idConexion);

}
