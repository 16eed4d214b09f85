/*
 * Service layer for additional charges of a point of sale. Reads and searches pass straight to
 * CobrancaAdcPuntoVentaDAO, while the three write methods first stamp the entity with the current
 * time and the logged user's id. Creating always sets activo to true, and borrar keeps the entity,
 * setting activo to false and saving it through the DAO's actualizacion.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CobrancaAdcPuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.CobrancaAdcPuntoVenta;
import com.lanbemex.ventaboletos.entidad.CobrancaAdicionalHistorico;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.CobrancaAdcPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "cobrancaAdcPuntoVentaService")
public class CobrancaAdcPuntoVentaServiceImpl implements
		CobrancaAdcPuntoVentaService {

	@Autowired
	CobrancaAdcPuntoVentaDAO cobrancaAdcPuntoVentaDAO;
	
	@Override
	public List<CobrancaAdcPuntoVenta> obtenerTodos() {
		return this.cobrancaAdcPuntoVentaDAO.obtenerTodos();
	}

	@Override
	public CobrancaAdcPuntoVenta obtenerID(Integer id) {
		return this.cobrancaAdcPuntoVentaDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public CobrancaAdcPuntoVenta suscribir(CobrancaAdcPuntoVenta entidad) {
		entidad.setActivo(true);
		entidad.setFecmodif(new Date());
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		return this.cobrancaAdcPuntoVentaDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public CobrancaAdcPuntoVenta actualizacion(CobrancaAdcPuntoVenta entidad) {
		entidad.setFecmodif(new Date());
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		return this.cobrancaAdcPuntoVentaDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(CobrancaAdcPuntoVenta entidad) {
		entidad.setActivo(false);
		entidad.setFecmodif(new Date());
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		// No DAO removal is called; the only change is the activo flag, date and user, passed
		// through actualizacion.
		this.cobrancaAdcPuntoVentaDAO.actualizacion(entidad);
		
	}

	@Override
	public List<CobrancaAdicionalHistorico> buscaHistoricoCobranca(
			CobrancaAdcPuntoVenta cobranca, Date dataInicial, Date dataFinal) {
		// Both dates are forwarded unchanged, so the DAO decides how the bounds of the range are
		// applied.
		return this.cobrancaAdcPuntoVentaDAO.buscaHistoricoCobranca(cobranca, dataInicial, dataFinal);
	}
	

	@Override
	public List<CobrancaAdcPuntoVenta> buscarTodasAsCobrancas(
			PuntoVenta puntoVenta) {
		return this.cobrancaAdcPuntoVentaDAO.buscarTodasAsCobrancas(puntoVenta);
	}

}
