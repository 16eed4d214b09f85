/*
 * Controls a per-date record that gates a commission retention routine, on top of a DAO that loads
 * rows by id, by cut-off date or all at once. Writes stamp the modification time before calling
 * the DAO. autorizarExecutarRotinaRetencao moves a released row to in progress, so a caller that
 * gets true owns the run. atualizarCtrlFechamentoCaixaStatus later sets any status on the row for
 * the same date.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CtrlFechamentoCaixaDAO;
import com.lanbemex.ventaboletos.entidad.CtrlFechamentoCaixa;
import com.lanbemex.ventaboletos.enums.CtrlFechamentoCaixaStatus;
import com.lanbemex.ventaboletos.service.CtrlFechamentoCaixaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("ctrlFechamentoCaixaService")
public class CtrlFechamentoCaixaServiceImpl implements CtrlFechamentoCaixaService {
	
	private static final Logger log = Logger.getLogger(CtrlFechamentoCaixaServiceImpl.class);
	
	@Autowired
	CtrlFechamentoCaixaDAO ctrlFechamentoCaixaDAO;
	
	@Override
	public List<CtrlFechamentoCaixa> obtenerTodos() {
		return ctrlFechamentoCaixaDAO.obtenerTodos();
	}

	@Override
	public CtrlFechamentoCaixa obtenerID(Long id) {
		return ctrlFechamentoCaixaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public CtrlFechamentoCaixa suscribir(CtrlFechamentoCaixa entidad) {
		// Only the modification time is stamped here; no user id is recorded on this entity.
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad = this.ctrlFechamentoCaixaDAO.suscribir(entidad);
		return entidad;
	}

	@Override
	@Transactional
	public CtrlFechamentoCaixa actualizacion(CtrlFechamentoCaixa entidad) {
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad = this.ctrlFechamentoCaixaDAO.actualizacion(entidad);
		return entidad;
	}

	@Override
	@Transactional
	public void borrar(CtrlFechamentoCaixa entidad) {
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// The row is marked inactive before it is handed to the DAO's borrar.
		entidad.setActivo(false);
		ctrlFechamentoCaixaDAO.borrar(entidad);
	}
	
	@Override
	@Transactional
	public boolean autorizarExecutarRotinaRetencao(Date feccorte) {
		try {
			String sFeccorte = DateUtil.getStringDate(feccorte, "dd/MM/yyyy");
			CtrlFechamentoCaixa ctrlFechamentoCaixa = ctrlFechamentoCaixaDAO.obtenerFeccorte(feccorte);
			if (ctrlFechamentoCaixa == null) {
				log.info("Nenhum controle de retencao foi localizado para data: "+sFeccorte);
				return false;
			} else {
				if (CtrlFechamentoCaixaStatus.RETENCAO_COMISSAO_EM_ANDAMENTO.equals(ctrlFechamentoCaixa.getStatus())) {
					log.info("Retencao de comissao em andamento para data: "+sFeccorte);
					return false;
				} else if (CtrlFechamentoCaixaStatus.RETENCAO_COMISSAO_CONCLUIDA.equals(ctrlFechamentoCaixa.getStatus())){
					log.info("Retencao de comissao concluida para data: "+sFeccorte);
					return false;
				} else if (CtrlFechamentoCaixaStatus.LIBERADO_RETENCAO_COMISSAO.equals(ctrlFechamentoCaixa.getStatus())) {
					log.info("Retencao de comissao liberada para data: "+sFeccorte);
					ctrlFechamentoCaixa.setStatus(CtrlFechamentoCaixaStatus.RETENCAO_COMISSAO_EM_ANDAMENTO);
					// Goes through this service's actualizacion so fecmodif is refreshed along
					// with the new status.
					this.actualizacion(ctrlFechamentoCaixa);
					return true;
				}else {
					return false;
				}
			}
		}catch(Exception e) {
			// Failures are logged and reported as false rather than propagated to the caller.
			log.error(e.getMessage(),e);
			return false;
		}
	}
	
	@Override
	@Transactional
	public void atualizarCtrlFechamentoCaixaStatus(CtrlFechamentoCaixaStatus status, Date dataRetencao) {
		try {
			// If no row exists for the date, the setter call on the null result throws. The
			// exception is logged below and the method returns with nothing changed.
			CtrlFechamentoCaixa ctrlFechamentoCaixa = ctrlFechamentoCaixaDAO.obtenerFeccorte(dataRetencao);
			ctrlFechamentoCaixa.setStatus(status);
			this.actualizacion(ctrlFechamentoCaixa);
		}catch(Exception e) {
			log.error(e.getMessage(),e);
		}
		
	}
}
