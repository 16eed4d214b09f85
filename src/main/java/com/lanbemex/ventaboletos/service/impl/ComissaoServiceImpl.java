/*
 * Delegates commission reads and writes to ComissaoDAO, stamping the logged-in user's id and the
 * current time on each entity before it is written. Creation marks the entity active. Removal
 * marks it inactive and saves it through the DAO's update instead of deleting it. The history
 * search turns its date range into month/year strings and puts them, with the company id and an
 * optional point-of-sale id, into a parameter map for the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ComissaoDAO;
import com.lanbemex.ventaboletos.entidad.Comissao;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.ComissaoService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.vo.comissao.HistoricoComissao;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("comissaoService")
public class ComissaoServiceImpl implements ComissaoService{
	
	@Autowired
	private ComissaoDAO comissaoDAO;

	@Override
	public List<Comissao> obtenerTodos() {
		return comissaoDAO.obtenerTodos();
	}

	@Override
	public Comissao obtenerID(Integer id) {
		return comissaoDAO.obtenerID(id);
	}

	/**
	 * Sets activo to TRUE whatever the caller passed, so a new commission is handed to the DAO as
	 * active.
	 */
	@Override
	@Transactional
	public Comissao suscribir(Comissao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return comissaoDAO.suscribir(entidad);
	}

	/**
	 * Unlike suscribir and borrar, this leaves activo as the caller set it.
	 */
	@Override
	@Transactional
	public Comissao actualizacion(Comissao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		return comissaoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Comissao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		comissaoDAO.actualizacion(entidad);
	}

	@Override
	public List<HistoricoComissao> buscaHistoricoComissao(Integer puntoVentaId, Integer empresaId, Date periodoInicio,
			Date periodoFim) {
		
		// Only month and year survive the formatting, so every day in a month maps to the same
		// value; a start date in March gives 03/ followed by the four-digit year.
		final String competenciaInicial = DateUtil.getStringDate(periodoInicio, "MM/yyyy");
		final String competenciaFinal = DateUtil.getStringDate(periodoFim, "MM/yyyy");
		
		Map<String, Object> parametros = new HashMap<>();
		parametros.put("competenciaInicial", competenciaInicial);
		parametros.put("competenciaFinal", competenciaFinal);
		parametros.put("empresaId", empresaId);
		// The point-of-sale id is added only when it is non-null and zero or above, so null or -1
		// leaves the puntoventaId key out of the map entirely.
		if(puntoVentaId != null && puntoVentaId > -1) {
			parametros.put("puntoventaId", puntoVentaId);
		}
		
		
		return this.comissaoDAO.buscaHistoricoComissao(parametros);
	}

	@Override
	public List<PuntoVenta> buscaPuntoVentasEmpresaComComissaoParametrizada(Integer empresaId) {
		return this.comissaoDAO.buscaPuntoVentasEmpresaComComissaoParametrizada(empresaId);
	}
}
