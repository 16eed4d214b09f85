/*
 * Repository bean for ConfigRestriccionPago rows, each tying a FormaPago to a RestriccionPago and
 * optionally an Empresa. Every query keeps only active rows; one lookup also filters by payment
 * form, restriction and company, and another indexes every active row of a payment form by
 * restriction id.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ConfigRestriccionPagoDAO;
import com.lanbemex.ventaboletos.entidad.ConfigRestriccionPago;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.RestriccionPago;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("configRestriccionPagoDAO")
public class ConfigRestriccionPagoHibernateDAO extends GenericHibernateDAO<ConfigRestriccionPago, Integer>
		implements ConfigRestriccionPagoDAO {

	@Autowired
	public ConfigRestriccionPagoHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ConfigRestriccionPago> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * Returns the active rows for the given payment form and restriction whose company either
	 * matches the argument or is one of the two cases built below.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ConfigRestriccionPago> buscar(FormaPago formaPago, RestriccionPago restriccionPago, Empresa empresa) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("restriccion", restriccionPago));
		c.add(Restrictions.eq("formaPago", formaPago));

        // Rows with no company, or with the company built from id -1, match in both branches
        // below.
        Criterion empresaNull = Restrictions.isNull("empresa");
        Criterion empresaMenosUm = Restrictions.eq("empresa", new Empresa(-1));
		// With empresa set to company 5, the filter becomes (empresa null OR empresa -1) OR
		// empresa 5; with empresa null, only the first two cases remain, so rows tied to a
		// specific company are skipped.
		if (empresa != null) {
			Criterion empresaIgual = Restrictions.eq("empresa", empresa);
	        c.add(Restrictions.or(Restrictions.or(empresaNull, empresaMenosUm), empresaIgual));
		} else {
			c.add(Restrictions.or(empresaNull, empresaMenosUm));
		}
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Map<Integer, ConfigRestriccionPago> buscar(FormaPago formaPago) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("formaPago", formaPago));
		
		// The LinkedHashMap keeps the query's row order; if two active rows share a restriction
		// id, the later row overwrites the earlier one.
		Map<Integer, ConfigRestriccionPago> mapRespuesta = new LinkedHashMap<Integer, ConfigRestriccionPago>();
		List<ConfigRestriccionPago> list = c.list();
		if (!list.isEmpty()) {
			for (ConfigRestriccionPago crp : list) {
				// Throws NullPointerException for a row whose restriccion is null.
				mapRespuesta.put(crp.getRestriccion().getRestriccionId().intValue(), crp);
			}
		}
		return mapRespuesta;
	}
}
