/*
 * Stores RutaEmpresa links through its DAO. Each write is stamped with the logged-in user's id
 * from UsuarioLogado, the current time and an active flag. Deletion is soft: borrar clears the
 * flag and saves the row through actualizacion instead of removing it. actualizacionAuditagem
 * saves only the list entries that are not active, without stamping them.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.RutaEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.RutaEmpresa;
import com.lanbemex.ventaboletos.service.RutaEmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rutaEmpresaService")
public class RutaEmpresaServiceImpl implements RutaEmpresaService {
	@Autowired
	private RutaEmpresaDAO rutaEmpresaDAO;

	@Override
	public List<RutaEmpresa> obtenerTodos() {
		return rutaEmpresaDAO.obtenerTodos();
	}

	@Override
	public RutaEmpresa obtenerID(Integer id) {
		return rutaEmpresaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public RutaEmpresa suscribir(RutaEmpresa entidad) {
		// UsuarioLogado.getUsuarioLogado() must return a user here, and the same holds in
		// actualizacion and borrar, since getUsuarioId is called on its result.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		return rutaEmpresaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public RutaEmpresa actualizacion(RutaEmpresa entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Updating forces activo to true, so saving an inactive link through this method makes it
		// active again.
		entidad.setActivo(true);
		
		return rutaEmpresaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(RutaEmpresa entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		
		// The link is saved as an update with activo false; the DAO's borrar is never called from
		// this class.
		rutaEmpresaDAO.actualizacion(entidad);
	}

	@Override
	public List<RutaEmpresa> obtenerPorEmpresa(Empresa empresa) {
		return rutaEmpresaDAO.obtenerPorEmpresa(empresa);
	}

	@Override
	public List<RutaEmpresa> obtenerPorRuta(Ruta ruta) {
		return rutaEmpresaDAO.obtenerPorRuta(ruta);
	}

	@Override
	@Transactional
	public void actualizacionAuditagem(List<RutaEmpresa> lsRutaEmpresa) {
		for(RutaEmpresa rutaEmpresa : lsRutaEmpresa) {
			// Entries whose activo is TRUE are skipped, while false and null both count as not
			// active and are saved as they stand. A list with one active and two inactive entries
			// therefore produces two updates.
			if(Boolean.TRUE.equals(rutaEmpresa.getActivo())) continue;

			rutaEmpresaDAO.actualizacion(rutaEmpresa);
		}
	}
}
