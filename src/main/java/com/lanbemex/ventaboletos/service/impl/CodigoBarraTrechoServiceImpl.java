/*
 * Service layer for CodigoBarraTrecho. Queries go straight to CodigoBarraTrechoDAO, and each write
 * stamps the logged user's id and the current time before handing the entity on.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CodigoBarraTrechoDAO;
import com.lanbemex.ventaboletos.entidad.CodigoBarraTrecho;
import com.lanbemex.ventaboletos.service.CodigoBarraTrechoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Abstração de serviço para entidade <em>CodigoBarraTrecho</em>
 * 
 * @see {@link CodigoBarraTrecho}
 * @see {@link CodigoBarraTrechoService}
 * @see {@link CodigoBarraTrechoDAO}
 * 
 *
 */

@Service(value = "codigoBarraTrechoService")
public class CodigoBarraTrechoServiceImpl implements CodigoBarraTrechoService{

	/**
	 * Injected by Spring; every method of the class delegates to it.
	 */
	@Autowired
	private CodigoBarraTrechoDAO codigoBarraTrechoDAO;
	
	@Override
	public List<CodigoBarraTrecho> obtenerTodos() {
		return this.codigoBarraTrechoDAO.obtenerTodos();
	}

	@Override
	public CodigoBarraTrecho obtenerID(Integer id) {
		return this.codigoBarraTrechoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public CodigoBarraTrecho suscribir(CodigoBarraTrecho entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		// Calendar.getInstance().getTime() yields the current instant, the same value new Date()
		// would give.
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		
		return this.codigoBarraTrechoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public CodigoBarraTrecho actualizacion(CodigoBarraTrecho entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// actualizacion forces activo back to TRUE, so updating an entity that borrar had marked
		// inactive makes it active again.
		entidad.setActivo(Boolean.TRUE);
		
		return this.codigoBarraTrechoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(CodigoBarraTrecho entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// borrar sets activo to FALSE and saves through actualizacion instead of calling a removal
		// on the DAO; a later actualizacion call on the same entity undoes this.
		entidad.setActivo(Boolean.FALSE);
		
		this.codigoBarraTrechoDAO.actualizacion(entidad);
	}

}
