/*
 * Binds GenericDAO to RequisicionBoleto with an Integer id and adds no methods.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.RequisicionBoleto;

public interface RequisicionBoletoDAO extends GenericDAO<RequisicionBoleto, Integer> {

}
