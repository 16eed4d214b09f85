/*
 * Data access contract for ConexionRutaCtrl entities keyed by Long, adding two overloads that
 * return ConexionRutaVO value objects and a listing by ConexionRutaConf.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConexionRutaConf;
import com.lanbemex.ventaboletos.entidad.ConexionRutaCtrl;
import com.lanbemex.ventaboletos.vo.conexion.ConexionRutaVO;

import java.util.List;

public interface ConexionRutaCtrlDAO extends GenericDAO<ConexionRutaCtrl, Long> {

    /**
     * Overloaded: this form takes no filters, the next takes Integer origin and destination ids.
     */
    List<ConexionRutaVO> buscarConexionesValidas();

    List<ConexionRutaVO> buscarConexionesValidas(Integer idOrigem, Integer idDestino);

    /**
     * Takes the ConexionRutaConf entity, not its id.
     */
    List<ConexionRutaCtrl> buscarPorConexionConf(ConexionRutaConf conexionRutaConf);
}
