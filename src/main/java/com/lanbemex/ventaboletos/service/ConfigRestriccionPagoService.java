package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConfigRestriccionPago;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.RestriccionPago;

import java.util.List;

/**
 * Rules for restricting payment methods per company.
 */
public interface ConfigRestriccionPagoService extends GenericService<ConfigRestriccionPago, Integer> {
	/**
	 * Metodo usado cuando nesecitamos buscar un registro.
	 * 
	 * @param formaPago
	 * @param restriccionPago
	 * @param empresa
	 * @return List<ConfigRestriccionPago>
	 **/
	public List<ConfigRestriccionPago> buscar(FormaPago formaPago, RestriccionPago restriccionPago, Empresa empresa);

	/**
	 * Verificar si vamos a dar de alta un registro.
	 * 
	 * @param configRestriccionPago
	 * @return boolean
	 **/
	public boolean puedoDarDeAlta(ConfigRestriccionPago configRestriccionPago);
}
