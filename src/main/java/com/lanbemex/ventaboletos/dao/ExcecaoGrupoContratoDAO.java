/*
 * Extends GenericDAO for ExcecaoGrupoContrato with Integer keys, adding one method that takes a
 * whole list.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ExcecaoGrupoContrato;

import java.util.List;

public interface ExcecaoGrupoContratoDAO extends GenericDAO<ExcecaoGrupoContrato, Integer> {

	boolean gravarExcecoesGrupoContrato(List<ExcecaoGrupoContrato> excecoes);
}
