package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.EsquemaOperacional;

import java.util.Date;
import java.util.List;

/**
 * DAO for the operational schemes and their validity.
 */
public interface EsquemaOperacionalDAO extends GenericDAO<EsquemaOperacional, Integer> {

	/**
	 * Active schemes in force on the date.
	 */
	List<EsquemaOperacional> dentroVigenciaEsquemaOperacional(Date dataGeracao);

	/**
	 * Active schemes in force over the whole range.
	 */
	List<EsquemaOperacional> dentroVigenciaEsquemaOperacional(Date dataDe, Date dataAte);
}
