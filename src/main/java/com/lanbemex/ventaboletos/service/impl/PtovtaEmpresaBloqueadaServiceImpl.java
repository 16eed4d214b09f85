/*
 * Spring service for PtovtaEmpresaBloqueada records. Reads, inserts and updates go to the DAO
 * exactly as the caller built the entity, and this class sets no user, date or active flag for
 * them. Only borrar stamps the logged-in user and the current time, deactivates the record and
 * saves it through the DAO update call.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PtovtaEmpresaBloqueadaDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresaBloqueada;
import com.lanbemex.ventaboletos.service.PtovtaEmpresaBloqueadaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value="ptovtaEmpresaBloqueadaService")
public class PtovtaEmpresaBloqueadaServiceImpl implements
		PtovtaEmpresaBloqueadaService {
	
	@Autowired
	private PtovtaEmpresaBloqueadaDAO ptovtaEmpresaBloqueadaServiceDAO;

	@Override
	public List<PtovtaEmpresaBloqueada> obtenerTodos() {
		return ptovtaEmpresaBloqueadaServiceDAO.obtenerTodos();
	}

	@Override
	public PtovtaEmpresaBloqueada obtenerID(Integer id) {
		return ptovtaEmpresaBloqueadaServiceDAO.obtenerID(id);
	}

	@Transactional(readOnly=false)
	@Override
	public PtovtaEmpresaBloqueada suscribir(
			PtovtaEmpresaBloqueada entidad) {
		return ptovtaEmpresaBloqueadaServiceDAO.suscribir(entidad);
	}

	@Transactional(readOnly=false)
	@Override
	public PtovtaEmpresaBloqueada actualizacion(
			PtovtaEmpresaBloqueada entidad) {
		return ptovtaEmpresaBloqueadaServiceDAO.actualizacion(entidad);
	}

	@Transactional(readOnly=false)
	@Override
	public void borrar(PtovtaEmpresaBloqueada entidad) {
		entidad.setActivo(Boolean.FALSE);
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The deactivated entity is saved with actualizacion rather than removed, inside the same
		// transaction as the stamping above.
		ptovtaEmpresaBloqueadaServiceDAO.actualizacion(entidad);

	}

}
