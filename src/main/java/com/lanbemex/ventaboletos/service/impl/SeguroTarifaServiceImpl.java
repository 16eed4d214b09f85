/*
 * Spring service for SeguroTarifa records that passes reads and the search by granting body to
 * SeguroTarifaDAO and stamps audit data on writes. Create, update and delete all set the current
 * user id and time inside a Spring transaction. Create and update set the active flag, and delete
 * clears it.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.SeguroTarifaDAO;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.SeguroTarifa;
import com.lanbemex.ventaboletos.service.SeguroTarifaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("seguroTarifaService")
public class SeguroTarifaServiceImpl implements SeguroTarifaService {

	@Autowired
	private SeguroTarifaDAO seguroTarifaDAO;

	@Override
	public List<SeguroTarifa> obtenerTodos() {
		return seguroTarifaDAO.obtenerTodos();
	}

	@Override
	public SeguroTarifa obtenerID(Integer id) {
		return seguroTarifaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public SeguroTarifa suscribir(SeguroTarifa entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);

		return seguroTarifaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public SeguroTarifa actualizacion(SeguroTarifa entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);

		return seguroTarifaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(SeguroTarifa entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Deleting is a soft delete: the record is flagged inactive and saved with the DAO's
		// update call, so the DAO is asked to update the row, not remove it.
		entidad.setActivo(false);

		seguroTarifaDAO.actualizacion(entidad);
	}

	@Override
	public List<SeguroTarifa> buscarPorOrgao(OrgaoConcedente orgao) {
		return seguroTarifaDAO.buscarPorOrgao(orgao);
	}

}
