/*
 * Manages VoucherTramo records through the DAO, stamping each write with the logged-in user's id
 * and the current time. Only suscribir forces the active flag to true; actualizacion keeps the
 * caller's flag, and borrar is a logical delete that saves the record with the flag set to false.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.VoucherTramoDAO;
import com.lanbemex.ventaboletos.entidad.VoucherTramo;
import com.lanbemex.ventaboletos.service.VoucherTramoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("voucherTramoService")
public class VoucherTramoServiceImpl implements VoucherTramoService {

	@Autowired
	private VoucherTramoDAO voucherTramoDAO;

	@Override
	public List<VoucherTramo> obtenerTodos() {
		return voucherTramoDAO.obtenerTodos();
	}

	@Override
	public VoucherTramo obtenerID(Integer id) {
		return voucherTramoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public VoucherTramo suscribir(VoucherTramo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return voucherTramoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public VoucherTramo actualizacion(VoucherTramo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		return voucherTramoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(VoucherTramo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// Saved through actualizacion rather than a delete, so the row stays and only its flag and
		// audit fields change.
		voucherTramoDAO.actualizacion(entidad);
	}

	@Override
	public List<VoucherTramo> buscarByVoucherId(Long voucherId) {
		return voucherTramoDAO.buscarByVoucherId(voucherId);
	}

}
