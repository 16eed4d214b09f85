/*
 * Stores SecretariaEmpresa records through its DAO with transactional writes. Create and update
 * stamp the logged-in user's id and the current time and set the active flag to true. borrar
 * passes the entity to the DAO's borrar without stamping it or changing its flag.
 * buscarPorSecretaria returns the records for one Secretaria as the DAO reports them.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.SecretariaEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.Secretaria;
import com.lanbemex.ventaboletos.entidad.SecretariaEmpresa;
import com.lanbemex.ventaboletos.service.SecretariaEmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("secretariaEmpresaService")
public class SecretariaEmpresaServiceImpl implements SecretariaEmpresaService {
	@Autowired
	private SecretariaEmpresaDAO secretariaEmpresaDAO;

	@Override
	public List<SecretariaEmpresa> obtenerTodos() {
		return secretariaEmpresaDAO.obtenerTodos();
	}

	@Override
	public SecretariaEmpresa obtenerID(Integer id) {
		return secretariaEmpresaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public SecretariaEmpresa suscribir(SecretariaEmpresa entidad) {
		// A logged-in user must be present, since getUsuarioId is called on the result of
		// getUsuarioLogado.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		return secretariaEmpresaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public SecretariaEmpresa actualizacion(SecretariaEmpresa entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Both create and update force activo to true, so an update also reactivates a record
		// whose flag was false.
		entidad.setActivo(true);
		
		return secretariaEmpresaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(SecretariaEmpresa entidad) {		
		// Removal goes through the DAO's borrar rather than an update, and the entity's usuarioId
		// and fecmodif keep whatever values it arrived with.
		secretariaEmpresaDAO.borrar(entidad);
	}

	@Override
	public List<SecretariaEmpresa> buscarPorSecretaria(Secretaria secretaria) {
		return secretariaEmpresaDAO.buscarPorSecretaria(secretaria);
	}

}
