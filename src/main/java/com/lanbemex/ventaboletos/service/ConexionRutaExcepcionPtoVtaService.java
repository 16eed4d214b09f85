/*
 * Declares a gerarConexiones call that takes and returns nothing, together with single-record
 * create, update and delete of ConexionRutaExcepcionPtoVta, list-wide delete and create, and a
 * lookup by ConexionRutaConf.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConexionRutaConf;
import com.lanbemex.ventaboletos.entidad.ConexionRutaExcepcionPtoVta;

import java.util.List;

public interface ConexionRutaExcepcionPtoVtaService {
	public void gerarConexiones();

	public ConexionRutaExcepcionPtoVta suscribir(ConexionRutaExcepcionPtoVta conexionRutaExcepcionPtoVta);

	public ConexionRutaExcepcionPtoVta actualizacion(ConexionRutaExcepcionPtoVta conexionRutaExcepcionPtoVta);

	public void borrar(ConexionRutaExcepcionPtoVta conexionRutaExcepcionPtoVta);

	public List<ConexionRutaExcepcionPtoVta> buscarPorConexionConf(ConexionRutaConf conexionRutaConf);

	/**
	 * Overloads borrar: this form takes a List, the other form takes one record.
	 */
	public void borrar(List<ConexionRutaExcepcionPtoVta> conexionesRutaExcepcionPtoVta);

	public void suscribirTodos(List<ConexionRutaExcepcionPtoVta> conexionesRutaExcepcionPtoVta);
}
