/*
 * Loads the extra information records (EsquemaCorridaInfo) that belong to a schedule schema, using
 * the Hibernate session that Spring injects into the constructor.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EsquemaCorridaInfoDAO;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaCorridaInfo;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("esquemaCorridaInfoDAO")
public class EsquemaCorridaInfoHibernateDAO extends
GenericHibernateDAO<EsquemaCorridaInfo, Integer> implements EsquemaCorridaInfoDAO {

	@Autowired
	public EsquemaCorridaInfoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		this.setSessionFactory(factory);
	}

	/**
	 * Only active records linked to the given schema are returned, and the result is an empty list
	 * when there are none.
	 */
	@Override
	public List<EsquemaCorridaInfo> obtenerPorEsquemaCorrida(EsquemaCorrida esquemaCorrida) {

		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.add(Restrictions.eq("esquemaCorrida", esquemaCorrida));

		return c.list();

	}

}
