/*
 * Spring repository for AidfEspecie rows, built on GenericHibernateDAO with the session factory
 * named sessionFactory. Its one query returns every active row.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.AidfEspecieDAO;
import com.lanbemex.ventaboletos.entidad.AidfEspecie;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "aidfEspecieDAO")
public class AidfEspecieHibernateDAO extends GenericHibernateDAO<AidfEspecie, Integer> implements AidfEspecieDAO{

	
	@Autowired
	public AidfEspecieHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}
	
	@Override
	public List<AidfEspecie> obtenerTodos(){
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		
		// Only rows with activo true are returned, in no set order since no Order is added.
		c.add(Restrictions.eq("activo", true));

		return c.list();
	}

}
