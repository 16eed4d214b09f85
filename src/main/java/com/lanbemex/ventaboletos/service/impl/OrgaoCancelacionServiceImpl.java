/*
 * Maintains OrgaoCancelacion records with a soft delete. Every save or delete first stamps the
 * logged-in user's id and the current time on the entity. A delete only sets activo to false and
 * updates the row.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.OrgaoCancelacionDAO;
import com.lanbemex.ventaboletos.entidad.OrgaoCancelacion;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.service.OrgaoCancelacionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("orgaoCancelacionService")
public class OrgaoCancelacionServiceImpl implements OrgaoCancelacionService {

	@Autowired
	private OrgaoCancelacionDAO orgaoCancelacionDAO;

	@Override
	public List<OrgaoCancelacion> obtenerTodos() {
		return orgaoCancelacionDAO.obtenerTodos();
	}

	@Override
	public OrgaoCancelacion obtenerID(Integer id) {
		return orgaoCancelacionDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public OrgaoCancelacion suscribirActualizacion(OrgaoCancelacion entidad) {
		// Needs a logged-in user. The stamps are set before the choice between insert and update,
		// so both paths carry them.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// A save always sets activo to true, so saving an entity that was soft-deleted makes it
		// active again.
		entidad.setActivo(Boolean.TRUE);
		// An entity with an id is updated; one without an id is inserted.
		if (entidad.getOrgaoCancelacionId() != null) {
			return orgaoCancelacionDAO.actualizacion(entidad);
		}
		return orgaoCancelacionDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public void borrar(OrgaoCancelacion entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// This is a soft delete: the row stays in place with activo false.
		orgaoCancelacionDAO.actualizacion(entidad);
	}

	@Override
	public List<OrgaoCancelacion> buscarPorOrgao(OrgaoConcedente orgaoConcedente) {
		return orgaoCancelacionDAO.buscarPorOrgao(orgaoConcedente);
	}
}
