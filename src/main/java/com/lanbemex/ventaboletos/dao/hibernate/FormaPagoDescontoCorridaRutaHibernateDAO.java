/*
 * Reads the active discount rows that are tied to payment methods, either all of them or those of
 * one payment method.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.FormaPagoDescontoCorridaRutaDAO;
import com.lanbemex.ventaboletos.entidad.FormaPago;
import com.lanbemex.ventaboletos.entidad.FormaPagoDescontoCorridaRuta;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("formaPagoDescontoCorridaRutaDAO")
public class FormaPagoDescontoCorridaRutaHibernateDAO extends GenericHibernateDAO<FormaPagoDescontoCorridaRuta, java.lang.Integer> implements FormaPagoDescontoCorridaRutaDAO {

	@Autowired
	public FormaPagoDescontoCorridaRutaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory){
		setSessionFactory(factory);
	}

	@Override
	public List<FormaPagoDescontoCorridaRuta> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	@Override
	public List<FormaPagoDescontoCorridaRuta> obterDescontoCorridaRutaPorFormaPago(FormaPago formaPago) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("formaPago", formaPago));
		return c.list();
	}

}
