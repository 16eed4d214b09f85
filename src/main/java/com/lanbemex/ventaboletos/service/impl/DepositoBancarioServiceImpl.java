/*
 * Provides audited persistence for DepositoBancario. Each write stamps the logged user's id, the
 * current time and the active flag, then delegates to the DAO, while reads pass through unchanged.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.DepositoBancarioDAO;
import com.lanbemex.ventaboletos.entidad.DepositoBancario;
import com.lanbemex.ventaboletos.service.DepositoBancarioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("depositoBancarioService")
public class DepositoBancarioServiceImpl implements DepositoBancarioService {

	@Autowired 
	private DepositoBancarioDAO depositoBancarioDAO;
	
	@Override
	public List<DepositoBancario> obtenerTodos() {
		return depositoBancarioDAO.obtenerTodos();
	}

	@Override
	public DepositoBancario obtenerID(Integer id) {
		return depositoBancarioDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public DepositoBancario suscribir(DepositoBancario entidad) {
		// A logged user is required, because its id is read without a null check.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return depositoBancarioDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public DepositoBancario actualizacion(DepositoBancario entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Setting activo to true on update revives a record that borrar had previously switched
		// off.
		entidad.setActivo(true);
		return depositoBancarioDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(DepositoBancario entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		// Soft delete: the row is kept and saved as inactive through the DAO's update.
		depositoBancarioDAO.actualizacion(entidad);
	}

}
