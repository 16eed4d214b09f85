/*
 * Finds active point-purchase settings (ParamCompraPunto). One search keeps settings whose
 * validity lies inside an optional date window, and the other matches exact values of dates, point
 * quantity and point cost, again ignoring null arguments.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ParamCompraPuntoDAO;
import com.lanbemex.ventaboletos.entidad.ParamCompraPunto;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "paramCompraPuntoDAO")
public class ParamCompraPuntoHibernateDAO extends
		GenericHibernateDAO<ParamCompraPunto, Integer> implements
		ParamCompraPuntoDAO {

	@Autowired
	public ParamCompraPuntoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		super();
		setSessionFactory(factory);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<ParamCompraPunto> buscar(Date ini, Date fim) {

		// Range containment: ini keeps periods starting on or after it and fim keeps periods
		// ending on or before it.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));

		if (ini != null) {
			c.add(Restrictions.ge("feciniciovigencia", ini));
		}

		if (fim != null) {
			c.add(Restrictions.le("fecfinvigencia", fim));
		}

		return c.list();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<ParamCompraPunto> buscar(Date ini, Date fim, Integer cantPuntos, BigDecimal costoPunto) {
		// Unlike the two-argument search, every given value must match exactly; dates use eq, so a
		// period starting one day after ini does not match.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));

		if (null != ini) {
			c.add(Restrictions.eq("feciniciovigencia", ini));
		}

		if (null != fim) {
			c.add(Restrictions.eq("fecfinvigencia", fim));
		}
		
		if (null != cantPuntos) {
			c.add(Restrictions.eq("cantpunto", cantPuntos));
		}
		
		if (null != costoPunto) {
			// Compared with eq on BigDecimal, so matching follows how the database compares the
			// stored decimal with the bound value.
			c.add(Restrictions.eq("valcostopunto", costoPunto));
		}

		return c.list();
	}
}
