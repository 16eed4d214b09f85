/*
 * Repository bean for ContaMD rows keyed by Integer; it lists active rows and checks whether an
 * active row with the same name and type already exists.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ContaMDDAO;
import com.lanbemex.ventaboletos.entidad.ContaMD;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("contaMDDAO")
public class ContaMDHibernateDAO extends GenericHibernateDAO<ContaMD, Integer>
		implements ContaMDDAO {

	@Autowired
	public ContaMDHibernateDAO(@Qualifier("sessionFactory") SessionFactory sessionFactory) {
		super();
		this.setSessionFactory(sessionFactory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ContaMD> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		return c.list();
	}
	
	/**
	 * Returns true when no other active row has the same nome and tipo, so true means the name is
	 * free and false means a clash.
	 */
	@Override
	public Boolean existeConta(ContaMD conta) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("nome", conta.getNome()));
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		c.add(Restrictions.eq("tipo", conta.getTipo()));
		// When the account already has an id, that row is excluded so it does not clash with
		// itself; for a new account with a null id, every match counts.
		if(conta.getContaId() != null)
			c.add(Restrictions.ne("contaId", conta.getContaId()));
	
		return c.list().isEmpty();
	}
}
