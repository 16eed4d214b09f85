/*
 * Data access contract for Conexion entities keyed by Integer, adding a generation call per user
 * and several searches that return either Conexion entities or ConexionVO value objects.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Conexion;
import com.lanbemex.ventaboletos.vo.conexion.ConexionVO;

import java.util.List;

public interface ConexionDAO extends GenericDAO<Conexion, Integer> {

	/**
	 * Returns void, so results are read back through the search methods rather than from this
	 * call.
	 */
	void generarConexiones(Integer usuarioId);

	/**
	 * isBuscaAgrupada selects the grouped search, next to the origin and destination filters.
	 */
	List<ConexionVO> buscarConexiones(boolean isBuscaAgrupada, Integer origenId,Integer destinoId);

	/**
	 * Takes a Long id, matching the key type of ConexionCtrl rather than the Integer key of
	 * Conexion.
	 */
	List<Conexion> buscarPorConexionCtrl(Long idConexionCtrl);

	/**
	 * Takes no filters, unlike buscarConexiones.
	 */
	List<ConexionVO> buscarConexionesValidas();

    /**
     * Returns a single Conexion for one Integer id.
     */
    Conexion buscarPorConexionRutaTramoCtrl(Integer idConexionRutaTramoCtrl);

}
