/*
 * Declares AlertaCtrl operations with Integer ids outside GenericService; only suscribirActualizar
 * declares BusinessException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.AlertaCtrl;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.math.BigDecimal;
import java.util.List;

public interface AlertaCtrlService {
	
	public List<AlertaCtrl> obtenerTodos();
	
	public AlertaCtrl obtenerID(Integer alertaCtrlId);
	
	public AlertaCtrl suscribirActualizar(AlertaCtrl alertaCtrl) throws BusinessException ;
	
	public void borrar(AlertaCtrl alertaCtrl);
	
	/**
	 * The criteria are origin and destination Paradas, a Ruta, a ClaseServicio, two Integer time
	 * values and two BigDecimal percentages; BigDecimal keeps the percentages exact rather than
	 * binary floating point.
	 */
	public List<AlertaCtrl> buscar(Parada origem, Parada destino, Ruta ruta, ClaseServicio claseServicio, Integer tiempoAlta, Integer tiempoBaja, BigDecimal percAlta, BigDecimal percBaja);

	/**
	 * A second search keyed only by a Corrida; declaring it without public gives the same access,
	 * since interface methods are implicitly public.
	 */
	List<AlertaCtrl> buscarCorrida(Corrida corrida);
}
