/*
 * Service layer for Colonia records. Writes stamp the logged user's id and the current time and
 * set the activo flag, then delegate to ColoniaDAO, and the search methods pass their arguments
 * through to it unchanged.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ColoniaDAO;
import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Colonia;
import com.lanbemex.ventaboletos.service.ColoniaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "coloniaService")
public class ColoniaServiceImpl implements ColoniaService{

	@Autowired
	private ColoniaDAO coloniaDAO;
	
	@Override
	public List<Colonia> obtenerTodos() {
		return this.coloniaDAO.obtenerTodos();
	}

	@Override
	public Colonia obtenerID(Integer id) {
		
		return this.coloniaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public Colonia suscribir(Colonia entidad) {
			entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			entidad.setFecmodif(Calendar.getInstance().getTime());
			entidad.setActivo(Boolean.TRUE);
			
		return this.coloniaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public Colonia actualizacion(Colonia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Updating always re-activates, so saving an entity that borrar marked inactive brings it
		// back.
		entidad.setActivo(Boolean.TRUE);
		
		return this.coloniaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Colonia entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		
		// Deactivation goes through the DAO's actualizacion with activo set to FALSE; no removal
		// is requested from the DAO.
		this.coloniaDAO.actualizacion(entidad);
	}
	
	@Override
	public List<Colonia> buscar(String desccolonia)
	{
		return this.coloniaDAO.buscar(desccolonia);
	}

	@Override
	public List<Colonia> buscarPorCiudad(Ciudad ciudad) {
		return this.coloniaDAO.buscarPorCiudad(ciudad);
	}
	
	@Override
	public List<Colonia> buscaLike(String desccolonia)
	{
		// buscar and buscaLike take the same text but call different DAO queries; ColoniaDAO
		// decides which kind of matching each one uses.
		return this.coloniaDAO.buscaLike(desccolonia);
	}

	@Override
	public List<Colonia> buscarPorCodMun(Ciudad ciudad, String desccolonia) {
		// Narrows by both the given Ciudad and the description text, and both are handed to the
		// DAO as they come.
		return this.coloniaDAO.buscarPorCodMun(ciudad, desccolonia);
	}

}
