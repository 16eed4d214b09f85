/*
 * Wraps the CuponConvenio DAO with audit stamping: each write records the logged user's id, the
 * current time and the active flag before delegating, and reads pass straight through. Deletion is
 * soft, done as an update with activo false.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CuponConvenioDAO;
import com.lanbemex.ventaboletos.entidad.CuponConvenio;
import com.lanbemex.ventaboletos.entidad.TipoConvenio;
import com.lanbemex.ventaboletos.service.CuponConvenioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("cuponConvenioService")
public class CuponConvenioServiceImpl implements CuponConvenioService {

	@Autowired
	private CuponConvenioDAO cuponConvenioDAO;
	
	@Override
	public List<CuponConvenio> obtenerTodos() {
		return cuponConvenioDAO.obtenerTodos();
	}

	@Override
	public CuponConvenio obtenerID(Integer id) {
		return cuponConvenioDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public CuponConvenio suscribir(CuponConvenio entidad) {
		// Requires a logged user; its id is read without a null check, so a call with no session
		// user throws before the DAO is reached.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return cuponConvenioDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public CuponConvenio actualizacion(CuponConvenio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Forcing activo to true means that updating a soft-deleted record makes it active again.
		entidad.setActivo(true);
		return cuponConvenioDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(CuponConvenio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		// Saved through actualizacion, not a DAO delete, so the row stays and only its flag and
		// audit fields change.
		cuponConvenioDAO.actualizacion(entidad);
	}

	@Override
	public List<CuponConvenio> pesquisar(TipoConvenio tipoConvenio) {
		return cuponConvenioDAO.pesquisar(tipoConvenio);
	}

}
