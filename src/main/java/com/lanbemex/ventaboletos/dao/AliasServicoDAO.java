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

	public List<AliasServico> buscarAliasSemCorrida(Integer origenId, Integer destinoId, Integer rutaId);

	public List<AliasServico> buscar(Integer origenId, Integer destinoId, Integer rutaId, Integer corridaId);

	/**
	 * Filters by lists of routes, companies, classes and granting bodies, plus a linea string.
	 */
	public List<AliasServico> buscarPorLinhaEmpresa(List<Ruta> rutas, List<Empresa> empresas, List<ClaseServicio> Clases, List<OrgaoConcedente> orgaos, String linea);

	/**
	 * Looks up an existing alias for a stop pair on a route; idCorrida is passed as
	 * given.
	 */
	public AliasServico existe(Parada origem, Parada destino, Ruta ruta, Integer idCorrida);

	public List<AliasServico> buscarPorRuta(Integer idRuta);

	/**
	 * The alias of the service (trip) when it has one, else the alias of the route segment; null
	 * when neither exists.
	 */
	public AliasServico buscarAlias(Integer origenId, Integer destinoId, Integer rutaId, Integer corridaId);
}
