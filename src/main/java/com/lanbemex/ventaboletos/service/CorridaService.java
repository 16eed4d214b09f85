/*
 * Declares the contract for Corrida records on top of GenericService, keyed by the composite
 * Corrida.Id. It mixes generation, lookup and update operations. Generation methods take
 * EsquemaCorrida lists with dates; lookups filter by stops, dates, service class, brand or company
 * ids; updates for a state and date report a Boolean. Several operations come as overloaded pairs,
 * where the second form adds filters such as a company id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.CorridaTramo;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaTramo;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.Date;
import java.util.List;

/**
 * Because the key is Corrida.Id, the inherited GenericService operations take the composite id.
 * Several methods here take a bare Integer or Long corridaId instead.
 */
public interface CorridaService extends GenericService<Corrida, Corrida.Id> {
	
	boolean generarCorridaAutomatica();
	List<Corrida> buscarPorAutobusCorridasFuturas( DiagramaAutobus diagramaAutobusBean );
	List<Corrida> buscarPorRolOperativoCorridasFuturas( DiagramaAutobus diagramaAutobusBean ) ;
	List<Corrida> buscarPorFecCorrida(Date fecha);
	List<Corrida> verificarCorridaId(Integer corridaId);
	List<Corrida> buscarPorId( Integer corridaId );
	List<Corrida> buscarFiltro( Parada origen, Parada destino, Date fecInicial, ClaseServicio claseServicio );
	Date calcularDataFinalGeneracionCorrida();
	List<Corrida> buscarDistinct(Parada origen, Parada destino, Date fechaInicial, Date fecha, ClaseServicio claseServicio, Integer marcaId);
	/**
	 * This is the only generation method that declares BusinessException. It returns a Long, while
	 * generarCorrida returns a Boolean.
	 */
	Long generarCorridasSelecionadas(List<EsquemaCorrida> esquemaCorridaList, Date fechaInicial, Date fechaFinal) throws BusinessException;
	List<Corrida> buscarGroupCorrridaId(Integer corridaId, Date fecInicial, Date fecFinal);
	/**
	 * This overload narrows the one above with Integer ids for origin, destination, service class
	 * and brand, in addition to the date range.
	 */
	List<Corrida> buscarGroupCorrridaId(Integer corridaId, Integer origemId, Integer destinoId, Integer claseServicioId, Integer marcaId, Date fechaInicio, Date fechaFin);
	Boolean atualizarCorridaFecHusoFecVerano(Estado estado, Date fecha);
	/**
	 * Adds an Integer company id to the two-argument overload above. The next method also takes a
	 * further date, fecDuplicado.
	 */
	Boolean atualizarCorridaFecHusoFecVerano(Estado estado, Date fecha, Integer idEmpresa);
	Boolean editarCorridaPorOutraCorrida(Estado estado, Date fecha, Integer idEmpresa, Date fecDuplicado);
	List<Corrida> buscarCorridaRelAproveitamento(Parada paradaBean, Parada paradaBean2, Date fecha, Integer empresaId);
	Corrida buscaCorrridaFutura(Ruta rutaBean,Date hoje);
	/**
	 * Takes a Long, while buscarPorId and verificarCorridaId take an Integer, so callers holding
	 * an Integer must widen it.
	 */
	Boolean existeCorrida(Long corridaId);
	Integer buscarOcupacaoCorrida(Corrida corrida);
	
	/**
	 * Server para criar e recriar as corridas, no caso o matchNodo = true, ele não só vai criar as corridas como também seus tramos 
	 * @param fecha
	 * @param esquemaCorridas
	 * @param matchNodo
	 * @param corridaTramos
	 * @param tramosRecriados
	 * @return Boolean
	 */
	Boolean generarCorrida(Date fecha,List<EsquemaCorrida> esquemaCorridas, boolean matchNodo, List<CorridaTramo> corridaTramos, boolean tramosRecriados );
	
	/**
	 *  buscar por id não-final
	 * @param corridaId
	 * */
	Corrida buscarPorId( Corrida.Id corridaId );
	/**
	 * Takes the same Corrida.Id as buscarPorId(Corrida.Id). Both return a single Corrida, unlike
	 * buscarPorId(Integer), which returns a List.
	 */
	Corrida buscarCorridaAtivaPorId( Corrida.Id corridaId );
	Boolean alterarHorarioCorridasJaGeradasComVendas(Corrida corrida, List<EsquemaTramo> listEsquemaTramo, ClaseServicio claseServicio, Date dataBase);
}
