/*
 * Service for ProdVigencia records over ProdVigenciaDAO. Reads, including buscarTraslapa, go
 * straight to the DAO. Writes run in a transaction and first set usuarioId, fecmodif and activo on
 * the entity. borrar marks the record inactive and saves it with the DAO's actualizacion rather
 * than deleting it.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ProdVigenciaDAO;
import com.lanbemex.ventaboletos.entidad.ProdVigencia;
import com.lanbemex.ventaboletos.service.ProdVigenciaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("prodVigenciaService")
public class ProdVigenciaServiceImpl implements ProdVigenciaService {

	@Autowired
	private ProdVigenciaDAO prodVigenciaDAO;

	@Override
	public List<ProdVigencia> obtenerTodos() {
		return prodVigenciaDAO.obtenerTodos();
	}

	@Override
	public ProdVigencia obtenerID(Integer id) {
		return prodVigenciaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ProdVigencia suscribir(ProdVigencia e) {
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		e.setActivo(Boolean.TRUE);
		return prodVigenciaDAO.suscribir(e);
	}

	@Override
	@Transactional
	public ProdVigencia actualizacion(ProdVigencia e) {
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		e.setActivo(Boolean.TRUE);
		return prodVigenciaDAO.actualizacion(e);
	}

	@Override
	@Transactional
	public void borrar(ProdVigencia e) {
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		e.setActivo(Boolean.FALSE);
		prodVigenciaDAO.actualizacion(e);
	}

	@Override
	public List<ProdVigencia> buscarTraslapa(ProdVigencia e) {
		return prodVigenciaDAO.buscarTraslapa(e);
	}

}
