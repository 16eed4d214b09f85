/*
 * Manages a pricing's occupancy and advance-purchase rules. Saves and updates check each rule
 * against the pricing's stored rules and stamp the current user, the time and a status flag before
 * the DAO writes. The read side loads the active rules and expands each into one row per advance
 * day. Rows that are equal under the value object's equality are merged, and every seat row is
 * completed and sorted. A separate read builds two parallel legends, one of day ranges and one of
 * percentages.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingOcupaAntecipaDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingOcupaAntecipa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.GP_PricingOcupaAntecipaService;
import com.lanbemex.ventaboletos.utilerias.TraslaparUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.pricing.GP_PricingOcupaAntecipaLegendaVO;
import com.lanbemex.ventaboletos.vo.pricing.GP_PricingOcupaAntecipaLegendaVO.GP_PricingOcupaAtencipaLegendaItemVO;
import com.lanbemex.ventaboletos.vo.pricing.GP_PricingOcupaAntecipaPoltronasVO;
import com.lanbemex.ventaboletos.vo.pricing.GP_PricingOcupaAntecipaVO;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.zkoss.util.resource.Labels;

@Service("gp_pricingOcupacionService")
public class GP_PricingOcupaAntecipaServiceImpl
	implements GP_PricingOcupaAntecipaService {

	private static final Logger log = Logger.getLogger(GP_PricingOcupaAntecipaServiceImpl.class);

	@Autowired
	private GP_PricingOcupaAntecipaDAO pricingOcupacionDAO;

	@Override
	@Transactional
	public GP_PricingOcupaAntecipa suscribir(GP_PricingOcupaAntecipa entidad)
		throws BusinessException {
		// The overlap check runs before any field is stamped, so a conflicting rule throws
		// BusinessException and the DAO is never called.
		this.traslapa(entidad);

		// Audit fields are overwritten on every save, so values the caller set for user, time or
		// status are discarded.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(GP_Pricing.ATIVO);

		return pricingOcupacionDAO.suscribir(entidad);
	}

	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public GP_PricingOcupaAntecipa actualizacion(GP_PricingOcupaAntecipa entidad)
		throws BusinessException {
		// Same overlap check as suscribir; the rollbackFor setting rolls the transaction back when
		// BusinessException is thrown.
		this.traslapa(entidad);
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(GP_Pricing.ATIVO);

		return pricingOcupacionDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(GP_PricingOcupaAntecipa entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(GP_Pricing.EXCLUIDO);

		pricingOcupacionDAO.actualizacion(entidad);
	}

	@Override
	public List<GP_PricingOcupaAntecipa> updateList(
		GP_PricingOcupaAntecipa pricingOcupaAntecipa) {

		List<GP_PricingOcupaAntecipa> lsSalvos = pricingOcupacionDAO
			.buscarOcupaAntecipaPricing(pricingOcupaAntecipa
							.getPricing().getPricingId());

		return lsSalvos;
	}

	/**
	 * Throws BusinessException at the first stored rule of the same pricing whose day range
	 * intersects the new one while its percentage range or its seat range also intersects. A range
	 * takes part only when both of its bounds are set on both rules, so a new rule without day
	 * bounds never conflicts.
	 */
	private void traslapa(GP_PricingOcupaAntecipa pricingOcupaAntecipa)
		throws BusinessException {
		List<GP_PricingOcupaAntecipa> lsSalvos = pricingOcupacionDAO
			.buscarOcupaAntecipaPricing(pricingOcupaAntecipa
							.getPricing().getPricingId());

		// directivo deve remover se este objeto esta no salvos porque iria dar
		// trasalpe com ele mesmo e isso logicamente vai acontecer
		lsSalvos.remove(pricingOcupaAntecipa);

		// Cantidad de asientos vendidos
		BigDecimal cantocupaini = pricingOcupaAntecipa.getOcupacioninicial();
		BigDecimal cantocupafin = pricingOcupaAntecipa.getOcupacionfinal();
		// Percentage ranges are compared only when the new rule sets both bounds; the seat and day
		// flags below follow the same rule.
		boolean validaCantPorcentaje = cantocupaini != null
			&& cantocupafin != null;

		// Lim-Inferior ocupacion Hecha
		Integer cantasientosmin = pricingOcupaAntecipa
			.getCantasientosmin();
		// Lim-Superior ocupacion Hecha
		Integer cantasientosmax = pricingOcupaAntecipa
			.getCantasientosmax();
		boolean validaCantAsientos = cantasientosmin != null
			&& cantasientosmax != null;

		// Dias de Anticipacion
		Integer cantdiasmin = pricingOcupaAntecipa.getCantdiasmin();
		Integer cantdiasmax = pricingOcupaAntecipa.getCantdiasmax();
		boolean validaCantDias = cantdiasmin != null
			&& cantdiasmax != null;

		// Each flag is recomputed per stored rule. For example, stored days 0-10 with 50-80%
		// against new days 5-15 with 70-90% share days 5-10 and 70-80%, which is a conflict.
		for (GP_PricingOcupaAntecipa poa : lsSalvos) {
			boolean traslapaCantPorcentaje = false;
			if (validaCantPorcentaje && poa.getOcupacioninicial() != null
				&& poa.getOcupacionfinal() != null) {
				traslapaCantPorcentaje = TraslaparUtil.intersectNum(
					poa.getOcupacioninicial(), poa.getOcupacionfinal(),
					cantocupaini, cantocupafin);
			}

			boolean traslapaCantAsiento = false;
			if (validaCantAsientos && poa.getCantasientosmin() != null
				&& poa.getCantasientosmax() != null) {
				traslapaCantAsiento = TraslaparUtil.intersectNum(
					poa.getCantasientosmin(), poa.getCantasientosmax(),
					cantasientosmin, cantasientosmax);
			}

			boolean traslapaCantDias = false;
			if (validaCantDias && poa.getCantdiasmin() != null
				&& poa.getCantdiasmax() != null) {
				traslapaCantDias = TraslaparUtil.intersectNum(
					poa.getCantdiasmin(), poa.getCantdiasmax(),
					cantdiasmin, cantdiasmax);
			}

			// Overlapping occupancy alone is allowed when the day ranges are disjoint, and
			// overlapping days alone are allowed when neither occupancy measure overlaps.
			if ( (traslapaCantPorcentaje || traslapaCantAsiento)
				&& traslapaCantDias) {
				List<String> args = new ArrayList<String>();

				String dias = poa.getCantdiasmin() + "-" + poa.getCantdiasmax();
				args.add(dias);

				// If both measures overlap, the seat range replaces the percentage range in the
				// message, because it is assigned last.
				String faixa = null;
				if (traslapaCantPorcentaje) {
					faixa = poa.getOcupacioninicial() + "-"
						+ poa.getOcupacionfinal();
				}
				if(traslapaCantAsiento){
					faixa = poa.getCantasientosmin() + "-"
						+ poa.getCantasientosmax();
				}
				args.add(faixa);

				log.info("registro que traslapa PricingOcupaAntecipa id ="
					+ poa.getPricingocupaantecipaId());
				// The message arguments are the existing rule's day range, then its overlapping
				// occupancy range.
				throw new BusinessException(
					"pricingOcupaAntecipaServiceImpl.msg.traslapa",
					args.toArray());
			} 
		}
	}

	@Override
	public List<GP_PricingOcupaAntecipaVO> carregarPricingOcupaAntecipaVO(Integer pricingId) {
		List<GP_PricingOcupaAntecipa> pricingOcupaAntecipas = carregarPricingOcupaAntecipa(pricingId);
		return carregarPricingOcupaAntecipaVO(pricingOcupaAntecipas);
	}

	@Override
	public List<GP_PricingOcupaAntecipaVO> carregarPricingOcupaAntecipaVO(
			List<GP_PricingOcupaAntecipa> pricingOcupaAntecipas) {

		List<GP_PricingOcupaAntecipaVO> aux = new ArrayList<GP_PricingOcupaAntecipaVO>();
		for (GP_PricingOcupaAntecipa ocupacaoAntecipa : pricingOcupaAntecipas) {
			// A missing maximum day means open-ended and is replaced by CANTDIASMAXDEFAULT for
			// both the label and the row range.
			Integer cantdiasmax = ocupacaoAntecipa.getCantdiasmax() != null ? ocupacaoAntecipa.getCantdiasmax() : GP_PricingOcupaAntecipaVO.CANTDIASMAXDEFAULT;
			GP_PricingOcupaAntecipaVO ocupacao = new GP_PricingOcupaAntecipaVO();
			ocupacao.setPricingocupaantecipaId(ocupacaoAntecipa.getPricingocupaantecipaId());
			ocupacao.setDias(ocupacaoAntecipa.getCantdiasmin() + "-" + cantdiasmax);
			ocupacao.setDiaMin(ocupacaoAntecipa.getCantdiasmin());

			// Open-ended rules show only ten days past their minimum, and every range is capped at
			// the default. For example, min 5 with no max gives 5-15, unless the default is lower
			// than 15.
			int linhaMax = cantdiasmax.equals(GP_PricingOcupaAntecipaVO.CANTDIASMAXDEFAULT) ? (ocupacaoAntecipa.getCantdiasmin() + 10) : cantdiasmax;
			if (linhaMax > GP_PricingOcupaAntecipaVO.CANTDIASMAXDEFAULT) {
				linhaMax = GP_PricingOcupaAntecipaVO.CANTDIASMAXDEFAULT;
			}

			ocupacao.setDiaMax(linhaMax);
			// The percentage range takes precedence over seat counts, and intValue drops any
			// fraction. If neither pair is complete, the minimum and maximum occupancy stay unset.
			if (ocupacaoAntecipa.getOcupacioninicial() != null && ocupacaoAntecipa.getOcupacionfinal() != null) {
				ocupacao.setOcupMin(ocupacaoAntecipa.getOcupacioninicial().intValue());
				ocupacao.setOcupMax(ocupacaoAntecipa.getOcupacionfinal().intValue());
			} else if (ocupacaoAntecipa.getCantasientosmin() != null && ocupacaoAntecipa.getCantasientosmax() != null) {
				ocupacao.setOcupMin(ocupacaoAntecipa.getCantasientosmin().intValue());
				ocupacao.setOcupMax(ocupacaoAntecipa.getCantasientosmax().intValue());
			}
			ocupacao.setCor(ocupacaoAntecipa.getCor());
			ocupacao.setPercentual(ocupacaoAntecipa.getPorcentaje());
			ocupacao.marcarPoltronas();
			aux.add(ocupacao);
		}

		// Collections.sort is stable, so rules with the same starting day keep the order they were
		// loaded in.
		Collections.sort(aux, new Comparator<GP_PricingOcupaAntecipaVO>() {

			@Override
			public int compare(GP_PricingOcupaAntecipaVO o1,
					GP_PricingOcupaAntecipaVO o2) {
				int retorno = o1.getDiaMin().compareTo(o2.getDiaMin());

				return retorno;
			}
		});

		List<GP_PricingOcupaAntecipaVO> retorno = new ArrayList<GP_PricingOcupaAntecipaVO>();
		for (GP_PricingOcupaAntecipaVO pricingOcupacaoAntecipa : aux) {
			retorno.addAll(this.gerarDados(pricingOcupacaoAntecipa));
		}

		retorno = this.agruparMesmoDias(retorno);

		// With three or more rows, the second-to-last row is labelled "..." and the last row shows
		// the default maximum. With exactly two rows, only the last row gets a label.
		if (retorno.size() >= 3) {
			retorno.get(retorno.size() - 2).setAuxDesc("...");
		}

		if (retorno.size() >= 2) {
			retorno.get(retorno.size() - 1).setAuxDesc(GP_PricingOcupaAntecipaVO.CANTDIASMAXDEFAULT.toString());
		}

		return retorno;
	}

	/**
	 * Rows equal under the value object's equals collapse into the first one, and later rows' seat
	 * lists are appended to it. The merged rows then receive the default seats they still lack.
	 */
	private List<GP_PricingOcupaAntecipaVO> agruparMesmoDias(List<GP_PricingOcupaAntecipaVO> lsOcupacaoAntecipas) {
		List<GP_PricingOcupaAntecipaVO> retorno = new ArrayList<GP_PricingOcupaAntecipaVO>();

		for (GP_PricingOcupaAntecipaVO pricingOcupacaoAntecipa : lsOcupacaoAntecipas) {
			GP_PricingOcupaAntecipaVO aux = new GP_PricingOcupaAntecipaVO(pricingOcupacaoAntecipa, true);
			if(retorno.isEmpty() || !retorno.contains(aux)) {
				retorno.add(aux);
			} else {
				int index = retorno.indexOf(pricingOcupacaoAntecipa);
				retorno.get(index).getPoltronas().addAll(aux.getPoltronas());
			}
		}

		this.adicionarPoltronasNaoMarcadas(retorno);

		return retorno;
	}

	/**
	 * For each row, default seats not already present are appended, and the whole seat list is
	 * then sorted by seat.
	 */
	private void adicionarPoltronasNaoMarcadas(List<GP_PricingOcupaAntecipaVO> lsRetorno) {
		for (GP_PricingOcupaAntecipaVO pricingOcupacaoAntecipa : lsRetorno) {
			List<GP_PricingOcupaAntecipaPoltronasVO> poltronasPadrao = GP_PricingOcupaAntecipaPoltronasVO.carregarPoltronasPadrao();
			poltronasPadrao.removeAll(pricingOcupacaoAntecipa.getPoltronas());
			pricingOcupacaoAntecipa.getPoltronas().addAll(poltronasPadrao);
			Collections.sort(pricingOcupacaoAntecipa.getPoltronas(), new Comparator<GP_PricingOcupaAntecipaPoltronasVO>() {

				@Override
				public int compare(GP_PricingOcupaAntecipaPoltronasVO o1, GP_PricingOcupaAntecipaPoltronasVO o2) {
					return o1.getPoltrona().compareTo(o2.getPoltrona());
				}
			});
		}
	}

	/**
	 * Returns one copy per day from diaMin to diaMax inclusive, each with antecipacao set to that
	 * day. For example, 5-15 gives 11 rows, and an inverted range gives none.
	 */
	private List<GP_PricingOcupaAntecipaVO> gerarDados(GP_PricingOcupaAntecipaVO ocupacao) {
		List<GP_PricingOcupaAntecipaVO> retorno = new ArrayList<GP_PricingOcupaAntecipaVO>();

		for (int i = ocupacao.getDiaMin(); i <= ocupacao.getDiaMax(); i++) {
			GP_PricingOcupaAntecipaVO pricingOcupacao = new GP_PricingOcupaAntecipaVO(ocupacao);
			pricingOcupacao.setAntecipacao(i);
			retorno.add(pricingOcupacao);
		}

		return retorno;
	}

	@Override
	public List<GP_PricingOcupaAntecipaLegendaVO> carregarPricingOcupaAntecipaLegenda(Integer pricingId) {
		List<GP_PricingOcupaAntecipa> lsPricingOcupaAntecipa = carregarPricingOcupaAntecipa(pricingId);
		return carregarPricingOcupaAntecipaLegenda(lsPricingOcupaAntecipa);
	}

	@Override
	public List<GP_PricingOcupaAntecipaLegendaVO> carregarPricingOcupaAntecipaLegenda(
			List<GP_PricingOcupaAntecipa> lsPricingOcupaAntecipa) {

		// A percent format multiplies by 100, which is why porcentaje is divided by 100 below. For
		// example, 15 becomes 0.15 and is shown as 15.00%, with locale-dependent symbols.
		NumberFormat nf = NumberFormat.getPercentInstance();
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);

		GP_PricingOcupaAntecipaLegendaVO legendaDias = new GP_PricingOcupaAntecipaLegendaVO();
		GP_PricingOcupaAntecipaLegendaVO legendaPercentuais = new GP_PricingOcupaAntecipaLegendaVO();
		
		legendaDias.setLegenda(Labels.getLabel("editarPricingController.legenda.label"));
		legendaDias.setItens(new ArrayList<GP_PricingOcupaAtencipaLegendaItemVO>());
		legendaPercentuais.setItens(new ArrayList<GP_PricingOcupaAtencipaLegendaItemVO>());

		for (GP_PricingOcupaAntecipa ocupaAntecipa : lsPricingOcupaAntecipa) {
			Integer cantdiasmax = ocupaAntecipa.getCantdiasmax() != null ? ocupaAntecipa.getCantdiasmax() : GP_PricingOcupaAntecipaVO.CANTDIASMAXDEFAULT;
			String dias = ocupaAntecipa.getCantdiasmin() + "-" + cantdiasmax;
			GP_PricingOcupaAtencipaLegendaItemVO auxDias = legendaDias.new GP_PricingOcupaAtencipaLegendaItemVO(dias, nf.format(ocupaAntecipa.getPorcentaje().doubleValue() / 100), ocupaAntecipa.getCor(), dias, ocupaAntecipa.getPricingocupaantecipaId());
			GP_PricingOcupaAtencipaLegendaItemVO auxPercentual = legendaDias.new GP_PricingOcupaAtencipaLegendaItemVO(nf.format(ocupaAntecipa.getPorcentaje().doubleValue() / 100), nf.format(ocupaAntecipa.getPorcentaje().doubleValue() / 100), ocupaAntecipa.getCor(), dias, ocupaAntecipa.getPricingocupaantecipaId());

			// Items are added in pairs only when the day item is new, which keeps both legends the
			// same length and aligned by index.
			if (!legendaDias.getItens().contains(auxDias)) {
				legendaDias.getItens().add(auxDias);
				legendaPercentuais.getItens().add(auxPercentual);
			}
		}

		List<GP_PricingOcupaAntecipaLegendaVO> retorno = new ArrayList<GP_PricingOcupaAntecipaLegendaVO>();
		retorno.add(legendaDias);
		retorno.add(legendaPercentuais);

		return retorno;
	}

	@Override
	public GP_PricingOcupaAntecipa obtenerID(Integer pricingocupaantecipaId)
		throws BusinessException {
		return pricingOcupacionDAO.obtenerID(pricingocupaantecipaId);
	}

	@Override
	public List<GP_PricingOcupaAntecipa> carregarPricingOcupaAntecipa(Integer pricingId) {
		return pricingOcupacionDAO
				.buscarOcupaAntecipaPricingAtivos(pricingId);
	}
	
	@Override
	public List<GP_PricingOcupaAntecipa> obtenerTodoPorPricing(GP_Pricing pricing) {
		return pricingOcupacionDAO.obtenerTodoPorPricing(pricing);
	}
}
