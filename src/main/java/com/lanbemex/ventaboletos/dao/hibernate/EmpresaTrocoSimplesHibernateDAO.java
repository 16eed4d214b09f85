/*
 * Finds the single active EmpresaTrocoSimples entry for a company by its identifier, using a
 * Hibernate Criteria query on the base DAO's session, which the constructor configures from the
 * injected session factory.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EmpresaTrocoSimplesDAO;
import com.lanbemex.ventaboletos.entidad.EmpresaTrocoSimples;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("empresaTrocoSimplesDAO")
public class EmpresaTrocoSimplesHibernateDAO extends GenericHibernateDAO<EmpresaTrocoSimples, Long> implements EmpresaTrocoSimplesDAO {
	
	@Autowired(required = true)
    public EmpresaTrocoSimplesHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
        super();
        setSessionFactory(sessionFactory);
    }
	
	@Override
	public EmpresaTrocoSimples buscarPorEmpresaId( Integer empresaId ) {
				
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Filters on the association's identifier path, so callers pass only the id; the result is
		// null when nothing matches, and NonUniqueResultException is thrown if the company has
		// more than one active row.
		c.add(Restrictions.eq("empresa.empresaId", empresaId));		

		return (EmpresaTrocoSimples) c.uniqueResult();		
	}
	
	
}
