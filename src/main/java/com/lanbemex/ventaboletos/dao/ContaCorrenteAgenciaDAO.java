/*
 * Persists ContaCorrentePtoVta by Long key and adds one write, gravarContaCorrente, taking twenty
 * positional arguments and returning a ContaCorrentePtoVta, with failure signalled by the checked
 * BusinessException. turnoId is a primitive short and corteAutomatico a primitive boolean, so
 * neither accepts null, unlike the boxed ids and BigDecimal amounts.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ContaCorrentePtoVta;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.math.BigDecimal;
import java.util.Date;

public interface ContaCorrenteAgenciaDAO extends GenericDAO<ContaCorrentePtoVta, Long> {
	
	/**
	 * Takes each amount as its own BigDecimal parameter. Because the order is
	 * positional, a swapped argument still compiles.
	 */
	ContaCorrentePtoVta gravarContaCorrente(Integer puntoVentaId, String descOperacion, Date fecCorte, Integer usuarioId, Integer tipoOperacionCCId,
										    Integer empresaId, short turnoId, BigDecimal importeTotalTarifa, BigDecimal importeTotalPedagio, BigDecimal importeTotalTasaAbordaje, 
										    BigDecimal importeTotalSeguro, BigDecimal importeTotalIngreso, BigDecimal importeTotalEgreso, BigDecimal importeTotalDevolucion, BigDecimal importeTotalTransferencia,
											BigDecimal importeFinal, boolean corteAutomatico, BigDecimal totalVentaSegOpcional, BigDecimal totalCancSegOpcional, BigDecimal importeTotalEfectivo)
											throws BusinessException;
}
