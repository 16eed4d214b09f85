/*
 * Spring service bean for TipoEventoExtraPtoVta records that forwards each operation to its DAO.
 * Inside a transaction, both save paths stamp the logged-in user, the current time and activo=true
 * before delegating. borrar and the reads forward their arguments untouched.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TipoEventoExtraPtovtaDAO;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtraPtoVta;
import com.lanbemex.ventaboletos.service.TipoEventoExtraPtovtaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tipoEventoExtraPtovtaService")
public class TipoEventoExtraPtovtaServiceImpl implements TipoEventoExtraPtovtaService{

	/**
	 * This field carries its type's simple name, so the DAO calls below resolve to the injected
	 * instance.
	 */
	@Autowired
	private TipoEventoExtraPtovtaDAO TipoEventoExtraPtovtaDAO;
	
	
	@Override
	@Transactional
	public TipoEventoExtraPtoVta suscribir(TipoEventoExtraPtoVta entidad) {
		// The entity passed in is changed in place, so the caller sees these stamps even if the
		// DAO call then fails.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		return TipoEventoExtraPtovtaDAO.suscribir(entidad);
	}

	@Override
	public List<TipoEventoExtraPtoVta> obtenerTodos() {
		return TipoEventoExtraPtovtaDAO.obtenerTodos();
	}

	@Override
	public TipoEventoExtraPtoVta obtenerID(Integer id) {
		return TipoEventoExtraPtovtaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TipoEventoExtraPtoVta actualizacion(TipoEventoExtraPtoVta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		return TipoEventoExtraPtovtaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TipoEventoExtraPtoVta entidad) {
		TipoEventoExtraPtovtaDAO.borrar(entidad);
		
	}

}
