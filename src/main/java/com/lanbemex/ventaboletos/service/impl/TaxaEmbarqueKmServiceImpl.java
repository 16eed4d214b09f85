/*
 * Spring service for TaxaEmbarqueKm records that forwards calls to TaxaEmbarqueKmDAO. It stamps
 * the logged-in user, the current time and the activo flag on create and delete, but not on
 * update. buscarPorOrgao returns the DAO's records for one OrgaoConcedente.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TaxaEmbarqueKmDAO;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.TaxaEmbarqueKm;
import com.lanbemex.ventaboletos.service.TaxaEmbarqueKmService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("taxaEmbarqueKmService")
public class TaxaEmbarqueKmServiceImpl implements TaxaEmbarqueKmService {

	@Autowired
	private TaxaEmbarqueKmDAO taxaEmbarqueKmDAO;
	
	@Override
	public List<TaxaEmbarqueKm> obtenerTodos() {
		return taxaEmbarqueKmDAO.obtenerTodos();
	}

	@Override
	public TaxaEmbarqueKm obtenerID(Integer id) {
		return taxaEmbarqueKmDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TaxaEmbarqueKm suscribir(TaxaEmbarqueKm entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return taxaEmbarqueKmDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public void borrar(TaxaEmbarqueKm entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// activo and the audit fields are set before the DAO's borrar, not its update. Whether the
		// row is removed or kept depends on that DAO method.
		taxaEmbarqueKmDAO.borrar(entidad);
	}

	@Override
	@Transactional
	public TaxaEmbarqueKm actualizacion(TaxaEmbarqueKm entidad) {
		// Passes the entity through with its audit fields and activo as the caller left them.
		return taxaEmbarqueKmDAO.actualizacion(entidad);
	}

	@Override
	public List<TaxaEmbarqueKm> buscarPorOrgao(OrgaoConcedente orgaoConcedente) {
		return taxaEmbarqueKmDAO.buscarPorOrgao(orgaoConcedente);
	}

}
