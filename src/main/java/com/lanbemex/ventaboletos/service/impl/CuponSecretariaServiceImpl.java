/*
 * Applies the same audit-stamping pattern to CuponSecretaria: inserts and updates set the logged
 * user's id, the current time and activo true, then delegate to the DAO. Reads delegate unchanged.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CuponSecretariaDAO;
import com.lanbemex.ventaboletos.entidad.CuponSecretaria;
import com.lanbemex.ventaboletos.service.CuponSecretariaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("cuponSecretariaService")
public class CuponSecretariaServiceImpl implements CuponSecretariaService {

    @Autowired private CuponSecretariaDAO cuponSecretariaDAO;
    
	@Override
	public List<CuponSecretaria> obtenerTodos() {
		return cuponSecretariaDAO.obtenerTodos();
	}

	@Override
	public CuponSecretaria obtenerID(Integer id) {
		return cuponSecretariaDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public CuponSecretaria suscribir(CuponSecretaria entidad) {
		// UsuarioLogado must return a user here; its id is recorded as the row's last editor.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return cuponSecretariaDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public CuponSecretaria actualizacion(CuponSecretaria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Because activo is reset to true, an update also reactivates a row that borrar had
		// switched off.
		entidad.setActivo(true);
		return cuponSecretariaDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(CuponSecretaria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Soft delete: the flag is cleared and the row is saved through the DAO's update instead
		// of being removed.
		entidad.setActivo(false);
		cuponSecretariaDAO.actualizacion(entidad);
	}

}
