/*
 * Spring service for holiday records tied to a date, a company and a state, keeping FeriadoCache
 * in step with each write. Every write stamps the logged-in user and the current time, and sets
 * the active flag. Inserts and logical deletes clear only the cache entry for the record's date,
 * company id and state id, while updates clear the whole cache. Reads go straight to FeriadoDAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.FeriadoDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.Feriado;
import com.lanbemex.ventaboletos.service.FeriadoService;
import com.lanbemex.ventaboletos.utilerias.FeriadoCache;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.sql.Date;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("feriadoService")
public class FeriadoServiceImpl implements FeriadoService {

	@Autowired
	private FeriadoDAO feriadoDAO;
	
	@Autowired
	private FeriadoCache feriadoCache;
		
	@Override
	public List<Feriado> obtenerTodos() {
		return feriadoDAO.obtenerTodos();
	}

	@Override
	public Feriado obtenerID(Integer id) {
		return feriadoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public Feriado suscribir(Feriado entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		// The cache entry is cleared before the DAO insert; a missing company or state is passed
		// as a null id, so a holiday with neither clears the entry for its date with two nulls.
		feriadoCache.limparData(entidad.getFecferiado(),
				entidad.getEmpresa() == null ? null : entidad.getEmpresa().getEmpresaId(), 
				entidad.getEstado() == null ? null : entidad.getEstado().getEstadoId());
		return feriadoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public Feriado actualizacion(Feriado entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		// An edit may have changed the date, company or state, so the entries for the old values
		// are cleared too by clearing the whole cache.
		feriadoCache.limpar();
		return feriadoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Feriado entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// borrar is logical: the entry for this date, company and state is cleared, and then the
		// row is updated with the active flag false instead of being removed.
		feriadoCache.limparData(entidad.getFecferiado(), 
				entidad.getEmpresa() == null ? null : entidad.getEmpresa().getEmpresaId(), 
				entidad.getEstado() == null ? null : entidad.getEstado().getEstadoId());
		feriadoDAO.actualizacion(entidad);		
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Feriado> buscar(Date fecferiado) {
		return feriadoDAO.buscar(fecferiado);
	}

	@Override
	public List<Feriado> buscarDataEmpresaEstado(Date data, Empresa empresa, Estado estado) {
		return feriadoDAO.buscarDataEmpresaEstado(data, empresa, estado);
	}

}
