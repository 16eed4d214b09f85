/*
 * Manages Curso records with the same audited soft-delete pattern. Writes stamp the logged user,
 * the time and the active flag, and borrar saves the record as inactive through an update instead
 * of removing it. buscar looks courses up by name in the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CursoDAO;
import com.lanbemex.ventaboletos.entidad.Curso;
import com.lanbemex.ventaboletos.service.CursoService;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("cursoService")
public class CursoServiceImpl implements CursoService {

    /**
     * The field shares its type's name. In expressions such as CursoDAO.obtenerTodos(), Java
     * resolves the name to this field, so these are instance calls on the injected DAO.
     */
    @Autowired private CursoDAO CursoDAO;
    
	@Override
	public List<Curso> obtenerTodos() {
		return CursoDAO.obtenerTodos();
	}

	@Override
	public Curso obtenerID(Integer id) {
		return CursoDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public Curso suscribir(Curso entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return CursoDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public Curso actualizacion(Curso entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// activo is set to true on every update, so an update made after borrar reactivates the
		// course.
		entidad.setActivo(true);
		return CursoDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(Curso entidad) throws RegistroConDependenciaException {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		CursoDAO.actualizacion(entidad);
	}

	@Override
	public List<Curso>  buscar(String nomcurso) {
		return CursoDAO.buscar(nomcurso);
	}

}
