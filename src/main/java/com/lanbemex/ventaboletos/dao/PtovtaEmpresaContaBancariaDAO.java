/*
 * Data-access contract for PtovtaEmpresaContaBancaria entities with Integer keys, adding a
 * borrarFisico operation that takes the entity and returns nothing.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PtovtaEmpresaContaBancaria;

public interface PtovtaEmpresaContaBancariaDAO extends GenericDAO<PtovtaEmpresaContaBancaria, Integer>{

	public void borrarFisico(PtovtaEmpresaContaBancaria exemplo);
}
