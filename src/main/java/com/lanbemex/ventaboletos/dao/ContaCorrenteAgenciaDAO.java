package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ContaCorrentePtoVta;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.math.BigDecimal;
import java.util.Date;

/**
 * DAO for ContaCorrentePtoVta keyed by Long.
 */
public interface ContaCorrenteAgenciaDAO extends GenericDAO<ContaCorrentePtoVta, Long> {
	
	/**
	 * Takes each deposit and balance amount as its own BigDecimal parameter. Because the order is
	 * positional, a swapped argument still compiles.
	 */
	ContaCorrentePtoVta gravarContaCorrente(Integer empresaId, String operador, Date dateMovimentoId, Integer puntoVentaId, Integer paisId,
										    Integer estadoId, short residencial, BigDecimal depdin, BigDecimal saldodin, BigDecimal depdoc, 
										    BigDecimal saldodoc, BigDecimal depope, BigDecimal saldoope, BigDecimal depchq, BigDecimal saldochq,
											BigDecimal depdes, boolean isProcura, BigDecimal deptar, BigDecimal saldotar, BigDecimal vlrextra)
											throws BusinessException;
}
