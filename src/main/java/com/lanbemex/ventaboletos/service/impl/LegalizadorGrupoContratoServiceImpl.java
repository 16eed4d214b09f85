/*
 * Service for legalizador-to-contract-group links. Single writes stamp the logged-in user and the
 * current time, and set the record active or, for borrar, inactive through an update. The batch
 * methods loop over a list and choose the single operation for each entry from whether it already
 * has an id. Each batch runs in one transaction, so a failing entry rolls back the whole list.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.LegalizadorGrupoContratoDAO;
import com.lanbemex.ventaboletos.entidad.LegalizadorGrupoContrato;
import com.lanbemex.ventaboletos.service.LegalizadorGrupoContratoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("legalizadorGrupoContratoService")
public class LegalizadorGrupoContratoServiceImpl implements LegalizadorGrupoContratoService {
	
	@Autowired
	private LegalizadorGrupoContratoDAO legalizadorGrupoContratoDAO;

	@Override
	public List<LegalizadorGrupoContrato> obtenerTodos() {
		return legalizadorGrupoContratoDAO.obtenerTodos();
	}

	@Override
	public LegalizadorGrupoContrato obtenerID(Integer id) {
		return legalizadorGrupoContratoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public LegalizadorGrupoContrato suscribir(LegalizadorGrupoContrato entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		// This entity's setter is setFecModif; it holds the same timestamp as the other services'
		// fecmodif.
		entidad.setFecModif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return legalizadorGrupoContratoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public LegalizadorGrupoContrato actualizacion(LegalizadorGrupoContrato entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return legalizadorGrupoContratoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(LegalizadorGrupoContrato entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		legalizadorGrupoContratoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public boolean gravarLegalizadorGrupoContrato(List<LegalizadorGrupoContrato> legalizadores) {
		// An entry with a null id is new and is inserted; an entry with an id is updated. For
		// example, a list with ids [null, 7] gives one insert and then one update of record 7.
		for(LegalizadorGrupoContrato legalizador : legalizadores){
			if(legalizador.getLegalizadorGrupoContratoId() == null){
				// Calls on this object bypass the Spring proxy, so these writes join the batch's
				// transaction and do not open their own.
				suscribir(legalizador);
			} else {
				actualizacion(legalizador);
			}
		}
		// Returns true whenever the loop ends; a failure shows up as an exception, not as false.
		return true;
	}

	@Override
	@Transactional
	public boolean eliminarLegalizadorGrupoContrato(List<LegalizadorGrupoContrato> legalizadores) {
		for (LegalizadorGrupoContrato legalizador : legalizadores) {
			// Entries without an id were never saved, so they are skipped; the rest are
			// soft-deleted through borrar.
			if (legalizador.getLegalizadorGrupoContratoId() != null) {
				borrar(legalizador);
			}
		}
		return true;
	}

	@Override
	public List<LegalizadorGrupoContrato> buscarLegalizadorPorUsuarioId(Integer usuarioId) {
		return legalizadorGrupoContratoDAO.buscarLegalizadorPorUsuarioId(usuarioId);
	}

}
