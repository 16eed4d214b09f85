/*
 * Service for corporate contracts. Reads, like searches and the existence check go to ContratoDAO,
 * and contract discounts are saved through DescontoContratoDAO inside a transaction. One save
 * method handles both inserts and updates, and deletion only marks the contract inactive.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ContratoDAO;
import com.lanbemex.ventaboletos.dao.DescontoContratoDAO;
import com.lanbemex.ventaboletos.entidad.ContratoCorporativo;
import com.lanbemex.ventaboletos.entidad.DescontoContrato;
import com.lanbemex.ventaboletos.service.ContratoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("contratoService")
public class ContratoServiceImpl implements ContratoService {
	
	@Autowired
	private ContratoDAO contratoDAO;
	
	@Autowired
	private DescontoContratoDAO descontoContratoDAO;
	
	@Override
	public List<ContratoCorporativo> obtenerTodos(){
		return contratoDAO.obtenerTodos();
	}

	@Override
	public ContratoCorporativo obtenerID(Long id) {
		return contratoDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public ContratoCorporativo suscribirActualizar(ContratoCorporativo entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		// The flag is stamped on both inserts and updates, so saving a contract that borrar
		// removed makes it active again.
		entidad.setActivo(Boolean.TRUE.booleanValue());
		
		// A null id marks a new contract, which is inserted with status 1. An existing contract is
		// updated and keeps whatever status it carries.
		if(entidad.getContratoId() == null){
			entidad.setStatusContrato(1);
			return contratoDAO.suscribir(entidad);
		} else {
			return contratoDAO.actualizacion(entidad);
		}
		
	}

	@Transactional
	@Override
	public void borrar(final ContratoCorporativo entidad) {
		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE.booleanValue());
		
		// Soft delete: the contract stays stored, marked inactive with the user and time of the
		// removal.
		contratoDAO.actualizacion(entidad);
	}

	@Override
	public List<ContratoCorporativo> buscaLike(String strContratoCorporativo){
		return contratoDAO.buscaLike(strContratoCorporativo);
	}

	@Override
	public boolean existe(ContratoCorporativo contrato) {
		return contratoDAO.existe(contrato);
	}

	@Transactional
	@Override
	public void gravarDescontosContrato(List<DescontoContrato> lsDescontoBanco) {
		descontoContratoDAO.gravarDescontosContrato(lsDescontoBanco);
	}
}
