/*
 * Service layer for ConfRestricaoPtovta records. It follows one pattern: reads go directly to
 * ConfRestricaoPtovtaDAO, and writes set usuarioId, fecmodif and activo before a transactional DAO
 * call. obtenerPtovtaTodos supplies a prefilled entry tied to a PuntoVenta fetched through
 * PuntoVentaService. borrar and actualizacion share the same DAO update and differ only in the
 * activo value they write.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConfRestricaoPtovtaDAO;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoPtovta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.ConfRestricaoPtovtaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "confRestricaoPtovtaService")
public class ConfRestricaoPtovtaServiceImpl implements ConfRestricaoPtovtaService {

	@Autowired
	ConfRestricaoPtovtaDAO confRestricaoPtovtaDAO;
	
	@Autowired
	private PuntoVentaService puntoVentaService;
	
	@Override
	public List<ConfRestricaoPtovta> obtenerTodos() {
		return confRestricaoPtovtaDAO.obtenerTodos();
	}

	@Override
	public ConfRestricaoPtovta obtenerID(Integer id) {
		return confRestricaoPtovtaDAO.obtenerID(id);
	}

	/**
	 * Returns an active, stamped entry that has not been saved. It is linked to the PuntoVenta
	 * loaded by PuntoVentaService. If that lookup finds nothing, the entry is still returned with
	 * whatever value the lookup gave back.
	 */
	@Override
	public ConfRestricaoPtovta obtenerPtovtaTodos() {
		ConfRestricaoPtovta entidad = new ConfRestricaoPtovta();
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);	
		// -1 stands for "all" puntos de venta
		PuntoVenta puntoVenta = puntoVentaService.obtenerID(-1);
		entidad.setPuntoVenta(puntoVenta);
		return entidad;
	}

	@Override
	@Transactional
	public ConfRestricaoPtovta suscribir(ConfRestricaoPtovta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);			
		return confRestricaoPtovtaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ConfRestricaoPtovta actualizacion(ConfRestricaoPtovta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return confRestricaoPtovtaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(ConfRestricaoPtovta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		confRestricaoPtovtaDAO.actualizacion(entidad);
	}

}
