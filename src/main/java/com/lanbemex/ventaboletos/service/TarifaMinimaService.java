/*
 * GenericService for TarifaMinima keyed by Integer, offering list searches over Marca, origin and
 * destination Parada, ClaseServicio, Moneda, VigenciaTarifa and Plaza. The three pesquisar
 * overloads differ in their keys: six filter objects, a BigDecimal value with Plaza, or a whole
 * TarifaMinima. TarifaMinimaCategoria children are added and removed through separate calls.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Plaza;
import com.lanbemex.ventaboletos.entidad.TarifaMinima;
import com.lanbemex.ventaboletos.entidad.TarifaMinimaCategoria;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;

import java.math.BigDecimal;
import java.util.List;

public interface TarifaMinimaService extends GenericService<TarifaMinima, Integer>{

	/**
	 * Has the same parameter list as the first pesquisar overload and as
	 * pesquisarOrigemDestinoTodos, so only the method name tells the three contracts apart.
	 */
	List<TarifaMinima> pesquisarEspecifico(Marca marca, Parada origem, Parada destino, ClaseServicio classe,	Moneda moeda, VigenciaTarifa vigencia);

	List<TarifaMinima> pesquisar(Marca marca, Parada origem, Parada destino, ClaseServicio classe,	Moneda moeda, VigenciaTarifa vigencia);

	List<TarifaMinima> buscarPorPlaza(Plaza plaza);

	List<TarifaMinima> buscarPorPlazaMoneda(Plaza plaza, Moneda moeda);

	List<TarifaMinima> pesquisar(BigDecimal valor, Moneda moeda, Plaza plaza, Marca marca, Parada origem, Parada destino, ClaseServicio classe);

	List<TarifaMinima> pesquisar(TarifaMinima tarifaMinima);

	List<TarifaMinima> pesquisarOrigemDestinoTodos(Marca marca, Parada origem, Parada destino, ClaseServicio classe, Moneda moeda, VigenciaTarifa vigencia);

	List<TarifaMinima> buscarPorMarca(Marca marca, Moneda moeda);

	List<TarifaMinima> buscarPorClaseServico(ClaseServicio classe, Moneda moeda);

	/**
	 * Returns a TarifaMinimaCategoria, while removerTarifaMinimaCategoria returns nothing.
	 */
	TarifaMinimaCategoria adicionarTarifaMinimaCategoria(TarifaMinimaCategoria categoria);

	void removerTarifaMinimaCategoria(TarifaMinimaCategoria categoria);

}
