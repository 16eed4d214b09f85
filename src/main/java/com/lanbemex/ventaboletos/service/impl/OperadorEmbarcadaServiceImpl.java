/*
 * Saves an OperadorEmbarcada together with its line and service children, deletes it, and reads it
 * for a user, with each insert, update and delete recorded through LogAuditoriaService. On update,
 * the child rows already stored for the operator are fetched, detached and deleted first, and the
 * caller's lists then replace the collections before the operator itself is saved. The update
 * audit compares a clone taken before the save with the entity the DAO returns. The corridor and
 * point-of-sale queries are plain pass-throughs to the two DAOs.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.OperadorEmbarcadaDAO;
import com.lanbemex.ventaboletos.dao.OperadorEmbarcadaLinhaDAO;
import com.lanbemex.ventaboletos.dao.OperadorEmbarcadaServicoDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OperadorEmbarcada;
import com.lanbemex.ventaboletos.entidad.OperadorEmbarcadaLinha;
import com.lanbemex.ventaboletos.entidad.OperadorEmbarcadaServico;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.PuntoVentaVO;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.OperadorEmbarcadaService;
import com.lanbemex.ventaboletos.vo.corrida.CorridaVO;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("operadorEmbarcadaService")
public class OperadorEmbarcadaServiceImpl implements OperadorEmbarcadaService {

	@Autowired
	private OperadorEmbarcadaDAO operadorDAO;
	
	@Autowired
	private OperadorEmbarcadaServicoDAO opServicoDAO;
	
	@Autowired
	private OperadorEmbarcadaLinhaDAO opLinhaDAO;
	
	@Autowired
	private LogAuditoriaService logAuditoriaService;

	
	/**
	 * Used only to report a failed clone before an update.
	 */
	private static final Logger log = Logger.getLogger(OperadorEmbarcadaServiceImpl.class);

	
	/**
	 * BusinessException is checked, and Spring by default rolls back only on unchecked exceptions,
	 * so rollbackFor makes a BusinessException undo the child deletions as well.
	 */
	@Transactional(rollbackFor=BusinessException.class)
	@Override
	public OperadorEmbarcada suscribirActualizar(OperadorEmbarcada operador, List<OperadorEmbarcadaLinha> linhas, List<OperadorEmbarcadaServico> listaServicos) throws BusinessException {
		
		// Only an operator that already has an id can have stored children to clear.
		if (operador.getOperadorEmbarcadaId() != null) {
			
			List<OperadorEmbarcadaServico> listaOpServico = opServicoDAO.buscarPorOperador(operador);
			List<OperadorEmbarcadaLinha> listaOpLinha = opLinhaDAO.buscarPorOperador(operador);
			
			// Each stored child is removed from the operator's collection and has its
			// back-reference cleared before it is deleted, so the operator being saved no longer
			// points at a row that is being removed.
			for (OperadorEmbarcadaServico serv : listaOpServico) {  
				operador.getServicos().remove(serv);
				serv.setOperadorEmbarcada(null);
				opServicoDAO.borrar(serv);
			}
			
			for (OperadorEmbarcadaLinha linha : listaOpLinha) {
				operador.getLinhas().remove(linha);
				linha.setOperadorEmbarcada(null);
				opLinhaDAO.borrar(linha);
			}	
		}
		// The caller's lists replace both collections wholesale, for inserts and for updates
		// alike, so any child missing from them is not kept.
		operador.setLinhas(linhas);
		operador.setServicos(listaServicos);

		// A null id means a new operator, so the audit has no previous state.
		if (operador.getOperadorEmbarcadaId() == null) {
			
			operador = operadorDAO.suscribir(operador);
			logAuditoriaService.auditar(null, operador, null);
			
		} else {
			
			// If cloning fails, the error is only logged and the update still goes ahead; the
			// audit then receives a null previous state, as it does for an insert.
			OperadorEmbarcada operadorClone = null;
			try {
				operadorClone = operador.getCloneObject();
			} catch (CloneNotSupportedException e) {
				log.error("Erro ao clonar oobjeto OperadorEmbarcada, erro: ", e);
			}
			
			// The instance returned by the DAO is the one that is audited and returned to the
			// caller.
			operador = operadorDAO.actualizacion(operador);
			logAuditoriaService.auditar(operadorClone, operador, null);
		}
		return operador;
	}

	@Override
	@Transactional
	public void apagar(OperadorEmbarcada operador) throws BusinessException {
			// The exclusion is audited before the delete runs, while the entity still holds all
			// its data.
			logAuditoriaService.auditarExclusao(operador, null);
			operadorDAO.borrar(operador);
	}

	@Override
	public OperadorEmbarcada buscarOperadorEmbarcadaPorUsuario(Integer idUsuario) {
		// Returns null when the user has no operator. A clone failure is ignored, and the operator
		// is returned anyway.
		OperadorEmbarcada operador = operadorDAO.buscarOperadorEmbarcadaPorUsuario(idUsuario);
		try {
			if (operador != null) {
				operador.clonar();
			}
		} catch (CloneNotSupportedException e) {
		}
		
		return operador;
	}

	@Override
	public PuntoVentaVO getPuntoVentaVO(Integer operador) {
		return operadorDAO.getPuntoVentaVO(operador);
	}

	@Override
	public List<CorridaVO> getListaCorridaVO(Integer operador,
			Empresa empresa, Date dtIni, Date dtFim, PuntoVenta puntoVenta) {
		
		// Served by the service-child DAO rather than the operator DAO.
		return opServicoDAO.getListaCorridaVO(operador, empresa, dtIni, dtFim, puntoVenta);
	}

	
}
