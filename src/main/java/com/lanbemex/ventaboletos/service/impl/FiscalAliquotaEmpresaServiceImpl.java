/*
 * Spring service, registered as fiscalAliquotaEmpresa, that saves FiscalAliquotaEmpresa records
 * through their DAO. It stamps the logged-in user, the current time and the active flag. A null id
 * inserts and any other id updates. borrar keeps the row and only marks it inactive.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.FiscalAliquotaEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.FiscalAliquotaEmpresa;
import com.lanbemex.ventaboletos.service.FiscalAliquotaEmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("fiscalAliquotaEmpresa")
public class FiscalAliquotaEmpresaServiceImpl implements FiscalAliquotaEmpresaService {

	@Autowired
	private FiscalAliquotaEmpresaDAO fiscalAliquotaEmpresaDAO;
	
	@Override
	public List<FiscalAliquotaEmpresa> obtenerTodos() {
		return fiscalAliquotaEmpresaDAO.obtenerTodos();
	}

	@Override
	public FiscalAliquotaEmpresa obtenerID(Integer id) {
		return fiscalAliquotaEmpresaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public FiscalAliquotaEmpresa suscribirActualizar(FiscalAliquotaEmpresa entidad) {
		// If getUsuarioLogado returns null, this line throws NullPointerException before anything
		// is stored.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		if(entidad.getFiscalAliquotaEmpresaId()==null) {
			return fiscalAliquotaEmpresaDAO.suscribir(entidad);
		}else {
			return fiscalAliquotaEmpresaDAO.actualizacion(entidad);	
		}
	}

	@Override
	@Transactional
	public void borrar(FiscalAliquotaEmpresa entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The active flag false combined with actualizacion is the deletion here; the row stays in
		// the table.
		entidad.setActivo(Boolean.FALSE);		
		fiscalAliquotaEmpresaDAO.actualizacion(entidad);		
	}

}
