/*
 * Stores the per-company EmpresaTrocoSimples record, after stamping the modification time and the
 * logged-in user object. Whether it inserts or updates depends on whether the record's id is set.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaTrocoSimplesDAO;
import com.lanbemex.ventaboletos.entidad.EmpresaTrocoSimples;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.EmpresaTrocoSimplesService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaTrocoSimplesService")
public class EmpresaTrocoSimplesServiceImpl implements
		EmpresaTrocoSimplesService {

	@Autowired
	private EmpresaTrocoSimplesDAO empresaTrocoDAO;

	/**
	 * rollbackFor is needed because BusinessException is checked, and Spring rolls back only on
	 * unchecked exceptions by default.
	 */
	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public EmpresaTrocoSimples suscribirActualizar(EmpresaTrocoSimples empresaTroco) throws BusinessException {

		empresaTroco.setFecmodif(new Date());
		empresaTroco.setUsuario(UsuarioLogado.getUsuarioLogado());

		// A null id selects insert; the instance the DAO returns replaces the argument in both
		// branches.
		if (empresaTroco.getEmpresaTrocoSimplesId()==null) {
			empresaTroco = empresaTrocoDAO.suscribir(empresaTroco);
	    } else {
	    	empresaTroco = empresaTrocoDAO.actualizacion(empresaTroco);
	    }
		return empresaTroco;
	}

	@Transactional
	@Override
	public void apagar(EmpresaTrocoSimples empresaTroco) throws BusinessException {

		// Removal goes straight to the DAO's borrar, without the user and time stamps that the
		// save applies.
		empresaTrocoDAO.borrar(empresaTroco);
	}

	@Override
	public EmpresaTrocoSimples buscarEmpresaTrocoSimplesPorEmpresaId(Integer empresaID) {

		// Looks up by company id and returns the single record the DAO finds for it.
		return empresaTrocoDAO.buscarPorEmpresaId(empresaID);
	}
}
