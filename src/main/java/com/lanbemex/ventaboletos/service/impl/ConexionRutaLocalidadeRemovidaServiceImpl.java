/*
 * Wraps a DAO for records that tie a route-connection configuration to a stop (Parada), and puts a
 * transaction around most calls. Reads, updates and deletes pass straight through to the DAO. One
 * suscribir overload builds a new record from two ids, the logged user and the current time before
 * saving it. The list-based lookups turn Parada objects into a list of Long ids, which the DAO
 * queries take instead of entities.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConexionRutaLocalidadeRemovidaDAO;
import com.lanbemex.ventaboletos.entidad.ConexionRutaLocalidadeRemovida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.ConexionRutaLocalidadeRemovidaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("conexionRutaLocalidadeRemovidaService")
public class ConexionRutaLocalidadeRemovidaServiceImpl
		implements ConexionRutaLocalidadeRemovidaService{

	/**
	 * Injected by Spring; each method here delegates to this DAO and the class holds no other
	 * state.
	 */
	@Autowired
	private ConexionRutaLocalidadeRemovidaDAO conexionRutaLocalidadeRemovidaDAO;
	
	@Transactional
	public List<ConexionRutaLocalidadeRemovida> obtenerTodos() {
		return conexionRutaLocalidadeRemovidaDAO.obtenerTodos();
	}

	@Transactional
	public ConexionRutaLocalidadeRemovida obtenerID(Integer id) {
		return conexionRutaLocalidadeRemovidaDAO.obtenerID(id);
	}

	/**
	 * Builds the entity from raw ids: null is given as the first constructor argument, the stop id
	 * is widened to Long, the record starts active (TRUE), and the current time and the logged
	 * user's id are stamped. A null paradaId throws NullPointerException at longValue before
	 * anything is saved.
	 */
	@Transactional
	public ConexionRutaLocalidadeRemovida suscribir(Integer ConexionRutaConfId, Integer paradaId) {
		ConexionRutaLocalidadeRemovida conexionRutaLocalidadeRemovida = 
				new ConexionRutaLocalidadeRemovida(
						null,
						ConexionRutaConfId,
						paradaId.longValue(),
						Boolean.TRUE	,
						new Date(),
						UsuarioLogado.getUsuarioLogado().getUsuarioId());

		return conexionRutaLocalidadeRemovidaDAO.suscribir(conexionRutaLocalidadeRemovida);
	}

	@Transactional
	public ConexionRutaLocalidadeRemovida actualizacion(
			ConexionRutaLocalidadeRemovida entidad) {
		return conexionRutaLocalidadeRemovidaDAO.actualizacion(entidad);
	}

	@Transactional
	public void borrar(ConexionRutaLocalidadeRemovida entidad) {
		conexionRutaLocalidadeRemovidaDAO.borrar(entidad);		
	}

	@Transactional
	public void removerPorParada(Parada parada) {
		conexionRutaLocalidadeRemovidaDAO.removerPorParada(parada);		
	}

	@Override
	@Transactional
	public ConexionRutaLocalidadeRemovida suscribir(
			ConexionRutaLocalidadeRemovida entidad) {
		return conexionRutaLocalidadeRemovidaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ConexionRutaLocalidadeRemovida obtenerPorParadaId(Integer id) {
		return conexionRutaLocalidadeRemovidaDAO.obtenerPorParadaId(id);
	}

	/**
	 * Collects each stop's id as a Long, keeping list order and duplicates; e.g. stops with ids 3
	 * and 7 become [3L, 7L]. An empty list reaches the DAO as an empty id list, and a null list or
	 * a stop with a null id throws NullPointerException.
	 */
	@Override
	public List<ConexionRutaLocalidadeRemovida> obtenerPorParadaList(
			List<Parada> paradaList) {
	
		List<Long> paradaIdList = new ArrayList<Long>();
		
		for (Parada parada : paradaList) {
			paradaIdList.add(parada.getParadaId().longValue());
		}
		
		return conexionRutaLocalidadeRemovidaDAO.obtenerPorParadaIdList(paradaIdList);
	}

	@Override
	public ConexionRutaLocalidadeRemovida obtenerPorParadaIdEConexionrutaconfId(
			Integer conexionRutaConfId, Integer paradaId) {
		return conexionRutaLocalidadeRemovidaDAO.obtenerPorParadaIdEConexionrutaconfId(conexionRutaConfId, paradaId);
	}

	@Override
	public List<ConexionRutaLocalidadeRemovida> obtenerPorConexionrutaconfIdEParadaIdList(
			Integer conexionRutaConfId, List<Parada> paradaList) {

		List<Long> paradaIdList = new ArrayList<Long>();
		
		for (Parada parada : paradaList) {
			paradaIdList.add(parada.getParadaId().longValue());
		}
		
		return conexionRutaLocalidadeRemovidaDAO.obtenerPorConexionrutaconfIdEParadaIdList(
				conexionRutaConfId, paradaIdList);
	}

	@Override
	public void removerTodosPorConexionrutaconfId(Integer conexionRutaConfId) {
		conexionRutaLocalidadeRemovidaDAO.removerTodosPorConexionrutaconfId(conexionRutaConfId);		
	}
}
