/*
 * Declares a lookup of the active RevenueConfig and pesquisarGeoloc. pesquisarGeoloc turns a
 * String into a RevenueGeoloc and may throw BusinessException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.RevenueConfig;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.vo.revenue.RevenueGeoloc;

public interface RevenueConfigService {

	RevenueConfig obtenerRevenueConfigActivo();

	RevenueGeoloc pesquisarGeoloc(String endereco) throws BusinessException;

}
