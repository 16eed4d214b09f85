/*
 * Saves, deletes and looks up ticket-receipt configuration per company. suscribirActualizar stamps
 * the date and logged user, then picks insert or update by whether the id is set.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConfComprovantePassagemDAO;
import com.lanbemex.ventaboletos.entidad.ConfComprovantePassagem;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ConfComprovantePassagemService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("confComprovantePassagemService")
public class ConfComprovantePassagemServiceImpl implements ConfComprovantePassagemService {

	@Autowired
	private ConfComprovantePassagemDAO confCompPassDAO;

	/**
	 * rollbackFor makes the checked BusinessException roll back the transaction too, which Spring
	 * does not do for checked exceptions by default.
	 */
	@Transactional(rollbackFor = BusinessException.class)
	public ConfComprovantePassagem suscribirActualizar(final ConfComprovantePassagem conf) throws BusinessException {

		conf.setFecmodif(new Date());
		conf.setUsuario(UsuarioLogado.getUsuarioLogado());

		// A null id means a new configuration to insert; any other id is treated as an existing
		// one and updated.
		if (conf.getConfComprovantePassagemId() == null) {
			return confCompPassDAO.suscribir(conf);
		}
		return confCompPassDAO.actualizacion(conf);
	}

	@Transactional
	public void apagar(final ConfComprovantePassagem empresaTroco) throws BusinessException {
		confCompPassDAO.borrar(empresaTroco);
	}

	public ConfComprovantePassagem buscarConfComprovantePassagemPorEmpresaId(final Integer empresaID) {
		return confCompPassDAO.buscarPorEmpresaId(empresaID);
	}

	@Override
	public ConfComprovantePassagem buscarConfiguracao(Integer empresaId, String tipoIntegracao, String viaComprovante) {

		return confCompPassDAO.buscarConfiguracao(empresaId, tipoIntegracao, viaComprovante);
	}

}
