/*
 * Declares one operation that takes a VendaEmbarcadaVO, returns an int and may throw
 * BusinessException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.vo.caja.VendaEmbarcadaVO;

public interface VendaEmbarcadaService {
	public int gerarVendaEmbarcada(VendaEmbarcadaVO vendaEmbarcada ) throws BusinessException;
}
