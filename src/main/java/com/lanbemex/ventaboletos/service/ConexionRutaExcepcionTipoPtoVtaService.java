/*
 * Declares the same set of operations as the ConexionRutaExcepcionPtoVta service, here over
 * ConexionRutaExcepcionTipoPtoVta, plus a lookup by control id; gerarConexiones takes no arguments
 * and returns nothing.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConexionRutaConf;
import com.lanbemex.ventaboletos.entidad.ConexionRutaExcepcionTipoPtoVta;

import java.util.List;

public interface ConexionRutaExcepcionTipoPtoVtaService {
	public void gerarConexiones();

	public ConexionRutaExcepcionTipoPtoVta suscribir(ConexionRutaExcepcionTipoPtoVta conexionRutaExcepcionTipoPtoVta);

	public ConexionRutaExcepcionTipoPtoVta actualizacion(
			ConexionRutaExcepcionTipoPtoVta conexionRutaExcepcionTipoPtoVta);

	public void borrar(ConexionRutaExcepcionTipoPtoVta conexionRutaExcepcionTipoPtoVta);

	/**
	 * The control id is a Long here, while the lookup by configuration goes through
	 * buscarPorConexionConf with the ConexionRutaConf entity itself.
	 */
	public List<ConexionRutaExcepcionTipoPtoVta> buscarPorConexionCtrl(Long conexionCtrlId);

	public void borrar(List<ConexionRutaExcepcionTipoPtoVta> conexionesRutaExcepcionTipoPtoVta);

	public void suscribirTodos(List<ConexionRutaExcepcionTipoPtoVta> conexionesRutaExcepcionTipoPtoVta);

	public List<ConexionRutaExcepcionTipoPtoVta> buscarPorConexionConf(ConexionRutaConf conexionRutaConf);
}
