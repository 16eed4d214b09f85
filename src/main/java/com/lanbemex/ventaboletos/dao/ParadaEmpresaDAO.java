/*
 * Declares ParadaEmpresa persistence keyed by Integer, with one lookup listing the records of a
 * given Parada.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParadaEmpresa;

import java.util.List;

public interface ParadaEmpresaDAO  extends GenericDAO<ParadaEmpresa, Integer>{
	public List<ParadaEmpresa> buscarPorParada(Parada parada);

}
