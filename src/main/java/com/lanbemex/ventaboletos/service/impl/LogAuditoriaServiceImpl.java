/*
 * Records audit trails and manages LogAuditoria rows. auditar and auditarExclusao ask the
 * Auditador singleton for the differences between two objects, or for the fields of a deleted
 * object, and convertToLogAuditoria turns each result into a LogAuditoria. suscribir(List) then
 * saves each one, tagged with an optional company id. Every write path stamps the user from
 * UsuarioLogado, the current time and an activo flag before calling LogAuditoriaDAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import br.com.lanbemex.auditador.auditadores.Auditador;
import br.com.lanbemex.auditador.enums.AuditadorTipoAlteracao;
import br.com.lanbemex.auditador.model.AuditadorObjects;

import com.lanbemex.ventaboletos.dao.LogAuditoriaDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.LogAuditoria;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("LogAuditoriaService")
public class LogAuditoriaServiceImpl implements LogAuditoriaService {

	private static final Logger log = Logger.getLogger(LogAuditoriaServiceImpl.class);

	@Autowired
	private LogAuditoriaDAO logAuditoriaDAO;

	@Override
	public List<LogAuditoria> obtenerTodos() {
		return logAuditoriaDAO.obtenerTodos();
	}

	@Override
	public LogAuditoria obtenerID(Long id) {
		return logAuditoriaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public LogAuditoria suscribir(LogAuditoria entidad) {
		// Any usuario, fecmodif or activo already set by the caller is overwritten, so these
		// fields always show who saved the record and when.
		entidad.setUsuario(UsuarioLogado.getUsuarioLogado());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return logAuditoriaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public LogAuditoria actualizacion(LogAuditoria entidad) {
		entidad.setUsuario(UsuarioLogado.getUsuarioLogado());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return logAuditoriaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(LogAuditoria entidad) {
		entidad.setUsuario(UsuarioLogado.getUsuarioLogado());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		logAuditoriaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void auditar(Object original, Object novo, Integer empresaId) {
		// Any exception is caught and logged here and is never rethrown to the caller. This
		// includes the one thrown by novo.getClass() when novo is null. When that happens no count
		// line is logged and nothing further is saved.
		try {
			log.info(String.format(":: Iniciando gravação registros de auditoria classe: %s", novo.getClass().getSimpleName()));

			Integer totalRegistrosAuditados = 0;

			List<AuditadorObjects> lista = Auditador.getInstance().auditar(original, novo);

			// A null or empty difference list means nothing is saved, and the closing log line
			// reports a total of 0.
			if (lista != null && !lista.isEmpty()) {
				suscribir(lista, empresaId);
				totalRegistrosAuditados = lista.size();
			}

			log.info(String.format(":: Fim gravação registros de auditoria classe: %s - Total Registros auditados: %d", novo.getClass().getSimpleName(), totalRegistrosAuditados));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * Copies one difference into a new LogAuditoria, upper-casing the field name and both values
	 * while keeping nulls as null; for example, a valorNovo of "abc" is stored as "ABC". A missing
	 * change type defaults to ALTERACAO. The company is set only when empresaId is non-null. The
	 * usuario, fecmodif and activo set here are set again by suscribir(LogAuditoria).
	 */
	private LogAuditoria convertToLogAuditoria(AuditadorObjects log, Integer empresaId) {
		LogAuditoria logAuditoria = new LogAuditoria();
		logAuditoria.setUsuario(UsuarioLogado.getUsuarioLogado());
		logAuditoria.setFecmodif(Calendar.getInstance().getTime());
		logAuditoria.setActivo(Boolean.TRUE);
		logAuditoria.setCampoAlterado(log.getCampoAlterado() != null ? log.getCampoAlterado().toUpperCase() : null);
		logAuditoria.setClasseAlterada(log.getClasseAlterada());
		logAuditoria.setClassePrincipal(log.getClassePrincipal());
		logAuditoria.setTela(log.getTela());
		logAuditoria.setTipoAlteracao(log.getTipoAlteracao() != null ? log.getTipoAlteracao().toString() : AuditadorTipoAlteracao.ALTERACAO.toString());
		logAuditoria.setValorAnterior(log.getValorAnterior() != null ? log.getValorAnterior().toUpperCase() : null);
		logAuditoria.setValorNovo(log.getValorNovo() != null ? log.getValorNovo().toUpperCase() : null);
		logAuditoria.setIdAuditado(log.getIdAuditado());
		if (empresaId != null) {
			logAuditoria.setEmpresa(new Empresa(empresaId));
		}
		return logAuditoria;
	}

	@Override
	@Transactional
	public void auditarExclusao(Object objeto, Integer empresaId) {
		try {
			// objeto.getClass() throws on a null objeto; the catch below logs it, so nothing is
			// saved and the caller sees no error.
			log.info(String.format(":: Iniciando gravação registros de auditoria de exclusao classe: %s", objeto.getClass().getSimpleName()));

			Integer totalRegistrosAuditados = 0;

			List<AuditadorObjects> lista = Auditador.getInstance().auditarExclusao(objeto);

			if (lista != null && !lista.isEmpty()) {
				suscribir(lista, empresaId);
				totalRegistrosAuditados = lista.size();
			}

			log.info(String.format(":: Fim gravação registros de auditoria de exclusao classe: %s - Total Registros auditados: %d", objeto.getClass().getSimpleName(), totalRegistrosAuditados));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}

	@Override
	public List<String> listarTodasAsTelas() {
		return logAuditoriaDAO.listarTodasAsTelas();
	}

	@Transactional
	@Override
	public void suscribir(List<AuditadorObjects> lsObjects, Integer empresaId) {
		for (AuditadorObjects auditado : lsObjects) {
			LogAuditoria logAuditoria = convertToLogAuditoria(auditado, empresaId);
			suscribir(logAuditoria);
		}
	}
}
