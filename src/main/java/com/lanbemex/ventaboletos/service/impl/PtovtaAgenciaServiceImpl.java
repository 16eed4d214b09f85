/*
 * Service for PtovtaAgencia records, registered under the bean name ptovtaAgenciaBancariaService
 * rather than one derived from the class. Reads, the buscar lookup by numagencia and borrarFisico
 * pass straight to PtovtaAgenciaDAO. suscribir, actualizacion and borrar stamp usuarioId, fecmodif
 * and activo inside a transaction. borrar marks the record inactive through actualizacion instead
 * of deleting it.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PtovtaAgenciaDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaAgencia;
import com.lanbemex.ventaboletos.service.PtovtaAgenciaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Injection by name must use this string, since it differs from the class and interface names.
 */
@Service("ptovtaAgenciaBancariaService")
public class PtovtaAgenciaServiceImpl implements PtovtaAgenciaService {

	@Autowired
	private PtovtaAgenciaDAO ptovtaBancoDAO;

	@Override
	public List<PtovtaAgencia> obtenerTodos() {
		return ptovtaBancoDAO.obtenerTodos();
	}

	@Override
	public PtovtaAgencia obtenerID(Integer id) {
		return ptovtaBancoDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public PtovtaAgencia suscribir(PtovtaAgencia e) {
		// Caller-set audit values are replaced before the insert.
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		e.setActivo(Boolean.TRUE);
		return ptovtaBancoDAO.suscribir(e);
	}

	@Transactional
	@Override
	public PtovtaAgencia actualizacion(PtovtaAgencia e) {
		// activo is reset to TRUE on update, reactivating a soft-deleted agency.
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		e.setActivo(Boolean.TRUE);
		return ptovtaBancoDAO.actualizacion(e);
	}

	@Transactional
	@Override
	public void borrar(PtovtaAgencia e) {
		// Soft delete via the update path; the DAO result is discarded.
		e.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		e.setFecmodif(Calendar.getInstance().getTime());
		e.setActivo(Boolean.FALSE);
		ptovtaBancoDAO.actualizacion(e);
	}

	@Override
	public List<PtovtaAgencia> buscar(String numagencia) {
		return ptovtaBancoDAO.buscar(numagencia);
	}

	@Override
	public void borrarFisico(PtovtaAgencia pto) {
		ptovtaBancoDAO.borrarFisico(pto);
	}

}
