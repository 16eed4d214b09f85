/*
 * Stores ticket requisition records through RequisicionBoletoDAO and stamps audit data on every
 * write. suscribir, actualizacion and borrar each set the logged-in user's id, the current time as
 * the modification date, and the active flag before delegating. Since suscribir and actualizacion
 * set the flag to true, updating an inactive record reactivates it. The write methods run in a
 * Spring transaction, and the reads do not.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.RequisicionBoletoDAO;
import com.lanbemex.ventaboletos.entidad.RequisicionBoleto;
import com.lanbemex.ventaboletos.service.RequisicionBoletoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("requisicionBoletoService")
public class RequisicionBoletoServiceImpl implements RequisicionBoletoService{

	@Autowired	
	private RequisicionBoletoDAO requisicionBoletoDAO;
	
	@Override
	public List<RequisicionBoleto> obtenerTodos()	{
		return requisicionBoletoDAO.obtenerTodos();
	}

	@Override
	public RequisicionBoleto obtenerID(Integer id)	{
		return requisicionBoletoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public RequisicionBoleto suscribir(RequisicionBoleto entidad) {		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return requisicionBoletoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public RequisicionBoleto actualizacion(RequisicionBoleto entidad) {		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return requisicionBoletoDAO.actualizacion(entidad);
	}

	/**
	 * Soft delete: the record is saved through actualizacion with the flag set to false, so it
	 * stays stored and records who deactivated it and when.
	 */
	@Override
	@Transactional
	public void borrar(RequisicionBoleto entidad) {		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		requisicionBoletoDAO.actualizacion(entidad);
	}
	
}
