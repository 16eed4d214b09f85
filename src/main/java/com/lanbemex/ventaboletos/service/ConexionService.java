/*
 * Declares the Conexion operations: a no-argument gerarConexiones, a ConexionVO search by origin
 * and destination with a grouping flag, create and delete of one record or a list, update, and
 * lookups by Long control id or by an Integer ConexionRutaTramoCtrl id that returns a single
 * Conexion.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Conexion;
import com.lanbemex.ventaboletos.vo.conexion.ConexionVO;

import java.util.List;

public interface ConexionService {
	public void gerarConexiones();

	public List<ConexionVO> buscarConexiones(boolean isBuscaAgrupada, Integer origenId, Integer destinoId);

	public Conexion suscribir(Conexion conexion);

	public Conexion actualizacion(Conexion conexion);

	public void borrar(Conexion conexion);

	public List<Conexion> buscarPorConexionCtrl(Long conexionCtrlId);

	public List<ConexionVO> buscarConexionesValidas();

	public void borrar(List<Conexion> conexiones);

	public void suscribirTodos(List<Conexion> conexiones);

	public Conexion buscarPorConexionRutaTramoCtrl(Integer idConexionRutaTramoCtrl);
}
