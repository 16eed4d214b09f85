/*
 * Maintains OrgaoComprovanteCustomizado records for a granting organ. Inserts, updates and soft
 * deletes stamp the logged-in user's id and the current time before reaching the DAO. Lookups find
 * a single record by organ plus either a type key string or a type id, or list all records for an
 * organ.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.OrgaoComprovanteCustomizadoDAO;
import com.lanbemex.ventaboletos.entidad.OrgaoComprovanteCustomizado;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.service.OrgaoComprovanteCustomizadoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("orgaoComprovanteCustomizadoService")
public class OrgaoComprovanteCustomizadoServiceImpl implements OrgaoComprovanteCustomizadoService {

	/**
	 * Despite its name, this field holds the DAO, and every method delegates to it.
	 */
	@Autowired
	private OrgaoComprovanteCustomizadoDAO orgaoComprovanteCustomizadoServiceDAO;

	@Override
	public List<OrgaoComprovanteCustomizado> obtenerTodos() {
		return orgaoComprovanteCustomizadoServiceDAO.obtenerTodos();
	}

	@Override
	public OrgaoComprovanteCustomizado obtenerID(Integer id) {
		return orgaoComprovanteCustomizadoServiceDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public OrgaoComprovanteCustomizado suscribir(OrgaoComprovanteCustomizado entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Only an insert forces activo to true.
		entidad.setActivo(Boolean.TRUE);
		return orgaoComprovanteCustomizadoServiceDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public OrgaoComprovanteCustomizado actualizacion(OrgaoComprovanteCustomizado entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// An update leaves activo as the caller set it, so it does not reactivate a record the way
		// OrgaoCancelacion's save does.
		return orgaoComprovanteCustomizadoServiceDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(OrgaoComprovanteCustomizado entidad) {
		// The stamps are repeated here because the DAO update is called directly, not through
		// actualizacion.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// This is a soft delete: the row stays with activo false.
		orgaoComprovanteCustomizadoServiceDAO.actualizacion(entidad);
	}

	@Override
	public OrgaoComprovanteCustomizado buscarPorOrgao(OrgaoConcedente orgaoConcendente, String cveTipoComprovante) {
		// Looks up by the type's key string; the next method does the same lookup by the type's
		// numeric id.
		return orgaoComprovanteCustomizadoServiceDAO.buscarPorOrgao(orgaoConcendente, cveTipoComprovante);
	}
	
	@Override
	public OrgaoComprovanteCustomizado buscarPorOrgaoPorTipoComprovanteId(OrgaoConcedente orgaoConcedente,  Integer tipoComprovanteId) {
		return orgaoComprovanteCustomizadoServiceDAO.buscarPorOrgaoPorTipoComprovanteId(orgaoConcedente, tipoComprovanteId);
	}
	
	@Override
	public List<OrgaoComprovanteCustomizado> buscarPorOrgao(OrgaoConcedente OrgaoConcedente) {
		// The list overload is served by the DAO's buscarOrgaoPorOgao, not by its buscarPorOrgao.
		return orgaoComprovanteCustomizadoServiceDAO.buscarOrgaoPorOgao(OrgaoConcedente);
	}
}
