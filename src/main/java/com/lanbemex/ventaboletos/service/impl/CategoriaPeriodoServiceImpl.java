/*
 * Service layer for CategoriaPeriodo records. Reads go straight to CategoriaPeriodoDAO, while
 * writes run in a transaction and first stamp the logged-in user id, the current time and the
 * active flag. Deletion is logical: borrar sets activo to FALSE and saves the record through the
 * DAO's update instead of removing the row. Creation and deletion also write an audit entry
 * through LogAuditoriaService. That entry is keyed by the empresa id reached through the record's
 * CategoriaDescuento and CategoriaCtrl, or by null when no empresa is set.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CategoriaPeriodoDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaDescuento;
import com.lanbemex.ventaboletos.entidad.CategoriaPeriodo;
import com.lanbemex.ventaboletos.service.CategoriaPeriodoService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("categoriaPeriodoService")
public class CategoriaPeriodoServiceImpl implements CategoriaPeriodoService {

	/**
	 * Handles all persistence and queries; this class only adds stamping and auditing around it.
	 */
	@Autowired
	private CategoriaPeriodoDAO categoriaPeriodoDAO;
	
	/**
	 * Receives audit entries for creations and logical deletions; updates made through
	 * actualizacion write no audit entry here.
	 */
	@Autowired
	private LogAuditoriaService logAuditoriaService;
	
	/**
	 * Obtener todos os registros de CategoriaPeriodo.
	 * @return Lista de CategoriaPeriodo.
	 */
	@Override
	public List<CategoriaPeriodo> obtenerTodos() {
		return categoriaPeriodoDAO.obtenerTodos();
	}

	/**
	 * Obtener el registro de CategoriaPeriodo por ID.
	 * @param id ID de CategoriaPeriodo.
	 * @return CategoriaPeriodo.
	 */
	@Override
	public CategoriaPeriodo obtenerID(Integer id) {
		return categoriaPeriodoDAO.obtenerID(id);
	}

	/**
	 * Alta de CategoriaPeriodo.
	 * @param entidad CategoriaPeriodo.
	 * @return CategoriaPeriodo.
	 */
	@Override
	@Transactional
	public CategoriaPeriodo suscribir(CategoriaPeriodo entidad) {
		// Each write needs a logged-in user available from UsuarioLogado, since its id is read
		// directly here.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// New records always start active, whatever value the caller set.
		entidad.setActivo(Boolean.TRUE);
		
		// Reassigned to the instance the DAO returns, so the audit below and the caller both see
		// the persisted entity.
		entidad = categoriaPeriodoDAO.suscribir(entidad);
		//log de auditoria
		logAuditoriaService.auditar(null, entidad, entidad.getCategoriaDescuento().getCategoriaCtrl().getEmpresa()!= null?entidad.getCategoriaDescuento().getCategoriaCtrl().getEmpresa().getEmpresaId():null);
		
		return entidad;
	}

	/**
	 * Modificacion de CategoriaPeriodo.
	 * @param entidad CategoriaPeriodo.
	 * @return CategoriaPeriodo.
	 */
	@Override
	@Transactional
	public CategoriaPeriodo actualizacion(CategoriaPeriodo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Forces activo to TRUE, so updating a record previously removed with borrar makes it
		// active again.
		entidad.setActivo(Boolean.TRUE);
		
		return categoriaPeriodoDAO.actualizacion(entidad);
	}

	/**
	 * Borrado de CategoriaPeriodo.
	 * @param entidad CategoriaPeriodo.
	 */
	@Override
	@Transactional
	public void borrar(CategoriaPeriodo entidad) {
		// Baja logica
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// Saved through the update call, so the row stays and is only flagged inactive; the audit
		// below runs after this save.
		categoriaPeriodoDAO.actualizacion(entidad);
		
		//log de auditoria
		logAuditoriaService.auditarExclusao(entidad, entidad.getCategoriaDescuento().getCategoriaCtrl().getEmpresa() != null ? entidad.getCategoriaDescuento().getCategoriaCtrl().getEmpresa().getEmpresaId() : null);
	}

	@Override
	public List<CategoriaPeriodo> buscarPeriodoIntervalo(CategoriaPeriodo cPeriodo) {
		// The DAO decides which fields of cPeriodo bound the interval search.
		return categoriaPeriodoDAO.buscarPeriodoIntervalo(cPeriodo);
	}
	
	@Override
	public List<CategoriaPeriodo> obtenerPorCategoriaDescuento(CategoriaDescuento categoriaDescuento) {
		// Returns the periods linked to the given CategoriaDescuento, in the order the DAO returns
		// them.
		return categoriaPeriodoDAO.obtenerPorCategoriaDescuento(categoriaDescuento);
	}
}
