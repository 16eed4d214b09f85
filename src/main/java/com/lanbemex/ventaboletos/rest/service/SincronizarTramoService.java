/*
 * Returns the route segments with fares for each requested trip, applying a minimum fare and stop
 * aliases. buscarListaTramosPorListCorridas calls buscarListaTramosPorId once per trip and wraps
 * each result with the trip key and route id. For one trip, the key is split into id and date to
 * load the trip, its segments are loaded, and a single plaza is resolved from the first segment's
 * origin stop. Each segment may then have its fare raised to the minimum and its origin and
 * destination replaced by aliases.
 */
package com.lanbemex.ventaboletos.rest.service;

import com.lanbemex.routing.ReadOnlyConnection;
import com.lanbemex.ventaboletos.constantes.Constantes;
import com.lanbemex.ventaboletos.dao.AliasServicoDAO;
import com.lanbemex.ventaboletos.dao.CategoriaDescuentoDAO;
import com.lanbemex.ventaboletos.dao.CorridaDAO;
import com.lanbemex.ventaboletos.dao.ParadaDAO;
import com.lanbemex.ventaboletos.dao.TarifaMinimaDAO;
import com.lanbemex.ventaboletos.dao.TramoDAO;
import com.lanbemex.ventaboletos.dao.hibernate.ConstanteHibernateDAO;
import com.lanbemex.ventaboletos.entidad.AliasServico;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.rest.bean.ParamsSincronizarTramo;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.corrida.CorridaVO;
import com.lanbemex.ventaboletos.vo.tramo.TramoTarifaVO;
import com.lanbemex.ventaboletos.vo.tramo.TramoVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.springframework.stereotype.Service;

@Service("sincronizarTramoService")
public class SincronizarTramoService {

	@ReadOnlyConnection
	public List<TramoTarifaVO> buscarListaTramosPorListCorridas(ParamsSincronizarTramo params) throws Exception {
		List<TramoTarifaVO> listTramoTarifa = new ArrayList<>();
		
		for (CorridaVO corridaVO : params.getListCorridas()) {
			listTramoTarifa.add(new TramoTarifaVO(corridaVO.getChaveCorrida(), corridaVO.getRutaId(), buscarListaTramosPorId(corridaVO)));
		}
		
		return listTramoTarifa;
	}
	
	
	@ReadOnlyConnection
	public List<TramoVO> buscarListaTramosPorId(CorridaVO corridaVO) throws Exception {
		
		TramoDAO tramoDAO = (TramoDAO) AppContext.getApplicationContext().getBean("tramoDAO");
		ParadaDAO paradaDAO = (ParadaDAO) AppContext.getApplicationContext().getBean("paradaDAO");
		CorridaDAO corridaDAO = (CorridaDAO) AppContext.getApplicationContext().getBean("corridaDAO");
		TarifaMinimaDAO tarifaMinimaDAO = (TarifaMinimaDAO) AppContext.getApplicationContext().getBean("tarifaMinimaDAO");
		AliasServicoDAO aliasServicoDAO = (AliasServicoDAO) AppContext.getApplicationContext().getBean("aliasServicoDAO");
		CategoriaDescuentoDAO categoriaDescuentoDAO = (CategoriaDescuentoDAO) AppContext.getApplicationContext().getBean("categoriaDescuentoDAO");
		ConstanteHibernateDAO constanteDAO = (ConstanteHibernateDAO) AppContext.getApplicationContext().getBean("constanteDAO");
		
		// The trip key has the form "id;ddMMyyyy": part 0 becomes the integer id and part 1 the
		// trip date. A key without ';' throws ArrayIndexOutOfBoundsException.
		Integer corridaId = Integer.valueOf(corridaVO.getChaveCorrida().split(";")[0]);
		Date fecCorrida = DateUtil.getDateFromString(corridaVO.getChaveCorrida().split(";")[1], "ddMMyyyy");
		CorridaVO corrida = corridaDAO.buscarVOPorId(new Corrida.Id(corridaId, fecCorrida));
		// The trip's tarifaEmbarcada flag is passed to the DAO together with the requested segment
		// ids and the key.
		List<TramoVO> listaTramoVO = tramoDAO.buscarListaPorIds(corridaVO.getListTramos(), corridaVO.getChaveCorrida(), corrida.isTarifaEmbarcada());
		// Boolean.parseBoolean gives true only for "true" in any letter case; any other value,
		// including null, disables the minimum fare.
		boolean isTarifaMinimaHabilitado = Boolean.parseBoolean(constanteDAO.buscarPorNomeConstante("isTarifaMinimaHabilitado").getValorconstante());
		// Minimum fare applies only when the normal discount category allows it for the trip's
		// company.
		boolean aplicaTarifaMinima = categoriaDescuentoDAO.isAplicaTarifaMinima(Constantes.CATEGORIA_NORMAL, corrida.getEmpresaId());
		
		List<AliasServico> aliasLs = aliasServicoDAO.buscarPorRuta(corridaVO.getRutaId());
		 
		Integer praca = null;
		
		for (TramoVO vo : listaTramoVO) {
			
			// The plaza is looked up once, from the first segment's origin stop, and then reused
			// for every segment of the trip.
			if (praca == null) {
				praca = paradaDAO.buscarPorId(vo.getOrigemId()).getCiudad().getPlaza().getPlazaId();
			}
			
			if (isTarifaMinimaHabilitado && aplicaTarifaMinima) {
				BigDecimal tarifaMinima = tarifaMinimaDAO.obtenerTarifaMinima(corrida.getClaseServicioId(), corrida.getMarcaId(),
						vo.getOrigemId(), vo.getDestinoId(), praca, vo.getMonedaId(), corrida.getRutaId(),
						Constantes.CATEGORIA_NORMAL);
				// The fare is only ever raised, never lowered. With a minimum of 50 and a fare of
				// 40 the segment gets 50; a fare of 60 stays 60, and a null minimum leaves it
				// unchanged.
				if (tarifaMinima != null && tarifaMinima.compareTo(vo.getValorTarifa()) > 0) {
					vo.setValorTarifa(tarifaMinima);
				}
			}
			
			if (aliasLs != null && !aliasLs.isEmpty()) {
				final Integer origemId = vo.getOrigemId();
				final Integer destinoId = vo.getDestinoId();
				
				AliasServico aC = null;
				
				try {
				// The first search wants an alias tied to this trip id with the same origin and
				// destination stops.
				aC = (AliasServico) CollectionUtils.find(aliasLs, new Predicate() {
					public boolean evaluate(Object arg0) {
						AliasServico alias = (AliasServico)arg0;
						return 
								alias.getCorridaId() != null &&
								alias.getCorridaId().equals(corridaId) &&
								alias.getOrigen().getParadaId().equals(origemId) &&
								alias.getDestino().getParadaId().equals(destinoId);
					}
				});
				
			
				// Only when no trip-specific alias exists is a general alias accepted, meaning one
				// with no trip id and the same origin and destination.
				if (aC == null) {
					aC = (AliasServico) CollectionUtils.find(aliasLs, new Predicate() {
						public boolean evaluate(Object arg0) {
							AliasServico alias = (AliasServico)arg0;
							return 
									alias.getOrigen().getParadaId().equals(origemId) &&
									alias.getDestino().getParadaId().equals(destinoId) &&
									alias.getCorridaId() == null;
						}
					});
				}
				
				} catch (Throwable th) {
					// Any failure during either search is wrapped in a checked Exception that
					// carries the cause.
					throw new Exception("erro ao carrgar o alias", th);
				}
				
				// Without a matching alias, the alias fields keep the values the segment DAO
				// returned.
				if (aC != null) {
					vo.setAliasdestinoId(aC.getAliasDestino().getParadaId());
					vo.setAliasorigenId(aC.getAliasOrigen().getParadaId());
					vo.setDescAliasdestino(aC.getAliasDestino().getDescparada());
					vo.setDescAliasorigen(aC.getAliasOrigen().getDescparada());
				}
			}
			
		}
		
		
		return listaTramoVO;
	}
	
}
