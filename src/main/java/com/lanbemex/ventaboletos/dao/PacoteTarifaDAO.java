/*
 * Declares PacoteTarifa persistence keyed by Integer, finding one fare by package and fare type,
 * or the list of fares for a package.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.entidad.PacoteTarifa;
import com.lanbemex.ventaboletos.entidad.TipoTarifaPacote;

import java.util.List;

public interface PacoteTarifaDAO extends GenericDAO<PacoteTarifa, Integer> {
	
	public PacoteTarifa buscaPacoteTarifa(Pacote pacote, TipoTarifaPacote tipoTarifaPacote);
	
	public List<PacoteTarifa> buscaTarifasPacote(Pacote pacote);
}
