/*
 * Service layer for TipoEmpleado records. Reads delegate to TipoEmpleadoDAO, and writes stamp the
 * logged-in user's id, the current time and the activo flag before calling the DAO. No method here
 * declares @Transactional, so any transaction around a write has to come from outside this class.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TipoEmpleadoDAO;
import com.lanbemex.ventaboletos.entidad.TipoEmpleado;
import com.lanbemex.ventaboletos.service.TipoEmpleadoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("tipoEmpleadoService")
public class TipoEmpleadoServiceImpl implements TipoEmpleadoService{

	@Autowired
	private TipoEmpleadoDAO tipoEmpleadoDAO;
	
	@Override
	public List<TipoEmpleado> obtenerTodos() {
		return tipoEmpleadoDAO.obtenerTodos();
	}

	@Override
	public TipoEmpleado obtenerID(Integer id) {
		return tipoEmpleadoDAO.obtenerID(id);
	}

	@Override
	public TipoEmpleado suscribir(TipoEmpleado entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return tipoEmpleadoDAO.suscribir(entidad);
	}

	@Override
	public TipoEmpleado actualizacion(TipoEmpleado entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return tipoEmpleadoDAO.actualizacion(entidad);
	}

	@Override
	public void borrar(TipoEmpleado entidad) {
		// Logical delete through the DAO update. The object is stamped before the call, so a
		// failing update leaves the caller's copy already marked inactive.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());		
		entidad.setActivo(Boolean.FALSE);
		tipoEmpleadoDAO.actualizacion(entidad);		
	}

}
