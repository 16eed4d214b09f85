/*
 * Service layer for bus seat diagrams. Lookups and the two search overloads delegate to the DAO,
 * and writes stamp the user, the time and the active flag before persisting. Deleting a diagram is
 * logical: it first marks each of its detail rows inactive in memory, so the parent and its seats
 * carry the same inactive state when the parent is updated.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.DiagramaAutobusDAO;
import com.lanbemex.ventaboletos.entidad.DetDiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.service.DiagramaAutobusService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("diagramaAutobusService")
public class DiagramaAutobusServiceImpl implements DiagramaAutobusService {
	
	@Autowired
	private DiagramaAutobusDAO diagramaAutobusDAO;

	@Override
	public List<DiagramaAutobus> obtenerTodos() {
		return diagramaAutobusDAO.obtenerTodos();
	}
	
	@Override
	public DiagramaAutobus obtenerID(Short id) {
		return diagramaAutobusDAO.obtenerID(id);
	}
	
	@Override
	@Transactional
	public DiagramaAutobus suscribir(DiagramaAutobus entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return diagramaAutobusDAO.suscribir(entidad);
	}
	
	@Override
	@Transactional
	public DiagramaAutobus actualizacion(DiagramaAutobus entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return diagramaAutobusDAO.actualizacion(entidad);
	}
	
	@Override
	@Transactional
	public void borrar(DiagramaAutobus entidad) {
		// Each detail gets its own Calendar reading, so timestamps on the children and the parent
		// may differ by a few milliseconds. The detail list must not be null, or the loop throws
		// before anything is saved. Only the parent entity is passed to the DAO.
		for (DetDiagramaAutobus dda: entidad.getDetDiagramaAutobusList()) {
			dda.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			dda.setFecmodif(Calendar.getInstance().getTime());
			dda.setActivo(Boolean.FALSE);
		}
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		diagramaAutobusDAO.actualizacion(entidad);		
	}

	/**
	 * Searches with three filters; the single-argument overload below filters by description only.
	 */
	@Override
	public List<DiagramaAutobus> buscar(String descDiagrama,
			Short maxparados, Short cantasientos) {
		return diagramaAutobusDAO.buscar(descDiagrama,
				maxparados, cantasientos);
	}

	@Override
	public List<DiagramaAutobus> buscar(String descDiagrama) {
		return diagramaAutobusDAO.buscar(descDiagrama);
	}
	
}
