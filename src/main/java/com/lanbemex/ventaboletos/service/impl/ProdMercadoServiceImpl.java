/*
 * Handles ProdMercado records. Lookups go unchanged to ProdMercadoDAO, and every write first
 * stamps the entity with the logged-in user's id and the current time. suscribir and actualizacion
 * set the activity flag to Boolean.TRUE, while borrar sets it to FALSE and saves through the DAO's
 * update, so deleting a record leaves its row in place.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ProdMercadoDAO;
import com.lanbemex.ventaboletos.entidad.ProdMercado;
import com.lanbemex.ventaboletos.service.ProdMercadoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("prodMercadoService")
public class ProdMercadoServiceImpl implements ProdMercadoService {

	@Autowired
	private ProdMercadoDAO prodMercadoDAO;

	@Override
	public List<ProdMercado> obtenerTodos() {
		return prodMercadoDAO.obtenerTodos();
	}

	@Override
	public ProdMercado obtenerID(Integer id) {
		return prodMercadoDAO.obtenerID(id);
	}
	
	@Override
	@Transactional
	public ProdMercado suscribir(ProdMercado entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return prodMercadoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ProdMercado actualizacion(ProdMercado entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Forcing TRUE here means an update also reactivates a record that borrar had switched
		// off.
		entidad.setActivo(Boolean.TRUE);
		return prodMercadoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ProdMercado entidad) {
		// The logged-in user must exist, because its id is read without a null check.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		prodMercadoDAO.actualizacion(entidad); //baja lognica

	}
	
}
