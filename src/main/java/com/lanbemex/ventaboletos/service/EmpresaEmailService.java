/*
 * Extends the generic EmpresaEmail service with a lookup that returns one record for a given
 * company.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEmail;

public interface EmpresaEmailService extends GenericService<EmpresaEmail, Integer> {

	EmpresaEmail buscarPorEmpresa(Empresa empresa);

}
