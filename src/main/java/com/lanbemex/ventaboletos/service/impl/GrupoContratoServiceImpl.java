/*
 * Spring service that passes contract-group reads and writes to three DAOs: groups, their fares
 * and their exceptions. Each write (create, update, delete) first stamps the logged-in user id,
 * the current time and the active flag on the entity. Delete is logical, saved through the update
 * path with the flag off. temMovimentacao combines three DAO checks to tell whether a group has
 * related records.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ExcecaoGrupoContratoDAO;
import com.lanbemex.ventaboletos.dao.GrupoContratoDAO;
import com.lanbemex.ventaboletos.dao.TarifaGrupoContratoDAO;
import com.lanbemex.ventaboletos.entidad.ExcecaoGrupoContrato;
import com.lanbemex.ventaboletos.entidad.GrupoContrato;
import com.lanbemex.ventaboletos.entidad.TarifaGrupoContrato;
import com.lanbemex.ventaboletos.service.GrupoContratoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("grupoContratoService")
public class GrupoContratoServiceImpl implements GrupoContratoService {

	@Autowired
	private GrupoContratoDAO grupoContratoDAO;

	@Autowired
	private TarifaGrupoContratoDAO tarifaGrupoContratoDAO;

	@Autowired
	private ExcecaoGrupoContratoDAO excecaoGrupoContratoDAO;

	@Override
	public List<GrupoContrato> obtenerTodos() {
		return grupoContratoDAO.obtenerTodos();
	}

	@Override
	public GrupoContrato obtenerID(Long id) {
		return grupoContratoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public GrupoContrato suscribir(GrupoContrato entidad) {
		// The logged-in user is read with no null check, so it must exist when this runs, as in
		// each write method here.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return grupoContratoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public GrupoContrato actualizacion(GrupoContrato entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return grupoContratoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(GrupoContrato entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// The row is kept: borrar saves it through actualizacion with activo cleared rather than
		// removing it.
		grupoContratoDAO.actualizacion(entidad);
	}

	@Override
	public List<GrupoContrato> buscar(String descgrupo) {
		return grupoContratoDAO.buscar(descgrupo);
	}

	@Override
	@Transactional
	public boolean gravarTarifasGrupoContrato(List<TarifaGrupoContrato> tarifas) {
		// The whole fare list is handed to the DAO in one transaction, and the DAO's boolean is
		// returned as is.
		return tarifaGrupoContratoDAO.gravarTarifasGrupoContrato(tarifas);
	}

	@Override
	@Transactional
	public boolean gravarExcecoesGrupoContrato(List<ExcecaoGrupoContrato> excecoes) {
		return excecaoGrupoContratoDAO.gravarExcecoesGrupoContrato(excecoes);
	}

	@Override
	public boolean temMovimentacao(Long id) {
		// A null id returns false without querying. The checks short-circuit, so if temVoucher is
		// true the expresso and contrato queries never run.
		return id != null && (grupoContratoDAO.temVoucher(id) || grupoContratoDAO.temExpresso(id) || grupoContratoDAO.temContrato(id));
	}

	@Override
	public List<GrupoContrato> buscarGruposSinLegalizadorActivo() {
		return grupoContratoDAO.buscarGruposSinLegalizadorActivo();
	}

}
