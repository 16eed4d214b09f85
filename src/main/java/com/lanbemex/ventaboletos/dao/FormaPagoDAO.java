package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.FormaPago;

import java.util.List;

/**
 * DAO for the payment methods (FormaPago), keyed by Short.
 */
public interface FormaPagoDAO extends GenericDAO<FormaPago, Short> {

	/**
	 * Active payment methods with exactly this description.
	 */
	public List<FormaPago> buscarPorDescricao(String descpago);

	/**
	 * Active payment methods except the given ids.
	 */
	public List<FormaPago> buscarTodosExceto(Integer[] idFormaPago);

	/**
	 * Active payment methods whose id is not among the given ones.
	 */
	public List<FormaPago> buscarNotIn(Short... idFormaPago);

	/**
	 * Active payment methods whose id is among the given ones.
	 */
	public List<FormaPago> buscarIn(Short... idFormaPago);

}
