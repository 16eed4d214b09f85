/*
 * Looks up the AuditService tied to a system function, matching on the function's descruta through
 * an alias join.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.AuditServiceDAO;
import com.lanbemex.ventaboletos.entidad.AuditService;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("auditServiceDAO")
public class AuditServiceHibernateDAO extends
		GenericHibernateDAO<AuditService, Long> implements AuditServiceDAO {
	
	@Autowired
	public AuditServiceHibernateDAO(
			@Qualifier("sessionFactory") final SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	/**
	 * Returns null without querying when the example has no funcionSistema or no descruta.
	 * Otherwise uniqueResult gives the one matching service, or null when none matches, and
	 * Hibernate throws NonUniqueResultException if several services share that descruta.
	 */
	@Override
	public AuditService carregarService(AuditService auditService) {
		AuditService service = null;
		Criteria criteriaService = getSession().createCriteria(AuditService.class);
		if(auditService.getFuncionSistema() != null 
				&& auditService.getFuncionSistema().getDescruta() != null) {
			criteriaService.createAlias("funcionSistema", "fs");
			criteriaService.add(Restrictions.eq(
					"fs.descruta",auditService.getFuncionSistema().getDescruta()));
			
			service = (AuditService) criteriaService.uniqueResult();
		}
		
		return service;
	}
	
}
