/*
 * Looks up a password recovery record by the parameter carried in its link; storage and
 * deactivation use the methods inherited from GenericHibernateDAO with Long ids.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.RecuperarSenhaDAO;
import com.lanbemex.ventaboletos.entidad.RecuperarSenha;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the password recovery links.
 */
@Repository("recuperarSenhaDAO")
public class RecuperarSenhaHibernateDAO extends GenericHibernateDAO<RecuperarSenha, Long> implements RecuperarSenhaDAO {

	@Autowired
	public RecuperarSenhaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * Only a link still active is found, so a link already used (deactivated) returns null.
	 */
	@Override
	public RecuperarSenha buscarPeloParam(String paramLink) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("param", paramLink));
		// uniqueResult throws if two active rows share the same param. When nothing matches it
		// returns null, and callers must handle that. A null paramLink binds SQL NULL, which
		// matches no row.
		return (RecuperarSenha) c.uniqueResult();
	}
}
