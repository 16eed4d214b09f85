/*
 * Lists only the active FormaPagoDet rows through a Criteria query on the session supplied by the
 * base class.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FormaPagoDetDAO;
import com.lanbemex.ventaboletos.entidad.FormaPagoDet;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("formaPagoDetDAO")
public class FormaPagoDetHibernateDAO extends GenericHibernateDAO<FormaPagoDet, java.lang.Integer> implements FormaPagoDetDAO {
	
	@Autowired
	public FormaPagoDetHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory){
		setSessionFactory(factory);
	}

	@Override
	public List<FormaPagoDet> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		// Rows whose activo flag is off are left out, so a soft-disabled detail row never appears
		// in the list.
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		
		return c.list();
	}

}
