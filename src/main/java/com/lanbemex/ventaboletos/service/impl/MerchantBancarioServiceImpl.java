/*
 * Keeps the bank merchants. Writes stamp the session user's id and the current time, set activo,
 * and pass the entity to MerchantBancarioDAO; reads forward unchanged. Insert and update both set
 * activo to TRUE. borrar sets it to FALSE and persists it with the DAO update, so this service
 * never removes a merchant row.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.MerchantBancarioDAO;
import com.lanbemex.ventaboletos.entidad.MerchantBancario;
import com.lanbemex.ventaboletos.service.MerchantBancarioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service for the bank merchants (MerchantBancario), with audit stamping and soft delete.
 */
@Service("merchantBancarioService")
public class MerchantBancarioServiceImpl implements MerchantBancarioService {

	/**
	 * Injected by Spring; this DAO is the single data access path for every method.
	 */
	@Autowired
	private MerchantBancarioDAO merchantBancarioDAO;

	@Override
	public List<MerchantBancario> obtenerTodos() {
		return merchantBancarioDAO.obtenerTodos();
	}

	@Override
	public MerchantBancario obtenerID(Integer id) {
		return merchantBancarioDAO.obtenerID(id);
	}

	/**
	 * Each write runs in its own transaction, so the stamped fields and the row change commit as
	 * one unit.
	 */
	@Transactional
	@Override
	public MerchantBancario suscribir(MerchantBancario entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return merchantBancarioDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public MerchantBancario actualizacion(MerchantBancario entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Because every update writes TRUE, saving a merchant that borrar deactivated makes it
		// active again.
		entidad.setActivo(Boolean.TRUE);
		return merchantBancarioDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(MerchantBancario entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// The soft delete reuses the update call, so the deactivation, user id and time commit
		// together or not at all.
		merchantBancarioDAO.actualizacion(entidad);
	}

}
