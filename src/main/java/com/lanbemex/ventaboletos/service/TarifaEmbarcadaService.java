/*
 * GenericService for TarifaEmbarcada keyed by Integer. It adds a void bulk operation over nine
 * filters, a single lookup by Tramo and five other keys, a minimum-fare check, and a copy between
 * two VigenciaTarifa.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Plaza;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TarifaEmbarcada;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.exception.BusinessException;

public interface TarifaEmbarcadaService extends GenericService<TarifaEmbarcada, Integer>{

	/**
	 * Returns void, so callers get no count back.
	 */
	void excluirTodasTarifas(Moneda moneda, Marca marca, ClaseServicio claseServicio, VigenciaTarifa vigenciaTarifa, Parada origem,
			Parada destino, Ruta ruta, Via via, Boolean vende);

	TarifaEmbarcada buscar(Tramo tramo, Marca marca, ClaseServicio clase, VigenciaTarifa vigencia, Moneda moneda, Ruta ruta);

	/**
	 * Returns a boxed Boolean, so at the type level null is a possible result, unlike a primitive.
	 */
	Boolean podeAlterarTarifaMinima(TarifaEmbarcada tarifa, Marca marca, Parada parada, Parada parada2, ClaseServicio clase, Plaza plaza, Moneda moneda);

	/**
	 * The only method here that declares BusinessException, and the boolean excluirTarifasDestino
	 * travels with the source and target VigenciaTarifa.
	 */
	void copiarTarifas(VigenciaTarifa vigenciaTarifaOrigem, VigenciaTarifa vigenciaTarifaDestino, Empresa empresa, boolean excluirTarifasDestino) throws BusinessException;

}
