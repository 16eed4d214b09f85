/*
 * Gives access to AuditModule records through a Criteria on the entity class, with no activo
 * filter and no ordering.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.AuditModuleDAO;
import com.lanbemex.ventaboletos.entidad.AuditModule;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("auditModuleDAO")
public class AuditModuleHibernateDAO extends GenericHibernateDAO<AuditModule, Long> 
implements AuditModuleDAO {
	@Autowired
	public AuditModuleHibernateDAO(
			@Qualifier("sessionFactory") final SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	/**
	 * The unchecked warning is suppressed because Criteria.list returns a raw List, which is
	 * handed back as List<AuditModule>.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<AuditModule> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		return c.list();
	}
}
