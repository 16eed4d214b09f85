/*
 * Extends GenericDAO for CtrlFechamentoCaixa with Long keys, adding a single-record lookup for a
 * given fechaCorte Date.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CtrlFechamentoCaixa;

import java.util.Date;

public interface CtrlFechamentoCaixaDAO extends GenericDAO<CtrlFechamentoCaixa, Long> {

	CtrlFechamentoCaixa obtenerFeccorte(Date fechaCorte);
	
	
	
}
