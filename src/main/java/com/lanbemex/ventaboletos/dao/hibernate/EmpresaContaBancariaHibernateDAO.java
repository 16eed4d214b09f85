/*
 * Registers the bean empresaContaBancariaDAO for EmpresaContaBancaria rows keyed by Integer. It
 * adds no methods, so every operation is inherited from the generic DAO.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.EmpresaContaBancariaDAO;
import com.lanbemex.ventaboletos.entidad.EmpresaContaBancaria;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

/**
 * Repository for the bank accounts of the companies; saves and updates only.
 */
@Repository("empresaContaBancariaDAO")
public class EmpresaContaBancariaHibernateDAO extends GenericHibernateDAO<EmpresaContaBancaria, Integer> implements EmpresaContaBancariaDAO {

	/**
	 * Spring injects the SessionFactory bean named sessionFactory.
	 */
	@Autowired
	public EmpresaContaBancariaHibernateDAO(@Qualifier("sessionFactory") SessionFactory factory) {
		setSessionFactory(factory);
	}

}
