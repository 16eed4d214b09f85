package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.OCDParamDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OCDParam;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for OCDParam. The lookups by company see active records only; deleting keeps the row,
 * inactive, as the service marks it before calling borrar.
 */
@Repository("ocdParamDAO")
public class OCDParamHibernateDAO extends GenericHibernateDAO<OCDParam, Integer> implements OCDParamDAO {

	@Autowired
	public OCDParamHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<OCDParam> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public OCDParam suscribirActualizar(OCDParam obj) {
		// A new record is inserted with its point-of-sale rows (cascade); an existing one is merged.
		if (obj.getOcdparamId() == null) {
			// A null id means the record was never saved.
			return suscribir(obj);
		}
		return actualizacion(obj);
	}

	@Override
	public void borrar(OCDParam entity) {
		// The row is merged, never deleted, so it stays in the table with the state the caller
		// set.
		actualizacion(entity);
	}

	@Override
	public OCDParam buscaOCDParamPorEmpresa(Empresa empresa) {
		List<OCDParam> params = buscaOCDParams(empresa);
		// With several active records for the company, the one with the highest id is taken.
		return params.isEmpty() ? null : params.get(0);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<OCDParam> buscaOCDParams(Empresa empresa) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("empresa", empresa));
		// The newest record comes first, which buscaOCDParamPorEmpresa relies on.
		c.addOrder(Order.desc("ocdparamId"));
		return c.list();
	}
}
