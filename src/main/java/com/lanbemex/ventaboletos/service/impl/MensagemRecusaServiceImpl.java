/*
 * Manages MensagemRecusa records through MensagemRecusaDAO, with no user or date stamping.
 * suscribirActualizar picks insert or update by whether the id is set, and borrar only flags the
 * record inactive.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.MensagemRecusaDAO;
import com.lanbemex.ventaboletos.entidad.MensagemRecusa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.MensagemRecusaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("mensagemRecusaService")
public class MensagemRecusaServiceImpl implements MensagemRecusaService {

	@Autowired
	private MensagemRecusaDAO mensagemRecusaDAO;
	
	@Override
	public List<MensagemRecusa> obtenerTodos() {
		return mensagemRecusaDAO.obtenerTodos();
	}

	@Override
	public MensagemRecusa obtenerID(Integer id) {
		return mensagemRecusaDAO.obtenerID(id);
	}

	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public void borrar(MensagemRecusa entidad)  {
		// Only activo changes to false; the caller's other fields, including any edits, are saved
		// by the same update.
		entidad.setActivo(Boolean.FALSE);
		mensagemRecusaDAO.actualizacion(entidad);
	}

	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public MensagemRecusa suscribirActualizar(MensagemRecusa entidad) throws BusinessException {
		// A null id means a new record; for example, id null calls suscribir, while id 5 calls
		// actualizacion on record 5.
		if (entidad.getMensagemRecusaId() == null) {
			return mensagemRecusaDAO.suscribir(entidad);
		} 
		return mensagemRecusaDAO.actualizacion(entidad);
	}
	
	@Override
	public Boolean existeCategoriaPadraoAPI(Integer categoriaId) {
		// A null category returns false without querying; otherwise the result is true when the
		// DAO finds at least one message for that category.
		if (categoriaId == null) {
			return false;
		}
		List<MensagemRecusa> list = mensagemRecusaDAO.buscarPorCategoriaPadraoAPI(categoriaId);
		return !list.isEmpty();
	}		
}
