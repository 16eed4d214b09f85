/*
 * A thin transactional wrapper over ParadaCodOrgaoConcedenteDAO. Every method delegates directly,
 * and no user id, modification time or activo value is set here, unlike the neighbouring services,
 * so each entity is saved exactly as the caller built it.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ParadaCodOrgaoConcedenteDAO;
import com.lanbemex.ventaboletos.entidad.ParadaCodOrgaoConcedente;
import com.lanbemex.ventaboletos.service.ParadaCodOrgaoConcedenteService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("paradaCodOrgaoConcedenteService")
public class ParadaCodOrgaoConcedenteServiceImpl implements ParadaCodOrgaoConcedenteService {

	@Autowired
	private ParadaCodOrgaoConcedenteDAO paradaCodOrgaoConcedenteDAO;

	@Override
	public List<ParadaCodOrgaoConcedente> obtenerTodos() {
		return paradaCodOrgaoConcedenteDAO.obtenerTodos();
	}

	@Override
	public ParadaCodOrgaoConcedente obtenerID(Integer id) {
		return paradaCodOrgaoConcedenteDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ParadaCodOrgaoConcedente suscribir(ParadaCodOrgaoConcedente entidad) {
		return paradaCodOrgaoConcedenteDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ParadaCodOrgaoConcedente actualizacion(ParadaCodOrgaoConcedente entidad) {
		return paradaCodOrgaoConcedenteDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ParadaCodOrgaoConcedente entidad) {
		// Calls the DAO's borrar rather than an update with activo FALSE, so removal here follows
		// whatever that DAO method does instead of the soft delete used by the other services.
		paradaCodOrgaoConcedenteDAO.borrar(entidad);
	}

}
