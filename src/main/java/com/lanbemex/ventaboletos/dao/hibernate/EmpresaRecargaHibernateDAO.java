/*
 * Reads active EmpresaRecargaConfig rows through Hibernate Criteria queries on the session of the
 * inherited base DAO, which the constructor sets up from the injected session factory. Both
 * queries filter on activo = true, so inactive configurations never come back from here.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EmpresaRecargaDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaRecargaConfig;

import java.util.List;
import java.util.Optional;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("empresaRecargaDAO")
public class EmpresaRecargaHibernateDAO extends GenericHibernateDAO<EmpresaRecargaConfig, Integer> implements EmpresaRecargaDAO {
	
	@Autowired
	public EmpresaRecargaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<EmpresaRecargaConfig> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
	
	
	@Override
	public Optional<EmpresaRecargaConfig> buscarPorEmpresa(Empresa empresa ) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Matches on the related company's identifier, so only getEmpresaId() of the argument is
		// used; a null empresa throws NullPointerException before any query runs.
		c.add(Restrictions.eq("empresa.empresaId", empresa.getEmpresaId()));
		// uniqueResult gives null when no active row matches, which becomes an empty Optional;
		// several active rows for the company make Hibernate throw NonUniqueResultException.
		return Optional.ofNullable( (EmpresaRecargaConfig) c.uniqueResult() ) ;
	}

}
