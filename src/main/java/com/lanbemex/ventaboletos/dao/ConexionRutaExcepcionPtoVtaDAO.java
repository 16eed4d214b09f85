/*
 * Data access contract for ConexionRutaExcepcionPtoVta entities keyed by Integer, adding a listing
 * by ConexionRutaConf and an update call.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConexionRutaConf;
import com.lanbemex.ventaboletos.entidad.ConexionRutaExcepcionPtoVta;

import java.util.List;

public interface ConexionRutaExcepcionPtoVtaDAO extends GenericDAO<ConexionRutaExcepcionPtoVta, Integer> {

    /**
     * Takes the ConexionRutaConf entity, not its id.
     */
    List<ConexionRutaExcepcionPtoVta> buscarPorConexionConf(ConexionRutaConf entity);

    /**
     * Declared here next to whatever GenericDAO offers; it takes one ConexionRutaExcepcionPtoVta
     * and returns void.
     */
    void update(ConexionRutaExcepcionPtoVta excepcion);

}
