/*
 * Spring service over two DAOs: carrier agreements go through convenioTransportadoraDAO and their
 * fares through tarifaConvenioDAO. Write methods run in Spring transactions. Most of them stamp
 * the logged user's id, the current time and the active flag on the entity before delegating.
 * Reads go straight to the DAOs.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConvenioTransportadoraDAO;
import com.lanbemex.ventaboletos.dao.TarifaConvenioTransportDAO;
import com.lanbemex.ventaboletos.entidad.ConvenioTransportadora;
import com.lanbemex.ventaboletos.entidad.TarifaConvenioTransport;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ConvenioTransportadoraService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("convenioTransportadoraService")
public class ConvenioTransportadoraServiceImpl implements ConvenioTransportadoraService {
	
	@Autowired
	private ConvenioTransportadoraDAO convenioTransportadoraDAO;
	
	@Autowired
	private TarifaConvenioTransportDAO tarifaConvenioDAO;

	@Override
	public List<ConvenioTransportadora> obtenerTodos() {
		return convenioTransportadoraDAO.obtenerTodos();
	}

	@Override
	public ConvenioTransportadora obtenerID(Long id) {
		return convenioTransportadoraDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ConvenioTransportadora suscribir(ConvenioTransportadora entidad) {
		// Requires a logged-in user. The audit values are written onto the caller's object, so it
		// stays changed even if the insert then fails.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return convenioTransportadoraDAO.suscribir(entidad);
	}
	
	@Override
	@Transactional
	public ConvenioTransportadora suscribirActualizar(ConvenioTransportadora entidad) throws BusinessException {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		// A null id means the agreement was never stored, so it is inserted; any other id goes to
		// an update. Both paths get the same stamp and are forced active first.
		if (entidad.getConvenioTransportadoraId() == null) {
			return convenioTransportadoraDAO.suscribir(entidad);	
		} else {
			return convenioTransportadoraDAO.actualizacion(entidad);
		}
	}

	@Override
	@Transactional
	public ConvenioTransportadora actualizacion(
			ConvenioTransportadora entidad) {
		// Unlike the other writes, no audit fields are touched here; the entity is saved exactly
		// as given.
		return convenioTransportadoraDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ConvenioTransportadora entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		// The inactive flag and the user and time of the removal are set before the DAO delete, so
		// the DAO receives them on the entity.
		entidad.setActivo(Boolean.FALSE);
		convenioTransportadoraDAO.borrar(entidad);
	}
	
	@Override
	public ConvenioTransportadora buscarPelaTransportadoraId(Long transportadoraId) {
		return convenioTransportadoraDAO.buscarPelaTransportadoraId(transportadoraId);
	}
	
	@Override
	public boolean existe(ConvenioTransportadora convenio) {
		return convenioTransportadoraDAO.existe(convenio);
	}
	
	@Override
	@Transactional
	public boolean gravarTarifasConvenio(List<TarifaConvenioTransport> lsTarifa) {
		// The whole fare list is saved within this one transaction, and the boolean comes back
		// from the DAO unchanged.
		return tarifaConvenioDAO.gravarTarifasConvenio(lsTarifa);
	}
	
	@Override
	public TarifaConvenioTransport buscarTarifaTransportadora(Long transportadoraId, Integer origemId, Integer destinoId) {
		return tarifaConvenioDAO.buscarTarifaTransportadora(transportadoraId, origemId, destinoId);
	}
}
