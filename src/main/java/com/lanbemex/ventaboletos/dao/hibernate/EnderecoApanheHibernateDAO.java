/*
 * Queries active EnderecoApanhe rows through Hibernate Criteria on the base DAO's session, either
 * all of them or narrowed by fields of the related hotel. The constructor passes the injected
 * session factory to the base class.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EnderecoApanheDAO;
import com.lanbemex.ventaboletos.entidad.EnderecoApanhe;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("enderecoApanheDAO")
public class EnderecoApanheHibernateDAO extends GenericHibernateDAO<EnderecoApanhe, Long>
		implements EnderecoApanheDAO {
	
	@Autowired
	public EnderecoApanheHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		setSessionFactory(sessionFactory);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<EnderecoApanhe> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<EnderecoApanhe> buscar(Date datapacote, String numoperacion) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Each filter is added only when its argument is given, so a null date with a blank number
		// returns every active row, the same set as obtenerTodos.
		if(datapacote != null)
			c.add(Restrictions.eq("hotel.datapacote", datapacote));
		// isNotBlank rejects null, empty and whitespace-only text, so a value such as "  " adds no
		// condition.
		if(StringUtils.isNotBlank(numoperacion))
			c.add(Restrictions.eq("hotel.numoperacion", numoperacion));
		return c.list();
	}
}
