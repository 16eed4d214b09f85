/*
 * Spring service bean for TipoMovimiento records. Creates and updates stamp the logged-in user's
 * id, the current time and activo=true on the entity, then delegate to TipoMovimientoDAO in a
 * transaction. borrar is a soft delete that stamps activo=false and saves with actualizacion.
 * obtenerTodos, obtenerID and buscar carry no @Transactional here and pass straight through.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TipoMovimientoDAO;
import com.lanbemex.ventaboletos.entidad.TipoMovimiento;
import com.lanbemex.ventaboletos.service.TipoMovimientoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tipoMovimientoService")
public class TipoMovimientoServiceImpl implements TipoMovimientoService {

	@Autowired
	private TipoMovimientoDAO tipoMovimientoDAO;

	@Override
	public List<TipoMovimiento> obtenerTodos() {
		return tipoMovimientoDAO.obtenerTodos();
	}

	@Override
	public TipoMovimiento obtenerID(Integer id) {
		return tipoMovimientoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TipoMovimiento suscribir(TipoMovimiento entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		return tipoMovimientoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TipoMovimiento actualizacion(TipoMovimiento entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Because activo is forced to true, updating a record that borrar deactivated makes it
		// active again.
		entidad.setActivo(true);
		
		return tipoMovimientoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TipoMovimiento entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		
		tipoMovimientoDAO.actualizacion(entidad);
		
	}

	@Override
	public List<TipoMovimiento> buscar(String descmovimiento) {
		// The search string goes to the DAO unchanged, and the DAO decides how it matches
		// descmovimiento.
		return tipoMovimientoDAO.buscar(descmovimiento);
	}

}
