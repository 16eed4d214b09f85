/*
 * Reads AuditLog entries, either by module or by using an example log as a filter. carregarLog
 * runs two queries: it first collects the module's AuditService rows, then selects the logs whose
 * service id is among theirs. filtrarLog builds one criteria query from whichever fields of the
 * example are set.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.AuditLogDAO;
import com.lanbemex.ventaboletos.entidad.AuditLog;
import com.lanbemex.ventaboletos.entidad.AuditModule;
import com.lanbemex.ventaboletos.entidad.AuditService;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("auditLogDAO")
public class AuditLogHibernateDAO extends GenericHibernateDAO<AuditLog, Long> implements AuditLogDAO{
	@Autowired
	public AuditLogHibernateDAO(
			@Qualifier("sessionFactory") final SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	@Override
	public List<AuditLog> carregarLog(AuditModule modulo) {
		// The service ids are gathered first because the log query matches on
		// service.auditServiceId rather than on the module.
		List<AuditService> services = recuperarServices(modulo);				
		List<Long> ids = new ArrayList<Long>();
		
		for (AuditService service: services) {
			ids.add(service.getAuditServiceId());
		}
		
		Criteria c = getSession().createCriteria(getPersistentClass());				
		c.add(Restrictions.in("service.auditServiceId", ids));
		return c.list();
	}

	private List<AuditService> recuperarServices(AuditModule module) {		
		Criteria c = getSession().createCriteria(AuditService.class);
		c.add(Restrictions.eq("module", module));	
					
		return c.list();
	}

	/**
	 * Each non-null field adds one condition, and all conditions are joined with AND, so an
	 * example with every field null returns every log. entityDetail matches as a substring: 'abc'
	 * finds 'xabcy'. The service alias is created only when a module is given. The date range
	 * applies only when both ends are set, and between includes both ends. log itself must be
	 * non-null.
	 */
	@Override
	public List<AuditLog> filtrarLog(AuditLog log) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		
		if(log.getSistema() != null) {
			c.add(Restrictions.eq("sistema", log.getSistema()));
		}
		
		if(log.getAction() != null) {
			c.add(Restrictions.eq("action", log.getAction()));
		}
		
		if(log.getEntityDetail() != null) {
			c.add(Restrictions.like("entityDetail", log.getEntityDetail(), MatchMode.ANYWHERE));
		}
		
		if(log.getUsuario() != null) {
			c.add(Restrictions.eq("usuario", log.getUsuario()));
		}
		
		if(log.getService() != null 
				&& log.getService().getModule() != null) {
			c.createAlias("service", "srv");
			c.add(Restrictions.eq("srv.module", log.getService().getModule()));
		}
		
		if(log.getDataInicio() != null
				&& log.getDataFim() != null) {
			c.add(Restrictions.between("createdDate", log.getDataInicio(), log.getDataFim()));
		}
		
		return c.list();
	}
}
