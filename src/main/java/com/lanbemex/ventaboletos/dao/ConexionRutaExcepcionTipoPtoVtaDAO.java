/*
 * Data access contract for ConexionRutaExcepcionTipoPtoVta entities keyed by Integer, adding one
 * list lookup by ConexionRutaConf.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConexionRutaConf;
import com.lanbemex.ventaboletos.entidad.ConexionRutaExcepcionTipoPtoVta;

import java.util.List;

public interface ConexionRutaExcepcionTipoPtoVtaDAO extends GenericDAO<ConexionRutaExcepcionTipoPtoVta, Integer> {

    /**
     * Takes the ConexionRutaConf entity, the same input as the lookup in
     * ConexionRutaExcepcionPtoVtaDAO.
     */
    List<ConexionRutaExcepcionTipoPtoVta> buscarPorConexionConf(ConexionRutaConf entity);

}
