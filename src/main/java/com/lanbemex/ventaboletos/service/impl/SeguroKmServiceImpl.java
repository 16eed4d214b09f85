/*
 * Spring service for SeguroKm records; the lookup by granting body and the plain reads pass
 * straight to SeguroKmDAO. Within a Spring transaction, creating stamps the current user and time
 * and sets active to true. Deleting stamps the user and time, sets active to false, then calls the
 * DAO's delete. Updating forwards the entity untouched.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.SeguroKmDAO;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.SeguroKm;
import com.lanbemex.ventaboletos.service.SeguroKmService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("seguroKmService")
public class SeguroKmServiceImpl implements SeguroKmService {

	@Autowired
	private SeguroKmDAO seguroKmDAO;

	@Override
	public List<SeguroKm> buscarPorOrgao(OrgaoConcedente orgao) {
		return seguroKmDAO.buscarPorOrgao(orgao);
	}

	@Override
	public List<SeguroKm> obtenerTodos() {
		return seguroKmDAO.obtenerTodos();
	}

	@Override
	public SeguroKm obtenerID(Integer id) {
		return seguroKmDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public SeguroKm suscribir(SeguroKm entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);

		return seguroKmDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public SeguroKm actualizacion(SeguroKm entidad) {
		// No audit fields are set here, so the DAO receives whatever user, time and active flag
		// the entity already carries.
		return seguroKmDAO.actualizacion(entidad);

	}

	@Override
	@Transactional
	public void borrar(SeguroKm entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);

		seguroKmDAO.borrar(entidad);
	}

}
