/*
 * Declares a stand-alone contract that does not extend GenericDAO, with only two operations for
 * EmpresaContaBancaria, suscribir and actualizacion, each returning an entity.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.EmpresaContaBancaria;

public interface EmpresaContaBancariaDAO {
	
	EmpresaContaBancaria suscribir(EmpresaContaBancaria empresaContaBancaria);
	
	EmpresaContaBancaria actualizacion(EmpresaContaBancaria empresaContaBancaria);



}
