package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Conexion;
import com.lanbemex.ventaboletos.vo.conexion.ConexionVO;

import java.util.List;

public interface ConexionDAO extends GenericDAO<Conexion, Integer> {

	/**
	 * Generates connections for the whole company in one call.
	 */
	void generarConexiones(Integer idEmpresa);

	/**
	 * semEmpresa selects results with no company, next to the company id filter.
	 */
	List<ConexionVO> buscarConexiones(boolean semEmpresa, Integer idEmpresa,Integer idRuta);

	/**
	 * Control id is Long, while Conexion ids are Integer.
	 */
	List<Conexion> buscarPorConexionCtrl(Long idConexionCtrl);

	List<ConexionVO> buscarConexionesValidas();

    /**
     * Looks up one connection by its route segment control id.
     */
    Conexion buscarPorConexionRutaTramoCtrl(Integer idConexionRutaTramoCtrl);

}
