/*
 * Records pricing activation and deactivation history and passes plain read, save, update and
 * delete calls straight to the history DAO. registarExclusao takes the logged-in user, picks the
 * pricing id and name by the object's runtime type, and builds a readable description with a
 * formatted timestamp. It then fills an entity through criarHistorico and saves it, logging rather
 * than rethrowing any save failure.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.GP_PricingHistoricoDAO;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingEspecifico;
import com.lanbemex.ventaboletos.entidad.GP_PricingHistorico;
import com.lanbemex.ventaboletos.service.GP_PricingHistoricoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("gp_pricingHistoricoService")
public class GP_PricingHistoricoServiceImpl implements GP_PricingHistoricoService {

	@Autowired
	private GP_PricingHistoricoDAO pricingHistoricoDAO;

	private static final Logger log = LogManager.getLogger(GP_PricingHistoricoServiceImpl.class);

	@Transactional
	@SuppressWarnings("unused")
	@Override
	public void compararESalvar(Object original, Object novo) {

	}

	@Transactional
	@Override
	public void registarExclusao(Object pricing, Boolean ativado) {

		// Dados para registrar o historico
		Date dataHoraAlteracao = Calendar.getInstance().getTime();
		// The logged-in user is looked up here and again while building the description, for the
		// user's name.
		Integer usuarioId = UsuarioLogado.getUsuarioLogado().getUsuarioId();
		String nomePricing = null;
		Long pricingId = null;
		Boolean isPricingEspecifico = false;

		// Any object that is not a GP_PricingEspecifico is cast to GP_Pricing, so another type
		// throws ClassCastException before anything is saved.
		if (pricing instanceof GP_PricingEspecifico) {
			nomePricing = ((GP_PricingEspecifico) pricing).getNombPricing();
			pricingId = ((GP_PricingEspecifico) pricing).getPricingespecificoId();
			isPricingEspecifico = true;
		} else {
			nomePricing = ((GP_Pricing) pricing).getNombPricing();
			// The id goes through its text form to become a Long, so its toString must be a plain
			// integer.
			pricingId = Long.parseLong(((GP_Pricing) pricing).getPricingId().toString());
		}
		StringBuilder descricao = new StringBuilder();
		// A null ativado throws NullPointerException when the ternary unboxes it.
		descricao.append("O Pricing ").append(pricingId).append(" - ").append(nomePricing)
				.append(" foi " + (ativado ? "ativado " : "desativado"))
				.append(" pelo usu\u00e1rio ").append(usuarioId).append(" - ")
				.append(UsuarioLogado.getUsuarioLogado().getNombusuario()).append(" em ")
				.append(getStringDate(dataHoraAlteracao));

		// Activating stores previous value NAO and new value SIM; deactivating stores SIM then
		// NAO.
		GP_PricingHistorico historico = criarHistorico(descricao.toString(), "PRICING_RAPIDO", "ATIVO",
				"PRICING_RAPIDO", dataHoraAlteracao, pricingId, usuarioId, ativado ? "NAO" : "SIM",
				ativado ? "SIM" : "NAO", isPricingEspecifico);

		// Save errors are only logged, so the caller never sees a failed history write.
		try {
			pricingHistoricoDAO.suscribir(historico);
		} catch (Exception e) {
			log.error("Erro ao salvar o historico do pricing ", e);
		}
	}

	private String getStringDate(Date data) {
		if (data != null) {
			// A new formatter is made on each call because SimpleDateFormat is not thread-safe;
			// the output is day/month/year then hour:minute.
			DateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			return df.format(data);
		}

		return null;
	}


	/**
	 * Only fills a new entity; nothing is persisted here.
	 */
	private GP_PricingHistorico criarHistorico(String descricao, String classePrincipal, String campoAlterado,
			String classeAlterada, Date dataHoraAlteracao, Long pricingId, Integer usuarioId, String valorAnterior,
			String valorNovo, Boolean isEspecifico) {
		GP_PricingHistorico historico = new GP_PricingHistorico();
		historico.setClassePrincipal(classePrincipal);
		historico.setCampoAlterado(campoAlterado);
		historico.setClasseAlterada(classeAlterada);
		historico.setFecmodif(dataHoraAlteracao);
		historico.setIsEspecifico(isEspecifico);
		historico.setPricingId(pricingId);
		historico.setUsuarioId(usuarioId);
		historico.setValorAnterior(valorAnterior);
		historico.setValorNovo(valorNovo);
		historico.setDescricao(descricao);

		return historico;

	}

	/**
	 * These methods delegate to the DAO with no extra checks.
	 */
	@Override
	public List<GP_PricingHistorico> obtenerTodos() {
		return pricingHistoricoDAO.obtenerTodos();
	}

	@Override
	public GP_PricingHistorico obtenerID(Long id) {
		return pricingHistoricoDAO.obtenerID(id);
	}

	@Override
	public GP_PricingHistorico suscribir(GP_PricingHistorico entidad) {
		return pricingHistoricoDAO.suscribir(entidad);
	}

	@Override
	public GP_PricingHistorico actualizacion(GP_PricingHistorico entidad) {
		return pricingHistoricoDAO.actualizacion(entidad);
	}

	@Override
	public void borrar(GP_PricingHistorico entidad) {
		pricingHistoricoDAO.borrar(entidad);
	}

}
