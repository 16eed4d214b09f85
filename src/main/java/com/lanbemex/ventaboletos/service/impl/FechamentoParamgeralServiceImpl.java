/*
 * Spring service over FechamentoParamgeralDAO for parameter records looked up by company and by
 * company plus bank code. Each method hands its arguments directly to the DAO, and writes run
 * inside transactions. suscribirOrActualizacion chooses insert or update from whether the record's
 * id is null.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.FechamentoParamgeralDAO;
import com.lanbemex.ventaboletos.entidad.FechamentoParamgeral;
import com.lanbemex.ventaboletos.service.FechamentoParamgeralService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("fechamentoParamgeralService")
public class FechamentoParamgeralServiceImpl implements FechamentoParamgeralService {

	@Autowired
	private FechamentoParamgeralDAO fechamentoParamgeralDAO;
	
	@Override
	public List<FechamentoParamgeral> obtenerTodos() {
		return fechamentoParamgeralDAO.obtenerTodos();
	}

	@Override
	public FechamentoParamgeral obtenerID(Long id) {
		return fechamentoParamgeralDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public FechamentoParamgeral suscribir(FechamentoParamgeral entidad) {
		return fechamentoParamgeralDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public FechamentoParamgeral actualizacion(FechamentoParamgeral entidad) {
		return fechamentoParamgeralDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(FechamentoParamgeral entidad) {
		fechamentoParamgeralDAO.borrar(entidad);
	}

	public Long count(String campo, Object o) {
		return fechamentoParamgeralDAO.count(campo, o);
	}
	

	@SuppressWarnings("unchecked")
	@Override
	public List<FechamentoParamgeral> buscaParametrosPorEmpresas(List<Integer> empresasId) {
		return fechamentoParamgeralDAO.buscaParametrosPorEmpresas(empresasId);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FechamentoParamgeral> buscaParametrosPorEmpresa(Integer empresasId) {
		return fechamentoParamgeralDAO.buscaParametrosPorEmpresa(empresasId);
	}

	@Override
	@Transactional
	public FechamentoParamgeral suscribirOrActualizacion(FechamentoParamgeral fechamentoParamgeral) {
		// Both branches call this class's own methods, so the insert or update runs inside the
		// transaction this method opens; a null id inserts and a set id updates.
		if (fechamentoParamgeral != null && fechamentoParamgeral.getFechamentoparamgeralId()== null)
			return suscribir(fechamentoParamgeral);
		else if (fechamentoParamgeral != null && fechamentoParamgeral.getFechamentoparamgeralId() != null)
			return actualizacion(fechamentoParamgeral);
		// Reached only when the argument itself is null, so callers get null back rather than an
		// exception.
		return null;
	}

	@Override
	public FechamentoParamgeral buscaParametrosPorEmpresasBanco(Integer empresaId,String boletoBancoCod) {
		// Unlike the two list lookups above, this returns a single record for one company and one
		// bank code.
		return fechamentoParamgeralDAO.buscaParametrosPorEmpresasBanco(empresaId,boletoBancoCod);	}

}
