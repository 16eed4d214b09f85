package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.FormaPagoDescontoCorridaRuta;

import java.util.List;

/**
 * DAO for the route and run discounts of a payment method (FormaPagoDescontoCorridaRuta), keyed
 * by Integer.
 */
public interface FormaPagoDescontoCorridaRutaDAO extends GenericDAO<FormaPagoDescontoCorridaRuta, Integer> {

	/**
	 * The payment method's discounts.
	 */
	public List<FormaPagoDescontoCorridaRuta> obterDescontoCorridaRutaPorFormaPago(FormaPago formaPago);

}
