/*
 * Saves and updates PricingOcupaAntecipa rules, refusing any rule whose ranges overlap another
 * stored rule of the same pricing. suscribir and actualizacion first call traslapa, which loads
 * that pricing's stored rules through the DAO and compares occupancy, seat and day ranges. On
 * overlap they throw BusinessException; otherwise they stamp user, time and ATIVO and delegate.
 * borrar and its list form skip the check and only flag rows EXCLUIDO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PricingOcupaAntecipaDAO;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingOcupaAntecipa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.PricingOcupaAntecipaService;
import com.lanbemex.ventaboletos.utilerias.TraslaparUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("pricingOcupacionService")
public class PricingOcupaAntecipaServiceImpl implements PricingOcupaAntecipaService {

	/**
	 * Used only to log the id of the first stored rule found overlapping.
	 */
	private static final Logger log = Logger.getLogger(PricingOcupaAntecipaServiceImpl.class);
	
	@Autowired
	private PricingOcupaAntecipaDAO pricingOcupacionDAO;

	/**
	 * Grabar objecto en el BD.
	 * 
	 * @param entidad
	 * @return entidad grabado
	 * @throws BusinessException en caso de traslapado
	 */
	@Override
	@Transactional
	public PricingOcupaAntecipa suscribir(PricingOcupaAntecipa entidad) throws BusinessException {

		// Metemos la validacion de solape.
		if (traslapa(entidad)) {
			// Thrown before any field is set or the DAO is called, so neither the entity nor the
			// database changes.
			throw new BusinessException("pricingOcupaAntecipaServiceImpl.msg.traslapa");
		} else {
			entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			entidad.setFecmodif(Calendar.getInstance().getTime());
			entidad.setActivo(Pricing.ATIVO);
			return pricingOcupacionDAO.suscribir(entidad);
		}

	}

	/**
	 * Actualizar el objecto en el BD 
	 * @param entidad
	 * @return entidad actualizado
	 * @throws BusinessException en caso de traslapado
	 */
	@Override
	@Transactional(rollbackFor = { BusinessException.class })
	public PricingOcupaAntecipa actualizacion(PricingOcupaAntecipa entidad) throws BusinessException {

		// Metemos la validacion de solape.
		if (traslapa(entidad)) {
			// Unlike suscribir, this transaction is declared to roll back on BusinessException as
			// well.
			throw new BusinessException("pricingOcupaAntecipaServiceImpl.msg.traslapa");
		} else {
			entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			entidad.setFecmodif(Calendar.getInstance().getTime());
			entidad.setActivo(Pricing.ATIVO);
			return pricingOcupacionDAO.actualizacion(entidad);
		}
	}

	/**
	 * Baja logica de la entidad.
	 * 
	 * @param entidad
	 */
	@Override
	@Transactional
	public void borrar(PricingOcupaAntecipa entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Pricing.EXCLUIDO);
		pricingOcupacionDAO.actualizacion(entidad);
	}
	
	@Override
	public List<PricingOcupaAntecipa> updateList(PricingOcupaAntecipa pricingOcupaAntecipa) {

		// Only the pricing id of the argument is used, and getPricing() must be non-null; despite
		// the name nothing is written, the stored rules of that pricing are returned as the DAO
		// gives them.
		List<PricingOcupaAntecipa> lsSalvos = pricingOcupacionDAO
				.buscarOcupaAntecipaPricing(pricingOcupaAntecipa.getPricing().getPricingId());

		return lsSalvos;
	}

	/**
	 * verifica solape con los registros grabados del mismo pricing
	 * 
	 * @param pricingOcupaAntecipa
	 * @return true si traslapa con algun registro grabado
	 */
	private boolean traslapa(PricingOcupaAntecipa pricingOcupaAntecipa) {
		boolean traslapa = false;

		List<PricingOcupaAntecipa> lsSalvos = pricingOcupacionDAO
				.buscarOcupaAntecipaPricing(pricingOcupaAntecipa.getPricing().getPricingId());

		// Drops the rule under test so an update isn't compared with its own stored row;
		// List.remove matches by equals, so this only works when the entity's equals recognises
		// the stored copy.
		lsSalvos.remove(pricingOcupaAntecipa);

		BigDecimal cantocupaini = pricingOcupaAntecipa.getOcupacioninicial();
		BigDecimal cantocupafin = pricingOcupaAntecipa.getOcupacionfinal();

		// A range takes part only when both its ends are set on the new rule and on the stored
		// rule compared; otherwise it counts as not overlapping.
		boolean validaCantPorcentaje = cantocupaini != null && cantocupafin != null;

		Integer cantasientosmin = pricingOcupaAntecipa.getCantasientosmin();
		Integer cantasientosmax = pricingOcupaAntecipa.getCantasientosmax();

		boolean validaCantAsientos = cantasientosmin != null && cantasientosmax != null;

		Integer cantdiasmin = pricingOcupaAntecipa.getCantdiasmin();
		Integer cantdiasmax = pricingOcupaAntecipa.getCantdiasmax();

		boolean validaCantDias = cantdiasmin != null && cantdiasmax != null;

		for (PricingOcupaAntecipa poa : lsSalvos) {

			boolean traslapaCantPorcentaje = false;
			if (validaCantPorcentaje && poa.getOcupacioninicial() != null && poa.getOcupacionfinal() != null) {
				traslapaCantPorcentaje = TraslaparUtil.intersectNum(poa.getOcupacioninicial(),
						poa.getOcupacionfinal(), cantocupaini, cantocupafin);
			}

			boolean traslapaCantAsiento = false;
			if (validaCantAsientos && poa.getCantasientosmin() != null && poa.getCantasientosmax() != null) {
				traslapaCantAsiento = TraslaparUtil.intersectNum(poa.getCantasientosmin(), poa.getCantasientosmax(),
						cantasientosmin, cantasientosmax);
			}

			boolean traslapaCantDias = false;
			if (validaCantDias && poa.getCantdiasmin() != null && poa.getCantdiasmax() != null) {
				traslapaCantDias = TraslaparUtil.intersectNum(poa.getCantdiasmin(), poa.getCantdiasmax(), cantdiasmin, cantdiasmax);
			}

			// A conflict needs intersecting day ranges plus intersecting occupancy or seat ranges.
			// If intersectNum reports occupancy 10–50 against 40–80 as intersecting but days 0–5
			// against 6–10 as not, this is (true || false) && false, so no conflict; a rule
			// without both day limits never conflicts.
			if ((traslapaCantPorcentaje || traslapaCantAsiento) && traslapaCantDias) {
				log.info("registro que traslapa PricingOcupaAntecipa id =" + poa.getPricingocupaantecipaId());
				traslapa = true;
				break;
			}

		}

		return traslapa;
	}

	@Override
	@Transactional
	public void borrar(List<PricingOcupaAntecipa> pricingOcupaAntecipas) {
		// Null or empty input does nothing; each item is flagged through the single borrar on
		// this, inside this method's transaction.
		if(pricingOcupaAntecipas != null && !pricingOcupaAntecipas.isEmpty()){
			for (PricingOcupaAntecipa pricingOcupaAntecipa : pricingOcupaAntecipas) {
				borrar(pricingOcupaAntecipa);
			}
		}
	}

}
