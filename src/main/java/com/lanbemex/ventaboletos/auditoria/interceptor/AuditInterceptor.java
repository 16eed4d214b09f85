/*
 * Hibernate interceptor that records an AuditLog for each entity that is saved, flushed dirty or
 * deleted while auditing is on. Each callback opens a separate session from DBUtil's factory, lets
 * genAudit decide on and write the record, then closes the session. Failures are only logged, so
 * the entity operation itself goes ahead and the inherited EmptyInterceptor result is returned.
 * getAuditModuleService reads whether auditing is on and which AuditService matches the current
 * action, and caches both on the AuditControl from AuditManager; genAudit then persists a JSON
 * snapshot of the entity under that service.
 */
package com.lanbemex.ventaboletos.auditoria.interceptor;

import com.lanbemex.ventaboletos.auditoria.AuditControl;
import com.lanbemex.ventaboletos.auditoria.AuditManager;
import com.lanbemex.ventaboletos.dao.util.DBUtil;
import com.lanbemex.ventaboletos.entidad.AuditLog;
import com.lanbemex.ventaboletos.entidad.AuditService;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.FuncionSistema;
import com.lanbemex.ventaboletos.entidad.Sistema;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.enums.auditoria.EnumAuditAction;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.io.Serializable;
import java.sql.Date;

import org.apache.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.EmptyInterceptor;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.Type;

public class AuditInterceptor extends EmptyInterceptor {

	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(AuditInterceptor.class);
	private static final String ACTIVO = "activo";

	/**
	 * System id stamped on every audit record.
	 */
	private Integer SISTEMA_ID = 1;

	@Override
	public boolean onSave(Object entity, Serializable id, Object[] state,
						  String[] propertyNames, Type[] types) {

		SessionFactory sessionFactory = DBUtil.getInstance().getSessionFactory();
		// Audit writes go through this separate session, not the one that raised the event.
		Session session = sessionFactory.openSession();

		try {
			genAudit(session, entity, EnumAuditAction.CRIACAO);
		} catch (Exception exception) {
			log.error(exception.getMessage(), exception);
		}
		
		if (session != null) {
			session.close();
		}

		return super.onSave(entity, id, state, propertyNames, types);
	}

	@Override
	public boolean onFlushDirty(Object entity, Serializable id,
								Object[] currentState, Object[] previousState, String[] propertyNames,
								Type[] types) {

		SessionFactory sessionFactory = DBUtil.getInstance().getSessionFactory();
		Session session = sessionFactory.openSession();

		try {
			genAudit(session, entity, EnumAuditAction.ALTERACAO);
		} catch (Exception exception) {
			log.error(exception.getMessage(), exception);
		}
		
		if (session != null) {
			session.close();
		}

		return super.onFlushDirty(entity, id, currentState, previousState, propertyNames,
				types);
	}

	@Override
	public void onDelete(Object entity, Serializable id, Object[] state,
						  String[] propertyNames, Type[] types) {

		SessionFactory sessionFactory = DBUtil.getInstance().getSessionFactory();
		Session session = sessionFactory.openSession();

		try {
			genAudit(session, entity, EnumAuditAction.EXCLUSAO);
		} catch (Exception exception) {
			log.error(exception.getMessage(), exception);
		}
		if (session != null) {
			session.close();
		}

		super.onDelete(entity, id, state, propertyNames, types);
	}
	
	private void genAudit(Session session, Object entity, EnumAuditAction action) {
		
		if (!getAuditModuleService(session)) {
			return;
		}
		
		try {
			// Skips AuditLog entities, so persisting an audit record cannot produce another one.
			if (!(entity instanceof AuditLog)) {

				AuditService service = 
						AuditManager.getINSTANCE().getCurrentService();

				if (entity instanceof AuditLog) {
					return;
				}
				
				// Records only when a service has been resolved and its module is flagged
				// auditable.
				if (service == null || 
					service.getModule() == null ||
					!service.getModule().getIndAuditable()) {
					return;
				}

				final AuditLog audit = new AuditLog();
				// The timestamp is a java.sql.Date built from the current time in milliseconds.
				audit.setCreatedDate(new Date(System.currentTimeMillis()));
				audit.setEntityName(entity.getClass().getSimpleName());
				audit.setService(service);
				audit.setEntityDetail(AuditControl.toJson(entity));

				final Sistema sistema = new Sistema();
				sistema.setSistemaId(SISTEMA_ID);
				audit.setSistema(sistema);

				audit.setAction(action.getId());
				// Falls back to user id 1 when no user is logged in.
				audit.setUsuario(UsuarioLogado.getUsuarioLogado() != null 
						? UsuarioLogado.getUsuarioLogado()
								: new Usuario(Integer.valueOf(1)));

				session.persist(audit);

				// The flush sends the insert before the caller closes this session.
				session.flush();
			}

		} catch (Exception exception) {
			log.error(exception.getMessage(), exception);
		}
	}
	
	private boolean getAuditModuleService(Session session) {
		
		// Reads the AUDITAR_SISTEMA constant only once for each AuditControl and caches the result
		// in its auditar field. The result is false when no active constant exists, and
		// Boolean.valueOf gives true only for the text true, in any case.
		if (AuditManager.getINSTANCE() != null &&
			AuditManager.getINSTANCE().getAuditar() == null) {
			
			Criteria criteriaAuditar = session.createCriteria(Constante.class);
			criteriaAuditar.add(Restrictions.eq("nombconstante", "AUDITAR_SISTEMA"));
			criteriaAuditar.add(Restrictions.eq(ACTIVO, Boolean.TRUE));
			
			Constante constante= (Constante)criteriaAuditar.uniqueResult();
			
			Boolean auditar = Boolean.FALSE;
			if (constante != null) {
				try {
					auditar = Boolean.valueOf(constante.getValorconstante());
				} catch (Exception e) {
					log.error(e.getMessage(), e);
				}
			}
			AuditManager.getINSTANCE().setAuditar(auditar);
		}
		
		if (AuditManager.getINSTANCE() == null ||
			AuditManager.getINSTANCE().getAuditar() == null ||
			!AuditManager.getINSTANCE().getAuditar()) {
			return false;
		}
		
		// Once a service has been resolved, later calls skip the lookups and audit only if that
		// service is still set.
		if (!AuditManager.getINSTANCE().getCheckModuleAudit()) {
			return AuditManager.getINSTANCE().getCurrentService() != null;
		}
		
		AuditService auditService = null;
		FuncionSistema funcionSistema = null;
		
		final Criteria criteriaFuncionSistema =
				session.createCriteria(FuncionSistema.class);
		// Maps the action route to a system function through its descruta column, then to the
		// audit service attached to that function.
		criteriaFuncionSistema.add(Restrictions.eq("descruta", 
				AuditManager.getINSTANCE().getCurrentActionService()));
		
		funcionSistema = (FuncionSistema)criteriaFuncionSistema.uniqueResult();
			
		if (funcionSistema == null) {
			log.info("Função sistema " + AuditManager.getINSTANCE().getCurrentActionService() + 
					" não encontrada na base de dados.");

			// auditService is still null here, so the control's current service is cleared and
			// nothing is audited.
			AuditManager.getINSTANCE().setCurrentService(auditService);
			return false;
		}

		Criteria criteriaService = 
				session.createCriteria(AuditService.class);
		criteriaService.add(Restrictions.eq("funcionSistema", funcionSistema));
		auditService = (AuditService)criteriaService.uniqueResult();
		if (auditService == null) {
			return false;
		}
		AuditManager.getINSTANCE().setCurrentService(auditService);
		// Stops further lookups for this control; genAudit reuses the resolved service.
		AuditManager.getINSTANCE().setCheckModuleAudit(Boolean.FALSE);
		return true;
	}
	
}
