package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.FormaPago;

import java.util.List;

/**
 * Represents the contract for the services related to {@link FormaPago} entity.
 * */
public interface FormaPagoService extends GenericService<FormaPago, Short> {
	
	/**
	 * Buscar por descricao.
	 *
	 * @param descricao the descricao
	 * @return the list
	 */
	List<FormaPago> buscarPorDescricao(String descricao);
	
	/**
	 * Buscar formas pago exceto especiais.
	 *
	 * @return the list
	 */
	List<FormaPago> buscarFormasPagoExceptoEspeciales();

	/**
	 * Retornar todos que nao estiverem na lista de ids
	 *
	 * @param ids the ids
	 * @return the list
	 */
	List<FormaPago> buscarNotIn(Short... ids);
	
	/**
	 * Retornar todos que estiverem na lista de ids
	 *
	 * @param ids the ids
	 * @return the list
	 */
	List<FormaPago> buscarIn(Short... ids);
	

}
