package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.FormaPagoDet;

/**
 * Represents the contract for the services related to {@link FormaPagoDet} entity.
 * */
public interface FormaPagoDetService extends GenericService<FormaPagoDet, Integer> {
	
}
