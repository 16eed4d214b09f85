package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoVenta;

import java.util.List;

/**
 * Interface para a entidad {@link TipoVenta}
 *
 */
public interface TipoVentaDAO extends GenericDAO<TipoVenta, Integer>{

	/**
	 * Matches by name only.
	 */
	public List<TipoVenta> buscar(String nombre);
	
	/**
	 * Método que obtém tipo de venda pelo id
	 * 
	 * @param tipoventaId
	 * @return {@link TipoVenta}
	 */
	public TipoVenta obtenerID(Short tipoventaId);
	
	
	/**
	 * Método que obtém os tipos de vendas que são utilizados pela integração
	 * 
	 * @return {@link List<TipoVenta>}
	 */
	public List<TipoVenta> obterTiposVentaIntegracao();
	
}
