/*
 * Looks up package fare types. obtenerTodos lists active TipoTarifaPacote rows by description, and
 * buscaTipoTarifaPacote walks from PacoteTarifa link rows to the fare types attached to one
 * package.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.TipoTarifaPacoteDAO;
import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.entidad.TipoTarifaPacote;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("tipoTarifaPacoteDAO")
public class TipoTarifaPacoteHibernateDAO extends GenericHibernateDAO<TipoTarifaPacote, Integer> implements
		TipoTarifaPacoteDAO {

	@Autowired
	public TipoTarifaPacoteHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		this.setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	public List<TipoTarifaPacote> obtenerTodos() {
		// Active fare types only, sorted ascending by desctipotarifa.
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", true));
		c.addOrder(Order.asc("desctipotarifa"));
		return c.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<TipoTarifaPacote> buscaTipoTarifaPacote(Pacote pacote) {
		StringBuilder sb = new StringBuilder();

		// The HQL steps from each PacoteTarifa row to its tipoTarifaPacote. Only the link row's
		// activo is checked, not the fare type's own flag. With no distinct, a type linked by two
		// active rows appears twice.
		sb.append(" select pt.tipoTarifaPacote ");
		sb.append(" from PacoteTarifa pt ");
		sb.append(" where pt.pacote.pacoteId = :pacoteId ");
		sb.append("   and pt.activo = 1 ");

		Query query = getSession().createQuery(sb.toString());
		// Only the package id is bound, so the argument needs just its id set; a null pacote
		// throws NullPointerException here.
		query.setInteger("pacoteId", pacote.getPacoteId());

		return query.list();
	}
}
