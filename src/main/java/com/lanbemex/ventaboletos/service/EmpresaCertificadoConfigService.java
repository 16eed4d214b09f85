/*
 * Extends GenericService keyed by Integer, and adds a single-result lookup of
 * EmpresaCertificadoConfig by Empresa together with an EnumTipoCertificado.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaCertificadoConfig;
import com.lanbemex.ventaboletos.enums.EnumTipoCertificado;

public interface EmpresaCertificadoConfigService extends GenericService<EmpresaCertificadoConfig, Integer> {

	EmpresaCertificadoConfig buscarPorEmpresa( Empresa empresa, EnumTipoCertificado enumTipoCertificado );

}
