/*
 * Repository for TaxaEmbarqueKm that adds one query to the generic operations of
 * GenericHibernateDAO: the active fees of one granting body, sorted by rising km limit.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TaxaEmbarqueKmDAO;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.TaxaEmbarqueKm;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Boarding fees per km limit of a granting body.
 */
@Repository("taxaEmbarqueKmDAO")
public class TaxaEmbarqueKmHibernateDAO extends GenericHibernateDAO<TaxaEmbarqueKm, Integer> implements TaxaEmbarqueKmDAO {

	/**
	 * The sessionFactory bean is injected here and given to the base class, whose session this
	 * query uses through makeCriteria.
	 */
	@Autowired
	public TaxaEmbarqueKmHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	/**
	 * The active fees of the granting body, ordered by km limit.
	 */
	@Override
	public List<TaxaEmbarqueKm> buscarPorOrgao(OrgaoConcedente orgao) {
		Criteria c = makeCriteria();
		c.add(Restrictions.eq("orgaoconcedenteId", orgao));
		// Comparing with TRUE leaves out rows whose flag is false or null.
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Rising kmate order puts the smallest limit first, so stored limits 200, 50 and 100 come
		// back as 50, 100, 200.
		c.addOrder(Order.asc("kmate"));
		return c.list();
	}
}
