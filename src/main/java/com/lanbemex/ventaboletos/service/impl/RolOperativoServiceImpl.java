/*
 * Manages RolOperativo records with two DAOs. Its own DAO handles reads, searches and writes, and
 * the EsquemaCorrida DAO is used only to check for dependent records before deactivation. Writes
 * are transactional and stamp the logged-in user's id and the current time. suscribir and
 * actualizacion set the record active, while borrar sets it inactive and saves through the DAO
 * update.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EsquemaCorridaDAO;
import com.lanbemex.ventaboletos.dao.RolOperativoDAO;
import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.RolOperativo;
import com.lanbemex.ventaboletos.service.RolOperativoService;
import com.lanbemex.ventaboletos.utilerias.RegistroConDependenciaException;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("rolOperativoService")
public class RolOperativoServiceImpl implements RolOperativoService {

	@Autowired
	private RolOperativoDAO rolOperativoDAO;
	
	/**
	 * Used only in borrar, where it counts through the rolOperativo property for references to the
	 * role being deactivated.
	 */
	@Autowired
	private EsquemaCorridaDAO esquemaCorridaDAO;
	
	public List<RolOperativo> obtenerTodos() {
		return rolOperativoDAO.obtenerTodos();
	}
	
	public RolOperativo obtenerID(Integer rolOperativoId) {
		return rolOperativoDAO.obtenerID(rolOperativoId);
	}
	
	@Transactional
	public RolOperativo suscribir(RolOperativo rolOperativo){
		rolOperativo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		rolOperativo.setFecmodif(Calendar.getInstance().getTime());
		rolOperativo.setActivo(true);
		return rolOperativoDAO.suscribir(rolOperativo);
	}

	@Transactional
	public RolOperativo actualizacion(RolOperativo rolOperativo){
		rolOperativo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		rolOperativo.setFecmodif(Calendar.getInstance().getTime());
		rolOperativo.setActivo(true);
		return rolOperativoDAO.actualizacion(rolOperativo);
	}

	@Override
	@Transactional
	public void borrar(RolOperativo rolOperativo)
			throws RegistroConDependenciaException {
		// A count of one or more stops the deactivation with RegistroConDependenciaException
		// before anything is stamped, so the entity is left unchanged. A count of 0 lets it
		// proceed.
		if(esquemaCorridaDAO.count("rolOperativo", rolOperativo) > 0L){
			throw new RegistroConDependenciaException();
		}
		rolOperativo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		rolOperativo.setFecmodif(Calendar.getInstance().getTime());
		rolOperativo.setActivo(false);
		rolOperativoDAO.actualizacion(rolOperativo);
		
	}

	/**
	 * Both searches are delegated unchanged. isDiagrama is passed as a String, and the DAO decides
	 * how it filters.
	 */
	public List<RolOperativo> pesquisar(DiagramaAutobus diagramaAutobus, String isDiagrama) {
		return rolOperativoDAO.pesquisar(diagramaAutobus, isDiagrama);
	}
	
	public List<RolOperativo> buscar(String codigo) {
		return rolOperativoDAO.buscar(codigo);
	}
	
}
