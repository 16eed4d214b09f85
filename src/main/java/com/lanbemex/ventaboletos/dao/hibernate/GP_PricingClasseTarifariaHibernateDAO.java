/*
 * Reads the fare classes of the pricing management through Hibernate. Both queries look only at
 * rows whose activo flag is true, so a deactivated fare class neither shows in the list nor counts
 * when its sigla is checked again.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.GP_PricingClasseTarifariaDAO;
import com.lanbemex.ventaboletos.entidad.GP_PricingClasseTarifaria;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO of the fare classes (classe tarifaria) of the pricing management.
 */
@Repository("gp_pricingClasseTarifariaDAO")
public class GP_PricingClasseTarifariaHibernateDAO extends GenericHibernateDAO<GP_PricingClasseTarifaria, Integer> implements GP_PricingClasseTarifariaDAO {

	/**
	 * Spring picks the SessionFactory bean named sessionFactory by qualifier, and the constructor
	 * hands it to the generic base before any query method can run.
	 */
	@Autowired
	public GP_PricingClasseTarifariaHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<GP_PricingClasseTarifaria> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * True when no active fare class uses the sigla yet.
	 */
	@Override
	public Boolean validacionSigla(String sigla) {
		// The sigla is bound as a named parameter, not pasted into the HQL text; a null sigla
		// compares as SQL null, matches no row and so gives true.
		Query query = getSession().createQuery("FROM GP_PricingClasseTarifaria pct WHERE pct.sigla = :sigla AND pct.activo = :activo");
		query.setParameter("activo", Boolean.TRUE);
		query.setParameter("sigla", sigla);
		return query.list().isEmpty();
	}

}
