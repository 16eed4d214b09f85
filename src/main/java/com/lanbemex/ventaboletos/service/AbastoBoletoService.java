package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.AbastoBoleto;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.exception.BusinessException;

/**
 * Service for the agency ticket stock; generic CRUD comes from GenericService with an Integer key.
 */
public interface AbastoBoletoService extends GenericService<AbastoBoleto, Integer> {
	
	/**
	 * Método para manipular o estoque agencia de boletos.
	 * 
	 * @param abastoBoleto
	 * @param destino - ponto de venda que recebe o estoque movimentado
	 */
	AbastoBoleto movimentaAbasto(AbastoBoleto abastoBoleto, PuntoVenta destino) throws BusinessException;
}
