/*
 * Manages service classes through ClasseServicoDAO, passing reads and searches through unchanged.
 * Creates and updates stamp the current user, the time and an active flag before saving. borrar
 * hides a record by setting the flag to false and updating it. The one method with its own logic,
 * buscarPorEmpresasDoUsuario, turns a list of companies into a comma-separated id string for the
 * DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ClasseServicoDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("claseServicioService")
public class ClaseServicioServiceImpl implements ClaseServicioService{

	@Autowired
	private ClasseServicoDAO claseServicoDAO;
	
	@Override
	public List<ClaseServicio> obtenerTodos() {
		return claseServicoDAO.obtenerTodos();
	}

	@Override
	public ClaseServicio obtenerID(Integer id) {
		return claseServicoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ClaseServicio suscribir(ClaseServicio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return claseServicoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ClaseServicio actualizacion(ClaseServicio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return claseServicoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ClaseServicio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		claseServicoDAO.actualizacion(entidad);
	}

	@Override
	public List<ClaseServicio> buscarPorNome(Integer idClaseServicio, String nomeClaseServicio) {
		
		return claseServicoDAO.buscarPorNome(idClaseServicio, nomeClaseServicio);
	}

	@Override
	public List<ClaseServicio> buscarTodosExceto(Integer... idClase) {
		
		return claseServicoDAO.buscarTodosExceto(idClase);
	}

	@Override
	public List<ClaseServicio> buscarPorEmpresasDoUsuario(List<Empresa> empresasUsuario) {
		// A null or empty company list returns null rather than an empty list, so callers must
		// check for null.
		if(empresasUsuario != null && !empresasUsuario.isEmpty()) {
			
			StringBuilder idEmpresasBuilder = new StringBuilder();
			String idEmpresas = "";
			List<ClaseServicio> result;
			// Each company adds its id and a comma, so ids 1, 5 and 7 build "1,5,7,"; a company
			// with a null id would throw NullPointerException at toString.
			for (Empresa empresa : empresasUsuario) {
				idEmpresasBuilder.append(empresa.getEmpresaId().toString()).append(",");
			}
			// Drops the trailing comma, so "1,5,7," becomes "1,5,7"; the guard above means the
			// builder holds at least one id and a comma here.
			idEmpresasBuilder = idEmpresasBuilder.deleteCharAt(idEmpresasBuilder.length() -1);
			idEmpresas = idEmpresasBuilder.toString();
			result = claseServicoDAO.buscarPorEmpresasDoUsuario(idEmpresas);
			
			return result;
		}
		return null;
	}
	
	

}
