/*
 * Saves ParadaEmpresa rows through ParadaEmpresaDAO and looks them up by Parada.
 * actualizacionOrSuscribir stamps the logged-in user's id, the current time and activo TRUE, then
 * inserts or updates depending on whether paradaempresaId is set. borrar stamps the same fields
 * with activo FALSE and updates. The plain suscribir and actualizacion delegate without stamping
 * anything, so they save the entity as given.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ParadaEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaEmpresa;
import com.lanbemex.ventaboletos.service.ParadaEmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("paradaEmpresaService")
public class ParadaEmpresaServiceImpl implements ParadaEmpresaService {

	@Autowired
	private ParadaEmpresaDAO paradaEmpresaDAO;

	@Override
	@Transactional
	public ParadaEmpresa suscribir(ParadaEmpresa entidad) {
		return paradaEmpresaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ParadaEmpresa actualizacionOrSuscribir(ParadaEmpresa entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		// A null paradaempresaId means the row was never saved, so it is inserted. Otherwise the
		// existing row is updated, and because activo was just set TRUE, a row that borrar had
		// deactivated becomes active again.
		if (entidad.getParadaempresaId() == null) {
			return paradaEmpresaDAO.suscribir(entidad);
		} else {
			return paradaEmpresaDAO.actualizacion(entidad);
		}

	}

	@Override
	@Transactional
	public ParadaEmpresa actualizacion(ParadaEmpresa entidad) {
		// Unlike actualizacionOrSuscribir, this method leaves the user id, modification time and
		// activo untouched.
		return paradaEmpresaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ParadaEmpresa entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		paradaEmpresaDAO.actualizacion(entidad);

	}


	@Override
	public List<ParadaEmpresa> obtenerTodos() {
		return paradaEmpresaDAO.obtenerTodos();
	}

	@Override
	public ParadaEmpresa obtenerID(Integer id) {
		return paradaEmpresaDAO.obtenerID(id);
	}

	@Override
	public List<ParadaEmpresa> buscarPorParada(Parada parada) {
		return paradaEmpresaDAO.buscarPorParada(parada);
	}

}
