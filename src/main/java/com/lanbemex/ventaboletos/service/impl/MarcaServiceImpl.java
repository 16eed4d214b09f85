/*
 * Manages Marca records, identified by a Short id, through MarcaDAO. Writes stamp the id of the
 * user from UsuarioLogado, the current time and the activo flag, and borrar only sets activo to
 * false. The remaining search methods pass their arguments to the DAO unchanged.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.MarcaDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("marcaService")
public class MarcaServiceImpl implements MarcaService{

	@Autowired
	private MarcaDAO marcaDAO;
	
	@Override
	public List<Marca> obtenerTodos() {
		return marcaDAO.obtenerTodos();
	}

	@Override
	public Marca obtenerID(Short id) {
		return marcaDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public Marca suscribir(Marca entidad) {
		// A null result from getUsuarioLogado() makes this line throw, so nothing is saved.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return marcaDAO.suscribir(entidad);
	}

	
	@Transactional
	@Override
	public Marca actualizacion(Marca entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return marcaDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(Marca entidad) {
		// Logical delete: activo is set to false and the row is saved through actualizacion
		// instead of being removed.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		marcaDAO.actualizacion(entidad);
	}

	@Override
	public List<Marca> buscarPorNome(String nomeMarca) {
		return marcaDAO.buscarPorNome(nomeMarca);
	}
	
	@Override
	public List<Marca> buscarTodosExceto(Usuario usuario, Integer... idMarca) {
		return marcaDAO.buscarTodosExceto(usuario, idMarca);
	}

	@Override
	public List<Marca> buscarDescricaoIdMarca() {
		return marcaDAO.buscarDescricaoIdMarca();
	}
	
	@Override
	public List<Marca> buscarMarcaPorEmpresa(List<Empresa> empresa) {
		return marcaDAO.buscarMarcaPorEmpresa(empresa);
	}
}
