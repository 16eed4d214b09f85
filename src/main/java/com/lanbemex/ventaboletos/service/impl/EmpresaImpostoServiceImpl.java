/*
 * Service layer over EmpresaImpostoDAO for the EmpresaImposto records of a company. Reads pass
 * straight to the DAO. Each write first stamps the entity with the logged-in user's id and the
 * current time, then hands it to the DAO inside a Spring transaction. Deletion is logical, and
 * records can be looked up either by an Empresa object or by a numeric company id.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaImpostoDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaImposto;
import com.lanbemex.ventaboletos.service.EmpresaImpostoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaImpostoService")
public class EmpresaImpostoServiceImpl implements EmpresaImpostoService {
	
	/**
	 * Injected by Spring; the write and lookup methods delegate to this DAO.
	 */
	@Autowired
	private EmpresaImpostoDAO empresaImpostoDAO;

	@Override
	@Transactional
	public EmpresaImposto suscribir(EmpresaImposto entidad) {
		// The audit fields are set before the DAO call so the saved row carries the creating user
		// and time, and every new record starts active.
		entidad.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
		entidad.setFecmodif(Calendar.getInstance().getTime() );
		entidad.setActivo(true);
		return empresaImpostoDAO.suscribir(entidad);
	}

	@Override
	public List<EmpresaImposto> obtenerTodos() {
		
		return null;
	}

	@Override
	public EmpresaImposto obtenerID(Integer id) {
		return empresaImpostoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public EmpresaImposto actualizacion(EmpresaImposto entidad) {
		// Unlike suscribir and borrar, this leaves activo as the caller sent it, so an update
		// neither activates nor deactivates the record.
		entidad.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
		entidad.setFecmodif(Calendar.getInstance().getTime() );
		return empresaImpostoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(EmpresaImposto entidad) {
		entidad.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
		entidad.setFecmodif(Calendar.getInstance().getTime() );
		// Soft delete: the record goes through the DAO update path with activo false and is kept
		// rather than removed.
		entidad.setActivo(false);
		empresaImpostoDAO.actualizacion(entidad);
	}

	@Override
	public List<EmpresaImposto> buscarByEmpresa(Empresa empresa) {
		return empresaImpostoDAO.buscarByEmpresa(empresa);
	}


    @Override
    public List<EmpresaImposto> buscarEmpresaImposto(Integer empresaId) {
        return empresaImpostoDAO.buscarEmpresaImposto(empresaId);
    }
}
