/*
 * Records and reads contract cash movements through the contract cash DAO. Saving stamps the
 * logged-in user, the modification time and the active flag, and update and delete are refused.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CaixaContratoDAO;
import com.lanbemex.ventaboletos.entidad.CaixaContrato;
import com.lanbemex.ventaboletos.service.CaixaContratoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("caixaContratoService")
public class CaixaContratoServiceImpl implements CaixaContratoService {

	@Autowired
	private CaixaContratoDAO caixaContratoDAO;
	
	@Override
	public CaixaContrato obtenerID(Long id) {
		return caixaContratoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public CaixaContrato suscribir(CaixaContrato entidad) {
		// The logged-in user, the current time and active TRUE overwrite whatever the caller put
		// in these fields, so every record saved here carries them.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		return caixaContratoDAO.suscribir(entidad);
	}

	@Override
	public List<CaixaContrato> obtenerTodos() {
		return caixaContratoDAO.obtenerTodos();
	}

	/**
	 * Always throws RuntimeException; this service does not update or delete entries through
	 * actualizacion or borrar.
	 */
	@Override
	public CaixaContrato actualizacion(CaixaContrato entidad) {
		throw new RuntimeException("Esse componente não implementa esse metodo");
	}

	@Override
	public void borrar(CaixaContrato entidad) {
		throw new RuntimeException("Esse componente não implementa esse metodo");
	}

	@Override
	public List<CaixaContrato> buscarExtratoContrato(Long contratoId) {
		return caixaContratoDAO.buscarExtratoContrato(contratoId);
	}

	@Override
	public BigDecimal obterSaldo(Long contratoId) {
		return caixaContratoDAO.obterSaldo(contratoId);
	}

	@Override
	public BigDecimal obterAdicao(Long contratoId) {
		return caixaContratoDAO.obterAdicao(contratoId);
	}

	@Override
	public BigDecimal obterExecutado(Long contratoId) {
		return caixaContratoDAO.obterExecutado(contratoId);
	}

	/**
	 * Unlike suscribir, saves the movement as given, without stamping user, time or active flag,
	 * inside a transaction.
	 */
	@Override
	@Transactional
	public CaixaContrato gravarMovimento(CaixaContrato caixa) {
		return caixaContratoDAO.gravarMovimento(caixa);
	}
	
}
