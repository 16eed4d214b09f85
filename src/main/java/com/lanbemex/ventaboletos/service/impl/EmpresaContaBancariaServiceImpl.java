/*
 * Saves an EmpresaContaBancaria with a single call that picks insert or update by whether its
 * primary key is set. Before that it stamps the logged user's id, the current time and
 * activo=TRUE. The stamping, the choice and the DAO write all run in one Spring transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaContaBancariaDAO;
import com.lanbemex.ventaboletos.entidad.EmpresaContaBancaria;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.EmpresaContaBancariaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaContaBancariaService")
public class EmpresaContaBancariaServiceImpl implements EmpresaContaBancariaService {
	
	@Autowired
	private EmpresaContaBancariaDAO empresaContaBancariaDAO;
	
	@Transactional
	@Override
	public EmpresaContaBancaria suscribirActualizacion(EmpresaContaBancaria entidad) throws BusinessException {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		// A null id means a new record. An entity with a null id goes to suscribir, while one
		// carrying id 7 goes to actualizacion. The DAO's returned entity replaces the argument, so
		// callers should keep the return value.
		if(entidad.getEmpresaContaBancariaId() == null) {
			entidad = empresaContaBancariaDAO.suscribir(entidad);
		}else {
			entidad = empresaContaBancariaDAO.actualizacion(entidad);
		}
		return entidad;
	}

}
