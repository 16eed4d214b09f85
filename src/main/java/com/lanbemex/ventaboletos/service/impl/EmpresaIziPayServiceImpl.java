/*
 * Service layer over EmpresaIziPayDAO for per-company EmpresaIziPayConfig records. Reads delegate
 * directly. Each write stamps the logged-in user's id and the current time, sets activo, and calls
 * the DAO inside a Spring transaction. Both saving paths mark the config active, while borrar
 * deactivates it through the same DAO update. The lookup by company returns an Optional.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaIziPayDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaIziPayConfig;
import com.lanbemex.ventaboletos.service.EmpresaIziPayService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaIziPayService")
public class EmpresaIziPayServiceImpl implements EmpresaIziPayService {

    /**
     * DAO injected by Spring; every method in this class delegates to it.
     */
    @Autowired
    private EmpresaIziPayDAO empresaIziPayService;

    @Override
    public List<EmpresaIziPayConfig> obtenerTodos() {
        return empresaIziPayService.obtenerTodos();
    }

    @Override
    public EmpresaIziPayConfig obtenerID(Integer id) {
        return empresaIziPayService.obtenerID(id);
    }

    @Override
    @Transactional
    public EmpresaIziPayConfig suscribir(EmpresaIziPayConfig entidad) {
        // The stamps are applied before the DAO call so they are part of what gets persisted.
        entidad.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
        entidad.setFecmodif(Calendar.getInstance().getTime() );
        entidad.setActivo(true);
        return empresaIziPayService.suscribir(entidad);
    }

    @Override
    @Transactional
    public EmpresaIziPayConfig actualizacion(EmpresaIziPayConfig entidad) {
        entidad.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
        entidad.setFecmodif(Calendar.getInstance().getTime() );
        // Update forces activo back to true, so saving a previously deactivated config through
        // this path reactivates it.
        entidad.setActivo(true);
        return empresaIziPayService.actualizacion(entidad);
    }

    @Override
    @Transactional
    public void borrar(EmpresaIziPayConfig entidad) {
        entidad.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
        entidad.setFecmodif(Calendar.getInstance().getTime() );
        // Soft delete through the update path: the row stays, with activo false and the deleting
        // user and time recorded.
        entidad.setActivo(false);
        empresaIziPayService.actualizacion(entidad);
    }

	@Override
	public Optional<EmpresaIziPayConfig> buscarPorEmpresa(Empresa empresa) {
		// Returns an Optional, so callers handle a company without a config by checking for an
		// empty result rather than null.
		return empresaIziPayService.buscarPorEmpresa(empresa);
	}
	
	
}
