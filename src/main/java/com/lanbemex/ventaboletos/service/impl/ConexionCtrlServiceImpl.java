/*
 * Manages connection control records and cascades their removal to the connections, route controls
 * and configurations linked to them. Single and bulk writes stamp the logged-in user's id and the
 * current time and force activo TRUE. Removal first flags the control inactive. It then removes
 * each linked Conexion through ConexionService and deactivates the route controls of connections
 * that carry a route id. Next it removes each ConexionConf through ConexionConfService, and last
 * it saves the control through the DAO's update. The remaining methods pass searches and pricing
 * queries straight to ConexionCtrlDAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConexionCtrlDAO;
import com.lanbemex.ventaboletos.dao.ConexionRutaCtrlDAO;
import com.lanbemex.ventaboletos.dao.ConexionRutaTramoCtrlDAO;
import com.lanbemex.ventaboletos.entidad.Conexion;
import com.lanbemex.ventaboletos.entidad.ConexionConf;
import com.lanbemex.ventaboletos.entidad.ConexionCtrl;
import com.lanbemex.ventaboletos.entidad.ConexionRutaCtrl;
import com.lanbemex.ventaboletos.entidad.ConexionRutaTramoCtrl;
import com.lanbemex.ventaboletos.service.ConexionConfService;
import com.lanbemex.ventaboletos.service.ConexionCtrlService;
import com.lanbemex.ventaboletos.service.ConexionService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.parada.ParadaVOConexionRuta;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("conexionCtrlService")
public class ConexionCtrlServiceImpl implements ConexionCtrlService {
	
	@Autowired
	private ConexionCtrlDAO conexionCtrlDAO;
	@Autowired
	private ConexionService conexionService;
	/**
	 * Its borrar stamps user and time on each configuration.
	 */
	@Autowired
	private ConexionConfService conexionConfService;
	/**
	 * These two DAOs are used only by borrarConexionRuta, to deactivate the segment and route
	 * controls behind connections that have a route.
	 */
	@Autowired
	private ConexionRutaTramoCtrlDAO conexionRutaTramoCtrlDAO;
	@Autowired
	private ConexionRutaCtrlDAO conexionRutaCtrlDAO;

	@Override
	public List<ConexionCtrl> obtenerTodos() {
		return conexionCtrlDAO.obtenerTodos();
	}

	@Override
	public ConexionCtrl obtenerID(Long id) {
		return conexionCtrlDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ConexionCtrl suscribir(ConexionCtrl entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return conexionCtrlDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ConexionCtrl actualizacion(ConexionCtrl entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return conexionCtrlDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ConexionCtrl entidad) {
		// The control is flagged inactive here but written only at the end, after its connections
		// and configurations have been handled.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		
		// Connections are fetched by the control's id, so the entity must already carry its
		// conexionctrlId.
		List<Conexion> lsConexion = conexionService.buscarPorConexionCtrl(entidad.getConexionctrlId());
		
		for (Conexion conexion : lsConexion) {
			conexionService.borrar(conexion);
			
			//Conexiones Especiales
			if(conexion.getRutaId() != null) {
				// Only connections with a route id go on to the segment and route control step;
				// all other connections skip it.
				borrarConexionRuta(conexion);
			}
		}
		
		// Configurations are looked up with the control entity itself rather than its id, and each
		// one is removed through ConexionConfService.
		List<ConexionConf> lsConexionConf = conexionConfService.buscarPorConexionCtrl(entidad);
		
		for(ConexionConf conexionConf : lsConexionConf) {
			conexionConfService.borrar(conexionConf);
		}
		
		conexionCtrlDAO.actualizacion(entidad);
	}

	/**
	 * Deactivates the segment control named by the connection's conexionRutaTramoId, then the
	 * route control it belongs to, saving each through its own DAO's update; a connection with no
	 * segment id leaves both untouched.
	 */
	@Transactional
	private void borrarConexionRuta(Conexion conexion) {
		ConexionRutaCtrl conexionRutaCtrl = null;
		
		if(conexion.getConexionRutaTramoId() != null) {
			ConexionRutaTramoCtrl conexionRutaTramoCtrl = conexionRutaTramoCtrlDAO.obtenerID(conexion.getConexionRutaTramoId());
			
			conexionRutaTramoCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			conexionRutaTramoCtrl.setFecmodif(Calendar.getInstance().getTime());
			conexionRutaTramoCtrl.setActivo(Boolean.FALSE);
			conexionRutaTramoCtrlDAO.actualizacion(conexionRutaTramoCtrl);
			
			// The route control is reached through the loaded segment rather than looked up by id,
			// so it is the one the stored segment points at.
			conexionRutaCtrl = conexionRutaTramoCtrl.getConexionRutaCtrl();
			
			conexionRutaCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			conexionRutaCtrl.setFecmodif(Calendar.getInstance().getTime());
			conexionRutaCtrl.setActivo(Boolean.FALSE);
			conexionRutaCtrlDAO.actualizacion(conexionRutaCtrl);
		}
	}

	@Override
	public List<ConexionCtrl> buscarConexionesCtrl(Integer origenId, Integer destinoId) {
		return conexionCtrlDAO.buscarConexionesCtrl(origenId, destinoId);
	}

	@Override
	@Transactional
	public void suscribirTodos(List<ConexionCtrl> conexionCtrlList) {
		
		// Every control in the list is stamped and forced active before the single bulk save.
		for(ConexionCtrl conexionCtrl : conexionCtrlList) {
			conexionCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			conexionCtrl.setFecmodif(Calendar.getInstance().getTime());
			conexionCtrl.setActivo(true);
		}
		
		conexionCtrlDAO.suscribirTodos(conexionCtrlList);
	}

	@Override
	public List<ConexionCtrl> buscarTodasConexionesCtrlPricing() {
		return conexionCtrlDAO.buscarTodasConexionesCtrlPricing();
	}

	@Override
	public List<ParadaVOConexionRuta> carregarConexoesCadastradas(Long conexionctrlId) {
		return conexionCtrlDAO.carregarConexoesCadastradas(conexionctrlId);
	}

	@Override
	public List<ParadaVOConexionRuta> carregarConexoesCadastradas(Integer origenId, Integer destinoId,
			Long conexionctrlId) {
		return conexionCtrlDAO.carregarConexoesCadastradas(origenId, destinoId, conexionctrlId);
	}

	@Override
	public void limparPesquisaPricingConexao(Integer pricingId) {
		conexionCtrlDAO.limparPesquisaPricingConexao(pricingId);
	}

}
