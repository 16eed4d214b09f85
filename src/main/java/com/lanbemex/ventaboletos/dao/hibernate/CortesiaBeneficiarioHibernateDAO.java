/*
 * Lists the CortesiaBeneficiario rows whose activo flag is true, using a Hibernate Criteria query
 * on the session of the factory Spring injects under the sessionFactory qualifier. Spring
 * registers the class as the cortesiaBeneficiarioDAO repository bean.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.CortesiaBeneficiarioDAO;
import com.lanbemex.ventaboletos.entidad.CortesiaBeneficiario;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("cortesiaBeneficiarioDAO")
public class CortesiaBeneficiarioHibernateDAO extends GenericHibernateDAO<CortesiaBeneficiario, Integer> implements
		CortesiaBeneficiarioDAO {

	@Autowired
	public CortesiaBeneficiarioHibernateDAO(@Qualifier("sessionFactory")SessionFactory factory) {
		super();
		this.setSessionFactory(factory);
	}

	@Override
	public List<CortesiaBeneficiario> obtenerTodos() {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	
}
