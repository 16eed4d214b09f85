/*
 * Looks up active EmpresaSaferConfig entries with Hibernate Criteria on the base DAO's session,
 * which the constructor configures from the injected session factory. Both queries filter on
 * activo = true.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EmpresaSaferConfigDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaSaferConfig;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("empresaSaferConfigDAO")
public class EmpresaSaferConfigHibernateDAO extends GenericHibernateDAO<EmpresaSaferConfig, Integer> implements EmpresaSaferConfigDAO {
	
	@Autowired(required = true)
	public EmpresaSaferConfigHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<EmpresaSaferConfig> obtenerTodos(){
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public EmpresaSaferConfig buscarPorEmpresa( Empresa empresa ) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Compares against the whole Empresa association, which Hibernate resolves to the given
		// entity's identifier.
		c.add(Restrictions.eq("empresa", empresa));
		
		// Returns plain null rather than an Optional when the company has no active configuration,
		// and throws NonUniqueResultException if it has several.
		return (EmpresaSaferConfig) c.uniqueResult() ;
	}

	
	
}
