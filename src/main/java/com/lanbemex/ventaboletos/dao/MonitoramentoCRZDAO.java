package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.MonitoramentoCRZ;

import java.util.Date;
import java.util.List;

/**
 * DAO for the broken Z reduction (CRZ) sequences of the fiscal printers (MonitoramentoCRZ), keyed
 * by Integer.
 */
public interface MonitoramentoCRZDAO extends GenericDAO<MonitoramentoCRZ, Integer> {

	/**
	 * One unsaved row per CRZ missing before a reduction moved on or after the day of data, for
	 * the gaps not recorded before.
	 */
	List<MonitoramentoCRZ> buscaQuebraCRZ(Date data);

}
