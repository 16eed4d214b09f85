/*
 * Reads active FiscalImpressoraEstado rows through the inherited Hibernate session, either all of
 * them or those belonging to one fiscal printer. Each method builds a fresh Criteria on the
 * persistent class, and rows whose activo is false never come back.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FiscalImpressoraEstadoDAO;
import com.lanbemex.ventaboletos.entidad.FiscalImpressora;
import com.lanbemex.ventaboletos.entidad.FiscalImpressoraEstado;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO para acesso ao dominio FiscalImpressoraEstado.
 */
@Repository("fiscalImpressoraEstadoDAO")
public class FiscalImpressoraEstadoHibernateDAO extends
		GenericHibernateDAO<FiscalImpressoraEstado, Integer> implements
		FiscalImpressoraEstadoDAO {

	@Autowired
	public FiscalImpressoraEstadoHibernateDAO(
			@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		this.setSessionFactory(sessionFactory);
	}

	@Override
	public List<FiscalImpressoraEstado> obtenerTodos() {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Sorts by the nombestado property reached through the estado path.
		c.addOrder(Order.asc("estado.nombestado"));
		return c.list();
	}

	@Override
	public List<FiscalImpressoraEstado> retornaEstadosFiscalImpressora(
			FiscalImpressora fiscalImpressora) {
		Criteria c = this.getSession().createCriteria(this.getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("fiscalImpressora", fiscalImpressora));
		return c.list();
	}

}
