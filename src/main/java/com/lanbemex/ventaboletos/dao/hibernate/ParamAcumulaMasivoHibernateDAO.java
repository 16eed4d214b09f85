/*
 * Looks up mass point-accumulation settings (ParamAcumulaMasivo) among active rows. One search
 * adds optional company, point-range and validity filters, and the other finds active settings of
 * the same company whose validity overlaps a given record.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ParamAcumulaMasivoDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.ParamAcumulaMasivo;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository(value = "paramAcumulaMasivoDAO")
public class ParamAcumulaMasivoHibernateDAO extends
		GenericHibernateDAO<ParamAcumulaMasivo, Integer> implements
		ParamAcumulaMasivoDAO {

	@Autowired
	public ParamAcumulaMasivoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory factory) {
		super();
		setSessionFactory(factory);
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<ParamAcumulaMasivo> buscar(Empresa emp, Integer min,
			Integer max, Date fecIni, Date fecFim) {

		// Each non-null argument narrows the result: min=100 and max=500 keep only settings whose
		// minpuntootorga is at least 100 and whose maxpuntootorga is at most 500, and the dates
		// likewise require the validity period to lie inside [fecIni, fecFim].
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));

		if (emp != null) {
			c.add(Restrictions.eq("empresa", emp));
		}

		if (min != null) {
			c.add(Restrictions.ge("minpuntootorga", min));
		}

		if (max != null) {
			c.add(Restrictions.le("maxpuntootorga", max));
		}

		if (fecIni != null) {
			c.add(Restrictions.ge("feciniciovigencia", fecIni));
		}

		if (fecFim != null) {
			c.add(Restrictions.le("fecfinvigencia", fecFim));
		}

		return c.list();
	}

	@Override
	public List<ParamAcumulaMasivo> buscar(ParamAcumulaMasivo paramAcumulaMasivo) {
		
		// Overlap test: a stored period overlaps when it ends on or after the given start and
		// starts on or before the given end; a stored span of days 1 to 10 overlaps a given 5 to
		// 15 but not 11 to 20.
		Criteria c = getSession().createCriteria(ParamAcumulaMasivo.class);
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.ge("fecfinvigencia", paramAcumulaMasivo.getFeciniciovigencia()));
		c.add(Restrictions.le("feciniciovigencia", paramAcumulaMasivo.getFecfinvigencia()));
		c.add(Restrictions.eq("empresa", paramAcumulaMasivo.getEmpresa()));
		return c.list();
	}

}
