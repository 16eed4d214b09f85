/*
 * Reads Banco records through Hibernate Criteria, restricted to active rows. It returns either all
 * of them or those equal to an example bank on six fields.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.BancoDAO;
import com.lanbemex.ventaboletos.entidad.Banco;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("bancoDAO")
public class BancoHibernateDAO extends GenericHibernateDAO<Banco, Integer> implements BancoDAO {

	@Autowired
	public BancoHibernateDAO(
		@Qualifier("sessionFactory") final SessionFactory factory) {
		this.setSessionFactory(factory);
	}
	
	@Override
	public List<Banco> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}

	/**
	 * The example's puntoVenta, empresa, moneda and numcuenta are compared as given. nombbanco and
	 * refcontrato are trimmed first, so ' Banco ' matches a stored 'Banco', but spaces around the
	 * stored values are not removed. Those two fields must be non-null, since trim is called on
	 * them.
	 */
	@Override
	public List<Banco> buscar(Banco banco) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("puntoVenta", banco.getPuntoVenta()));
		c.add(Restrictions.eq("empresa", banco.getEmpresa()));
		c.add(Restrictions.eq("moneda", banco.getMoneda()));
		c.add(Restrictions.eq("nombbanco", banco.getNombbanco().trim()));
		c.add(Restrictions.eq("refcontrato", banco.getRefcontrato().trim()));
		c.add(Restrictions.eq("numcuenta", banco.getNumcuenta()));
		return c.list();
	}

}
