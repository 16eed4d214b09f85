/*
 * Registers the Spring repository bean depositoBancarioDAO for DepositoBancario rows keyed by
 * Integer; it declares no query of its own, so reads and writes go through the inherited generic
 * methods.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.DepositoBancarioDAO;
import com.lanbemex.ventaboletos.entidad.DepositoBancario;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * DAO for the bank deposits.
 */
@Repository("depositoBancarioDAO")
public class DepositoBancarioHibernateDAO extends GenericHibernateDAO<DepositoBancario, Integer> implements DepositoBancarioDAO {

	/**
	 * Spring injects the SessionFactory bean named sessionFactory, chosen by qualifier.
	 */
	@Autowired
	public DepositoBancarioHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}
}
