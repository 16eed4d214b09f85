/*
 * Declares reads and writes for Corrida entities whose key is the composite Corrida.Id, on top of
 * GenericDAO. Lookups come by that composite id, by a plain Integer or Long corrida number, by
 * Parada origin and destination with dates, or by Ruta, Estado or DiagramaAutobus; most return
 * entities, while buscarListaPorIds and buscarVOPorId return CorridaVO views. Existence checks mix
 * Boolean wrappers and primitive booleans.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.vo.corrida.CorridaVO;

import java.util.Date;
import java.util.List;

public interface CorridaDAO extends GenericDAO<Corrida, Corrida.Id> {

	public Boolean existe(Corrida.Id corridaId);

	public Boolean existeActivo(Corrida.Id corridaActualId);
	
	public List<Corrida> buscarPorAutobusCorridasFuturas(DiagramaAutobus diagrama);
	
	public List<Corrida> buscarPorRolOperativoCorridasFuturas(DiagramaAutobus diagrama);
	
	public List<Corrida> buscarPorFecCorrida(Date fecha);

	/**
	 * This overload takes the composite Corrida.Id and returns one Corrida; the Integer overload
	 * returns a list.
	 */
	public Corrida buscarPorId(Corrida.Id id);

	public Long count(Ruta ruta);
	
	public List<Corrida> verificarCorridaId(Integer corridaId);
	
	public List<Corrida> buscarPorId(Integer id);
	
	public List<Corrida> buscarFiltro(final Parada origen, final Parada destino, final Date fecha, final ClaseServicio claseServicio);
	
	public List<Corrida> buscarDistinct(final Parada origen, final Parada destino, final Date fechaInicio, final Date fechaFin, ClaseServicio claseServicio,
	                                     Integer corridaId);

	/**
	 * Whether a run of the route, class and brand exists on the date at the given departure time;
	 * pisoExtra matches the extra-deck runs (numPiso 2) instead of the others.
	 */
	public boolean existe(final Ruta ruta, final Date fecha, final Date horaCorrida, final ClaseServicio claseServicio, final Marca marca, final boolean pisoExtra);

	/**
	 * Returns a primitive boolean rather than a number, unlike count(Ruta), which returns a Long.
	 */
	public boolean count(Parada origen, Parada destino, Date fecha, ClaseServicio claseServicio, boolean pisoExtra);

	public Long cantCorridaGeneradasHoy();

	/**
	 * The short overload filters by corridaId and a date range; the longer one inserts origem,
	 * destino, ruta and numRuta between them.
	 */
	public List<Corrida> buscarGroupCorrridaId(Integer corridaId, Date dataIni, Date dataFim);

	/**
	 * Several filters are Integer ids.
	 */
	public List<Corrida> buscarGroupCorrridaId(Integer corridaId, Integer origem, Integer destino, Integer ruta, Integer numRuta, Date dataIni, Date dataFim);

	/**
	 * Accepts one Corrida; the overload below takes a list, and neither returns a value.
	 */
	public void actualizaFecHusoFecVerano(Corrida corrida);
	
	public void actualizaFecHusoFecVerano(List<Corrida> corridas);

	public Boolean editarCorridaPorOutraCorrida(List<Corrida> corridasNuevas, Corrida corrida);

	public List<Corrida> buscarPorEstado(Estado estado, Date fecha);
	
	public List<Corrida> buscarPorEstado(Estado estado, Date fechaIni, Integer corridaId);

	public Corrida buscaCorrridaFutura(Ruta ruta, Date fecha);
	
	public List<Corrida> buscarCorridaRelAproveitamento(Parada origen,Parada destino,Date fechaIni, Integer corridaId);

	/**
	 * Takes a Long, whereas existe and existeActivo take the composite Corrida.Id.
	 */
	public Boolean existeCorrida(Long id); 

	/**
	 * The one method here that declares the checked BusinessException; it returns an Integer for a
	 * Marca, a date range and a corridaId.
	 */
	public Integer atualizaCorridasIntegracaoTotvs(Marca marca, Date dataIni, Date dataFim, Integer corridaId) throws BusinessException;

	public List<CorridaVO> buscarListaPorIds(List<Corrida.Id> corridaIdList);

	public CorridaVO buscarVOPorId(Corrida.Id corridaId);

	public Integer buscarOcupacaoCorrida(Corrida corrida);
	
	/**
	 * Parameter order is origem, destino, two Dates, clase, ruta, empresa; the two Dates sit
	 * together, so swapping them still compiles.
	 */
	public List<Corrida> buscarCorridas(Parada origem, Parada destino, Date dataviaje, Date dataCorridaFim, ClaseServicio clase, Ruta ruta, Empresa empresa);
	
	public Corrida buscarCorridaAtivaPorId(Corrida.Id corridaId); 
	
}
