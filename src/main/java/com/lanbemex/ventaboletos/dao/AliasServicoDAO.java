package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.AliasServico;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;

import java.util.List;

/**
 * Persistence contract for AliasServico keyed by Integer.
 */
public interface AliasServicoDAO extends GenericDAO<AliasServico, Integer> {

	public List<AliasServico> buscarAliasSemCorrida(Integer idMarca, Integer idClasse, Integer servico);

	public List<AliasServico> buscar(Integer idMarca, Integer idClasse, Integer idOrigem, Integer idDestino);

	/**
	 * Filters by lists of routes, companies, classes and granting bodies, plus a linea string.
	 */
	public List<AliasServico> buscarPorLinhaEmpresa(List<Ruta> rutas, List<Empresa> empresas, List<ClaseServicio> Clases, List<OrgaoConcedente> orgaos, String linea);

	/**
	 * Looks up an existing alias for a stop pair on a route; the integer argument is passed as
	 * given.
	 */
	public AliasServico existe(Parada parada, Parada parada2, Ruta ruta, Integer integer);

	public List<AliasServico> buscarPorRuta(Integer idRuta);

	/**
	 * The alias of the service (trip) when it has one, else the alias of the route segment; null
	 * when neither exists.
	 */
	public AliasServico buscarAlias(Integer origenId, Integer destinoId, Integer rutaId, Integer corridaId);
}
