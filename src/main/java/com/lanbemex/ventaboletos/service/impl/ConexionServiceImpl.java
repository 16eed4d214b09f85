/*
 * Manages connection records and asks the DAO to generate them for the logged user. Single-record
 * writes stamp the current user and time. Both suscribir and actualizacion set the record active,
 * while borrar sets it inactive and saves it with actualizacion instead of deleting it. Searches
 * pass their arguments to the DAO unchanged.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConexionDAO;
import com.lanbemex.ventaboletos.entidad.Conexion;
import com.lanbemex.ventaboletos.service.ConexionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.conexion.ConexionVO;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("conexionService")
public class ConexionServiceImpl implements ConexionService {

	@Autowired
	private ConexionDAO conexionDAO;

	/**
	 * Only the logged user's id is passed; how connections are built is decided inside the DAO.
	 */
	@Transactional
	@Override
	public void gerarConexiones() {

		conexionDAO.generarConexiones(UsuarioLogado.getUsuarioLogado().getUsuarioId());

	}

	@Override
	public List<ConexionVO> buscarConexionesValidas() {

		return conexionDAO.buscarConexionesValidas();

	}

	@Override
	public List<ConexionVO> buscarConexiones(boolean isBuscaAgrupada, Integer origenId, Integer destinoId) {

		return conexionDAO.buscarConexiones(isBuscaAgrupada, origenId, destinoId);

	}

	@Transactional
	@Override
	public Conexion suscribir(Conexion conexion){
		conexion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		conexion.setFecmodif(Calendar.getInstance().getTime());
		conexion.setActivo(Boolean.TRUE);
		return conexionDAO.suscribir(conexion);
	}
	/**
	 * Because activo is set to TRUE here, an update also reactivates a record that borrar had
	 * turned off.
	 */
	@Transactional
	@Override
	public Conexion actualizacion(Conexion conexion){
		conexion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		conexion.setFecmodif(Calendar.getInstance().getTime());
		conexion.setActivo(Boolean.TRUE);
		return conexionDAO.actualizacion(conexion);
	}

	@Override
	public List<Conexion> buscarPorConexionCtrl(Long conexcionCtrlId) {
		return conexionDAO.buscarPorConexionCtrl(conexcionCtrlId);
	}

	@Transactional
	@Override
	public void borrar(Conexion conexion) {
		conexion.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		conexion.setFecmodif(Calendar.getInstance().getTime());
		conexion.setActivo(Boolean.FALSE);
		conexionDAO.actualizacion(conexion);
	}

	/**
	 * Each item goes through borrar, so every record is stamped and deactivated within this one
	 * list transaction.
	 */
	@Transactional
	@Override
	public void borrar(List<Conexion> lsConexion) {
		for (Conexion conexion : lsConexion) {
			borrar(conexion);
		}
	}

	/**
	 * Unlike suscribir, this sets no user, date or active flag; the list goes to the DAO exactly
	 * as given.
	 */
	@Override
	@Transactional
	public void suscribirTodos(List<Conexion> conexiones) {
		conexionDAO.suscribirTodos(conexiones);
	}

	@Transactional
	public Conexion buscarPorConexionRutaTramoCtrl(Integer conexionRutaTramoId) {
		return conexionDAO.buscarPorConexionRutaTramoCtrl(conexionRutaTramoId);
	}
}
