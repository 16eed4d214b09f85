/*
 * Spring service that manages official fares (TarifaOficial). It generates, zeroes, recalculates
 * and rounds them by route, granting body and company, mostly by passing the logged user's id to
 * TarifaOficialDAO, which does the database work. Bulk methods walk the route list from its last
 * element to its first, or make a single pass with a null route id when the list is null or empty.
 * The generation methods clear the selected companies' fares before regenerating them. Insurance
 * updates pick per-km or per-fare mode by which configuration exists for each granting body. Toll
 * recomputation parses 'caseta;peaje' composition strings into maps, swaps in the selected booths,
 * sums the toll amounts and writes both back, while single-fare edits and deletions are recorded
 * through the audit service.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.constantes.TipoSeguro;
import com.lanbemex.ventaboletos.dao.OrgaoConcedenteDAO;
import com.lanbemex.ventaboletos.dao.SeguroKmDAO;
import com.lanbemex.ventaboletos.dao.SeguroTarifaDAO;
import com.lanbemex.ventaboletos.dao.TarifaOficialDAO;
import com.lanbemex.ventaboletos.entidad.CasetaPeaje;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Peaje;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TarifaOficial;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.entidad.Via;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.PeajeService;
import com.lanbemex.ventaboletos.service.TarifaOficialService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.comissao.TarifaOficialComComposicaoDoPedagioVo;
import com.lanbemex.ventaboletos.vo.comissao.TarifaOficialVO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Write methods read the user id from UsuarioLogado on each call, so they need a logged-in user in
 * the calling context. obtenerID, obtenerCount and obterTarifaOficialPorFiltro carry no
 * transactional annotation here.
 */
@Service("tarifaOficialService")
public class TarifaOficialServiceImpl implements TarifaOficialService {

	private static Logger log = Logger.getLogger(TarifaOficialServiceImpl.class);

	@Autowired
	private TarifaOficialDAO tarifaOficialDAO;

	/**
	 * Together with seguroTarifaDAO, consulted only to decide which insurance mode applies to a
	 * granting body; the per-km check is made first and wins when both exist.
	 */
	@Autowired
	private SeguroKmDAO seguroKmDAO;

	@Autowired
	private SeguroTarifaDAO seguroTarifaDAO;

	/**
	 * Supplies every granting body id when the insurance updates are called without one.
	 */
	@Autowired
	private OrgaoConcedenteDAO orgaoConcedenteDAO;

	@Autowired
	private LogAuditoriaService logAuditoriaService;

	/**
	 * Looks up each toll (Peaje) by id to price a toll composition.
	 */
	@Autowired
	private PeajeService peajeService;

	/**
	 * Also invoked per route from gerarAtualizarTarifa; that call goes through this rather than
	 * the Spring proxy, so there it runs inside the caller's transaction.
	 */
	@Override
	@Transactional
	public Integer gerarTarifaPorCoeficiente(Integer rutaId, OrgaoConcedente orgaoConcedente, List<Integer> idsEmpresas, Integer[] lsCasetaPeaje) {
		return tarifaOficialDAO.gerarTarifaPorCoeficiente(rutaId, UsuarioLogado.getUsuarioLogado().getUsuarioId(), orgaoConcedente, idsEmpresas, lsCasetaPeaje);
	}
	
	@Override
	@Transactional
	public Integer atualizarTarifaPorCoeficiente(Integer rutaId, OrgaoConcedente orgaoConcedente) {
		return tarifaOficialDAO.atualizarTarifaCoeficiente(rutaId, UsuarioLogado.getUsuarioLogado().getUsuarioId(), orgaoConcedente);
	}

	@Override
	@Transactional
	public void copiarParaTarifa(VigenciaTarifa vigenciaTarifa, Boolean calculaPegagio, Boolean calculaTarifa,
			Boolean calculaTaxaEmbarque, Boolean calculaSeguro, Boolean calculaTPP, Boolean calculaEmbarcada,
			Empresa empresa, OrgaoConcedente orgaoConcedente) {
		tarifaOficialDAO.copiarParaTarifa(vigenciaTarifa, UsuarioLogado.getUsuarioLogado().getUsuarioId(), calculaPegagio, calculaTarifa, calculaTaxaEmbarque, calculaSeguro, calculaTPP, calculaEmbarcada, empresa, orgaoConcedente);
	}

	/**
	 * Clearing, per-route generation and deduplication share one transaction, and rollbackFor
	 * makes a BusinessException undo the clearing too, since Spring does not roll back checked
	 * exceptions by default.
	 */
	@Override
	@Transactional(rollbackFor = BusinessException.class) 
	public void gerarAtualizarTarifa(List<Ruta> lsRuta, OrgaoConcedente orgaoConcedente, List<Empresa> lsEmpresaSelected, Integer[] lsCasetaPeaje) throws BusinessException {
 		// Runs before any generation, so the old rows of these companies are gone first;
 		// lsEmpresaSelected must be non-null, as the loop below also iterates it.
 		tarifaOficialDAO.limparTarifasOficiais(lsEmpresaSelected);

		// x counts down the remaining routes: with three routes the loop handles indexes 2, 1 and
		// 0 and stops when --x reaches 0. A null or empty list leaves x at 0 and gives exactly one
		// pass with a null route id.
		int x = 0;
		
		if (lsRuta != null && !lsRuta.isEmpty()) {
			x = lsRuta.size();
		}
		
		List<Integer> idsEmpresas = new ArrayList<Integer>();
		
		for (Empresa e : lsEmpresaSelected) {
			idsEmpresas.add(e.getEmpresaId());
		}

		do {
			
			Integer rutaId = null;
			if (lsRuta != null && !lsRuta.isEmpty()) {
				Ruta r = lsRuta.get(x-1);
				rutaId = r.getRutaId();
			}			

			log.info("gerarAtualizarTarifa= rudaId:" + rutaId + ";orgaoConcedenteId:" + (orgaoConcedente != null ? orgaoConcedente.getOrgaoConcedenteId() : "null") + ";empresaId:" + idsEmpresas);
			
			// Bodies other than ARTESP get coefficient fares and ARTESP gets its own generator. A
			// null body or null body id passes both conditions, so both generators run for that
			// route.
			if (orgaoConcedente == null || orgaoConcedente.getOrgaoConcedenteId() == null || orgaoConcedente.getOrgaoConcedenteId() != OrgaoConcedente.CODIGO_ARTESP) {
				Integer qtdTarifaCoeficiente = gerarTarifaPorCoeficiente(rutaId, orgaoConcedente, idsEmpresas, lsCasetaPeaje);
				log.info("qtdTarifaCoeficiente=" + qtdTarifaCoeficiente);
			}

			if (orgaoConcedente == null || orgaoConcedente.getOrgaoConcedenteId() == null || orgaoConcedente.getOrgaoConcedenteId() == OrgaoConcedente.CODIGO_ARTESP) {
				Integer qtdTarifaArtesp = tarifaOficialDAO.gerarTarifaArtesp(rutaId, UsuarioLogado.getUsuarioLogado().getUsuarioId(), orgaoConcedente != null ? orgaoConcedente.getOrgaoConcedenteId() : null, idsEmpresas); 
				log.info("qtdTarifaArtesp=" + qtdTarifaArtesp);
			}
			
		} while (--x > 0);
		
		tarifaOficialDAO.removerDuplicidadeNaTarifaOficial();
	}

	/**
	 * Same clearing and route countdown as gerarAtualizarTarifa, but every pass writes a zeroed
	 * table for the given stops, with no split by granting body and no deduplication step.
	 */
	@Override
	@Transactional(rollbackFor = BusinessException.class) 
	public void gerarAtualizarTabelaZerada(List<Ruta> lsRuta, Integer orgaoConcedenteId, List<Empresa> lsEmpresaSelected, List<Integer> lsParadaIds) throws BusinessException {
 		tarifaOficialDAO.limparTarifasOficiais(lsEmpresaSelected);
 		
		int x = 0;
		
		if (lsRuta != null && !lsRuta.isEmpty()) {
			x = lsRuta.size();
		}
		
		List<Integer> idsEmpresas = new ArrayList<Integer>();
		
		for (Empresa e : lsEmpresaSelected) {
			idsEmpresas.add(e.getEmpresaId());
		}
		
		do {
			
			Integer rutaId = null;
			if (lsRuta != null && !lsRuta.isEmpty()) {
				rutaId = lsRuta.get(x-1).getRutaId();
			}			

			tarifaOficialDAO.gerarTabelaZerada(rutaId, UsuarioLogado.getUsuarioLogado().getUsuarioId(), orgaoConcedenteId, idsEmpresas, lsParadaIds);
		
		} while (--x > 0);
	}

	/**
	 * When gerarTabelaZerada is true, the zeroed table is rebuilt first, which also clears the
	 * selected companies' fares. The boarding fee is then updated in one DAO call for the whole
	 * route list instead of route by route.
	 */
	@Override
	@Transactional(rollbackFor = BusinessException.class) 
	public void atualizarTaxaEmbarque(List<Ruta> lsRuta, Integer orgaoConcedenteId, boolean gerarTabelaZerada, List<Empresa> lsEmpresaSelected, List<Integer> lsParadaIds) throws BusinessException {
		if (gerarTabelaZerada) {
			gerarAtualizarTabelaZerada(lsRuta, orgaoConcedenteId, lsEmpresaSelected, lsParadaIds);
		}
		
		List<Integer> idsEmpresas = new ArrayList<Integer>();
		
		for (Empresa e : lsEmpresaSelected) {
			idsEmpresas.add(e.getEmpresaId());
		}

		tarifaOficialDAO.atualizarTaxaEmbarque(lsRuta, UsuarioLogado.getUsuarioLogado().getUsuarioId(), orgaoConcedenteId, idsEmpresas, lsParadaIds);
	}
	
	@Override
	@Transactional(rollbackFor = BusinessException.class) 
	public void atualizarSeguroPorKm(Integer rutaId, Integer orgaoId, TipoSeguro tipoSeguro) throws BusinessException {		
		tarifaOficialDAO.atualizarSeguroPorKm(rutaId, orgaoId, UsuarioLogado.getUsuarioLogado().getUsuarioId(), tipoSeguro);
	}

	@Override
	@Transactional(rollbackFor = BusinessException.class) 
	public void atualizarSeguroPorKmTPP(Integer rutaId, Integer orgaoId, TipoSeguro tipoSeguro) throws BusinessException {		
		tarifaOficialDAO.atualizarPrecioPorTPP(rutaId, orgaoId, UsuarioLogado.getUsuarioLogado().getUsuarioId(), tipoSeguro);
	}

	@Override
	@Transactional(rollbackFor = BusinessException.class) 
	public void atualizarSeguroPorTarifa(Integer rutaId, Integer orgaoId) throws BusinessException {		
		tarifaOficialDAO.atualizarSeguroPorTarifa(rutaId, orgaoId, UsuarioLogado.getUsuarioLogado().getUsuarioId());
	}

	/**
	 * A null orgaoId widens the run to every granting body id. Bodies with neither insurance
	 * configuration are skipped silently.
	 */
	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public void atualizarSeguro(List<Ruta> lsRuta, Integer orgaoId, TipoSeguro tipoSeguro) throws BusinessException {
		List<Integer> lsOrgaoId = new ArrayList<Integer>();
		
		if (orgaoId == null) {
			lsOrgaoId.addAll(orgaoConcedenteDAO.obtenerTodosIds());
		} else {
			lsOrgaoId.add(orgaoId);
		}

		int x = 0;
		
		if (lsRuta != null && !lsRuta.isEmpty()) {
			x = lsRuta.size();
		}

		do {

			Integer rutaId = null;
			if (lsRuta != null && !lsRuta.isEmpty()) {
				rutaId = lsRuta.get(x-1).getRutaId();
			}			

			// Example: two routes and three bodies give at most six DAO updates, fewer when a body
			// has no insurance configuration.
			for (Integer orgaoConcedenteId : lsOrgaoId) {
				if (seguroKmDAO.existe(orgaoConcedenteId)) {
					atualizarSeguroPorKm(rutaId, orgaoConcedenteId, tipoSeguro);
				} else if (seguroTarifaDAO.existe(orgaoConcedenteId)) {
					atualizarSeguroPorTarifa(rutaId, orgaoConcedenteId);
				}
			}

		} while (--x > 0);

	}	
	
	/**
	 * Same route and body loops as atualizarSeguro, but only bodies with a per-km configuration
	 * are updated, through the TPP price update; per-fare bodies are left alone.
	 */
	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public void atualizarSeguroTPP(List<Ruta> lsRuta, Integer orgaoId, TipoSeguro tipoSeguro) throws BusinessException {
		List<Integer> lsOrgaoId = new ArrayList<Integer>();
		
		if (orgaoId == null) {
			lsOrgaoId.addAll(orgaoConcedenteDAO.obtenerTodosIds());
		} else {
			lsOrgaoId.add(orgaoId);
		}

		int x = 0;
		
		if (lsRuta != null && !lsRuta.isEmpty()) {
			x = lsRuta.size();
		}

		do {

			Integer rutaId = null;
			if (lsRuta != null && !lsRuta.isEmpty()) {
				rutaId = lsRuta.get(x-1).getRutaId();
			}			

			for (Integer orgaoConcedenteId : lsOrgaoId) {
				if (seguroKmDAO.existe(orgaoConcedenteId)) {
					atualizarSeguroPorKmTPP(rutaId, orgaoConcedenteId, tipoSeguro);
				}
			}

		} while (--x > 0);
	}	
	
	@Override
	@Transactional
	public void aplicarArredondamentoTarifa(Integer orgaoConcedenteId, Boolean taxaEmbarque) {
		tarifaOficialDAO.aplicarArredondamentoTarifa(orgaoConcedenteId, UsuarioLogado.getUsuarioLogado().getUsuarioId(), taxaEmbarque);
	}
	
	/**
	 * The getCloneObject snapshot is read before the DAO update, so the audit call can compare the
	 * prior state with the saved one; obtenerID calls clonar on the entities it loads.
	 */
	@Override
	@Transactional
	public void actualizacion(TarifaOficial tarifaOficial){		
			
			try {

				TarifaOficial originalClone = tarifaOficial.getCloneObject();

				tarifaOficialDAO.actualizacion(tarifaOficial);
							
				// The company for the audit entry comes from the fare's brand; a fare without a
				// brand, or whose brand has no company, is audited with a null company id.
				logAuditoriaService.auditar(originalClone, tarifaOficial
						,tarifaOficial.getMarca() != null && tarifaOficial.getMarca().getEmpresa() != null 
								? tarifaOficial.getMarca().getEmpresa().getEmpresaId() : null);

		   } catch (Exception e) {
			   // Failures are logged and rethrown unchecked, so Spring rolls back the update and
			   // the audit write together.
			   log.error(e.getMessage(),e);
			   throw new RuntimeException(e.getMessage(), e);
		   }
	}

	@Override
	public 	TarifaOficial obtenerID(Integer tarifaOficialId) {
		TarifaOficial tarifaOficial = tarifaOficialDAO.obtenerID(tarifaOficialId);
		// A failed clone is only logged and the entity is still returned. When the DAO finds
		// nothing, calling clonar on null lands in the same catch and null is returned.
		try {
			tarifaOficial.clonar();
		} catch (Exception e) {
			log.error(e.getMessage(),e);
		}
		return tarifaOficial;
	}
	
	@Override
	@Transactional
	public void borrar(TarifaOficial tarifaOficial){
		tarifaOficialDAO.borrar(tarifaOficial);
		// Deletion and its audit record share the transaction; the company id is resolved from the
		// brand the same way as in actualizacion.
		logAuditoriaService.auditarExclusao(tarifaOficial 
				, tarifaOficial.getMarca() != null && tarifaOficial.getMarca().getEmpresa() != null  
						? tarifaOficial.getMarca().getEmpresa().getEmpresaId() : null);
	}

	@Override
	public long obtenerCount(List<Empresa> lstEmpresas) {
		return tarifaOficialDAO.obtenerCount(lstEmpresas);
	}
	
	@Override
	@Transactional
	public void atualizarPedagio() {
		tarifaOficialDAO.atualizarPedagio();
	}

	@Override
	public List<TarifaOficial> obterTarifaOficialPorFiltro(Moneda moneda, Marca marca, List<Marca> lsMarcas,
			Parada origem, Parada destino, ClaseServicio claseServicio, Ruta ruta, String numRuta, Boolean vende) {
		return converterVo(tarifaOficialDAO.obterTarifaOficialPorFiltroVO(moneda, marca, lsMarcas, origem,
				destino, claseServicio, ruta, numRuta, vende));
	}

	/**
	 * Copies the fare id and amounts from each query row. Stops, via, section, brand, granting
	 * body, class and route become new objects holding only descriptions, prefix and number, with
	 * no ids of their own. An empty input gives an empty list.
	 */
	public List<TarifaOficial> converterVo(List<TarifaOficialVO> lsTarifaOficialVo){
		List<TarifaOficial> lsTarifa = new ArrayList<TarifaOficial>();		
		for(TarifaOficialVO t : lsTarifaOficialVo) {
			TarifaOficial ta = new TarifaOficial();
			ta.setTarifaOficialId(t.getTarifaoficialid());
			ta.setPrecio(t.getPrecio());
			ta.setPreciooriginal(t.getPreciooriginal());
			ta.setImportepedagio(t.getImportepedagio());
			ta.setImporteseguro(t.getImporteseguro());
			ta.setImportetaxaembarque(t.getImportetaxaembarque());
			ta.setImporteoutros(t.getImporteoutros());
			ta.setImportetpp(t.getImportetpp());
			
			Parada origem = new Parada();
			origem.setDescparada(t.getDescparadaorigem());
			
			Parada destino = new Parada();
			destino.setDescparada(t.getDescparadadestino());
			
			Via via =  new Via();
			via.setNombvia(t.getNomevia());
			
			Tramo tramo = new Tramo();
			tramo.setOrigem(origem);
			tramo.setDestino(destino);
			tramo.setVia(via);			
			ta.setTramo(tramo);
			
			Marca marca = new Marca();
			marca.setDescmarca(t.getDescmarca());
			
			
			ta.setMarca(marca);
			OrgaoConcedente or = new OrgaoConcedente();
			or.setDescOrgao(t.getDescorgao());
			ta.setOrgaoConcedente(or);
			ClaseServicio cl = new ClaseServicio();
			cl.setDescclase(t.getDescclasse());
			ta.setClaseServicio(cl);
			Ruta r = new Ruta();
			r.setPrefixo(t.getRutaprefixo());
			r.setNumRuta(t.getNumruta());
			ta.setRuta(r);

			lsTarifa.add(ta);
			
		}
		return lsTarifa;
	}

	/**
	 * Recomputes the toll of each fare for the company from toll compositions: comma-separated
	 * 'caseta;peaje' pairs whose first number is a toll booth id and whose second is a toll id.
	 */
	@Override
	@Transactional
	public void atualizarPedagioPorListaDePracaDePagio(List<CasetaPeaje> lsCasetaPeaje, Integer empresaId) {
		
		try {
			List<TarifaOficialComComposicaoDoPedagioVo> lsTarifaOficialComComposicaoDoPedagioVo = this.tarifaOficialDAO.oberTarifaOficialComComposicaoDoPedagioVo(empresaId);
		
			if(!lsTarifaOficialComComposicaoDoPedagioVo.isEmpty()) {
				log.info("tamanho da lsTarifaOficialComComposicaoDoPedagioVo: " + lsTarifaOficialComComposicaoDoPedagioVo.size());
				for (TarifaOficialComComposicaoDoPedagioVo tarifaOficialComComposicaoDoPedagioVo : lsTarifaOficialComComposicaoDoPedagioVo) {
					BigDecimal valorPedagio;
					log.info("tarifaOficiald:" + tarifaOficialComComposicaoDoPedagioVo.getTarifaOficialId() + " | composicao do pedágio no cálculo:" + tarifaOficialComComposicaoDoPedagioVo.getComposicaoDoPedagioNaTarifaOficialComPeaje() + " | composicao do pedágio na tarifa:" + tarifaOficialComComposicaoDoPedagioVo.getComposicaoDoPedagioNaTarifa());
					// A fare with no stored composition (blank, or the literal text null) takes
					// the computed composition as is: its toll is the sum of every toll in it, and
					// that string is saved unchanged.
					if(StringUtils.isBlank(tarifaOficialComComposicaoDoPedagioVo.getComposicaoDoPedagioNaTarifa()) || tarifaOficialComComposicaoDoPedagioVo.getComposicaoDoPedagioNaTarifa().equalsIgnoreCase("null")) {
						HashMap<Integer, Integer> mapComposicaoDoPedagioNaTarifaOficialComPeaje = new HashMap<Integer, Integer>();
						String[] parDeChavePeajeMaisCasetaPeaje1 = tarifaOficialComComposicaoDoPedagioVo.getComposicaoDoPedagioNaTarifaOficialComPeaje().replace(" ", "").split(",");
						montaMapComposicao(mapComposicaoDoPedagioNaTarifaOficialComPeaje, parDeChavePeajeMaisCasetaPeaje1);
						
						valorPedagio = montarObterValorImportePedagio(mapComposicaoDoPedagioNaTarifaOficialComPeaje);
						String stringComposicaoDoPedagio = tarifaOficialComComposicaoDoPedagioVo.getComposicaoDoPedagioNaTarifaOficialComPeaje();
						
						atualizarPedagioComFiltroDePracaDePedagio(tarifaOficialComComposicaoDoPedagioVo, valorPedagio, stringComposicaoDoPedagio);
						
					} else {
						// Otherwise the stored composition is kept and only the booths in
						// lsCasetaPeaje take their computed tolls; the total and the string are
						// then rebuilt from the merged map.
						HashMap<Integer, Integer> mapComposicaoDoPedagioNaTarifa = new HashMap<Integer, Integer>();
						String[] parDeChavePeajeMaisCasetaPeaje = tarifaOficialComComposicaoDoPedagioVo.getComposicaoDoPedagioNaTarifa().replace(" ", "").split(",");
						montaMapComposicao(mapComposicaoDoPedagioNaTarifa, parDeChavePeajeMaisCasetaPeaje);


						HashMap<Integer, Integer> mapComposicaoDoPedagioNaTarifaOficialComPeaje = new HashMap<Integer, Integer>();
						String[] parDeChavePeajeMaisCasetaPeaje1 = tarifaOficialComComposicaoDoPedagioVo.getComposicaoDoPedagioNaTarifaOficialComPeaje().replace(" ", "").split(",");
						montaMapComposicao(mapComposicaoDoPedagioNaTarifaOficialComPeaje, parDeChavePeajeMaisCasetaPeaje1);
						
						// Example: stored 10;100,20;200, computed 10;101,20;201,30;301 and
						// selected booths 20 and 30 give 10;100,20;201,30;301, so booth 10 keeps
						// its old toll.
						atualizarComposicaoDoPedagioNaTarifa(lsCasetaPeaje, mapComposicaoDoPedagioNaTarifa, mapComposicaoDoPedagioNaTarifaOficialComPeaje);
						
						valorPedagio = montarObterValorImportePedagio(mapComposicaoDoPedagioNaTarifa);
						String stringComposicaoDoPedagio = "";
						// The rebuilt string follows HashMap iteration order, not the order of the
						// stored string.
						stringComposicaoDoPedagio = remontarAStringDeComposicaoDoPedagio(
								mapComposicaoDoPedagioNaTarifa, stringComposicaoDoPedagio);
						
						atualizarPedagioComFiltroDePracaDePedagio(tarifaOficialComComposicaoDoPedagioVo, valorPedagio, stringComposicaoDoPedagio);
						
					}
				}
				
			} else {
				log.info("NÃO retornou nenhum registro da consulta oberTarifaOficialComComposicaoDoPedagioVo ");
			}
		} catch(Exception e) {
			// Errors are logged and rethrown unchecked, so the transaction rolls back fares
			// already updated in earlier iterations and the caller sees the failure.
			log.error(e.getMessage(), e);
			throw new RuntimeException(e.getMessage(), e);
		}
	}


	private void atualizarPedagioComFiltroDePracaDePedagio(TarifaOficialComComposicaoDoPedagioVo tarifaOficialComComposicaoDoPedagioVo, BigDecimal valorPedagio, String stringComposicaoDoPedagio) {
		log.info("tarifaOficiald:" + tarifaOficialComComposicaoDoPedagioVo.getTarifaOficialId() + " | composicao do pedágio na tarifa oficial:" + tarifaOficialComComposicaoDoPedagioVo.getComposicaoDoPedagioNaTarifaOficialComPeaje() 
		+ " | importePedagio:" + valorPedagio);
		
		this.tarifaOficialDAO.atualizarPedagioComFiltroDePracaDePedagio(tarifaOficialComComposicaoDoPedagioVo.getTarifaOficialId(), valorPedagio, stringComposicaoDoPedagio);
	}


	/**
	 * Appends entries as key;value, separated by commas, to the given prefix. With an empty
	 * prefix, {10=100, 20=201} becomes 10;100,20;201 in iteration order; an empty map returns the
	 * prefix unchanged.
	 */
	private String remontarAStringDeComposicaoDoPedagio(
			HashMap<Integer, Integer> mapComposicaoDoPedagioNaTarifa, String stringComposicaoDoPedagio) {
		Boolean inicio = true;
		for (Map.Entry<Integer, Integer> map : mapComposicaoDoPedagioNaTarifa.entrySet()){
			if(!inicio)
				stringComposicaoDoPedagio += ",";
			stringComposicaoDoPedagio += map.getKey() + ";" + map.getValue();
			inicio = false;
		}
		return stringComposicaoDoPedagio;
	}

	/**
	 * Each map value is a toll id. Every toll amount is rounded to two decimals HALF_UP before it
	 * is added, so 1.005 and 2.004 sum to 1.01 + 2.00 = 3.01, and an empty map yields 0.00.
	 */
	private BigDecimal montarObterValorImportePedagio(HashMap<Integer, Integer> mapComposicaoDoPedagioNaTarifa) {
		BigDecimal valorPedagio = new BigDecimal("0.0");
		for (Map.Entry<Integer, Integer> map : mapComposicaoDoPedagioNaTarifa.entrySet()){
			Peaje peaje = this.peajeService.buscarPeajePorId(map.getValue());
			valorPedagio = valorPedagio.add(peaje.getImportePeaje().setScale(2, RoundingMode.HALF_UP));
		}
		return valorPedagio.setScale(2, RoundingMode.HALF_UP);
	}

	/**
	 * For each selected booth, drops its stored entry and, if the computed composition has that
	 * booth, puts the computed toll in. A selected booth missing from the computed map ends up
	 * removed, and one missing from both changes nothing.
	 */
	private void atualizarComposicaoDoPedagioNaTarifa(List<CasetaPeaje> lsCasetaPeaje,
			HashMap<Integer, Integer> mapComposicaoDoPedagioNaTarifa,
			Map<Integer, Integer> mapComposicaoDoPedagioNaTarifaOficialComPeaje) {
		for (CasetaPeaje casetaPeaje : lsCasetaPeaje) {
			if(mapComposicaoDoPedagioNaTarifa.containsKey(casetaPeaje.getCasetaPeajeId())) {
				mapComposicaoDoPedagioNaTarifa.remove(casetaPeaje.getCasetaPeajeId());
			}
			if (mapComposicaoDoPedagioNaTarifaOficialComPeaje.containsKey(casetaPeaje.getCasetaPeajeId())) {
				mapComposicaoDoPedagioNaTarifa.put(casetaPeaje.getCasetaPeajeId(), mapComposicaoDoPedagioNaTarifaOficialComPeaje.get(casetaPeaje.getCasetaPeajeId()));
			}
		}
	}

	/**
	 * A repeated booth keeps its last toll. A pair without ';' or with a non-numeric part throws,
	 * which the public caller turns into an unchecked exception and a rollback.
	 */
	private void montaMapComposicao(Map<Integer, Integer> mapComposicaoDoPedagioNaTarifa,
			String[] parDeChavePeajeMaisCasetaPeaje) {
		for (String chavePeajeMaisCasetaPeaje : parDeChavePeajeMaisCasetaPeaje) {
			String[] composicao = chavePeajeMaisCasetaPeaje.split(";");
			Integer casetaPeaje = Integer.parseInt(composicao[0].trim());
			Integer peaje = Integer.parseInt(composicao[1].trim());
			mapComposicaoDoPedagioNaTarifa.put(casetaPeaje, peaje);
		}
	}
	
	/**
	 * Standalone run of the rounding used above: 0.0 plus 100.005, rounded HALF_UP to two
	 * decimals, prints 100.01.
	 */
	public static void main(String[] args) {
		BigDecimal valorPedagio = new BigDecimal("0.0");
		
		valorPedagio = valorPedagio.add(new BigDecimal("100.005"));

		System.out.println(valorPedagio.setScale(2, RoundingMode.HALF_UP));
		
	}
}
