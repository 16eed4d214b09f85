/*
 * Reads the active reservation control rules in three ways: all of them, by description, or by
 * validity periods that overlap a given rule. Each method builds one Criteria query on the
 * persistent class. Saving and deleting come from GenericHibernateDAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ReservacionCtrlDAO;
import com.lanbemex.ventaboletos.entidad.ReservacionCtrl;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for the reservation control rules (ReservacionCtrl), active rows only.
 */
@Repository("reservacionCtrlDAO")
public class ReservacionCtrlHibernateDAO extends GenericHibernateDAO<ReservacionCtrl, Integer>
		implements ReservacionCtrlDAO {

	@Autowired
	public ReservacionCtrlHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<ReservacionCtrl> obtenerTodos() {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Lists every active rule with no ordering.
		return c.list();
	}

	/**
	 * Active rules with the same description as the given one.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ReservacionCtrl> buscar(ReservacionCtrl reservacionCtrl) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// The given rule's own id is not excluded, so when it is already saved and active it is
		// among the results.
		c.add(Restrictions.eq("descConfig", reservacionCtrl.getDescConfig()));
		return c.list();
	}

	/**
	 * Active rules whose validity (fecinicio to fecfinal) overlaps the given rule's.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ReservacionCtrl> buscarFechaTraslapa(ReservacionCtrl reservacionCtrl) {
		Criteria c = getSession().createCriteria(getPersistentClass());
		c.add(Restrictions.eq("activo", Boolean.TRUE));
		// Both bounds are inclusive. For a rule valid from day 10 to day 20, a rule from day 20 to
		// day 30 overlaps (20 >= 10 and 20 <= 20), while one from day 21 to day 30 does not.
		c.add(Restrictions.ge("fecfinal", reservacionCtrl.getFecinicio()));
		c.add(Restrictions.le("fecinicio", reservacionCtrl.getFecfinal()));
		return c.list();
	}

}
