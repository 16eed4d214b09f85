/*
 * Inserts AliquotaEstadoDestino records after stamping the current user, the modification time and
 * the active flag. getChildrens lists the records attached to a given EmpresaImposto parent; both
 * methods delegate to AliquotaEstadoDestinoDAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.AliquotaEstadoDestinoDAO;
import com.lanbemex.ventaboletos.entidad.AliquotaEstadoDestino;
import com.lanbemex.ventaboletos.entidad.EmpresaImposto;
import com.lanbemex.ventaboletos.service.AliquotaEstadoDestinoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("aliquotaEstadoDestinoService")
public class AliquotaEstadoDestinoServiceImpl implements AliquotaEstadoDestinoService {
	
	@Autowired
	private AliquotaEstadoDestinoDAO aliquotaEstadoDestinoDAO;
	
	@Override
	@Transactional
	public AliquotaEstadoDestino suscribir(AliquotaEstadoDestino entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		
		// The entity returned by the DAO replaces the local reference and is what the caller
		// receives.
		entidad = aliquotaEstadoDestinoDAO.suscribir(entidad);
		
		return entidad;
	}

	@Override
	public List<AliquotaEstadoDestino> getChildrens (EmpresaImposto parent) {
		return aliquotaEstadoDestinoDAO.getChildrens(parent);
	}
}
