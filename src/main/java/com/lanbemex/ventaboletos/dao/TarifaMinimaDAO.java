/*
 * Declares TarifaMinima queries over GenericDAO, plus methods that add and remove
 * TarifaMinimaCategoria objects. Searches come in several overloads that combine Marca, origin and
 * destination Parada, ClaseServicio, Moneda, VigenciaTarifa and Plaza. One overload accepts a
 * whole TarifaMinima as the filter. A separate lookup works on raw Integer ids and returns a
 * single BigDecimal.
 */
package com.lanbemex.ventaboletos.dao;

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

public interface TarifaMinimaDAO extends GenericDAO<TarifaMinima, Integer> {
	public List<TarifaMinima> pesquisarPlaza(Marca marca, Parada origen, Parada destino, ClaseServicio clase, Plaza plaza);
	public List<TarifaMinima> pesquisar(Marca marca, Parada origen, Parada destino, ClaseServicio clase, Moneda moneda, VigenciaTarifa vigencia);
	/**
	 * Takes a TarifaMinima instance as the filter, so the criteria travel in one object rather
	 * than as separate positional arguments.
	 */
	public List<TarifaMinima> pesquisar(TarifaMinima filtro);
	public List<TarifaMinima> buscarPorPlaza(Plaza plaza);
	public List<TarifaMinima> buscarPorPlazaMoneda(Plaza plaza, Moneda moneda);
	/**
	 * The only overload that pairs an importe amount with a Plaza, and it takes no VigenciaTarifa.
	 */
	public List<TarifaMinima> pesquisar(BigDecimal importe, Moneda moneda, Plaza praza, Marca marca, Parada origen,
			Parada destino, ClaseServicio clase);
	/**
	 * Same six parameters in the same order as the second pesquisar overload, so only the method
	 * name tells the two apart.
	 */
	public List<TarifaMinima> pesquisarOrigemDestinoTodos(Marca marca, Parada origen, Parada destino,
			ClaseServicio clase, Moneda moneda, VigenciaTarifa vigencia);
	public List<TarifaMinima> buscarPorMarcaMoneda(Marca marca, Moneda moneda);
	public List<TarifaMinima> buscarPorClaseServicioMoneda(ClaseServicio classeServicio, Moneda moneda);
	/**
	 * Returns a TarifaMinimaCategoria, while removerTarifaMinimaCategoria returns nothing.
	 */
	public TarifaMinimaCategoria adicionarTarifaMinimaCategoria(TarifaMinimaCategoria tarifa);
	public void removerTarifaMinimaCategoria(TarifaMinimaCategoria tarifa);
	/**
	 * All eight arguments are Integer ids rather than entities, and the result is a single
	 * BigDecimal.
	 */
	public BigDecimal obtenerTarifaMinima(Integer claseServicioId, Integer marcaId, Integer origenConsultaId, Integer destinoConsultaId, Integer plazaId, Integer monedaId, Integer rutaId, Integer categoriaId);
}
