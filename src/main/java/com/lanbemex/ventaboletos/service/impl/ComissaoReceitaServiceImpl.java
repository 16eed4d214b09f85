/*
 * Service layer for daily commission revenue of a company's point of sale. Besides the usual
 * create, update and deactivate calls, which stamp the logged user and the current time, it stores
 * a batch of daily revenue value objects together with their commission logs. It also turns stored
 * records back into value objects with a computed commission base, and clears both revenue records
 * and logs for a date range. The two DAOs are always called in the same order: revenue first, then
 * logs.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ComissaoLogDAO;
import com.lanbemex.ventaboletos.dao.ComissaoReceitaDAO;
import com.lanbemex.ventaboletos.entidad.ComissaoReceita;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ComissaoReceitaService;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value="comissaoReceitaService")
public class ComissaoReceitaServiceImpl implements ComissaoReceitaService {
	private static final Logger log = Logger.getLogger(CalculoComissaoServiceImpl.class);
	
	@Autowired
	private ComissaoReceitaDAO comissaoReceitaDAO;
	
	@Autowired
	private ComissaoLogDAO comissaoLogDAO;

	@Override
	public List<ComissaoReceita> obtenerTodos() {
		return this.comissaoReceitaDAO.obtenerTodos();
	}

	@Override
	public ComissaoReceita obtenerID(Integer id) {
		return this.comissaoReceitaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ComissaoReceita suscribir(ComissaoReceita entidad) {
		entidad.setActivo(Boolean.TRUE);
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		return this.comissaoReceitaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ComissaoReceita actualizacion(ComissaoReceita entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// activo is left untouched on update, so the caller's value is kept.
		return this.comissaoReceitaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ComissaoReceita entidad) {
		entidad.setActivo(Boolean.FALSE);
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		this.comissaoReceitaDAO.actualizacion(entidad);
	}
	
	
	@Override
	@Transactional
	public void reterComissaoReceitaDiaria(Integer empresaId, Integer puntoVentaId, Integer usuarioId,
			List<com.lanbemex.ventaboletos.vo.comissao.ComissaoReceita> receitas) throws BusinessException {
		try {
			// Empresa and PuntoVenta are built from the ids alone and shared by every record of
			// the batch; nothing here checks that the ids exist.
			Empresa empresa = new Empresa(empresaId);
			PuntoVenta puntoVenta = new PuntoVenta(puntoVentaId);

			for (com.lanbemex.ventaboletos.vo.comissao.ComissaoReceita comissaoReceitaVO : receitas) {
				// Each value object is converted by the entity's constructor and then given the
				// shared company, point of sale and user before it is saved. Its own list of
				// commission logs is saved right after it, and an empty receitas list saves
				// nothing.
				ComissaoReceita comissaoReceita = new ComissaoReceita(comissaoReceitaVO);
				comissaoReceita.setEmpresa(empresa);
				comissaoReceita.setPuntoVenta(puntoVenta);
				comissaoReceita.setUsuarioId(usuarioId);
				this.comissaoReceitaDAO.suscribir(comissaoReceita);
				this.comissaoLogDAO.suscribirTodos(comissaoReceitaVO.getLsComissaoLog());
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
	}

	@Override
	public List<com.lanbemex.ventaboletos.vo.comissao.ComissaoReceita> recuperarComissaoReceita(Integer empresaId,
			Integer puntoVentaId, Date dataInicial, Date dataFinal) {
		// Builds a new value-object list with one entry per entity returned by the DAO, in the
		// DAO's order; an empty result gives an empty list.
		List<com.lanbemex.ventaboletos.vo.comissao.ComissaoReceita> lsComissaoReceitasVO = new ArrayList<com.lanbemex.ventaboletos.vo.comissao.ComissaoReceita>();
		List<ComissaoReceita> lsComissaoReceitas = this.comissaoReceitaDAO.recuperarComissaoReceita(empresaId,
				puntoVentaId, dataInicial, dataFinal);
		for (ComissaoReceita comissaoReceita : lsComissaoReceitas) {
			com.lanbemex.ventaboletos.vo.comissao.ComissaoReceita comissaoReceitaVO = new com.lanbemex.ventaboletos.vo.comissao.ComissaoReceita();
			// Field names differ between the entity and the value object, so each copy is paired
			// by hand. For example, cancelgap feeds CanceladosGAP and qtdeImpgap feeds
			// ContImpressa.
			comissaoReceitaVO.setCancelados(comissaoReceita.getCancelados());
			comissaoReceitaVO.setCanceladosGAP(comissaoReceita.getCancelgap());
			comissaoReceitaVO.setComissaoBPRDiaria(comissaoReceita.getComissaoBpr());
			comissaoReceitaVO.setComissaoEntregaPassagemDiaria(comissaoReceita.getComissaoEntregaPassagem());
			comissaoReceitaVO.setComissaoExcessoBagagemDiaria(comissaoReceita.getComissaoExcessoBagagem());
			comissaoReceitaVO.setComissaoOutrosDiaria(comissaoReceita.getComissaoOutros());
			comissaoReceitaVO.setComissaoSegOpcionalDiaria(comissaoReceita.getComissaoSegOpcional());
			comissaoReceitaVO.setComissaoSeguroObrigatorioDiaria(comissaoReceita.getComissaoSegObrigatorio());
			comissaoReceitaVO.setContImpressa(comissaoReceita.getQtdeImpgap());
			comissaoReceitaVO.setData(comissaoReceita.getDatamovimento());
			comissaoReceitaVO.setDevolucoesOrigem(comissaoReceita.getDevolvidosOrigem());
			comissaoReceitaVO.setDevolucoesOrigemGAP(comissaoReceita.getDevolvidosOrigemGap());
			comissaoReceitaVO.setDevolvidos(comissaoReceita.getDevolvidos());
			comissaoReceitaVO.setDevolvidosGAP(comissaoReceita.getDevgap());
			comissaoReceitaVO.setGapImpressa(comissaoReceita.getImpgap());
			comissaoReceitaVO.setInternet(comissaoReceita.getInternet());
			comissaoReceitaVO.setReceitaBPR(comissaoReceita.getBpr());
			comissaoReceitaVO.setReceitaExcessoBagagem(comissaoReceita.getExcessoBagagem());
			comissaoReceitaVO.setReceitaGAP(comissaoReceita.getGap());
			comissaoReceitaVO.setReceitaSeguroOpcional(comissaoReceita.getSegOpcional());
			comissaoReceitaVO.setReceitaSeguro(comissaoReceita.getSegObrigatorio());
			comissaoReceitaVO.setReceitaSeguroOutros(comissaoReceita.getReceitaOutros());
			// The commission base is ReceitaBPR plus ReceitaSeguro plus ReceitaGAP, minus
			// Cancelados, Devolvidos, DevolvidosGAP and CanceladosGAP. For example, 100 + 10 + 20
			// − 5 − 3 − 2 − 1 gives 119. ReceitaExcessoBagagem, ReceitaSeguroOpcional,
			// ReceitaSeguroOutros, Internet and DevolucoesOrigem are copied but left out of this
			// sum.
			BigDecimal receitaComissao =BigDecimal.ZERO;
			receitaComissao = MoneyHelper.somar(receitaComissao, comissaoReceitaVO.getReceitaBPR());
			receitaComissao = MoneyHelper.somar(receitaComissao, comissaoReceitaVO.getReceitaSeguro());
			receitaComissao = MoneyHelper.somar(receitaComissao, comissaoReceitaVO.getReceitaGAP());
			receitaComissao = MoneyHelper.subtrair(receitaComissao, comissaoReceitaVO.getCancelados());
			receitaComissao = MoneyHelper.subtrair(receitaComissao, comissaoReceitaVO.getDevolvidos());
			receitaComissao = MoneyHelper.subtrair(receitaComissao, comissaoReceitaVO.getDevolvidosGAP());
			receitaComissao = MoneyHelper.subtrair(receitaComissao, comissaoReceitaVO.getCanceladosGAP());
			
			
			comissaoReceitaVO.setReceitaComissao(receitaComissao);
			
			
			lsComissaoReceitasVO.add(comissaoReceitaVO);
		}

		return lsComissaoReceitasVO;
	}

	@Override
	@Transactional
	public void limparComissaoReceita(Integer empresaId, Integer puntoVentaId, Date dataInicial, Date dataFinal) throws BusinessException {
		try {
			// Revenue records are cleared before the logs for the same company, point of sale and
			// date range. A failure in either step is logged and rethrown as BusinessException.
			this.comissaoReceitaDAO.limparComissaoReceita(empresaId, puntoVentaId, dataInicial, dataFinal);
			this.comissaoLogDAO.limparComissaoLog(empresaId, puntoVentaId, dataInicial, dataFinal);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
	}

}
