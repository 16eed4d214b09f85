/*
 * Spring service for point-of-sale commission records that adds audit logging on top of its DAO.
 * obtenerID clones each loaded record so that a later actualizacion can read that snapshot with
 * getCloneObject and pass old and new state to LogAuditoriaService. suscribir audits with no prior
 * state. Both audit calls pass the company id only when the entity has a company. borrar only
 * stamps and deactivates, without an audit entry, and the search methods pass straight to the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PtovtaComissaoDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaComissao;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.PtovtaComissaoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value="ptovtaComissaoService")
public class PtovtaComissaoServiceImpl implements PtovtaComissaoService {
	static private Logger log = Logger.getLogger(PtovtaComissaoServiceImpl.class);

	@Autowired
	private PtovtaComissaoDAO ptovtaComissaoDAO;
	@Autowired
	private LogAuditoriaService logAuditoriaService;

	@Override
	public List<PtovtaComissao> obtenerTodos() {
		return  ptovtaComissaoDAO.obtenerTodos();
	}

	@Override
	public PtovtaComissao obtenerID(Integer id) {
		PtovtaComissao ptovtaComissao = ptovtaComissaoDAO.obtenerID(id);
		try {
			// If the DAO returns null, this call throws a NullPointerException that the catch
			// logs, and null is still returned to the caller.
			ptovtaComissao.clonar();
		}catch(Exception e) {
			log.error(e.getMessage(), e);
		}
		return ptovtaComissao;
	}

	@Transactional
	@Override
	public PtovtaComissao suscribir(PtovtaComissao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		ptovtaComissaoDAO.suscribir(entidad);
		
		// Runs inside the same transaction as the insert, so under Spring's default rules a
		// runtime exception from auditing rolls the insert back too.
		logAuditoriaService.auditar(null, entidad, entidad.getEmpresaId() != null ? entidad.getEmpresaId().getEmpresaId() : null);
		
		return entidad;
	}

	@Transactional
	@Override
	public PtovtaComissao actualizacion(PtovtaComissao entidad) {
		PtovtaComissao originalClone = null;
		try {
			// Taken before the stamps below so the snapshot holds the pre-edit values. If cloning
			// fails, the error is logged and the audit receives null as the original.
			originalClone = entidad.getCloneObject();
		}catch(Exception e) {
			log.error("", e);
		}
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		ptovtaComissaoDAO.actualizacion(entidad);
		logAuditoriaService.auditar(originalClone, entidad, entidad.getEmpresaId() != null ? entidad.getEmpresaId().getEmpresaId() : null);
		return entidad;
	}

	@Transactional
	@Override
	public void borrar(PtovtaComissao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		ptovtaComissaoDAO.actualizacion(entidad);
	}

	@Override
	public List<PtovtaComissao> buscar(int id) {
		return ptovtaComissaoDAO.buscar(id);
	}

	@Override
	public List<PtovtaComissao> buscarByPuntaVenta(PuntoVenta puntaVenta) {
		return ptovtaComissaoDAO.buscarByPuntaVenta(puntaVenta);
	}

	@Override
	public PtovtaComissao buscarPuntaVentaEmpresa(Integer puntaVentaId, Integer empresaId) {
		return ptovtaComissaoDAO.buscarPuntaVentaEmpresa(puntaVentaId, empresaId);
	}

}
