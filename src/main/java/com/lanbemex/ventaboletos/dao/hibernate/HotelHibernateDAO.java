/*
 * Hibernate data access for Hotel entities keyed by Integer. It returns every active hotel or the
 * active hotels whose deschotel exactly equals the given text, through Criteria queries on the
 * session set up by the constructor.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.HotelDAO;
import com.lanbemex.ventaboletos.entidad.Hotel;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository ("hotelDAO")
public class HotelHibernateDAO extends GenericHibernateDAO<Hotel, Integer> implements HotelDAO{

	@Autowired
	public HotelHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Hotel> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		return (List<Hotel>)c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Hotel> buscar(String deschotel) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		// Exact equality on deschotel; a list is returned because nothing here stops two active
		// hotels from sharing a description.
		c.add(Restrictions.eq("deschotel", deschotel));
		return (List<Hotel>)c.list();
	}
	
	

}
