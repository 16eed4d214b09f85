package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.FormaPagoDescontoCorridaRuta;

import java.util.List;

/**
 * Represents the contract for the services related to {@link FormaPagoDescontoCorridaRuta} entity.
 * */
public interface FormaPagoDescontoCorridaRutaService extends GenericService<FormaPagoDescontoCorridaRuta, Integer> {
	
	/**
	 * Obter desconto corrida ruta por forma pago.
	 *
	 * @param formaPago the forma pago
	 * @return the list
	 */
	List<FormaPagoDescontoCorridaRuta> obterDescontoCorridaRutaPorFormaPago(FormaPago formaPago);

}
