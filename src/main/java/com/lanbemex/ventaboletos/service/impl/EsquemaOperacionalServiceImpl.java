/*
 * Thin service over EsquemaOperacionalDAO. Reads pass straight through, and each write sets the
 * logged-in user's id, the current time and the active flag before calling the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EsquemaOperacionalDAO;
import com.lanbemex.ventaboletos.entidad.EsquemaOperacional;
import com.lanbemex.ventaboletos.service.EsquemaOperacionalService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("esquemaOperacionalService")
public class EsquemaOperacionalServiceImpl implements EsquemaOperacionalService {
	
	@Autowired
	private EsquemaOperacionalDAO esquemaOperacionalDAO;

	@Override
	public List<EsquemaOperacional> obtenerTodos() {
		return esquemaOperacionalDAO.obtenerTodos();
	}

	@Override
	public EsquemaOperacional obtenerID(Integer id) {
		return esquemaOperacionalDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public EsquemaOperacional suscribir(EsquemaOperacional entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return esquemaOperacionalDAO.suscribir(entidad);
	}

	/**
	 * This sets activo back to true on every update, so saving an inactive record through this
	 * method reactivates it.
	 */
	@Transactional
	@Override
	public EsquemaOperacional actualizacion(EsquemaOperacional entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return esquemaOperacionalDAO.actualizacion(entidad);
	}

	/**
	 * Soft delete: the record is kept and saved through the DAO's actualizacion with activo set to
	 * false, not removed.
	 */
	@Transactional
	@Override
	public void borrar(EsquemaOperacional entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		esquemaOperacionalDAO.actualizacion(entidad);
	}
	
	@Override
	public List<EsquemaOperacional> dentroVigenciaEsquemaOperacional(Date dataGeracao) {
		return esquemaOperacionalDAO.dentroVigenciaEsquemaOperacional(dataGeracao);
	}

	/**
	 * Range form of the validity lookup; the overload above takes a single generation date.
	 */
	@Override
	public List<EsquemaOperacional> dentroVigenciaEsquemaOperacional(Date dataDe, Date dataAte) {
		return esquemaOperacionalDAO.dentroVigenciaEsquemaOperacional(dataDe, dataAte);
	}

}
