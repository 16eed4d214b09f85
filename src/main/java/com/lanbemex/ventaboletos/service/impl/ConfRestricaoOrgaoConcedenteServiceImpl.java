/*
 * Service layer for ConfRestricaoOrgaoConcedente records. Reads pass straight to
 * ConfRestricaoOrgaoConcedenteDAO. Each write first stamps usuarioId from the logged user,
 * fecmodif with the current time and the activo flag, then calls the DAO inside a Spring
 * transaction. Deleting is done as an update that clears activo.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConfRestricaoOrgaoConcedenteDAO;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoOrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.service.ConfRestricaoOrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "confRestricaoOrgaoConcedenteService")
public class ConfRestricaoOrgaoConcedenteServiceImpl implements ConfRestricaoOrgaoConcedenteService {

	@Autowired
	ConfRestricaoOrgaoConcedenteDAO confRestricaoOrgaoConcedenteDAO;

	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;

	@Override
	public List<ConfRestricaoOrgaoConcedente> obtenerTodos() {
		return confRestricaoOrgaoConcedenteDAO.obtenerTodos();
	}

	@Override
	public ConfRestricaoOrgaoConcedente obtenerID(Integer id) {
		return confRestricaoOrgaoConcedenteDAO.obtenerID(id);
	}

	/**
	 * Builds a new, unsaved entry that is already stamped and active, and links it to the
	 * OrgaoConcedente returned by OrgaoConcedenteService. Nothing is persisted here; storing the
	 * entry takes a later suscribir call.
	 */
	@Override
	public ConfRestricaoOrgaoConcedente obtenerOrgaoCOncedenteTodos() {
		ConfRestricaoOrgaoConcedente entidad = new ConfRestricaoOrgaoConcedente();
		// getUsuarioLogado() is dereferenced with no null check, so a logged user must be present
		// or this line throws NullPointerException; the same holds for every write below.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		// -1 stands for "all" orgaos concedentes
		OrgaoConcedente orgaoConcedente = orgaoConcedenteService.obtenerID(-1);
		entidad.setOrgaoConcedente(orgaoConcedente);
		return entidad;
	}

	@Override
	@Transactional
	public ConfRestricaoOrgaoConcedente suscribir(ConfRestricaoOrgaoConcedente entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return confRestricaoOrgaoConcedenteDAO.suscribir(entidad);
	}

	/**
	 * activo is set back to true on every update, so saving an entry that borrar had deactivated
	 * makes it active again.
	 */
	@Override
	@Transactional
	public ConfRestricaoOrgaoConcedente actualizacion(ConfRestricaoOrgaoConcedente entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return confRestricaoOrgaoConcedenteDAO.actualizacion(entidad);
	}

	/**
	 * Soft delete: the row is kept and rewritten through the DAO's update with activo false and
	 * fresh user and time stamps, instead of being removed.
	 */
	@Override
	@Transactional
	public void borrar(ConfRestricaoOrgaoConcedente entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		confRestricaoOrgaoConcedenteDAO.actualizacion(entidad);
	}

}
