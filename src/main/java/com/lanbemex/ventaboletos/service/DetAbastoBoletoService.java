/*
 * Extends GenericService for DetAbastoBoleto keyed by Integer, with operations over folio ranges
 * given as Strings. These disable, find and move detail records against a station, an Aidf or a
 * point of sale. It also exposes a Long sequence value and an Aidf lookup by company and point of
 * sale.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.AbastoBoleto;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.DetAbastoBoleto;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

public interface DetAbastoBoletoService extends GenericService<DetAbastoBoleto, Integer> {
	
	public Long getSecuencia();
	
	public void desabilitaDetAbastos(Estacion origem, String numfolioinicial, String numfoliofinal, String numseriepreimpresa);
	
	public List<DetAbastoBoleto> buscabDetAbastoBoletoAutomatico(Estacion estacion, String numseriepreimpresa);
	
	/**
	 * Returns a raw List<Object>, so callers must cast each element themselves.
	 */
	public List<Object> buscabDetAbastoBoletoToVerifyIfAidfCanBeEditable(Aidf aidf);
	
	/**
	 * aidfId is a Long while puntoVenta is an Integer; the folio bounds are Strings, as in
	 * desabilitaDetAbastos.
	 */
	public DetAbastoBoleto buscarPorAidf(Long aidfId, Integer puntoVenta, String folioInicial, String folioFinal);
	
	/**
	 * This is the only method here that declares BusinessException. It takes both the detail
	 * record and its AbastoBoleto, plus the folio bounds.
	 */
	public DetAbastoBoleto movimentaDetAbasto(DetAbastoBoleto detAbasto, AbastoBoleto abasto, String folioInicial, String folioFinal) throws BusinessException;
	
	/**
	 * 
	 * @param empresa
	 * @param puntoVenta
	 * @return List<Aidf>
	 */
	public List<Aidf> buscarAidfsPorEmpresaAgencia(Empresa empresa, PuntoVenta puntoVenta);
	
}
