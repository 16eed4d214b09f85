/*
 * Loads the single HeaderTabelaEsquemaCorrida record stored under the fixed identifier 1,
 * returning null when it is absent or the query fails.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.HeaderEsquemaCorridaDAO;
import com.lanbemex.ventaboletos.entidad.HeaderTabelaEsquemaCorrida;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("headerEsquemaCorridaHibernateDAO")
public class HeaderEsquemaCorridaHibernateDAO extends GenericHibernateDAO<HeaderTabelaEsquemaCorrida, Integer> implements HeaderEsquemaCorridaDAO{
	
	@Autowired
	public HeaderEsquemaCorridaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public HeaderTabelaEsquemaCorrida buscarHeader() {
		try {
			Criteria c = getSession().createCriteria(getPersistentClass());
			// Only the row whose headerEsquemaCorridaId is 1 is ever read; other rows are ignored.
			c.add(Restrictions.eq("headerEsquemaCorridaId", 1));
			// The limit keeps uniqueResult from throwing when more than one row matches.
			c.setMaxResults(1);
			return (HeaderTabelaEsquemaCorrida) c.uniqueResult();
		}catch(Exception e) {
			
		}
		// Any exception raised while querying is discarded, so callers cannot tell a failure from
		// a missing row; both give null.
		return null;
	}
}
