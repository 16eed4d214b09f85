/*
 * Service over one DAO for pre-printed folio records. Saves and updates stamp the logged-in user's
 * id, the current time and an active flag before delegating. Removal marks the record inactive and
 * writes it back with the DAO's update. The lookup by station and company passes straight through.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.FolioPreimpresoDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.FolioPreimpreso;
import com.lanbemex.ventaboletos.service.FolioPreimpresoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("folioPreimpresoService")
public class FolioPreimpresoServiceImpl implements FolioPreimpresoService {

	@Autowired
	private FolioPreimpresoDAO folioPreimpresoDAO;
	
	@Override
	public List<FolioPreimpreso> obtenerTodos() {
		return folioPreimpresoDAO.obtenerTodos();
	}

	@Override
	public FolioPreimpreso obtenerID(Integer id) {
		return folioPreimpresoDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public FolioPreimpreso suscribir(FolioPreimpreso entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return folioPreimpresoDAO.suscribir(entidad);
	}
	
	@Transactional
	@Override
	public FolioPreimpreso actualizacion(FolioPreimpreso entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Setting active here also reactivates a record that had been removed, because any update
		// of it sets the flag back to TRUE.
		entidad.setActivo(Boolean.TRUE);
		return folioPreimpresoDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(FolioPreimpreso entidad) {
		// Removal is an update with activo FALSE, so the row stays in the table together with who
		// removed it and when.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		folioPreimpresoDAO.actualizacion(entidad);
	}

	@Override
	public FolioPreimpreso buscaFolioPreImpressoEstacionImpresora(Estacion estacion, Empresa empresa) {
		return folioPreimpresoDAO.buscaFolioPreImpressoEstacionImpresora(estacion, empresa);
	}

}
