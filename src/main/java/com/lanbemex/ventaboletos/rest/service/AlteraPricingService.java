/*
 * Serves the pricing operations of the REST layer by turning pricing VOs into pricing entities and
 * back, around PricingService. buscar wraps each entity found in a VO. incluir converts a VO
 * through the PricingConverterVOToEntidad singleton and saves it as a new record. alterar loads
 * the stored entity and copies the scalar fields onto it with defaults. For each child collection
 * the VO supplies, it first passes the stored list to that collection's service and then lets the
 * converter rebuild it, before a final actualizacion. Every method catches its exceptions, logs
 * them and answers "OK" or "ERROR", or null for buscar.
 */
package com.lanbemex.ventaboletos.rest.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.service.PricingAsientoService;
import com.lanbemex.ventaboletos.service.PricingCategoriaService;
import com.lanbemex.ventaboletos.service.PricingClaseService;
import com.lanbemex.ventaboletos.service.PricingCorridaService;
import com.lanbemex.ventaboletos.service.PricingDiaService;
import com.lanbemex.ventaboletos.service.PricingMarcaService;
import com.lanbemex.ventaboletos.service.PricingMercadoService;
import com.lanbemex.ventaboletos.service.PricingOcupaAntecipaService;
import com.lanbemex.ventaboletos.service.PricingPuntoVentaService;
import com.lanbemex.ventaboletos.service.PricingRutaService;
import com.lanbemex.ventaboletos.service.PricingService;
import com.lanbemex.ventaboletos.service.PricingTipoPtoVtaService;
import com.lanbemex.ventaboletos.service.PricingTipoServicioService;
import com.lanbemex.ventaboletos.service.PricingVigenciaService;
import com.lanbemex.ventaboletos.utilerias.PricingConverterVOToEntidad;
import com.lanbemex.ventaboletos.vo.pricing.Pricing;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service("alteraPricingService")
public class AlteraPricingService {
	/** Referencia do LOG da classe. */
	private static Logger log = Logger.getLogger(AlteraPricingService.class);

	@Autowired
	PricingService pricingService;
	/**
	 * Each of the following child services is used only in alterar, to hand the stored child list
	 * of one collection to borrar before the converter rebuilds that collection from the VO.
	 */
	@Autowired
	PricingAsientoService pricingAsientoService;
	@Autowired
	PricingTipoPtoVtaService pricingTipoPtoVtaService;
	@Autowired
	PricingCategoriaService pricingCategoriaService;
	@Autowired
	PricingClaseService pricingClaseService;
	@Autowired
	PricingCorridaService pricingCorridaService;
	@Autowired
	PricingDiaService pricingDiaService;
	@Autowired
	PricingOcupaAntecipaService pricingOcupaAntecipaService;
	@Autowired
	PricingPuntoVentaService pricingPuntoVentaService;
	@Autowired
	PricingRutaService pricingRutaService;
	@Autowired
	PricingTipoServicioService pricingTipoServicioService;
	@Autowired
	PricingMercadoService pricingMercadoService;
	@Autowired
	PricingVigenciaService pricingVigenciaService;
	@Autowired
	PricingMarcaService pricingMarcaService;
	
	/**
	 * @return LIST Pricing
	 */
	public List<Pricing> buscar(Integer pricingId, String nomepricing,
			Integer empresaId, Date dataViagemInicio, Date dataViagemFim,
			Integer origemId, Integer destinoId) {
		// Any failure in the search or in the conversion is logged and turned into null, so
		// callers must tell null (failure) apart from an empty list (no match).
		try {
			List<com.lanbemex.ventaboletos.entidad.Pricing> lsPricings = pricingService
					.buscar(pricingId, nomepricing, empresaId,
							dataViagemInicio, dataViagemFim, origemId,
							destinoId);
			List<Pricing> lsRetorno = new ArrayList<Pricing>();
			for (com.lanbemex.ventaboletos.entidad.Pricing pricing : lsPricings) {
				// Wraps each entity in its VO in the order pricingService.buscar returned them.
				Pricing pricingVO = new Pricing(pricing);
				lsRetorno.add(pricingVO);
			}
			return lsRetorno;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * @param pricingVO
	 * @return String
	 */
	@Transactional
	public String incluir(Pricing pricingVO) {
		try {
			com.lanbemex.ventaboletos.entidad.Pricing pricing = PricingConverterVOToEntidad
					.getInstance().convertVOToEntidad(pricingVO);
			// Clearing the id makes suscribir store a new record even when the incoming VO carries
			// the id of an existing pricing.
			pricing.setPricingId(null);
			pricing = pricingService
					.suscribir(pricing);
			return "OK";
		} catch (Exception e) {
			// The exception is not rethrown, so the caller sees only the status string.
			log.error(e.getMessage(), e);
			return "ERROR";
		}
	}

	/**
	 * @param pricingVO
	 * @return String
	 */
	@Transactional
	public String alterar(Pricing pricingVO) {
		try {
			// The stored entity is loaded so its child lists can be reached; if obtenerID returns
			// null, the next line throws and the catch block answers "ERROR".
			com.lanbemex.ventaboletos.entidad.Pricing pricing = pricingService
					.obtenerID(pricingVO.getPricingId());
			pricing.setPricingId(pricingVO.getPricingId());
			pricing.setNombPricing(pricingVO.getNomePricing());
			// The seat count is narrowed to short, so values outside the short range wrap around,
			// e.g. 40000 becomes 40000 - 65536 = -25536.
			pricing.setCantboleto(pricingVO.getQtdePoltronas() != null ? pricingVO
					.getQtdePoltronas().shortValue() : null);
			pricing.setDescuentoporcentaje(pricingVO.getPorcentagemIda());
			pricing.setDescuentoporcredondo(pricingVO.getPorcentagemIdaVolta());
			// Only a value equal to the boxed integer 1 gives true, any other value such as 0 or 2
			// gives false, and a missing value defaults to true; the three flags below follow the
			// same rule.
			pricing.setIndtransferible(pricingVO.getPodeTransferir() != null ? pricingVO
					.getPodeTransferir().equals(1) : true);
			pricing.setIndreservable(pricingVO.getPodeReservar() != null ? pricingVO
					.getPodeReservar().equals(1) : true);
			pricing.setExibeVenda(pricingVO.getExibirVenda() != null ? pricingVO
					.getExibirVenda().equals(1) : true);
			pricing.setIndcancelable(pricingVO.getPodeCancelar() != null ? pricingVO
					.getPodeCancelar().equals(1) : true);
			// Editing always sets the pricing to ATIVO and stamps the modification time with the
			// current moment.
			pricing.setActivo(com.lanbemex.ventaboletos.entidad.Pricing.ATIVO);
			pricing.setFecmodif(new Date());
			pricing.setCantdiasanticipacion(pricingVO.getDiasAtencipacao());
			// The company is built from the VO's empresa id rather than loaded.
			pricing.setEmpresa(new Empresa(pricingVO.getEmpresaId()));
			// A null or blank holiday indicator falls back to "S", and so does the sales-date
			// indicator below.
			pricing.setIndGeneraFeriadoViaje(StringUtils
					.isNotBlank(pricingVO.getAplicaFeriadoDtViagem()) ? pricingVO
					.getAplicaFeriadoDtViagem() : "S");
			pricing.setIndGeneraFeriadoVenta(StringUtils
					.isNotBlank(pricingVO.getAplicaFeriadoDtVenda()) ? pricingVO
					.getAplicaFeriadoDtVenda() : "S");

			// A collection is replaced only when the VO sends a non-empty list, so a null or empty
			// list keeps the stored rows and this method cannot clear a collection to zero
			// entries.
			if (pricingVO.getPoltronas() != null
					&& !pricingVO.getPoltronas().isEmpty()) {
				// The stored list goes to borrar before the converter refills the entity from the
				// VO; the same order is kept for every collection below.
				pricingAsientoService.borrar(pricing.getPricingAsientoList());
				PricingConverterVOToEntidad.getInstance()
						.convertVOToEntidadPoltronas(pricing, pricingVO);
			}
			if (pricingVO.getCanalvendas() != null
					&& !pricingVO.getCanalvendas().isEmpty()) {
				pricingTipoPtoVtaService.borrar(pricing.getPricingTipoptovtaList());
				PricingConverterVOToEntidad.getInstance()
						.convertVOToEntidadCanalVendas(pricing, pricingVO);
			}
			if (pricingVO.getCategorias() != null
					&& !pricingVO.getCategorias().isEmpty()) {
				pricingCategoriaService.borrar(pricing.getPricingCategoriaList());
				PricingConverterVOToEntidad.getInstance()
						.convertVOToEntidadCategorias(pricing, pricingVO);
			}
			if (pricingVO.getClasses() != null
					&& !pricingVO.getClasses().isEmpty()) {
				pricingClaseService.borrar(pricing.getPricingClaseList());
				PricingConverterVOToEntidad.getInstance()
						.convertVOToEntidadClasses(pricing, pricingVO);
			}
			if (pricingVO.getServicos() != null
					&& !pricingVO.getServicos().isEmpty()) {
				pricingCorridaService.borrar(pricing.getPricingCorridaList());
				PricingConverterVOToEntidad.getInstance()
						.convertVOToEntidadServicos(pricing, pricingVO);
			}
			if (pricingVO.getDias() != null && !pricingVO.getDias().isEmpty()) {
				pricingDiaService.borrar(pricing.getPricingDiaList());
				PricingConverterVOToEntidad.getInstance().convertVOToEntidadDias(
						pricing, pricingVO);
			}
			if (pricingVO.getOcupacoes() != null && !pricingVO.getOcupacoes().isEmpty()) {
				pricingOcupaAntecipaService.borrar(pricing.getPricingOcupaAntecipaList());
				PricingConverterVOToEntidad.getInstance().convertVOToEntidadOcupacoes(
						pricing, pricingVO);
			}
			if (pricingVO.getPuntoventas() != null && !pricingVO.getPuntoventas().isEmpty()) {
				pricingPuntoVentaService.borrar(pricing.getPricingPuntoventaList());
				PricingConverterVOToEntidad.getInstance().convertVOToEntidadPuntoventas(
						pricing, pricingVO);
			}
			if (pricingVO.getLinhas() != null && !pricingVO.getLinhas().isEmpty()) {
				pricingRutaService.borrar(pricing.getPricingRutaList());
				PricingConverterVOToEntidad.getInstance().convertVOToEntidadLinhas(
						pricing, pricingVO);
			}
			if (pricingVO.getTiposervicos() != null && !pricingVO.getTiposervicos().isEmpty()) {
				pricingTipoServicioService.borrar(pricing.getPricingTipoServicioList());
				PricingConverterVOToEntidad.getInstance().convertVOToEntidadTiposervicos(
						pricing, pricingVO);
			}
			if (pricingVO.getMercados() != null && !pricingVO.getMercados().isEmpty()) {
				pricingMercadoService.borrar(pricing.getPricingMercadoList());
				PricingConverterVOToEntidad.getInstance().convertVOToEntidadMercados(
						pricing, pricingVO);
			}
			if (pricingVO.getVigencias() != null && !pricingVO.getVigencias().isEmpty()) {
				pricingVigenciaService.borrar(pricing.getPricingVigenciaList());
				PricingConverterVOToEntidad.getInstance().convertVOToEntidadVigencias(
						pricing, pricingVO);
			}
			if (pricingVO.getMarcas() != null && !pricingVO.getMarcas().isEmpty()) {
				pricingMarcaService.borrar(pricing.getPricingMarcaList());
				PricingConverterVOToEntidad.getInstance().convertVOToEntidadMarcas(
						pricing, pricingVO);
			}
			
			// Persists the header and the rebuilt children inside the same transaction as the
			// earlier borrar calls.
			pricingService.actualizacion(pricing);
			return "OK";
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			// Because the exception is swallowed, Spring would otherwise commit; marking the
			// transaction rollback-only undoes the borrar calls already issued along with the
			// partial update.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return "ERROR";
		}
	}

	/**
	 * @param pricingVO
	 * @return String
	 */
	@Transactional
	public String excluir(Pricing pricingVO) {
		try {
			// Loads the pricing by id and removes it; a missing id or any failure ends in "ERROR".
			com.lanbemex.ventaboletos.entidad.Pricing pricing = pricingService
					.obtenerID(pricingVO.getPricingId());
			pricingService.borrar(pricing);
			return "OK";
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return "ERROR";
		}
	}
	
	/**
	 * @param diasFimViagem
	 * @return String
	 */
	@Transactional
	public String excluir(Integer diasFimViagem) {
		try {
			// Delegates the bulk removal to pricingService, passing the day count through
			// unchanged.
			pricingService.excluirPricing(diasFimViagem);
			return "OK";
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return "ERROR";
		}
	}
	
	public String inativar(Pricing pricingVO) {
		try {
			com.lanbemex.ventaboletos.entidad.Pricing pricing = pricingService
					.obtenerID(pricingVO.getPricingId());
			pricingService.inativar(pricing);
			return "OK";
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return "ERROR";
		}
	}
}
