/*
 * Spring service bean for TipoEventoExtra records that adds two rules on top of plain DAO
 * delegation. Saves stamp the logged-in user, the current time and activo=true. Then, only when a
 * particular CustomEnum custom is enabled in ApplicationProperties, they require natureza before
 * delegating. Deletion is logical: borrar asks EventoExtraService for extra events of this type
 * and, if there are none, marks the record inactive through actualizacion instead of calling a DAO
 * delete.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TipoEventoExtraDAO;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.exception.ValidacionCampoException;
import com.lanbemex.ventaboletos.service.EventoExtraService;
import com.lanbemex.ventaboletos.service.TipoEventoExtraService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tipoEventoExtraService")
public class TipoEventoExtraServiceImpl implements TipoEventoExtraService {

	@Autowired
	private TipoEventoExtraDAO tipoEventoExtraDAO;

	/**
	 * Used only by borrar, to find events that still reference the type being deleted.
	 */
	@Autowired
	private EventoExtraService eventoExtraService;

	@Override
	public List<TipoEventoExtra> obtenerTodos() {
		return tipoEventoExtraDAO.obtenerTodos();
	}

	@Override
	public TipoEventoExtra obtenerID(Integer id) {
		return tipoEventoExtraDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TipoEventoExtra suscribir(TipoEventoExtra entidad) throws ValidacionCampoException {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());	
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		// Validation runs after the stamps are set, so a rejected entity still carries the new
		// user, date and activo values.
		if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.INTEGRACION_TOTVS.getDescricao())) {
			validaCampos(entidad);
		}

		return tipoEventoExtraDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TipoEventoExtra actualizacion(TipoEventoExtra entidad) throws ValidacionCampoException {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.INTEGRACION_TOTVS.getDescricao())) {
			validaCampos(entidad);
		}

		return tipoEventoExtraDAO.actualizacion(entidad);
	}

	/**
	 * rollbackFor declares BusinessException as a trigger for rolling back this method's
	 * transaction.
	 */
	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public void borrar(TipoEventoExtra entidad) throws BusinessException {
		// Any matching event blocks the delete: one or more matches throws with a message key and
		// writes nothing, while an empty list falls through to the soft delete.
		if (!eventoExtraService.obtenerPorTipo(entidad).isEmpty()) {          
			throw new BusinessException("editarTipoEventoExtraController.MSG.evento");        
		} else {               
				entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());				
				entidad.setFecmodif(Calendar.getInstance().getTime());
				entidad.setActivo(false);
				
				tipoEventoExtraDAO.actualizacion(entidad);          
		} 
	}

	@Override
	public List<TipoEventoExtra> buscar(String descingreso) {
		return tipoEventoExtraDAO.buscar(descingreso);
	}

	@Override
	public List<TipoEventoExtra> buscarLike(String descingreso) {
		return tipoEventoExtraDAO.buscarLike(descingreso);
	}
	
	/**
	 * This check runs only under that custom. A null natureza rejects the save with the field's
	 * message key, and no other field is inspected.
	 */
	private void validaCampos(TipoEventoExtra entidad) throws ValidacionCampoException {
		if (entidad.getNatureza() == null) {
			throw new ValidacionCampoException("editarTipoEventoExtraController.MSG.natureza");
		}
	}

}
