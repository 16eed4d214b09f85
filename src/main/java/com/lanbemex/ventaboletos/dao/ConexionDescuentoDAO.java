/*
 * Data access contract for ConexionDescuento entities keyed by Long, adding two list lookups that
 * each take one Long connection id.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConexionDescuento;

import java.util.List;

public interface ConexionDescuentoDAO extends GenericDAO<ConexionDescuento, Long> {

    List<ConexionDescuento> bucarPorConexion(Long idConexion);

    /**
     * Takes the same Long connection id as bucarPorConexion.
     */
    List<ConexionDescuento> bucarPorConexionInativos(Long idConexion);

}
