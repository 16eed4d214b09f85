/*
 * Declares TarifaEmbarcada operations over GenericDAO that parallel TarifaDAO: a six-entity
 * lookup, bulk exclusion by filters, an update, and copiarTarifas between two VigenciaTarifa
 * values, which can throw BusinessException.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TarifaEmbarcada;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.exception.BusinessException;

public interface TarifaEmbarcadaDAO extends GenericDAO<TarifaEmbarcada, Integer> {
	public TarifaEmbarcada buscar(Tramo tramo, Marca marca, ClaseServicio claseServicio, VigenciaTarifa vigencia, Moneda moneda, Ruta ruta);
	/**
	 * This filter set lacks the Categoria, TipoPuntoVenta and usuarioModifId that
	 * TarifaDAO.excluirTodasTarifas takes, and spells the flag activo.
	 */
	public void excluirTodasTarifas(Moneda moeda, Marca marca, ClaseServicio clase,
			VigenciaTarifa vigencia, Parada origem, Parada destino, Ruta ruta, Via via, Boolean activo);
	public void updateTarifa(TarifaEmbarcada tarifa);
	/**
	 * Has the same parameter types and checked exception as TarifaDAO.copiarTarifas, so callers
	 * can handle BusinessException the same way for both.
	 */
	public void copiarTarifas(VigenciaTarifa vigenciaTarifaOrigem, VigenciaTarifa vigenciaTarifaDestino, Empresa empresa,
			boolean excluirTarifasDestino) throws BusinessException;
}
