/*
 * Persistence contract for AbastoHisto entities with Long keys. It records history for a list of
 * AbastoCentral under one TipoMovimentacion, and removes rows by Aidf.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.AbastoCentral;
import com.lanbemex.ventaboletos.entidad.AbastoHisto;
import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.entidad.TipoMovimentacion;

import java.util.List;

public interface AbastoHistoDAO extends GenericDAO<AbastoHisto, Long> {
	
	public void grabaHistoricoBilhetes(List<AbastoCentral> abastosCentrais, TipoMovimentacion tipoMovimentacao);
	
	public void borrarLosQueTienenAIDF(Aidf aidf);
	
}
