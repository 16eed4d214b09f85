/*
 * Spring service for SegVKM records. Reads, the series lookup by company and the per-kilometre
 * insurance lookup pass straight through to SegVKMDAO. The three write methods stamp the user id,
 * the current time and an active flag before delegating inside a Spring transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.SegVKMDAO;
import com.lanbemex.ventaboletos.entidad.SegVKM;
import com.lanbemex.ventaboletos.service.SegVKMService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("segVKMService")
public class SegVKMServiceImpl implements SegVKMService {

	@Autowired
	private SegVKMDAO segVKMDAO;

	@Override
	public List<SegVKM> obtenerTodos() {
		return segVKMDAO.obtenerTodos();
	}

	@Override
	public SegVKM obtenerID(Integer id) {
		return segVKMDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public SegVKM suscribir(SegVKM entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);

		return segVKMDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public SegVKM actualizacion(SegVKM entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);

		return segVKMDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(SegVKM entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Soft delete: the record is only marked inactive and is saved through the DAO's update
		// call rather than a delete.
		entidad.setActivo(false);

		segVKMDAO.actualizacion(entidad);
	}

	@Override
	public List<SegVKM> buscar(String serie) {
		return segVKMDAO.buscar(serie);
	}

	@Override
	public String seriePorEmpresa(Integer empresaId) {
		return segVKMDAO.seriePorEmpresa(empresaId);
	}
	
	@Override
	public BigDecimal buscarSeguroPorKm(Long km, String serie, Integer orgaoConcedenteId) {
		return segVKMDAO.buscarSeguroPorKm(km, serie, orgaoConcedenteId);
	}

}
