/*
 * Spring service bean for TipoParada records. Saves stamp the logged-in user, the current time and
 * activo=true before delegating to TipoParadaDAO in a transaction. borrar first consults ParadaDAO
 * and refuses to deactivate a type for which it counts any records. Otherwise it stamps
 * activo=false and saves through actualizacion.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ParadaDAO;
import com.lanbemex.ventaboletos.dao.TipoParadaDAO;
import com.lanbemex.ventaboletos.entidad.TipoParada;
import com.lanbemex.ventaboletos.service.TipoParadaService;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tipoParadaService")
public class TipoParadaServiceImpl implements TipoParadaService {

	@Autowired
	private TipoParadaDAO tipoParadaDAO;

	/**
	 * Read only in borrar, to count the records that depend on the type being deleted.
	 */
	@Autowired
	private ParadaDAO paradaDAO;

	@Override
	public List<TipoParada> obtenerTodos() {
		return tipoParadaDAO.obtenerTodos();
	}

	@Override
	public TipoParada obtenerID(Integer id) {
		return tipoParadaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TipoParada suscribir(TipoParada entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		return tipoParadaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TipoParada actualizacion(TipoParada entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		return tipoParadaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TipoParada entidad) throws RegistroConDependenciaException {
		// For example, a count of 2 throws RegistroConDependenciaException and writes nothing;
		// only a count of 0 reaches the soft delete.
		if(paradaDAO.count(entidad)>0){
			throw new RegistroConDependenciaException();
		}else{
			entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
			entidad.setFecmodif(Calendar.getInstance().getTime());
			entidad.setActivo(false);
			
			// The deactivation is saved with an update, not a DAO delete.
			tipoParadaDAO.actualizacion(entidad);
		}

	}

	@Override
	public List<TipoParada> buscar(String desctipo) {
		return tipoParadaDAO.buscar(desctipo);
	}

}
