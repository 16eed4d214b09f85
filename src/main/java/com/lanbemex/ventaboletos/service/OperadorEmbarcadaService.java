/*
 * Manages boarding operators. It saves an operator together with its line and service lists,
 * deletes one, looks one up by user id, and builds point-of-sale and trip views for an operator
 * id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OperadorEmbarcada;
import com.lanbemex.ventaboletos.entidad.OperadorEmbarcadaLinha;
import com.lanbemex.ventaboletos.entidad.OperadorEmbarcadaServico;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVentaVO;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.vo.corrida.CorridaVO;

import java.util.Date;
import java.util.List;

public interface OperadorEmbarcadaService {

	/**
	 * Save and delete both declare BusinessException, so callers must handle a business-rule
	 * failure.
	 */
	public OperadorEmbarcada suscribirActualizar(OperadorEmbarcada operador, List<OperadorEmbarcadaLinha> listaLinha, List<OperadorEmbarcadaServico> listaServico) throws BusinessException;
	
	public void apagar(OperadorEmbarcada operador) throws BusinessException;
	
	public OperadorEmbarcada buscarOperadorEmbarcadaPorUsuario(Integer idUsuario);
	
	public PuntoVentaVO getPuntoVentaVO(Integer operador);
	
	/**
	 * Trips are narrowed by company, a date range and a point of sale.
	 */
	public List<CorridaVO> getListaCorridaVO(Integer operador, Empresa empresa, Date dtIni, Date dtFim, PuntoVenta puntoVenta);
	
}
