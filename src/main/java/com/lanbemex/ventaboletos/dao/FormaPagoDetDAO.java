package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.FormaPagoDet;

/**
 * DAO for the payment-form details (FormaPagoDet), keyed by Integer.
 */
public interface FormaPagoDetDAO extends GenericDAO<FormaPagoDet, Integer> {

}
