/*
 * Spring service for TaxaEmbarqueParada records, backed by TaxaEmbarqueParadaDAO. suscribir and
 * borrar stamp the logged-in user, the current time and the activo flag before calling the DAO,
 * while actualizacion forwards the entity as given. Two queries also pass through: records for one
 * Parada, and TaxaEmbarqueW2i rows filtered by origin stop, company, km text, OrgaoConcedente and
 * Categoria.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TaxaEmbarqueParadaDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.TaxaEmbarqueParada;
import com.lanbemex.ventaboletos.service.TaxaEmbarqueParadaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.esquemaoperacional.TaxaEmbarqueW2i;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("taxaEmbarqueParadaService")
public class TaxaEmbarqueParadaServiceImpl implements TaxaEmbarqueParadaService {

	@Autowired
	private TaxaEmbarqueParadaDAO taxaEmbarqueParadaDAO;
	
	@Override
	public List<TaxaEmbarqueParada> obtenerTodos() {
		return taxaEmbarqueParadaDAO.obtenerTodos();
	}

	@Override
	public TaxaEmbarqueParada obtenerID(Integer id) {
		return taxaEmbarqueParadaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TaxaEmbarqueParada suscribir(TaxaEmbarqueParada entidad) {
		// Needs a logged-in user, because getUsuarioId is called on the result of
		// getUsuarioLogado.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return taxaEmbarqueParadaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TaxaEmbarqueParada actualizacion(TaxaEmbarqueParada entidad) {
		// No audit stamping here: usuarioId, fecmodif and activo keep whatever values the caller
		// set.
		return taxaEmbarqueParadaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TaxaEmbarqueParada entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// The entity is flagged inactive and stamped first, then handed to the DAO's borrar rather
		// than its update.
		taxaEmbarqueParadaDAO.borrar(entidad);
	}

	@Override
	public List<TaxaEmbarqueParada> buscarPorLocalidade(Parada parada) {
		return taxaEmbarqueParadaDAO.buscarPorLocalidade(parada);
	}

	@Override
	public List<TaxaEmbarqueW2i> buscarEstoqueTaxaEmbarque(Parada origem, Empresa empresa, String txtKm,
			OrgaoConcedente orgao, Categoria categoria) throws SQLException {
		// txtKm is passed on as text without parsing, and any SQLException from the DAO reaches
		// the caller unchanged.
		return taxaEmbarqueParadaDAO.buscarEstoqueTaxaEmbarque(origem, empresa, txtKm, orgao, categoria);
	}

}
