/*
 * Builds the pricing review grid. The service turns the class, brand, route, market and run
 * filters of a pricing rule into id lists and passes them, with the validity periods, to
 * GP_PricingDAO to fetch current fares. Market origin/destination pairs and runs are both resolved
 * to tramo ids, through TramoDAO and CorridaTramoDAO, and merged into one list. Each fetched row
 * is then expanded once per occupancy/advance rule into a new VO that carries the discounted fare
 * and the rule's text labels.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CorridaTramoDAO;
import com.lanbemex.ventaboletos.dao.GP_PricingDAO;
import com.lanbemex.ventaboletos.dao.TramoDAO;
import com.lanbemex.ventaboletos.entidad.GP_PricingClase;
import com.lanbemex.ventaboletos.entidad.GP_PricingCorrida;
import com.lanbemex.ventaboletos.entidad.GP_PricingMarca;
import com.lanbemex.ventaboletos.entidad.GP_PricingMercado;
import com.lanbemex.ventaboletos.entidad.GP_PricingOcupaAntecipa;
import com.lanbemex.ventaboletos.entidad.GP_PricingRuta;
import com.lanbemex.ventaboletos.entidad.GP_PricingVigencia;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.service.GP_PricingRevisaoValoresService;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.vo.pricing.GP_PricingRevisaoValoresVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("gp_pricingRevisaoValoresService")
public class GP_PricingRevisaoValoresServiceImpl implements GP_PricingRevisaoValoresService {

	private static final Logger log = Logger.getLogger(GP_PricingRevisaoValoresServiceImpl.class); 
	
	@Autowired
	private GP_PricingDAO pricingDAO;
	
	@Autowired
	private TramoDAO tramoDao;
	
	@Autowired
	private CorridaTramoDAO corridaTramoDAO;

	private static final BigDecimal HUNDRED = new BigDecimal(100);

	@Override
	public List<GP_PricingRevisaoValoresVO> obtenerTodos() {
		return null;
	}

	@Override
	public GP_PricingRevisaoValoresVO obtenerID(Long id) {
		return null;
	}

	@Override
	public GP_PricingRevisaoValoresVO suscribir(GP_PricingRevisaoValoresVO entidad) {
		return null;
	}

	@Override
	public GP_PricingRevisaoValoresVO actualizacion(GP_PricingRevisaoValoresVO entidad) {
		return null;
	}

	@Override
	public void borrar(GP_PricingRevisaoValoresVO entidad) {}

	/**
	 * Order matters here: the market-derived tramo ids must be computed before the run lookup,
	 * because validaPricingCorrida adds to that list instead of replacing it. Every list argument
	 * must be non-null, since the helpers call isEmpty on them or iterate over them.
	 */
	@Override
	public List<GP_PricingRevisaoValoresVO> buscarPricingRevisaoValoresVO(List<GP_PricingVigencia> lsPricingVigencia,
			List<GP_PricingClase> lsPricingClase, List<GP_PricingMarca> lsPricingMarca,
			List<GP_PricingMercado> lsPricingMercado, List<GP_PricingOcupaAntecipa> lsPricingOcupaAntecipa,
			List<GP_PricingCorrida> lsPricingCorrida, List<GP_PricingRuta> lsPricingRuta) {
		
		List<Integer> classeServicioIds = validaPricingClasseServico(lsPricingClase);
		List<Integer> marcaIds = validaPricingMarca(lsPricingMarca);
		List<Integer> rutaIds = validaPricingRuta(lsPricingRuta);
		List<Integer> tramoIds = validaPricingTramo(lsPricingMercado);
		tramoIds = validaPricingCorrida(lsPricingCorrida, tramoIds);
		
		List<GP_PricingRevisaoValoresVO> pricingRevisaoValoresVOs = pricingDAO.buscarPricingRevisaoValoresVO(classeServicioIds, marcaIds, rutaIds, tramoIds, lsPricingVigencia);
		
		// Rows the DAO returns are dropped unless at least one occupancy/advance rule is given;
		// see validaDescontosCadastradosPricing.
		return validaDescontosCadastradosPricing(pricingRevisaoValoresVOs, lsPricingOcupaAntecipa);
	}

	/**
	 * Produces the cross product of rules and fare rows, rule by rule: with 2 rules and 3 rows the
	 * result holds 6 VOs, first the 3 rows for the first rule and then the 3 for the second. An
	 * empty rule list yields an empty list even when rows exist.
	 */
	private List<GP_PricingRevisaoValoresVO> validaDescontosCadastradosPricing(
			List<GP_PricingRevisaoValoresVO> pricingRevisaoValoresVOs,
			List<GP_PricingOcupaAntecipa> lsPricingOcupaAntecipa) {
		List<GP_PricingRevisaoValoresVO> retornoPricingRevisaoValoresVOs = new ArrayList<GP_PricingRevisaoValoresVO>();
		
		if (!lsPricingOcupaAntecipa.isEmpty()) {
			for (GP_PricingOcupaAntecipa gp_PricingOcupaAntecipa : lsPricingOcupaAntecipa) {
				for (GP_PricingRevisaoValoresVO gp_PricingRevisaoValoresVO : pricingRevisaoValoresVOs) {
					// A new VO is made for each rule and row pair, so the setters below act on
					// that new object and not on the DAO row, which is reused for the next rule.
					GP_PricingRevisaoValoresVO revisaoValoresVO = new GP_PricingRevisaoValoresVO(gp_PricingRevisaoValoresVO);
					BigDecimal tarifaPricing = BigDecimal.ZERO;
					String desconto = null;
					String antecipacao = null;
					String ocupacao = null;
					
					// A percentage takes precedence, and the fixed amount (importe) is used only
					// when porcentaje is null; importe must then be non-null or subtract throws.
					// Example for the amount branch: tarifaAtual 100.00 minus importe 15.00 gives
					// tarifaComPricing 85.00.
					if (gp_PricingOcupaAntecipa.getPorcentaje() != null) {
						tarifaPricing = MoneyHelper.getValorDescontadoPercentual(gp_PricingRevisaoValoresVO.getTarifaAtual(), gp_PricingOcupaAntecipa.getPorcentaje());
						// The label is the percentage value with a percent sign appended, so 10
						// becomes "10%".
						desconto = gp_PricingOcupaAntecipa.getPorcentaje() + "%";
					} else {
						tarifaPricing = gp_PricingRevisaoValoresVO.getTarifaAtual().subtract(gp_PricingOcupaAntecipa.getImporte());
						desconto = MoneyHelper.getValor(gp_PricingOcupaAntecipa.getImporte());
					}
					// Ranges are rendered as "min - max" text from the rule's bounds, so 3 and 10
					// days give "3 - 10".
					antecipacao = gp_PricingOcupaAntecipa.getCantdiasmin() + " - " + gp_PricingOcupaAntecipa.getCantdiasmax();
					ocupacao = gp_PricingOcupaAntecipa.getOcupacioninicial() + " - " + gp_PricingOcupaAntecipa.getOcupacionfinal();
					
					revisaoValoresVO.setTarifaComPricing(tarifaPricing);
					revisaoValoresVO.setDesconto(desconto);
					revisaoValoresVO.setAntecipacao(antecipacao);
					revisaoValoresVO.setOcupacao(ocupacao);
					
					retornoPricingRevisaoValoresVOs.add(revisaoValoresVO);
				}
			}
		} 
		
		return retornoPricingRevisaoValoresVOs;
	}

	/**
	 * Adds the tramo ids of every selected run to the ids already found from markets. The HashSet
	 * drops duplicates, so [5, 7] plus run tramos [7, 9] gives {5, 7, 9}, in no guaranteed order.
	 * Each GP_PricingCorrida must have a CorridaCtrl, and the DAO result is iterated without a
	 * null check.
	 */
	private List<Integer> validaPricingCorrida(List<GP_PricingCorrida> lsPricingCorrida, List<Integer> tramoIds) {
		Set<Integer> tramosCorrida = new HashSet<Integer>(tramoIds);
		for (GP_PricingCorrida gp_PricingCorrida : lsPricingCorrida) {
			List<Tramo> listTramo = corridaTramoDAO.buscarTramoPorCorridaId(gp_PricingCorrida.getCorridaCtrl().getCorridaId());
			for (Tramo tramo : listTramo) {
				tramosCorrida.add(tramo.getTramoId());
			}
		}
		return new ArrayList<Integer>(tramosCorrida);
	}

	/**
	 * Collects the tramos of every market's origin/destination pair and skips a null DAO result.
	 * Each tramo id is kept once, even when several markets share it. No markets yields an empty
	 * list, not null.
	 */
	private List<Integer> validaPricingTramo(List<GP_PricingMercado> lsPricingMercado) {
		List<Tramo> tramos = new ArrayList<>();
		for (GP_PricingMercado gp_PricingMercado : lsPricingMercado) {
			List<Tramo> tramosMercado = tramoDao.obtenerTramosPorOrigemDestino(gp_PricingMercado.getOrigen(), gp_PricingMercado.getDestino());
			if (tramosMercado != null) {
				tramos.addAll(tramosMercado);
			}
		}
		Set<Integer> tramosIds = new HashSet<>();
		
		if (tramos != null && !tramos.isEmpty()) {
			for (Tramo tramo : tramos) {
				tramosIds.add(tramo.getTramoId());
			}
		}
		return new ArrayList<>(tramosIds);
	}

	/**
	 * Returns null when no routes were selected, but an empty list when every selected route has
	 * id -1, so the DAO receives these two cases differently. Ids equal to -1 are left out.
	 */
	private List<Integer> validaPricingRuta(List<GP_PricingRuta> lsPricingRuta) {
		List<Integer> rutaIds = null;
		if (!lsPricingRuta.isEmpty()) {
			rutaIds = new ArrayList<>();
			for (GP_PricingRuta ruta : lsPricingRuta) {
				if (ruta.getRuta().getRutaId() != -1) {
					rutaIds.add(ruta.getRuta().getRutaId());
				}
			}
		}
		return rutaIds;
	}

	/**
	 * Same rule as validaPricingRuta: null for no brands, otherwise the brand ids other than -1,
	 * converted with intValue because the DAO takes Integer ids.
	 */
	private List<Integer> validaPricingMarca(List<GP_PricingMarca> lsPricingMarca) {
		List<Integer> marcaIds = null;
		if (!lsPricingMarca.isEmpty()) {
			marcaIds = new ArrayList<>();
			for (GP_PricingMarca marca : lsPricingMarca) {
				if (marca.getMarca().getMarcaId() != -1) {
					marcaIds.add(marca.getMarca().getMarcaId().intValue());
				}
			}
		}
		return marcaIds;
	}

	/**
	 * Same rule for service classes: null when none were selected, otherwise every class id other
	 * than -1.
	 */
	private List<Integer> validaPricingClasseServico(List<GP_PricingClase> lsPricingClase) {
		List<Integer> classeServicioIds = null;
		if (!lsPricingClase.isEmpty()) {
			classeServicioIds = new ArrayList<>();
			for (GP_PricingClase clase : lsPricingClase) {
				if (clase.getClaseServicio().getClaseservicioId() != -1) {
					classeServicioIds.add(clase.getClaseServicio().getClaseservicioId());
				}
			}
		}
		return classeServicioIds;
	}
}
