/*
 * Service for RedondeoCtrl records, backed by RedondeoCtrlDAO. Reads, searches and buscarTraslapa
 * call the DAO directly, while suscribir and actualizacion stamp user, time and activo true inside
 * a transaction. borrar reloads the control by id and deactivates it together with each Redondeo
 * and RedondeoMarca in its lists, then makes a single update call.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.RedondeoCtrlDAO;
import com.lanbemex.ventaboletos.entidad.Redondeo;
import com.lanbemex.ventaboletos.entidad.RedondeoCtrl;
import com.lanbemex.ventaboletos.entidad.RedondeoMarca;
import com.lanbemex.ventaboletos.service.RedondeoCtrlService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("redondeoCtrlService")
public class RedondeoCtrlServiceImpl implements RedondeoCtrlService {

	@Autowired
	private RedondeoCtrlDAO redondeoCtrlDAO;
	
	@Override
	public List<RedondeoCtrl> obtenerTodos() {
		return redondeoCtrlDAO.obtenerTodos();
	}

	@Override
	public RedondeoCtrl obtenerID(Integer id) {		
		return redondeoCtrlDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public RedondeoCtrl suscribir(RedondeoCtrl entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());	
		entidad.setFecmodif(Calendar.getInstance().getTime());	
		entidad.setActivo(Boolean.TRUE);	
		return redondeoCtrlDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public RedondeoCtrl actualizacion(RedondeoCtrl entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());	
		entidad.setFecmodif(Calendar.getInstance().getTime());	
		entidad.setActivo(Boolean.TRUE);	
		return redondeoCtrlDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(RedondeoCtrl entidad) {
		// Reloads by id, so unsaved changes on the caller's object are dropped and the lists come
		// from the loaded instance. This is a plain call on this object, so it runs inside
		// borrar's transaction.
		entidad = obtenerID(entidad.getRedondeoctrlId());

		// getRedondeoList and getRedondeoMarcaList must not return null, or the for-each throws
		// before anything is saved. Each child gets its own Calendar timestamp, so the stamps may
		// differ by milliseconds.
		for (Redondeo r : entidad.getRedondeoList()) {
			r.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			r.setFecmodif(Calendar.getInstance().getTime());
			r.setActivo(Boolean.FALSE);
		}

		for (RedondeoMarca rm : entidad.getRedondeoMarcaList()) {
			rm.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			rm.setFecmodif(Calendar.getInstance().getTime());
			rm.setActivo(Boolean.FALSE);
		}

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);

		// Only the parent goes to the DAO; the children were changed on the loaded instance
		// beforehand.
		redondeoCtrlDAO.actualizacion(entidad);
	}

	@Override
	public List<RedondeoCtrl> buscar(RedondeoCtrl redondeoCtrl) {
		return redondeoCtrlDAO.buscar(redondeoCtrl);
	}

	@Override
	public List<RedondeoCtrl> buscarTraslapa(Short[] iDMarcas,BigDecimal valorinicial,BigDecimal valorfinal,Boolean indaplicadescuento,Boolean indaplicapricing,Boolean indaplicaAtersp) {
		// Arguments are forwarded in the same order; the DAO decides what counts as overlapping.
		return redondeoCtrlDAO.buscarTraslapa(iDMarcas,valorinicial,valorfinal,indaplicadescuento,indaplicapricing,indaplicaAtersp);
		
	}
}
