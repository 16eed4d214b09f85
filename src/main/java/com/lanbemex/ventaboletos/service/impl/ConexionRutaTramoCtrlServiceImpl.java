/*
 * Manages the route-segment records of a connection configuration and looks up the stops on each
 * of its three axes. Writes stamp the logged user and current time. Saving marks records active,
 * and deleting marks them inactive and saves them through actualizacion. The axis lookups ask the
 * DAO for stops by configuration id and axis letter, then pass the list through
 * validaAgrupamentoLocalidade, which swaps a grouped stop's description and key for its group's.
 * The origin and destination lookups return the DAO lists unchanged.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConexionRutaTramoCtrlDAO;
import com.lanbemex.ventaboletos.entidad.ConexionRutaCtrl;
import com.lanbemex.ventaboletos.entidad.ConexionRutaTramoCtrl;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.ConexionRutaTramoCtrlService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("conexionRutaTramoCtrlService")
public class ConexionRutaTramoCtrlServiceImpl
		implements ConexionRutaTramoCtrlService {

	/**
	 * Axis letters passed to the DAO query to choose which part of a connection's stops to return;
	 * buscarLocalidadesEixoA, B and C each use one.
	 */
	private static final char EIXO_C = 'C';
	private static final char EIXO_B = 'B';
	private static final char EIXO_A = 'A';
	@Autowired
	private ConexionRutaTramoCtrlDAO conexionRutaTramoCtrlDAO;

	@Transactional
	public ConexionRutaTramoCtrl suscribir(
			ConexionRutaTramoCtrl conexionRutaTramoCtrl) {

		conexionRutaTramoCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado()
				.getUsuarioId());
		conexionRutaTramoCtrl.setFecmodif(Calendar.getInstance().getTime());
		conexionRutaTramoCtrl.setActivo(Boolean.TRUE);

		return conexionRutaTramoCtrlDAO.suscribir(conexionRutaTramoCtrl);
	}

	@Override
	public ConexionRutaTramoCtrl actualizacion(ConexionRutaTramoCtrl conexion) {
		return null;
	}

	/**
	 * Soft delete: the record is kept and only flagged inactive, with user and date refreshed
	 * before the update.
	 */
	@Transactional
	public void borrar(ConexionRutaTramoCtrl conexionRutaTramoCtrl) {
	
		conexionRutaTramoCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		conexionRutaTramoCtrl.setFecmodif(Calendar.getInstance().getTime());
		conexionRutaTramoCtrl.setActivo(Boolean.FALSE);
		this.conexionRutaTramoCtrlDAO.actualizacion(conexionRutaTramoCtrl);

	}

	@Override
	public List<ConexionRutaTramoCtrl> buscarPorConexionRutaCtrl(
			ConexionRutaCtrl conexionRutaCtrl, Integer rutaId) {
		return this.conexionRutaTramoCtrlDAO.buscarPorConexionRutaCtrl(
				conexionRutaCtrl, rutaId);
	}

	/**
	 * Self-calls to borrar run in this method's transaction, so all items are deactivated
	 * together, or none are if a runtime exception rolls it back.
	 */
	@Transactional
	@Override
	public void borrar(List<ConexionRutaTramoCtrl> lsConexionRutaTramoCtrl) {
		for(ConexionRutaTramoCtrl conexion : lsConexionRutaTramoCtrl){
			borrar(conexion);
		}
	}

	@Transactional
	@Override
	public void suscribirTodos(
			List<ConexionRutaTramoCtrl> lsConexionRutaTramoCtrl) {
		for(ConexionRutaTramoCtrl conexion : lsConexionRutaTramoCtrl){
			suscribir(conexion);
		}
	}

	@Override
	public ConexionRutaTramoCtrl buscarPorId(Long conexionRutaTramoId) {
		return this.conexionRutaTramoCtrlDAO.obtenerID(conexionRutaTramoId);
	}

	/**
	 * Passes all seven ids straight to the DAO; the yes/no answer comes entirely from its query.
	 */
	@Override
	public boolean validarConexioneRutasExistentes(Integer rutaOrigenId,
												   Integer rutaDestinoId, Integer rutaDestinoCId, Integer paradaOrigenId,
												   Integer paradaDestinoId, Integer origemTrechoId, Integer destinoTrechoId) {
		
		return this.conexionRutaTramoCtrlDAO.validarConexioneRutasExistentes(
				rutaOrigenId, rutaDestinoId, rutaDestinoCId, paradaOrigenId,
				paradaDestinoId, origemTrechoId, destinoTrechoId);
	}

	@Override
	public List<Parada> buscarLocalidadesEixoA(Integer conexionRutaConfId) {
		return validaAgrupamentoLocalidade(this.conexionRutaTramoCtrlDAO.buscarLocalidadesPorConexionRutaConfAndEixo(conexionRutaConfId, EIXO_A));
	}

	/**
	 * Edits each Parada in place and returns the same list, not a copy. A stop whose agrupamento
	 * is set shows the group's description and key instead of its own; e.g. a stop in a group
	 * described as Centro comes back with descparada Centro. Stops without a group are left as
	 * they are, and an empty list comes back empty.
	 */
	public List<Parada> validaAgrupamentoLocalidade(List<Parada> localidadesList){
		for (Parada parada : localidadesList) {
			if(parada.getAgrupamentoParada() != null) {
				parada.setDescparada(parada.getAgrupamentoParada().getDescAgrupamentoParada());
				parada.setCveparada(parada.getAgrupamentoParada().getCveAgrupamentoParada());
			}
		}
		return localidadesList;
	}
	@Override
	public List<Parada> buscarLocalidadeEixoB(Integer conexionRutaConfId) {
		return validaAgrupamentoLocalidade(this.conexionRutaTramoCtrlDAO.buscarLocalidadesPorConexionRutaConfAndEixo(conexionRutaConfId, EIXO_B));
	}

	@Override
	public List<Parada> buscarLocalidadesEixoC(Integer conexionRutaConfId) {
		return validaAgrupamentoLocalidade(this.conexionRutaTramoCtrlDAO.buscarLocalidadesPorConexionRutaConfAndEixo(conexionRutaConfId, EIXO_C));
	}

	@Override
	public List<Parada> buscarTodasLocalidadesOrigem(Integer conexionRutaConfId) {
		return this.conexionRutaTramoCtrlDAO.buscarTodasLocalidadesOrigem(conexionRutaConfId);
	}

	@Override
	public List<Parada> buscarTodasLocalidadesDestino(Integer conexionRutaConfId) {
		return this.conexionRutaTramoCtrlDAO.buscarTodasLocalidadesDestino(conexionRutaConfId);
	}

	@Override
	public List<Parada> buscarTodasLocalidadesDestinoC(Integer conexionRutaConfId) {
		return this.conexionRutaTramoCtrlDAO.buscarTodasLocalidadesDestinoC(conexionRutaConfId);
	}
}
